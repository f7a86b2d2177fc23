package com.hc.machine.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.hc.machine.dialog.CommonDialog;

/**
 * Tells which permission or setting is missing; the listener decides what sure and cancel do and
 * closes the dialog.
 */
public class AuthorityDialog extends CommonDialog {
    private final String content;
    private Listener listener;

    public AuthorityDialog(@NonNull Context context, String content) {
        super(context, content);
        this.content = content;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onConfirmClick() {
        if (listener != null) {
            listener.onSure();
        }
    }

    @Override
    protected void onCancelClick() {
        if (listener != null) {
            listener.onCancel(content);
        }
    }

    public interface Listener {
        void onSure();

        void onCancel(String content);
    }
}
