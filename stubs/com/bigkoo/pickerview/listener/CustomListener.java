/* Stand-in for Android-PickerView (com.bigkoo.pickerview), which is not served here: only what the app calls. */
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Called with the caller's own layout while the picker is built. */
public interface CustomListener {
    void customLayout(View v);
}
