/*
 * Drives the launcher screen through its startup checks, its scan list, the connect-and-password
 * flow, closing while connected, and the reply parser. Each test starts from the base class's
 * phone, with permissions granted and Bluetooth on, then changes one thing. List rows are read
 * through their view ids once the scan has filled the adapter with the two heaters in range.
 */
package com.hc.machine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.machine.activity.BlueSearchActivity;
import com.hc.machine.activity.WindMachineActivity;
import com.hc.machine.constant.AppConstant;
import com.hc.machine.dialog.DevicePasswordDialog;
import com.hc.machine.util.SPUtils;
import com.hc.machine.view.AuthorityDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import heater.AirHeater;

public class BlueSearchActivityTest extends AppTestBase {

    @Test
    public void missingStepsShowTheirDialog() throws Exception {
        // Bluetooth is off before launch, so the screen opens the AuthorityDialog with the
        // auth_five text.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        BlueSearchActivity search = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AuthorityDialog);
        String text = app.getString(R.string.auth_five);
        assertEquals(text, text(dialog.findViewById(R.id.message)));
        // Cancel hands the dialog's own text to the listener; the screen toasts that same text and
        // the dialog closes.
        tap(dialog.findViewById(R.id.cancle_btn));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Denying location, then calling onRequestPermissionsResult with code 1002 and two DENIED
        // results, makes the screen show the auth_four dialog, whose confirm starts settings for a
        // result.
        search.onRequestPermissionsResult(1002, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.auth_four), text(dialog.findViewById(R.id.message)));
        tap(dialog.findViewById(R.id.confirm_btn));
        // no location settings screen on this host, so the general settings open
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(search).getNextStartedActivityForResult().intent.getAction());
    }

    /** Also the README's start command: it prints what the launcher screen lists. */
    @Test
    public void scanListsEachHeaterOnce() throws Exception {
        BlueSearchActivity search = launch();
        RecyclerView list = search.findViewById(R.id.recycler_view);
        waitFor("the heaters", () -> list.getAdapter().getItemCount() == 2);
        // The extra seven seconds keep the scan running after both rows appear, so a heater
        // reported again would have to add a row and fail the count of 2.
        idle(7000);
        assertEquals(2, list.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            AirHeater device = AirHeater.inRange(app).get(i);
            assertEquals("Air Heater", text(row(list, i, R.id.tv_device_name)));
            assertEquals(device.mac, text(row(list, i, R.id.tv_device_code)));
            assertEquals(app.getString(R.string.connect_device), text(row(list, i, R.id.tv_btn)));
            System.out.println(text(row(list, i, R.id.tv_device_name)) + "  " + text(row(list, i, R.id.tv_device_code))
                    + "  [" + text(row(list, i, R.id.tv_btn)) + "]");
        }
    }

    @Test
    public void connectAsksForThePasswordUntilItIsRight() throws Exception {
        BlueSearchActivity search = launch();
        RecyclerView list = search.findViewById(R.id.recycler_view);
        waitFor("the heaters", () -> list.getAdapter().getItemCount() == 2);
        // No password is saved for row 1's heater in this test, so after the button goes from
        // connecting to connect_success, the password dialog opens along with the wrong-password
        // toast.
        tap(row(list, 1, R.id.tv_btn));
        assertEquals(app.getString(R.string.connecting), text(row(list, 1, R.id.tv_btn)));
        waitFor("connected", () -> text(row(list, 1, R.id.tv_btn)).equals(app.getString(R.string.connect_success)));
        waitFor("the password dialog", () -> ShadowDialog.getLatestDialog() instanceof DevicePasswordDialog);
        String wrong = "密码错误，请输入连接密码";
        assertEquals(wrong, ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // An empty entry gives no toast within 500 ms, and the same dialog object stays in use for
        // the retries below.
        Dialog dialog = enter("");
        idle(500);
        assertNull(ShadowToast.getTextOfLatestToast());
        // A wrong eight-digit code and an eleven-digit one, too large for an int, both bring the
        // wrong-password toast back while the dialog stays open.
        for (String input : new String[]{"87654321", "99999999999"}) {
            ShadowToast.reset();
            enter(input);
            waitFor("the toast again", () -> wrong.equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(dialog.isShowing());
        }

        // Only the right code closes the dialog and starts the heater screen. It is then saved
        // under devicePw plus that heater's MAC, the other heater's key reads 0, and deviceType is
        // 1.
        enter(String.valueOf(AirHeater.PASSWORD));
        waitFor("the heater screen", () -> shadowOf(search).peekNextStartedActivity() != null);
        assertFalse(dialog.isShowing());
        assertEquals("12345678", SPUtils.getDevicePW("devicePw" + AirHeater.inRange(app).get(1).mac));
        assertEquals("0", SPUtils.getDevicePW("devicePw" + heater.mac));
        assertEquals(1, AppConstant.deviceType);
        follow(WindMachineActivity.class);
    }

    @Test
    public void closingRightAfterConnectingLeavesNoWorkBehind() throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        // Robolectric runs the main looper on the test thread, so exceptions from work still
        // queued after closing are collected here rather than ending the test; the handler is
        // cleared before the list is checked.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        BlueSearchActivity search = launch();
        RecyclerView list = search.findViewById(R.id.recycler_view);
        waitFor("the heaters", () -> list.getAdapter().getItemCount() == 2);
        tap(row(list, 0, R.id.tv_btn));
        waitFor("connected", () -> text(row(list, 0, R.id.tv_btn)).equals(app.getString(R.string.connect_success)));
        closeScreens();
        idle(1500);
        Thread.currentThread().setUncaughtExceptionHandler(null);
        assertEquals(new ArrayList<>(), crashes);
    }

    @Test
    public void receiveJoinsSplitRepliesAndDropsBadOnes() throws Exception {
        BlueSearchActivity search = launch();
        // heatStopTRead of 30 is the bound that the later frame's set temperature is clamped to;
        // setRunRead starts at 0 so that any parse shows as a change.
        AppConstant.heatResetTRead = 10;
        AppConstant.heatStopTRead = 30;
        AppConstant.setRunRead = 0;
        // A partial frame is held, not parsed; the second piece joins it, and the whole frame sets
        // all four values at once.
        search.receive("a50601");
        assertEquals(0, AppConstant.setRunRead);
        search.receive("5a021401f4");
        assertEquals(90, AppConstant.setRunRead);
        assertEquals(2, AppConstant.setRunTypeRead);
        assertEquals(20, AppConstant.setTRead);
        assertEquals(500, AppConstant.setAltitudeRead);

        // a second piece that still does not match drops both; the next whole frame parses
        search.receive("a50601");
        search.receive("5c02");
        // This piece arrives after the drop, so on its own it parses nothing and setRunRead stays
        // 90.
        search.receive("0128");
        assertEquals(90, AppConstant.setRunRead);
        search.receive("a506015c002801f4");
        assertEquals(92, AppConstant.setRunRead);
        assertEquals("setRunType 0 shows as 1", 1, AppConstant.setRunTypeRead);
        assertEquals("clamped to heatStopT", 30, AppConstant.setTRead);

        // complete frames that are too short for their head are not parsed
        AppConstant.runStateRead = 7;
        // runStateRead was set to 7 first, so a parse of either short frame would show as a
        // change.
        search.receive("5a020201");
        search.receive("a5");
        assertEquals(7, AppConstant.runStateRead);
        assertEquals(92, AppConstant.setRunRead);
    }
}
