/*
 * Declares a callback type that receives a view binding of any layout.
 */
package app.binding

import androidx.viewbinding.ViewBinding

interface BindingConsumer {
  fun accept(binding: ViewBinding)
}
