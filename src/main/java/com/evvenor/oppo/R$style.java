/*
 * Static integer IDs for style and theme resources; the private constructor blocks instances.
 */
package com.evvenor.oppo;

public final class R$style {
  public static final int SplashTheme=0x7f0f0127;

  public static final int Theme_OppoSingleGame=0x7f0f01d4;

  public static final int my_dialog=0x7f0f02d4;

  private R$style() {
  }
}
