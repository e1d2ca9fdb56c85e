package com.dylanc.viewbinding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class `ViewBindingKt$doOnDestroyView$1` : LifecycleObserver {

  lateinit var a: () -> Unit

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroyView() {
    a.invoke()
  }
}
