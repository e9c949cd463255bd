package com.didi.sdk.business.core.home

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.home.api.HomeListItem

/**
 * The home list: one row per item, its holder made by the creator registered for the item's type.
 */
class HHHomeListAdapter : RecyclerView.Adapter<HHHomeListAdapter.HomeViewHolder>() {

    fun interface HolderCreator {
        fun create(inflater: LayoutInflater, parent: ViewGroup?): HomeViewHolder
    }

    private val creators = SparseArray<HolderCreator>()
    private val items = ArrayList<HomeListItem.ItemData>()

    fun registerHolder(type: Int, creator: HolderCreator) {
        creators.put(type, creator)
    }

    fun setItems(list: List<HomeListItem.ItemData>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        val creator = creators.get(viewType)
            ?: throw IllegalStateException("No holder for home item type $viewType")
        return creator.create(LayoutInflater.from(parent.context), parent)
    }

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        holder.bindItem(items[position], position)
    }

    abstract class HomeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bindItem(itemData: HomeListItem.ItemData, position: Int)
    }

    abstract class ItemViewHolder(itemView: View) : HomeViewHolder(itemView)

    abstract class BaseHolder(itemView: View) : ItemViewHolder(itemView)
}
