/*
 * Binds saved routes to RecyclerView cards. Each card shows both addresses and both coordinate
 * pairs under a 1-based route number. One button opens Google Maps directions between the stored
 * coordinates. The delete button asks for confirmation, deletes the row by id through
 * RouteDatabase, and removes the item from the list only when a row was actually deleted. The
 * adapter keeps the caller's list reference, so deletions change that same list.
 */
package com.obrotra.gps.navigation.tools.speedometer.megaactivities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.obrotra.gps.navigation.tools.speedometer.R;

import java.util.ArrayList;

public class RouteAdapter extends RecyclerView.Adapter<RouteAdapter.RouteViewHolder> {
    private Context context;
    private ArrayList<RouteItem> routes;

    /**
     * The list passed in is held by reference, not copied, so later removals in this adapter also
     * change the caller's list.
     */
    public RouteAdapter(ArrayList<RouteItem> routes, Context context) {
        this.routes = routes;
        this.context = context;

    }

    @Override
    public void onBindViewHolder(RouteViewHolder holder, int position) {
        // String.valueOf writes the coordinates exactly as RouteItem holds them, with no rounding
        // or formatting.
        String slat = String.valueOf(routes.get(position).sourceLat);
        String slong = String.valueOf(routes.get(position).sourceLng);
        String dlat = String.valueOf(routes.get(position).destLat);
        String dlong = String.valueOf(routes.get(position).destLng);
        holder.taddress.setText(routes.get(position).sourceAddress);
        holder.tsourcelatlon.setText(String.format("Lat:%s Lng:%s",slat,slong));
        holder.tdestaddress.setText(routes.get(position).destAddress);
        holder.tdestlatlong.setText(String.format("Lat:%s Lng:%s",dlat,dlong));
        // The number comes from the adapter position, not from the stored id, so position 0 shows
        // "Route No:1".
        holder.trouteno.setText(String.format("Route No:%s",String.valueOf(position+1)));
    }

    @Override
    public RouteViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without a parent, so the layout_ attributes on the item layout's root view are
        // not applied.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.savelistroute_view, null);
        return new RouteViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return routes.size();
    }

    /**
     * An inner class, so its listeners can reach the adapter's routes list and context.
     */
    public class RouteViewHolder extends RecyclerView.ViewHolder {
        Button deleteroutebtn;
        Button findroute;
        TextView tdestaddress;
        TextView tdestlatlong;
        TextView taddress;
        TextView trouteno;
        TextView tsourcelatlon;


        public RouteViewHolder(View view) {
            super(view);
            taddress = view.findViewById(R.id.tv_SourceAddress);
            tsourcelatlon = view.findViewById(R.id.tv_SLatLng);
            tdestaddress = view.findViewById(R.id.tv_DesAddress);
            tdestlatlong = view.findViewById(R.id.tv_DesLatLng);
            deleteroutebtn = view.findViewById(R.id.Delete);
            trouteno = view.findViewById(R.id.routeno);
            findroute = view.findViewById(R.id.btnfindR);
            // Listeners are attached once per holder and read getAdapterPosition at click time. A
            // recycled holder therefore acts on the item it currently shows.
            findroute.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // A source of 10.5,20.25 and a destination of 11.0,21.0 yield
                    // saddr=10.5,20.25&daddr=11.0,21.0. The intent is limited to the Maps package
                    // and starts only if that app resolves it.
                    Uri gmmIntentUri = Uri.parse("http://maps.google.com/maps?saddr=" + routes.get(getAdapterPosition()).sourceLat + "," + routes.get(getAdapterPosition()).sourceLng +  "&daddr=" + routes.get(getAdapterPosition()).destLat + "," + routes.get(getAdapterPosition()).destLng);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(mapIntent);
                    }
                }

            });
            deleteroutebtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);

                    builder.setMessage("Are you sure want to delete");
                    builder.setTitle("Delete");
                    builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Deletes by the item's stored row id. The returned count is the
                            // number of rows removed, so 0 means no row matched and the list is
                            // left unchanged.
                            Integer deletedCount = new RouteDatabase(context).deleteRoute(routes.get(RouteViewHolder.this.getAdapterPosition()).id);
                            if (deletedCount != 0) {
                                // The position is read again when the dialog is confirmed.
                                // notifyDataSetChanged rebinds every card, so route numbers stay
                                // consecutive: after deleting route 2 of 3, the former route 3
                                // shows "Route No:2".
                                routes.remove(RouteViewHolder.this.getAdapterPosition());
                                RouteAdapter.this.notifyDataSetChanged();

                                Toast.makeText(context, "Deleted", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "failed", Toast.LENGTH_SHORT).show();
                            }

                        }


                    });
                    builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }

            });

        }


    }
}
