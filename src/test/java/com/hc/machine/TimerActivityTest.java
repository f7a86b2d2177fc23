/*
 * Sets week timers on the timer screen, reached from the heater's settings. It then checks the
 * single frame the heater receives, and that the times are saved and shown again on return. Each
 * row holds an on time and an off time picked in a dialog, plus repeat and use switches. Nothing
 * is stored until the set button is pressed and the heater has answered.
 */
package com.hc.machine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.machine.activity.TimerActivity;
import com.hc.machine.activity.WindMachineActivity;
import com.hc.machine.activity.WindMachineConfigActivity;
import com.hc.machine.util.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TimerActivityTest extends AppTestBase {
    /**
     * Flag bits on each timer word, above the minute of the day in the low bits: 07:30 with both
     * flags is 32768 + 16384 + 450 = 49602.
     */
    private static final int USE = 1 << 15;
    private static final int REPEAT = 1 << 14;

    private RecyclerView openTimers(WindMachineConfigActivity config) {
        tap(config.mBinding.llTimer);
        return follow(TimerActivity.class).mBinding.timerRecycler;
    }

    /**
     * Taps a row's time field, checks that the dialog's title is the given string resource, sets
     * the picker and confirms.
     */
    private void pickTime(RecyclerView list, int position, int field, int hour, int minute, int title) {
        tap(row(list, position, field));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(title), text(dialog.findViewById(R.id.tv_title)));
        TimePicker picker = find(dialog.getWindow().getDecorView(), TimePicker.class);
        picker.setCurrentHour(hour);
        picker.setCurrentMinute(minute);
        tap(dialog.findViewById(R.id.tv_sure));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void weekTimersAreSentInOneFrameAndSavedAfterSuccess() throws Exception {
        WindMachineActivity machine = openHeater();
        tap(machine.mBinding.llSystemSet);
        WindMachineConfigActivity config = follow(WindMachineConfigActivity.class);
        RecyclerView list = openTimers(config);
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals(app.getString(R.string.one_day), text(row(list, 0, R.id.tv_week)));
        assertEquals(app.getString(R.string.open_t), text(row(list, 0, R.id.tv_turn_on_time)));
        assertEquals(app.getString(R.string.close_t), text(row(list, 0, R.id.tv_turn_off_time)));

        pickTime(list, 0, R.id.tv_turn_on_time, 7, 30, R.string.select_open_time);
        pickTime(list, 0, R.id.tv_turn_off_time, 22, 5, R.string.select_close_time);
        pickTime(list, 2, R.id.tv_turn_on_time, 10, 0, R.string.select_open_time);
        pickTime(list, 2, R.id.tv_turn_off_time, 0, 45, R.string.select_close_time);
        assertEquals(app.getString(R.string.open_t) + "07:30", text(row(list, 0, R.id.tv_turn_on_time)));
        tap(row(list, 0, R.id.iv_repeat));
        tap(row(list, 0, R.id.iv_use));
        tap(row(list, 2, R.id.iv_use));
        assertTrue(row(list, 0, R.id.iv_repeat).isSelected());
        assertFalse(row(list, 2, R.id.iv_repeat).isSelected());
        assertEquals("nothing is saved before a set", "", SPUtils.getToggleConfigJson());

        tap(((TimerActivity) top()).mBinding.tvTimerSet);
        // Fourteen words hold an on and an off time for each of the seven rows. Row 2's times land
        // at indexes 4 and 5, and since only its use switch was tapped they carry USE but not
        // REPEAT, so 00:45 becomes 32768 + 45.
        int[] expected = new int[14];
        expected[0] = USE | REPEAT | 7 * 60 + 30;
        expected[1] = USE | REPEAT | 22 * 60 + 5;
        expected[4] = USE | 10 * 60;
        expected[5] = USE | 45;
        // timers[0] turns nonzero only once the frame has reached the heater, after which the
        // whole array is compared.
        waitFor("the timers in the heater", () -> heater.timers[0] != 0);
        assertArrayEquals(expected, heater.timers);
        waitFor("set success", () -> app.getString(R.string.set_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(SPUtils.getToggleConfigJson().contains("22:05"));

        tap(((TimerActivity) top()).mBinding.ivBack);
        closeTop();
        // Reopening builds a new timer screen, so these rows can only come from the configuration
        // saved after success; row 1 was never switched on.
        RecyclerView again = openTimers(config);
        assertEquals(app.getString(R.string.close_t) + "22:05", text(row(again, 0, R.id.tv_turn_off_time)));
        assertEquals(app.getString(R.string.open_t) + "10:00", text(row(again, 2, R.id.tv_turn_on_time)));
        assertTrue(row(again, 0, R.id.iv_repeat).isSelected());
        assertTrue(row(again, 0, R.id.iv_use).isSelected());
        assertTrue(row(again, 2, R.id.iv_use).isSelected());
        assertFalse(row(again, 1, R.id.iv_use).isSelected());
    }
}
