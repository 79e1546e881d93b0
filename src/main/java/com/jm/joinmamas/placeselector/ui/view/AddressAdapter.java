/*
 * Shows address search results in a RecyclerView, one row per LocationDetailData with its
 * event-card address. A tapped row's item goes to the IEventListener given at construction.
 * setAddressSearchResult replaces the list and clearAddresses empties it in place, and both call
 * notifyDataSetChanged.
 */
package com.jm.joinmamas.placeselector.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jm.joinmamas.R;
import com.jm.joinmamas.matching.repository.location.LocationDetailData;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {

    /**
     * setAddressSearchResult keeps the caller's list reference, so clearAddresses empties that
     * same list. A null list gives zero rows.
     */
    private List<LocationDetailData> addresses = new ArrayList<>();
    private final IEventListener listener;

    public AddressAdapter(IEventListener listener) {
        this.listener = listener;
    }

    public void setAddressSearchResult(List<LocationDetailData> addressSearchResult) {
        addresses = addressSearchResult;
        notifyDataSetChanged();
    }

    public void clearAddresses() {
        if (addresses != null) {
            addresses.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public AddressAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LocationDetailData address = addresses.get(position);
        holder.addressText.setText(address.getAddressForEventCard());
        // The position is read from the holder at click time, and taps are ignored while the
        // list awaits a rebind.
        holder.container.setOnClickListener((view) -> {
            int clickedPosition = holder.getAdapterPosition();
            if (clickedPosition != RecyclerView.NO_POSITION) {
                onItemClick(clickedPosition, view);
            }
        });
    }

    private void onItemClick(int position, View view) {
        // Looks the item up in the current list at the clicked position.
        listener.onAddressSelected(addresses.get(position));
    }

    @Override
    public int getItemCount() {
        if (addresses != null) {
            return addresses.size();
        } else {
            return 0;
        }
    }

    /**
     * Holds the row's text view and its clickable RelativeLayout container.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView addressText;
        public RelativeLayout container;

        public ViewHolder(View v) {
            super(v);
            this.addressText = v.findViewById(R.id.item_address_text);
            this.container = v.findViewById(R.id.container);
        }
    }

    public interface IEventListener {
        public void onAddressSelected(LocationDetailData address);
    }
}
