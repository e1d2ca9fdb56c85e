package com.dylanc.viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBinding

class `BindingViewHolderKt$ListAdapter$1`
protected constructor(config: AsyncDifferConfig<Any>, private val b: Class<out ViewBinding>) :
    ListAdapter<Any, BindingViewHolder<ViewBinding>>(config) {

    lateinit var a: (BindingViewHolder<ViewBinding>, Any) -> Unit

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ViewBinding> {
        val inflater = LayoutInflater.from(parent.context)
        val inflate = b
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        @Suppress("UNCHECKED_CAST")
        val binding = inflate(null, inflater, parent, false) as ViewBinding
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ViewBinding>, position: Int) {
        a(holder, currentList[position])
    }
}
