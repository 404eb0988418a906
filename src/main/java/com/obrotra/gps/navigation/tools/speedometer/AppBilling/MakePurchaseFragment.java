/*
 * Purchase screen that inflates fragment_make_purchase and makes itself the listener of its three
 * buy buttons. On a tap it asks a BillingViewModel to start the store flow for the matching
 * product, and shows a toast when billing is not ready.
 */
package com.obrotra.gps.navigation.tools.speedometer.AppBilling;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.obrotra.gps.navigation.tools.speedometer.AppBilling.viewmodels.BillingViewModel;
import com.obrotra.gps.navigation.tools.speedometer.R;

/**
 * The purchase screen: one button for each product.
 */
public final class MakePurchaseFragment extends Fragment implements View.OnClickListener {
    private BillingViewModel billingViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_make_purchase, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the model, its database and its billing connection are
        // released when the fragment is cleared.
        billingViewModel = ViewModelProviders.of(this).get(BillingViewModel.class);
        view.findViewById(R.id.buyGas).setOnClickListener(this);
        view.findViewById(R.id.buyPremium).setOnClickListener(this);
        view.findViewById(R.id.buyGold).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any id other than buyGas and buyPremium maps to GOLD, which holds because only the three
        // buttons get this listener.
        String product = view.getId() == R.id.buyGas ? BillingViewModel.GAS
                : view.getId() == R.id.buyPremium ? BillingViewModel.PREMIUM : BillingViewModel.GOLD;
        // False means the billing client is not connected. A product that returns no details still
        // yields true and opens nothing.
        if (!billingViewModel.makePurchase(requireActivity(), product)) {
            Toast.makeText(getContext(), "Billing is unavailable on this device", Toast.LENGTH_SHORT).show();
        }
    }
}
