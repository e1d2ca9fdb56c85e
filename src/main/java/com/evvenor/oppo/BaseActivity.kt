/*
 * Base activity that inflates the binding type named by the subclass's generic argument and makes
 * it the content view. It then hides the system bars for full screen and hands off to initView.
 * Subclasses get a ready binding, but reading it before super.onCreate has run throws, because the
 * field is lateinit.
 */
package com.evvenor.oppo

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.support.ActivityHelper
import com.dylanc.viewbinding.base.ViewBindingUtil
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

  lateinit var binding: VB

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ViewBindingUtil.inflateWithGeneric(this, layoutInflater)
    setContentView(binding.root)
    ActivityHelper.setup(this)
    initStatusBar()
    initView(savedInstanceState)
  }

  protected abstract fun initView(savedInstanceState: Bundle?)

  fun initStatusBar() {
    ImmersionBar.with(this)
      .fullScreen(true)
      .hideBar(BarHide.FLAG_HIDE_BAR)
      .init()
  }

}
