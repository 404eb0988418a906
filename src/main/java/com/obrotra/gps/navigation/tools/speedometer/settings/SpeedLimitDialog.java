/*
 * Shows a dialog for editing the speed limit kept in default shared preferences under a key taken
 * from a string resource. The field starts with the stored value, or 40 when none is stored. SET
 * parses the field as a float and saves it. It then writes the unit and the stored limit straight
 * into static text views of the main speedometer activity.
 */
package com.obrotra.gps.navigation.tools.speedometer.settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.obrotra.gps.navigation.tools.speedometer.R;
import com.obrotra.gps.navigation.tools.speedometer.megaspeedometer.Activities.MegaSpeedoMeterMainActivity;

public class SpeedLimitDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());

        final EditText editText = new EditText(getContext());
        // Number input without decimal or sign flags gives whole, non-negative entries; a stored
        // 40 shows as 40.0 because String.valueOf formats a float.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setPadding(50, 0, 30, 50);

        String speedLimit = String.valueOf(
                PreferenceManager.getDefaultSharedPreferences(getContext())
                        .getFloat(getResources().getString(R.string.speedlimitvalue), 40)
        );

        editText.setText(speedLimit);

        dialog.setTitle("Speed Limit");
        // The message uses the unit string held statically by the main activity, upper-cased.
        dialog.setMessage("Set the gps in " + MegaSpeedoMeterMainActivity.speedUnit.toUpperCase());
        dialog.setView(editText);
        dialog.setPositiveButton("SET", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                float limit;
                try {
                    limit = Float.parseFloat(editText.getText().toString());
                } catch (NumberFormatException e) {
                    // Empty or malformed input leaves the stored limit unchanged.
                    return;
                }
                PreferenceManager.getDefaultSharedPreferences(getContext()).edit()
                        .putFloat(getResources().getString(R.string.speedlimitvalue),
                                limit)
                        .apply();

                MegaSpeedoMeterMainActivity.speedLimitUnitText.setText(MegaSpeedoMeterMainActivity.speedUnit.toUpperCase());
                // apply has already updated the in-memory preferences, so this read returns the
                // limit just saved; for example entering 55 shows 55.0.
                MegaSpeedoMeterMainActivity.speedLimitText.setText(
                        String.valueOf(
                                PreferenceManager.getDefaultSharedPreferences(getContext())
                                        .getFloat(getResources().getString(R.string.speedlimitvalue), 20)
                        )
                );
            }
        });
        dialog.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        return dialog.create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
