/*
 * Robolectric checks of application startup and the splash theme. They also check that every
 * resource id in com.evvenor.oppo.R equals the same-named id in the packaged R class.
 */
package com.evvenor.oppo

import android.webkit.WebViewFactory
import app.support.appContext
import com.flipbottle.nearme.gamecenter.R
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowApplication

@RunWith(RobolectricTestRunner::class)
class AppTest {

  /**
   * Reads WebViewFactory's hidden static data-directory suffix by reflection; in the main process
   * it is still null.
   */
  private fun webViewDataDirectorySuffix() =
    WebViewFactory::class.java.getDeclaredMethod("getDataDirectorySuffix").apply { isAccessible = true }.invoke(null)

  @Test
  fun appKeepsItsContextAndGivesOtherProcessesTheirOwnWebViewDirectory() {
    val app = RuntimeEnvironment.getApplication() as App
    assertSame(app, appContext)
    assertNull(webViewDataDirectorySuffix())

    // Makes the process name a secondary :game process and reruns onCreate, which must then use
    // that full process name as the WebView directory suffix.
    ShadowApplication.setProcessName(app.packageName + ":game")
    app.onCreate()
    assertEquals(app.packageName + ":game", webViewDataDirectorySuffix())
  }

  @Test
  fun splashActivityOpensWithSplashTheme() {
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    assertEquals(R.style.SplashTheme, splash.themeResId)
  }

  @Test
  fun fixedResourceIdsAreThoseOfThePackagedResources() {
    // For each resource type, every static field of com.evvenor.oppo.R is compared with the
    // packaged field of that name; getField throws if the name is missing there.
    for (type in listOf("color", "drawable", "id", "layout", "mipmap", "string", "style", "xml")) {
      val packaged = Class.forName("com.flipbottle.nearme.gamecenter.R$$type")
      for (field in Class.forName("com.evvenor.oppo.R$$type").declaredFields.filter { Modifier.isStatic(it.modifiers) }) {
        assertEquals("$type.${field.name}", packaged.getField(field.name).getInt(null), field.getInt(null))
      }
    }
  }
}
