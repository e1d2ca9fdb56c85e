/*
 * Static integer IDs for layout resources, passed where a layout is inflated; the private
 * constructor means no instance can exist.
 */
package com.evvenor.oppo;

public final class R$layout {
  public static final int activity_main=0x7f0b001c;

  public static final int activity_splash=0x7f0b001d;

  public static final int dialog_exit=0x7f0b002e;

  public static final int splash_bottom_area=0x7f0b0065;

  private R$layout() {
  }
}
