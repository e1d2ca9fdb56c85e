/*
 * Declares a binding holder typed by its ViewBinding, with static accessors that Java callers can
 * reach directly.
 */
package app.binding

import androidx.viewbinding.ViewBinding

class BindingRef<VB : ViewBinding> {

  companion object {
    @JvmStatic
    fun getBinding(ref: BindingRef<*>?): ViewBinding? {
      throw NullPointerException()
    }

    @JvmStatic
    fun setBinding(ref: BindingRef<*>?, binding: ViewBinding?) {
      throw NullPointerException()
    }
  }
}
