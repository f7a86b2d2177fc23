/*
 * Builds a titleless dialog from the library's common layout, showing the given text with cancel
 * and confirm buttons. Both buttons call protected handlers, so subclasses can change what confirm
 * does while reusing the layout through the protected binding.
 */
package com.hc.machine.dialog;

import android.content.Context;
import android.view.Window;

import androidx.annotation.NonNull;

import com.dallanex.lib_commin_ui.databinding.DialogCommonLayoutBinding;

/**
 * A message with cancel and confirm; confirm runs the listener and closes the dialog.
 */
public class CommonDialog extends android.app.Dialog {
    /**
     * Protected so subclasses can reach and rearrange the layout's views, such as the message
     * view.
     */
    protected final DialogCommonLayoutBinding binding;
    private CustomListener customListener;

    public CommonDialog(@NonNull Context context, String message) {
        super(context);
        // Must come before setContentView; requesting a window feature after content is set makes
        // the framework throw an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogCommonLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.message.setText(message);
        binding.cancleBtn.setOnClickListener(v -> onCancelClick());
        binding.confirmBtn.setOnClickListener(v -> onConfirmClick());
    }

    public void setCustomListener(CustomListener customListener) {
        this.customListener = customListener;
    }

    protected void onCancelClick() {
        dismiss();
    }

    /**
     * The listener runs before dismiss, and dismiss runs even when no listener was set.
     */
    protected void onConfirmClick() {
        if (customListener != null) {
            customListener.onConfirm();
        }
        dismiss();
    }

    public interface CustomListener {
        void onConfirm();
    }
}
