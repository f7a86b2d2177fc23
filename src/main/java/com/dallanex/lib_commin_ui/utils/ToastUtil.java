/*
 * Shows short or long centered toasts from text or a string resource, reusing one static Toast so
 * each call updates and reshows that same instance. The first call builds it from the application
 * context held by AppHolder; later calls only swap its text and duration.
 */
package com.dallanex.lib_commin_ui.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.dallanex.lib_commin_ui.AppHolder;

public final class ToastUtil {
    private static Toast toast;
    private ToastUtil(){}
    public static void shortShow(CharSequence text){
        toastShow(text,Toast.LENGTH_SHORT);
    }
    public static void shortShow(int resString){
        toastShow(resString,Toast.LENGTH_SHORT);
    }

    public static void longShow(CharSequence text){
        toastShow(text,Toast.LENGTH_LONG);
    }
    public static void longShow(int resString){
        toastShow(resString,Toast.LENGTH_LONG);
    }

    private static void toastShow(CharSequence text, int duration) {
        if(toast == null){
            toast = Toast.makeText(AppHolder.getApplicationContext(),text,duration);
            // Gravity is set only at creation and stays centered for every later message.
            toast.setGravity(Gravity.CENTER, 0, 0);
        }else {
            toast.setText(text);
        }
        toast.setDuration(duration);
        toast.show();
    }

    private static void toastShow(int resString, int duration) {
        if(toast == null){
            toast = Toast.makeText(AppHolder.getApplicationContext(),resString,duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }else {
            // The resource id is resolved to its string here, so the reused toast receives plain
            // text.
            toast.setText(AppHolder.getApplicationContext().getResources().getString(resString));
        }
        toast.setDuration(duration);
        toast.show();
    }

    public static final void toastInCenter(final String s) {
        shortShow(s);
    }


}
