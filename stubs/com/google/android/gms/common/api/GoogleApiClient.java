/*
 * connect() decides at once, from whether a location service exists, whereas Play services
 * connects asynchronously; isConnecting therefore always returns false.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in for Google Play services' API client (no Play services here): connect() connects
 * when the device has a location service, else reports SERVICE_MISSING to the listener through
 * the main looper.
 */
public class GoogleApiClient {
    private final Context context;
    private final OnConnectionFailedListener listener;
    private boolean connected;

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private GoogleApiClient(Context context, OnConnectionFailedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void connect() {
        connected = context.getSystemService(Context.LOCATION_SERVICE) != null;
        if (!connected && listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
                }
            });
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        return false;
    }

    public static final class Builder {
        private final Context context;
        private OnConnectionFailedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Api api) {
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            this.listener = listener;
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, listener);
        }
    }
}
