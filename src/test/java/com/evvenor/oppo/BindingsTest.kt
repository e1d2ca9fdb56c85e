/*
 * Robolectric checks of the generated view bindings and BindingListAdapter. Inflating each layout
 * must bind every property to the view with its id. bind() on a root lacking a required view must
 * throw a NullPointerException naming the first missing id. The adapter's reflective inflate must
 * yield a working item binding.
 */
package com.evvenor.oppo

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import com.dylanc.viewbinding.BindingListAdapter
import com.evvenor.oppo.databinding.ActivityMainBinding
import com.evvenor.oppo.databinding.ActivitySplashBinding
import com.evvenor.oppo.databinding.DialogExitBinding
import com.evvenor.oppo.databinding.SplashBottomAreaBinding
import com.flipbottle.nearme.gamecenter.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {

  private val context = RuntimeEnvironment.getApplication()
  private val inflater = LayoutInflater.from(context)

  /**
   * Each pair is an id and the view the binding exposes; findViewById on the root must return that
   * very instance.
   */
  private fun assertBound(root: View, vararg views: Pair<Int, View>) = views.forEach { (id, view) -> assertSame(view, root.findViewById(id)) }

  @Test
  fun eachBindingInflatesItsLayoutAndBindsItsViews() {
    val main = ActivityMainBinding.inflate(inflater)
    assertBound(main.root, R.id.ad_container to main.adContainer, R.id.srl_webView to main.srlWebView, R.id.webView to main.webView)
    val dialog = DialogExitBinding.inflate(inflater)
    assertBound(dialog.root, R.id.tv_cancel to dialog.tvCancel, R.id.tv_exit to dialog.tvExit)
    assertEquals(context.getString(R.string.exit), dialog.tvExit.text.toString())
    val bottom = SplashBottomAreaBinding.inflate(inflater)
    assertBound(bottom.root, R.id.tv_copyright to bottom.tvCopyright)
    // The splash activity layout is expected to have no child views at all.
    assertEquals(0, ActivitySplashBinding.inflate(inflater).root.childCount)
  }

  @Test
  fun aBindingMissingAViewThrowsNamingTheFirstMissingId() {
    // This root holds only tv_cancel, so DialogExitBinding finds that view and fails on tv_exit,
    // the next required id.
    val cancelOnly = LinearLayout(context).apply { addView(TextView(context).apply { id = R.id.tv_cancel }) }
    val cases = mapOf<String, () -> Any>(
      "tv_exit" to { DialogExitBinding.bind(cancelOnly) },
      "ad_container" to { ActivityMainBinding.bind(LinearLayout(context)) },
      "tv_copyright" to { SplashBottomAreaBinding.bind(RelativeLayout(context)) })
    for ((id, bind) in cases) {
      val error = assertThrows(NullPointerException::class.java) { bind() }
      // The message carries the full resource name, including the packaged R's package prefix.
      assertEquals("Missing required view with ID: com.flipbottle.nearme.gamecenter:id/$id", error.message)
    }
  }

  @Test
  fun theListAdapterInflatesItsItemBindingForEachNewHolder() {
    // Equality-based diff callback; no list is ever submitted here, so it only satisfies the
    // config builder.
    val config = AsyncDifferConfig.Builder(object : DiffUtil.ItemCallback<Any>() {
      override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
      override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }).build()
    // The constructor is protected, so it is fetched by reflection and made accessible; single()
    // also asserts that there is exactly one.
    val adapter = BindingListAdapter::class.java.declaredConstructors.single()
      .apply { isAccessible = true }.newInstance(config, DialogExitBinding::class.java) as BindingListAdapter
    // The viewType argument is unused by the adapter; the holder's binding must be of the class
    // passed to the constructor.
    val binding = adapter.onCreateViewHolder(FrameLayout(context), 0).binding as DialogExitBinding
    assertEquals(context.getString(R.string.exit), binding.tvExit.text.toString())
  }
}
