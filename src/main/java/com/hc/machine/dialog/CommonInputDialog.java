/*
 * Reuses CommonDialog's layout, adding an EditText just below the message view and replacing what
 * confirm does. The text passed to the parent constructor serves as the prompt.
 */
package com.hc.machine.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;

/**
 * A title with a text field; confirm hands non-empty text to the listener and leaves closing the
 * dialog to it.
 */
public class CommonInputDialog extends CommonDialog {
    private final EditText etInput;
    private InputListener inputListener;

    public CommonInputDialog(@NonNull Context context, String title, int inputType) {
        super(context, title);
        // inputType is applied as given, so subclasses choose the keyboard and any masking through
        // the flags they pass.
        etInput = new EditText(context);
        etInput.setInputType(inputType);
        ViewGroup parent = (ViewGroup) binding.message.getParent();
        // Inserting at the message's index plus one places the field directly below it in the same
        // parent; for example, a message at index 0 puts the field at index 1.
        parent.addView(etInput, parent.indexOfChild(binding.message) + 1);
    }

    /**
     * An overload taking InputListener rather than an override, so the inherited setCustomListener
     * still exists. A CustomListener set through it is never called, since onConfirmClick is
     * replaced.
     */
    public void setCustomListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    /**
     * Empty text calls nothing, and the dialog stays open either way, because this never calls
     * dismiss.
     */
    @Override
    protected void onConfirmClick() {
        String text = etInput.getText().toString();
        if (!text.isEmpty() && inputListener != null) {
            inputListener.onInput(text);
        }
    }

    public interface InputListener {
        void onInput(String text);
    }
}
