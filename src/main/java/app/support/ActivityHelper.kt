/*
 * Adds one window flag to the given activity, and it acts only on that activity's window.
 */
package app.support

import android.app.Activity
import android.view.WindowManager

object ActivityHelper {

  /** Keeps the screen on while the game's window shows. */
  fun setup(activity: Activity) {
    activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
  }
}
