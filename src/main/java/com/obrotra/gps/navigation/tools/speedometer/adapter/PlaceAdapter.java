/*
 * Shows a list of place names in a RecyclerView, one inflated row per string, and opens a tapped
 * place in a map app. The holder finds the row's text view once. Binding only sets that text from
 * the list by position, and the click listener built with each holder reads the list again when
 * tapped.
 */
package com.obrotra.gps.navigation.tools.speedometer.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrotra.gps.navigation.tools.speedometer.R;

import java.util.List;

public class PlaceAdapter extends RecyclerView.Adapter<PlaceAdapter.PlaceViewHolder> {
    private Activity activity;
    /**
     * The list is held, not copied, so changes to it show only after the adapter is notified.
     */
    private List<String> places;

    public PlaceAdapter(Activity activity, List<String> places) {
        this.activity = activity;
        this.places = places;
    }

    @Override
    public void onBindViewHolder(PlaceViewHolder holder, int position) {
        holder.label.setText(places.get(position));
    }

    @Override
    public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity)
                .inflate(R.layout.voice_navigation_row_mega, parent, false);

        return new PlaceViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return places.size();
    }

    class PlaceViewHolder extends RecyclerView.ViewHolder {

        TextView label;

        PlaceViewHolder(View itemView) {
            super(itemView);

            label = itemView.findViewById(R.id.texticon_new);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so the row opens the place it currently
                    // shows. The place text, encoded, becomes a geo search query.
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("geo:0,0?q=" + Uri.encode(places.get(getAdapterPosition()))));
                    // The intent is limited to a single maps package; when nothing on the device
                    // can handle it, resolveActivity returns null and the tap does nothing rather
                    // than throwing.
                    intent.setPackage("com.google.android.apps.maps");
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(intent);
                    }
                }
            });
        }
    }
}
