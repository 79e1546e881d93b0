package com.jm.joinmamas.base.ui.recyclerview.viewholder

import com.jm.joinmamas.base.ui.recyclerview.adapter.IBaseAdapterItem

interface UiModel : IBaseAdapterItem {
    /**
     * Identity the diff adapter uses to match old and new rows.
     */
    val id: String
}
