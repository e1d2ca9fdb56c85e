/*
 * A single static integer ID for a mipmap icon resource; not instantiable.
 */
package com.evvenor.oppo;

public final class R$mipmap {
  public static final int ic_launcher=0x7f0c0000;

  private R$mipmap() {
  }
}
