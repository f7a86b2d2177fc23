package com.hc.machine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.machine.activity.BlueSearchActivity;
import com.hc.machine.activity.WindMachineActivity;
import com.hc.machine.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import heater.AirHeater;

/**
 * Runs the app as a user would: a phone that grants what the app asks, with the heater
 * stand-ins in range, screens started from the launcher and from the intents the app sends.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Application app;
    protected AirHeater heater;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUpPhone() {
        app = RuntimeEnvironment.getApplication();
        heater = AirHeater.inRange(app).get(0);
        ShadowEnvironment.addExternalDir(new File(app.getFilesDir(), "sdcard").getPath());
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** Leaves every screen, as closing the app does. */
    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            ((Activity) screens.get(i).get()).finish();
            screens.get(i).pause().stop().destroy();
            idle(200);
        }
        screens.clear();
    }

    /** Starts the launcher activity, as the home screen does. */
    protected BlueSearchActivity launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return (BlueSearchActivity) open(Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Opens the screen the top activity started last; the one below it is paused. */
    protected <T extends Activity> T follow(Class<T> type) {
        Activity top = top();
        Intent intent = shadowOf(top).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        screens.get(screens.size() - 1).pause();
        return type.cast(open(type, intent));
    }

    /** Closes the top screen after it finished itself, and resumes the one below. */
    protected void closeTop() {
        assertTrue(top().isFinishing());
        screens.remove(screens.size() - 1).pause().stop().destroy();
        screens.get(screens.size() - 1).resume();
    }

    private Activity open(Class<?> type, Intent intent) {
        ActivityController<?> controller = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup();
        screens.add(controller);
        return (Activity) controller.get();
    }

    protected Activity top() {
        return (Activity) screens.get(screens.size() - 1).get();
    }

    /** Lets real time and the main looper run together. */
    protected static void idle(long millis) {
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitFor(String what, BooleanSupplier condition) {
        for (int t = 0; t < 15000; t += 20) {
            if (condition.getAsBoolean()) {
                return;
            }
            idle(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** A tap, after the app's fast-click guard has passed. */
    protected static void tap(View view) {
        idle(600);
        assertTrue(view.performClick());
        idle(50);
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The first view of the type under root, depth first. */
    protected static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            V found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types into the latest dialog's field and presses its confirm button. */
    protected static Dialog enter(String input) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText(input);
        tap(dialog.findViewById(R.id.confirm_btn));
        return dialog;
    }

    protected static View row(RecyclerView list, int position, int viewId) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    /** Connects to the first heater with its password saved, and returns its screen. */
    protected WindMachineActivity openHeater() throws Exception {
        SPUtils.saveDevicePW("devicePw" + heater.mac, String.valueOf(AirHeater.PASSWORD));
        BlueSearchActivity search = launch();
        RecyclerView list = search.findViewById(R.id.recycler_view);
        waitFor("the heaters", () -> list.getAdapter().getItemCount() == 2);
        tap(row(list, 0, R.id.tv_btn));
        waitFor("the heater screen", () -> shadowOf(search).peekNextStartedActivity() != null);
        return follow(WindMachineActivity.class);
    }
}
