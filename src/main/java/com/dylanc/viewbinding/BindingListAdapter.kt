/*
 * A RecyclerView list adapter whose rows are instances of a ViewBinding class given at
 * construction. Item data is handed to the onBind callback.
 */
package com.dylanc.viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBinding

class BindingListAdapter
protected constructor(config: AsyncDifferConfig<Any>, private val bindingClass: Class<out ViewBinding>) :
    ListAdapter<Any, BindingViewHolder<ViewBinding>>(config) {

    // Must be assigned before the first row is bound, or reading the lateinit property throws.
    lateinit var onBind: (BindingViewHolder<ViewBinding>, Any) -> Unit

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ViewBinding> {
        val inflater = LayoutInflater.from(parent.context)
        // Looks up the binding class's static inflate(LayoutInflater, ViewGroup, Boolean) by
        // reflection and calls it with a null receiver. Passing false leaves RecyclerView to
        // attach the row itself.
        val inflate = bindingClass
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        @Suppress("UNCHECKED_CAST")
        val binding = inflate(null, inflater, parent, false) as ViewBinding
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ViewBinding>, position: Int) {
        onBind(holder, currentList[position])
    }
}
