/*
 * Robolectric tests of MainActivity. Each test reaches the WebView's client, chrome client and the
 * JsBridge registered as "android" through shadows. The tests cover screen setup, page loading,
 * serving local assets, the saved URL, the back key, the exit dialog and hiding the system bars.
 * The exit case runs in a child JVM because clicking Exit ends the process.
 */
package com.evvenor.oppo

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.WebResourceRequest
import app.support.ExitDialog
import com.flipbottle.nearme.gamecenter.R
import com.gyf.immersionbar.SupportRequestBarManagerFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

  /**
   * JUnit creates a new instance per test, so each test gets its own activity, already created,
   * started, resumed and visible.
   */
  private val controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()
  private val activity = controller.get()
  private val webView = activity.binding.webView
  private val client = shadowOf(webView).webViewClient

  private val systemBars = WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()

  /**
   * True only when neither status nor navigation bars are requested visible: the AND of the
   * requested types with the mask must be zero.
   */
  private fun barsHidden() = activity.window.insetsController!!.requestedVisibleTypes and systemBars == 0

  /**
   * Makes the bars visible first, so a later check can show that the activity hid them again.
   */
  private fun showBars() {
    activity.window.insetsController!!.show(systemBars)
    assertFalse(barsHidden())
  }

  /**
   * A minimal GET sub-resource request with no headers, so only the URL decides what
   * shouldInterceptRequest returns.
   */
  private fun request(url: String) = client.shouldInterceptRequest(webView, object : WebResourceRequest {
    override fun getUrl(): Uri = Uri.parse(url)
    override fun isForMainFrame() = false
    override fun isRedirect() = false
    override fun hasGesture() = false
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
  })

  /**
   * Turns local resource serving on or off through the JsBridge object registered on the WebView
   * under the name android.
   */
  private fun useLocalRes(on: Boolean) = (shadowOf(webView).getJavascriptInterface("android") as MainActivity.JsBridge).useLocalRes(on)

  /**
   * Requires onKeyDown to report the back key as handled.
   */
  private fun pressBack() = assertTrue(pressBack(activity))

  @Test
  fun screenSetUpInflatesTheBindingKeepsTheScreenOnAndHidesTheBars() {
    // The binding's root must be the first child of the content frame, that is, the view set as
    // content.
    assertSame(activity.binding.root, activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0))
    assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
    assertTrue(barsHidden())
  }

  @Test
  fun gamePageLoadsTheGameUrlWithItsSettingsAndSpinner() {
    assertEquals(activity.getString(R.string.game_url), shadowOf(webView).lastLoadedUrl)
    assertTrue(webView.settings.javaScriptEnabled)
    assertTrue(webView.settings.domStorageEnabled)
    // The refresh spinner shows from the initial load until onPageFinished.
    assertTrue(activity.binding.srlWebView.isRefreshing)
    client.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
    assertFalse(activity.binding.srlWebView.isRefreshing)

    shadowOf(webView).webChromeClient.onConsoleMessage(ConsoleMessage("hello", "game.js", 1, ConsoleMessage.MessageLevel.LOG))
    assertTrue(ShadowLog.getLogsForTag(activity.getTag()).any { it.type == Log.INFO && it.msg.endsWith("message: hello") })
  }

  @Test
  fun localResourcesAreServedFromAssetsOnlyWhileOnAndUnderTheBaseUrl() {
    // Asset serving is off by default, so this request gets null until useLocalRes(true).
    val asset = "http://localhost/oppoGame/game/index.html"
    assertNull(request(asset))

    useLocalRes(true)
    val response = request(asset)!!
    assertEquals("text/html", response.mimeType)
    // The served body must equal assets/index.html byte for byte.
    assertEquals(activity.assets.open("index.html").readBytes().toList(), response.data.readBytes().toList())
    assertNull(request("http://localhost/elsewhere/index.html"))
    // A path under the base that has no asset returns null and logs an error that starts with
    // "Exception:".
    assertNull(request("http://localhost/oppoGame/game/img/missing.png"))
    assertTrue(ShadowLog.getLogsForTag(activity.getTag()).any { it.type == Log.ERROR && it.msg.startsWith("Exception:") })

    useLocalRes(false)
    assertNull(request(asset))
  }

  @Test
  fun theLastNavigatedUrlIsSavedAndLoadedOnRecreation() {
    val next = "http://localhost/oppoGame/level2.html"
    // The navigated URL is saved under the key url, and the recreated activity loads it instead of
    // the game URL.
    client.shouldOverrideUrlLoading(webView, next)
    val saved = Bundle()
    controller.saveInstanceState(saved)
    assertEquals(next, saved.getString("url"))

    val recreated = controller.recreate().get()
    assertEquals(next, shadowOf(recreated.binding.webView).lastLoadedUrl)
  }

  @Test
  fun backKeyGoesBackInHistoryWhenItCan() {
    // Two history entries let the WebView go back, so the back key calls goBack once and opens no
    // dialog.
    shadowOf(webView).pushEntryToHistory(activity.getString(R.string.game_url))
    shadowOf(webView).pushEntryToHistory("http://localhost/oppoGame/level2.html")
    pressBack()
    assertEquals(1, shadowOf(webView).goBackInvocations)
    assertNull(ShadowDialog.getLatestDialog())
  }

  @Test
  fun backKeyWithoutHistoryOpensTheExitDialogAndCancelRestoresTheBars() {
    pressBack()
    val dialog = ShadowDialog.getLatestDialog()
    assertTrue(dialog is ExitDialog && dialog.isShowing)
    // The dialog is not cancelable, so the back key alone can't dismiss it.
    assertFalse(shadowOf(dialog).isCancelable)

    // The bars are shown first so that Cancel can be seen to hide them again, while the activity
    // keeps running.
    showBars()
    dialog.findViewById<View>(R.id.tv_cancel)!!.performClick()
    assertFalse(dialog.isShowing)
    assertTrue(barsHidden())
    assertFalse(activity.isFinishing)
  }

  @Test
  fun oneBarFragmentPerActivityRefreshesTheBarsOnResume() {
    // Calling initStatusBar again and running the main looper so pending fragment transactions
    // commit must still leave exactly one bar fragment.
    activity.initStatusBar()
    shadowOf(android.os.Looper.getMainLooper()).idle()
    assertEquals(1, activity.supportFragmentManager.fragments.count { it is SupportRequestBarManagerFragment })

    showBars()
    // Pausing and then resuming must hide the bars again.
    controller.pause().resume()
    assertTrue(barsHidden())
  }

  @Test
  fun exitFinishesTheActivityAndEndsTheProcess() {
    // Starts a JVM with the same java binary and classpath to run ExitInChild through JUnitCore.
    // stderr is merged into the output, which then serves as the assertion message.
    val java = File(System.getProperty("java.home"), "bin/java").path
    val child = ProcessBuilder(java, "-Drobolectric.usePreinstrumentedJars=false", "-cp", System.getProperty("java.class.path"),
      "org.junit.runner.JUnitCore", ExitInChild::class.java.name).redirectErrorStream(true).start()
    val output = child.inputStream.bufferedReader().readText()
    // Exit code 0 from JUnitCore means the fail() line was never reached; the printed line shows
    // whether the activity was finishing.
    assertEquals(output, 0, child.waitFor())
    assertTrue(output, output.contains("finishing=true"))
  }

  /** Run by [exitFinishesTheActivityAndEndsTheProcess] in a child JVM, as Exit ends the process. */
  @RunWith(RobolectricTestRunner::class)
  class ExitInChild {
    @Test
    fun exit() {
      val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
      pressBack(activity)
      // The shutdown hook runs as the JVM exits and prints whether Exit finished the activity
      // before the process ended.
      Runtime.getRuntime().addShutdownHook(Thread { println("finishing=${activity.isFinishing}") })
      ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_exit)!!.performClick()
      // Reached only if the click returns without ending the process; JUnitCore then exits with a
      // nonzero code.
      fail("the process is still running")
    }
  }
}

/**
 * Sends a back key-down straight to onKeyDown; the return value tells whether the activity handled
 * it.
 */
private fun pressBack(activity: MainActivity) =
  activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
