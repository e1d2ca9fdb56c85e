/*
 * Static integer IDs naming views inside layouts, used for lookups by ID; the private constructor
 * blocks instances.
 */
package com.evvenor.oppo;

public final class R$id {
  public static final int ad_container=0x7f080043;

  public static final int srl_webView=0x7f080169;

  public static final int tv_cancel=0x7f0801a8;

  public static final int tv_copyright=0x7f0801a9;

  public static final int tv_exit=0x7f0801aa;

  public static final int webView=0x7f0801b7;

  private R$id() {
  }
}
