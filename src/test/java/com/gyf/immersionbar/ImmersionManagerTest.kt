/*
 * Checks that ImmersionManager gives a plain platform Activity a single ImmersionBar: after the
 * main looper runs, a repeat call returns the same instance. After recreation, the activity's
 * fragment manager must hold an ImmersionFragment tagged with ImmersionBar's class name joined to
 * the activity's class name.
 */
package com.gyf.immersionbar

import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImmersionManagerTest {

  @Suppress("DEPRECATION")
  @Test
  fun aPlatformActivityGetsOneBarFragmentThatIsRecreatedWithIt() {
    val controller = Robolectric.buildActivity(Activity::class.java).setup()
    val bar = ImmersionManager.getInstance().get(controller.get(), true)
    shadowOf(Looper.getMainLooper()).idle()
    assertSame(bar, ImmersionManager.getInstance().get(controller.get(), true))
    controller.recreate()
    val tag = ImmersionBar::class.java.name + "." + Activity::class.java.name
    assertTrue(controller.get().fragmentManager.findFragmentByTag(tag) is ImmersionFragment)
  }
}
