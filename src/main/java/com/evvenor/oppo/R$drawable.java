/*
 * Static integer IDs for drawable resources; the private constructor blocks instances.
 */
package com.evvenor.oppo;

public final class R$drawable {
  public static final int default_slogan=0x7f07005f;

  public static final int shape_white_radius_14dp=0x7f070091;

  private R$drawable() {
  }
}
