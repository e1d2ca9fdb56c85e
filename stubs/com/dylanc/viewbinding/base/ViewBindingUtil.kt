// Stand-in for the view-binding helper library, which no registry serves: only what the app calls.
package com.dylanc.viewbinding.base

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

object ViewBindingUtil {

  /** Inflates the ViewBinding class that [any]'s class hierarchy gives as a generic type argument. */
  @JvmStatic
  fun <VB : ViewBinding> inflateWithGeneric(any: Any, inflater: LayoutInflater): VB {
    var type: Class<*>? = any.javaClass
    while (type != null) {
      val generic = type.genericSuperclass
      if (generic is ParameterizedType) {
        for (argument in generic.actualTypeArguments) {
          if (argument is Class<*> && ViewBinding::class.java.isAssignableFrom(argument)) {
            @Suppress("UNCHECKED_CAST")
            return argument.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as VB
          }
        }
      }
      type = type.superclass
    }
    throw IllegalArgumentException("No ViewBinding type argument on ${any.javaClass.name}")
  }
}
