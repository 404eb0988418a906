/*
 * Fragment showing a gas gauge image with two buttons, fed by BillingViewModel. onViewCreated
 * wires the buttons, obtains the view model and observes its gas, premium and gold LiveData. The
 * gas observer stores the latest GasState in a field that the first button's handler and
 * updateGasImage read. Premium and gold updates write a product ID to TransactionPrefs. Views are
 * found through a per-fragment cache that is emptied when the view is destroyed. The public static
 * methods let the anonymous listeners and observers reach private members.
 */
package com.obrotra.gps.navigation.tools.speedometer.AppBilling;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.obrotra.gps.navigation.tools.speedometer.AppBilling.billingrepo.localdb.GasState;
import com.obrotra.gps.navigation.tools.speedometer.AppBilling.billingrepo.localdb.GoldStatus;
import com.obrotra.gps.navigation.tools.speedometer.AppBilling.billingrepo.localdb.PremiumStatus;
import com.obrotra.gps.navigation.tools.speedometer.AppBilling.viewmodels.BillingViewModel;
import com.obrotra.gps.navigation.tools.speedometer.R;
import com.obrotra.gps.navigation.tools.speedometer.GameViewIds;
import com.obrotra.gps.navigation.tools.speedometer.utils.TransactionPrefs;

import androidx.navigation.Navigation;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class GameFragment extends Fragment {
   private final String TAG;
   /**
    * Latest GasState from the view model. It stays null until the first gas update arrives; refuel
    * treats null as no gas, and updateGasImage draws gas_level_0 for it.
    */
   private GasState gasState;
   /**
    * Assigned in onViewCreated before any observer or click can run. The branches that throw an
    * uninitialized-property exception cover any read before that.
    */
   private BillingViewModel billingViewModel;
   /**
    * Maps view IDs to views found under getView(). It is created on the first lookup and cleared
    * in onDestroyView.
    */
   private HashMap viewCache;

   public GameFragment() {
      this.TAG = "GameFragment";
   }

   /**
    * Static bridges used by the anonymous listeners and observers in onViewCreated to reach the
    * private fields and methods below.
    */
   public static final String getTag(GameFragment fragment) {
      return fragment.TAG;
   }

   public static final void refuel(GameFragment fragment) {
      fragment.refuel();
   }

   public static final void navigateToPurchase(GameFragment fragment, View it) {
      fragment.navigateToPurchase(it);
   }

   public static final void setGasState(GameFragment fragment, GasState state) {
      fragment.gasState = state;
   }

   public static final void showGasLevel(GameFragment fragment) {
      fragment.updateGasImage();
   }

   public static final void setGoldStatus(GameFragment fragment, boolean settingGold) {
      fragment.applyGoldStatus(settingGold);
   }

   public static final void setPremiumStatus(GameFragment fragment, boolean settingPremium) {
      fragment.applyPremiumStatus(settingPremium);
   }

   /**
    * Acts only when a non-empty gas state is known. It calls drive(), redraws the gauge from the
    * stored field and shows the drove toast.
    */
   private final void refuel() {
      GasState state = this.gasState;
      if (state != null && !state.isEmpty()) {
         BillingViewModel viewModel = this.billingViewModel;
         if (viewModel != null) {
            viewModel.drive();
            this.updateGasImage();
            Toast.makeText(this.getContext(), this.getString(R.string.alert_drove), Toast.LENGTH_LONG).show();
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
         }
      }

      // The field is read again after the first block. Whenever it is null or empty at this point
      // the no-gas toast shows, so a click with no gas shows only this toast.
      state = this.gasState;
      if (state == null || state.isEmpty()) {
         Toast.makeText(this.getContext(), this.getString(R.string.alert_no_gas), Toast.LENGTH_LONG).show();
      }

   }

   private final void navigateToPurchase(View view) {
      Navigation.findNavController(view).navigate(R.id.action_makePurchase);
   }

   /**
    * Picks a drawable by name: level 3 gives gas_level_3, resolved with getIdentifier in the app's
    * package. A name with no matching drawable resolves to 0.
    */
   private final void updateGasImage() {
      GasState state = this.gasState;
      if (state != null) {
         Log.d(this.TAG, "showGasLevel called with level " + state.getLevel() + " ");
         String imageID = "gas_level_" + state.getLevel();
         int resourceID = this.getResources().getIdentifier(imageID, "drawable", this.requireActivity().getPackageName());
         ((ImageView)this.getViewById(GameViewIds.gasImage)).setImageResource(resourceID);
      }

      // With no state yet, the gauge shows gas_level_0.
      if (this.gasState == null) {
         ((ImageView)this.getViewById(GameViewIds.gasImage)).setImageResource(R.drawable.gas_level_0);
      }

   }

   /**
    * A true status sets the gold background and stores the fixed product ID as both product ID and
    * transaction details. False writes an empty string to both and leaves the background
    * unchanged. Each call opens a new TransactionPrefs.
    */
   private final void applyGoldStatus(boolean settingGold) {
      TransactionPrefs store = new TransactionPrefs(this.getContext());
      if (settingGold) {
         this.getViewById(GameViewIds.goldStatusView).setBackgroundResource(R.drawable.gold_status);
         String productID = "com.obrotra.gps.navigation.tools.speedometer";
         store.setProductId(productID);
         store.setTransactionDetails(productID);
      } else {
         String productID = "";
         store.setProductId(productID);
         store.setTransactionDetails(productID);
      }

   }

   /**
    * Makes the same writes as applyGoldStatus but touches no view. Premium and gold updates
    * therefore overwrite each other's stored values, and the last one delivered wins.
    */
   private final void applyPremiumStatus(boolean settingPremium) {
      TransactionPrefs store = new TransactionPrefs(this.getContext());
      if (settingPremium) {
         String productID = "com.obrotra.gps.navigation.tools.speedometer";
         store.setProductId(productID);
         store.setTransactionDetails(productID);
      } else {
         String productID = "";
         store.setProductId(productID);
         store.setTransactionDetails(productID);
      }

   }

   public void clearViewCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   /**
    * Returns the view for an ID and caches it. Before the layout exists (getView() returns null)
    * it returns null and caches nothing, so a later call tries again.
    */
   public View getViewById(int viewId) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(viewId);
      if (view == null) {
         View root = this.getView();
         if (root == null) {
            return null;
         }

         view = root.findViewById(viewId);
         // A null from findViewById is stored too, but get then returns null again, so the search
         // repeats on the next call.
         this.viewCache.put(viewId, view);
      }

      return view;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      return inflater.inflate(R.layout.fragment_game, container, false);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Emptying the cache stops lookups from returning views of the destroyed layout once the
      // fragment inflates a new one.
      this.clearViewCache();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      // Both listeners go through the static bridges. The purchase listener passes the clicked
      // view so findNavController can locate the navigation host from it.
      this.getViewById(GameViewIds.refuelButton).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            GameFragment.refuel(GameFragment.this);
         }
      });
      this.getViewById(GameViewIds.purchaseButton).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            GameFragment.navigateToPurchase(GameFragment.this, it);
         }
      });
      // ViewModelProviders.of(this) scopes the view model to this fragment's ViewModelStore, so
      // the same instance is kept across configuration changes.
      this.billingViewModel = ViewModelProviders.of(this).get(BillingViewModel.class);
      Intrinsics.checkNotNullExpressionValue(this.billingViewModel, "ViewModelProviders.of(th\u2026ingViewModel::class.java)");
      BillingViewModel viewModel = this.billingViewModel;
      if (viewModel != null) {
         // The fragment itself is the lifecycle owner, so each observer receives values only while
         // the fragment is at least started. It gets the current value when it becomes active and
         // is removed on destroy.
         viewModel.getGasState().observe(this, new Observer<GasState>() {
            @Override
            public final void onChanged(GasState state) {
               // The state is stored before the redraw because updateGasImage reads the field, not
               // the argument.
               GameFragment.setGasState(GameFragment.this, state);
               Log.d(GameFragment.getTag(GameFragment.this), "showGasLevel called from billingViewModel with level " + (state != null ? state.getLevel() : null));
               GameFragment.showGasLevel(GameFragment.this);
            }
         });
         viewModel = this.billingViewModel;
         if (viewModel != null) {
            viewModel.getPremiumStatus().observe(this, new Observer<PremiumStatus>() {
               @Override
               public final void onChanged(PremiumStatus status) {
                  // Null statuses are ignored, so the last stored product ID stays in place.
                  if (status != null) {
                     GameFragment.setPremiumStatus(GameFragment.this, status.isPremium());
                  }

               }
            });
            viewModel = this.billingViewModel;
            if (viewModel != null) {
               viewModel.getGoldStatus().observe(this, new Observer<GoldStatus>() {
                  @Override
                  public final void onChanged(GoldStatus status) {
                     if (status != null) {
                        GameFragment.setGoldStatus(GameFragment.this, status.isGold());
                     }

                  }
               });
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
            }
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
         }
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
      }
   }
}
