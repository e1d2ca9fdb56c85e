/*
 * Static integer IDs for string resources. Each value is only an ID, and the text must be resolved
 * through the app's Resources. The private constructor blocks instances.
 */
package com.evvenor.oppo;

public final class R$string {
  public static final int app_name=0x7f0e001c;

  public static final int cancel=0x7f0e0020;

  public static final int copyright_info=0x7f0e0026;

  public static final int exit=0x7f0e0028;

  public static final int exit_tips1=0x7f0e0029;

  public static final int exit_tips2=0x7f0e002a;

  public static final int exit_tips3=0x7f0e002b;

  public static final int game_url=0x7f0e002f;

  public static final int oppo_app_id=0x7f0e006a;

  public static final int splash_ad_id=0x7f0e0078;

  private R$string() {
  }
}
