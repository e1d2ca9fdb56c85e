/*
 * Follows the chain of started activities from the launch intent. Each activity is built and
 * brought to resumed, its class name is printed, and so is the last URL loaded by the first
 * WebView in its view tree, if it has one.
 */
package com.evvenor.oppo

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as Android would (README's start command; not part of the test suite): Robolectric
 * creates the Application from the manifest, then the LAUNCHER activity and each one it starts run.
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {

  @Test
  fun launch() {
    val app = RuntimeEnvironment.getApplication()
    var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
    // Stops when an activity starts no other; nextStartedActivity removes the intent it returns,
    // so each intent is followed once.
    while (intent != null) {
      val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
      val activity = Robolectric.buildActivity(type, intent).setup().get()
      println("showing: ${type.name}")
      findWebView(activity.window.decorView)?.let { println("url: ${shadowOf(it).lastLoadedUrl}") }
      intent = shadowOf(app).nextStartedActivity
    }
  }

  /**
   * Depth-first search through the view tree that returns the first WebView found, or null.
   */
  private fun findWebView(view: View): WebView? = when (view) {
    is WebView -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
    else -> null
  }
}
