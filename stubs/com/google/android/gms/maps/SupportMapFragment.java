package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Maps SDK's map fragment (no map renderer here): its view is a plain "Map"
 * placeholder, and getMapAsync hands each callback the one GoogleMap through the main looper once
 * that view exists, as the real map is only ready after it has loaded.
 */
public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> pending = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView placeholder = new TextView(inflater.getContext());
        placeholder.setText("Map");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.rgb(170, 211, 223));
        return placeholder;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (OnMapReadyCallback callback : pending) {
            callback.onMapReady(map);
        }
        pending.clear();
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    callback.onMapReady(map);
                } else {
                    pending.add(callback);
                }
            }
        });
    }
}
