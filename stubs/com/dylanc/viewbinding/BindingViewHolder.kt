// Stand-in for the view-binding helper library, which no registry serves: a ViewHolder keeping its binding.
package com.dylanc.viewbinding

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BindingViewHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)
