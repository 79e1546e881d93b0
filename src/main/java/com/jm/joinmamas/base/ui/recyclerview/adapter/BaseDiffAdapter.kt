/*
 * RecyclerView adapter base that keeps its own item list and, on each setItems call, diffs the
 * current list against the new one with DiffUtil, replaces the stored contents, then dispatches
 * the computed inserts, removals, moves and changes. Items are matched by id when both are UiModel
 * and by equals otherwise, while contents are compared with equals. setItems must run on the main
 * looper. View types come from each item's viewType, and subclasses create and bind the view
 * holders.
 */
package com.jm.joinmamas.base.ui.recyclerview.adapter

import android.os.Looper
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView

import com.jm.joinmamas.base.ui.recyclerview.viewholder.UiModel

abstract class BaseDiffAdapter<T : IBaseAdapterItem> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Calling clear or addAll on this list directly sends no notifications; only setItems
     * dispatches updates to the RecyclerView.
     */
    val items: ListWrapper<T> = list()

    override fun getItemViewType(position: Int) = items[position].viewType

    override fun getItemCount() = items.size

    /**
     * Returns null for an out-of-range position, whereas getItemViewType throws.
     */
    fun getItem(position: Int) = items.getOrNull(position)

    open fun setItems(items: List<T>) {
        if (Looper.myLooper() != Looper.getMainLooper()) { // Can't be called from off the UI thread
            throw IllegalStateException("DiffAdapter.setItems() was called from worker thread")
        }
        calculateDiff(items)
                .let { (result, newList) ->
                    applyDiffResult(result, newList)
                }
    }

    private fun applyDiffResult(result: DiffUtil.DiffResult, list: List<T>) {
        this.items.clear()
        this.items.addAll(list)
        // The contents are replaced before dispatching because the notifications make RecyclerView
        // read the new items back through getItemCount and getItemViewType.
        result.dispatchUpdatesTo(this)
    }

    private fun calculateDiff(list: List<T>) =
        DiffUtil
            .calculateDiff(ListDiffCallback(items.toList(), list), /* detectMoves = */ true)
            .let { result -> result to list }


    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    interface ListWrapper<T>: List<T> {
        fun clear()
        fun addAll(elements: Collection<T>): Boolean
    }

    private class ArrayListListWrapper<T>: ArrayList<T>(), ListWrapper<T>

    @Suppress("UNCHECKED_CAST")
    private fun list() = ArrayListListWrapper<T>()

    private class ListDiffCallback<T>(
        private val oldList: List<T>,
        private val newList: List<T>
    ) : DiffUtil.Callback()  {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            var oldItem = oldList[oldItemPosition]
            var newItem = newList[newItemPosition]
            // For example, two UiModels with id "a" but different fields count as the same item,
            // then fail areContentsTheSame, giving a change rather than a remove and insert.
            return if (oldItem is UiModel && newItem is UiModel) {
                oldItem.id == newItem.id
            } else oldItem == newItem
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            var oldItem = oldList[oldItemPosition]
            var newItemExplicit = newList[newItemPosition]
            return oldItem?.equals(newItemExplicit) ?: false
        }
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            return null
        }
    }
}
