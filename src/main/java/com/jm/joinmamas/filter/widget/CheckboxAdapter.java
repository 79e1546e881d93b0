/*
 * RecyclerView adapter that shows CheckboxElement items as checkbox rows, one view type, each row
 * built from R.layout.item_checkbox. setItems swaps the whole list and rebinds every row. Each
 * CheckBoxHolder copies the title and checked flag from its element and listens for clicks on the
 * row. A row click flips the checkbox and passes the adapter position and the new state to the
 * Callback. The adapter never changes the elements, so whoever receives the callback must update
 * the data, or the next bind shows the old state again.
 */
package com.jm.joinmamas.filter.widget;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.jm.joinmamas.R;

import java.util.ArrayList;
import java.util.List;

public class CheckboxAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty so getItemCount returns 0 before setItems is called.
     */
    List<? extends CheckboxGroupView.CheckboxElement> items = new ArrayList<>();
    /**
     * May be null; both holder listeners check it before use.
     */
    Callback callback;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCheckBoxHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createCheckBoxHolder is the only place holders are made and there
        // is a single view type.
        bindCheckBoxHolder((CheckBoxHolder) holder, position);
    }

    public void setItems(List<? extends CheckboxGroupView.CheckboxElement> checkboxElements) {
        items = checkboxElements;
        // Rebinds every row, because no finer change events are sent.
        notifyDataSetChanged();
    }

    public CheckBoxHolder createCheckBoxHolder(ViewGroup parent, int viewType) {
        LayoutInflater inf = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new CheckBoxHolder(inf.inflate(R.layout.item_checkbox, parent, false));
    }

    public void bindCheckBoxHolder(CheckBoxHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private CheckboxGroupView.CheckboxElement getItem(int position) {
        // Returns null for NO_POSITION (-1) or any index outside 0 to size-1; with three items,
        // position 3 gives null.
        if (position == RecyclerView.NO_POSITION || position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    class CheckBoxHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        private CheckBox checkBox;
        private View itemView;

        CheckBoxHolder(View view) {
            super(view);
            itemView = view;
            checkBox = view.findViewById(R.id.checkbox);
        }

        public void bind(CheckboxGroupView.CheckboxElement checkboxElement) {
            checkBox.setText(checkboxElement.getTitle());
            checkBox.setChecked(checkboxElement.isChecked());
            // The holder itself is the listener, so rebinding does not create a new listener
            // object.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (callback != null) {
                // getAdapterPosition can be NO_POSITION when the holder is no longer bound to a
                // row.
                callback.onCheckedChange(getAdapterPosition(), isChecked);
            }
        }

        // A click anywhere on the row toggles the checkbox and reports the new state
        @Override
        public void onClick(View v) {
            if (callback != null) {
                // The state is read before it is flipped: a checked box becomes unchecked and the
                // callback receives false. When callback is null, a click does not even toggle the
                // box.
                boolean isChecked = checkBox.isChecked();
                checkBox.setChecked(!isChecked);
                callback.onCheckedChange(getAdapterPosition(), !isChecked);
            }
        }
    }

    /**
     * Receives the row position and the new checked state after a user toggle.
     */
    public interface Callback {

        void onCheckedChange(int adapterPosition, boolean isChecked);
    }
}
