/*
 * Opens the input dialog with the password prompt string and a numeric field whose digits are
 * masked, combining the number class with its password variation.
 */
package com.hc.machine.dialog;

import android.content.Context;
import android.text.InputType;

import androidx.annotation.NonNull;

import com.hc.machine.R;

/**
 * Asks for the heater's connection password.
 */
public class DevicePasswordDialog extends CommonInputDialog {

    public DevicePasswordDialog(@NonNull Context context) {
        super(context, context.getString(R.string.input_device_pw),
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }
}
