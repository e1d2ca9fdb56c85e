package com.dylanc.viewbinding

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.binding.BindingConsumer
import app.binding.BindingRef

class `FragmentBindingDelegate$getValue$$inlined$doOnDestroyView$1` : LifecycleObserver {

  lateinit var a: Fragment

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroyView() {
    if (a is BindingConsumer) {
      (a as BindingConsumer).accept(BindingRef.getBinding(null)!!)
    }
    BindingRef.setBinding(null, null)
  }
}
