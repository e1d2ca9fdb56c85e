/*
 * A lifecycle observer that runs the assigned block when its owner reaches ON_DESTROY. The block
 * must be set before that.
 */
package com.dylanc.viewbinding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class DestroyViewObserver : LifecycleObserver {

  lateinit var block: () -> Unit

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroyView() {
    block.invoke()
  }
}
