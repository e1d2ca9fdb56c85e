/*
 * Integer IDs for color resources, read only as static constants; the private constructor keeps
 * the class from ever being instantiated.
 */
package com.evvenor.oppo;

public final class R$color {
  public static final int black=0x7f050021;

  public static final int purple_200=0x7f0500c2;

  public static final int purple_500=0x7f0500c3;

  public static final int purple_700=0x7f0500c4;

  public static final int teal_200=0x7f0500d2;

  public static final int teal_700=0x7f0500d3;

  public static final int white=0x7f0500d8;

  private R$color() {
  }
}
