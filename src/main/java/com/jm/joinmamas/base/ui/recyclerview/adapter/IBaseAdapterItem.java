package com.jm.joinmamas.base.ui.recyclerview.adapter;

/**
 * A row of a recycler list; BaseDiffAdapter reports getViewType as the row's item view type.
 */
public interface IBaseAdapterItem {
    int getViewType();
}
