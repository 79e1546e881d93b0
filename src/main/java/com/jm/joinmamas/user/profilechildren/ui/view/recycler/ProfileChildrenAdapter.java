/*
 * Adapts a ProfileChildrenViewModel into a RecyclerView list of child rows, with an optional edit
 * row and a trailing add row. getItemViewType decides each row's kind and encodes it as a ViewType
 * ordinal. createChildHolder decodes that ordinal to pick the holder class. bindChildHolder then
 * gives that holder the child being edited, a child from the list, or null for the add row. The
 * position logic reads the model directly, and getItemCount reports zero until setModel has
 * supplied one.
 */
package com.jm.joinmamas.user.profilechildren.ui.view.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jm.joinmamas.api.images.ImageProvider;
import com.jm.joinmamas.user.profilechildren.ui.view.recycler.holders.ChildAddViewHolder;
import com.jm.joinmamas.user.profilechildren.ui.view.recycler.holders.ChildBasicViewHolder;
import com.jm.joinmamas.user.profilechildren.ui.view.recycler.holders.ChildEditViewHolder;
import com.jm.joinmamas.user.profilechildren.ui.view.recycler.holders.ChildViewHolder;
import com.jm.joinmamas.user.profilechildren.ui.viewmodel.ProfileChildrenViewModel;
import com.jm.joinmamas.utils.JmAgeFormatter;

public class ProfileChildrenAdapter extends RecyclerView.Adapter<ChildBasicViewHolder> {
    private ProfileChildrenViewModel model;
    private ChildCallback callback;
    private ImageProvider imageProvider;
    private JmAgeFormatter ageFormatter;

    public ProfileChildrenAdapter(ChildCallback callback, ImageProvider imageProvider, JmAgeFormatter ageFormatter) {
        this.callback = callback;
        this.imageProvider = imageProvider;
        this.ageFormatter = ageFormatter;
    }

    public void setModel(ProfileChildrenViewModel model) {
        // The first model, or a different instance, triggers a full refresh. Passing the same
        // instance again only gets the item-level notifications below.
        if (this.model == null || model != this.model) {
            notifyDataSetChanged();
        }

        this.model = model;
        // Pending per-item changes recorded on the model become targeted RecyclerView
        // notifications, so only those rows are animated.
        if (model.hasChangedAnimation()) {
            notifyItemChanged(model.getChangedItemPosition());
        }

        if (model.hasInsertedItemPosition()) {
            notifyItemInserted(model.getInsertedItemPosition());
        }

        if (model.hasRemovedItemPosition()) {
            notifyItemRemoved(model.getRemovedItemPosition());
        }

        // Called after the three checks so the recorded positions are reported by this call and
        // not by a later one.
        model.cleanAnimation();
    }

    @Override
    public ChildBasicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createChildHolder(parent, viewType);
    }

    public ChildBasicViewHolder createChildHolder(ViewGroup parent, int viewType) {
        // viewType is a ViewType ordinal produced by getItemViewType, so both methods depend on
        // the same enum order. A value outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        switch (ProfileChildrenAdapter.ViewType.values()[viewType]) {
            case ADD:
                return ChildAddViewHolder.create(parent, callback);
            case NORMAL:
                return ChildViewHolder.create(parent, callback, imageProvider, ageFormatter);
            case EDIT:
                return ChildEditViewHolder.create(parent, callback, imageProvider);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(ChildBasicViewHolder holder, int position) {
        bindChildHolder(holder, position);
    }

    public void bindChildHolder(ChildBasicViewHolder holder, int position) {
        // The edit position is checked before anything else. An edit row can therefore replace an
        // existing child, or sit at index children.size() for a new child.
        if (position == model.getEditPosition()) {
            holder.bind(model.getChildToEdit());
        } else if (model.isEditing() || position != model.getChildren().size()) {
            holder.bind(model.getChildren().get(position));
        } else {
            // The add row carries no child, and ChildAddViewHolder's bind ignores its argument.
            holder.bind(null);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Checked before the add test so a new child edited at index children.size() gets the edit
        // layout instead of the add layout.
        if (position == model.getEditPosition()) {
            return ProfileChildrenAdapter.ViewType.EDIT.ordinal();
        } else if (position == model.getChildren().size()) {
            return ProfileChildrenAdapter.ViewType.ADD.ordinal();
        }
        return ProfileChildrenAdapter.ViewType.NORMAL.ordinal();
    }

    @Override
    public int getItemCount() {
        // Example: 3 children, not editing, and an edit position other than 3 gives 3 + 1 + 0 = 4
        // rows, with index 3 as the add row. Editing with edit position 3 gives 3 + 0 + 1 = 4
        // rows, with index 3 as the edit row.
        if (model != null) {
            // one extra row for the add item when not editing, one for a new child being edited at the end
            return model.getChildren().size() + (model.isEditing() ? 0 : 1) + (model.getEditPosition() == model.getChildren().size() ? 1 : 0);
        } else {
            return 0;
        }
    }

    /**
     * Row kinds whose ordinals are the view-type integers RecyclerView passes back to
     * onCreateViewHolder.
     */
    enum ViewType {
        ADD, NORMAL, EDIT
    }
}
