/*
 * On the owner's ON_DESTROY, gives the binding that BindingRef holds under the null key to the
 * fragment if the fragment is a BindingConsumer, then clears that entry. The fragment must be
 * assigned before that event.
 */
package com.dylanc.viewbinding

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.binding.BindingConsumer
import app.binding.BindingRef

class FragmentBindingDestroyObserver : LifecycleObserver {

  lateinit var fragment: Fragment

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroyView() {
    if (fragment is BindingConsumer) {
      (fragment as BindingConsumer).accept(BindingRef.getBinding(null)!!)
    }
    BindingRef.setBinding(null, null)
  }
}
