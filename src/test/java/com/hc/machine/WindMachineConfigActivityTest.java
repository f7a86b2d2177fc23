/*
 * Checks the heater's settings screen: the values read from the heater, the voice switch kept
 * across starts, and the code-locked advanced rows. It also covers the option lists and typed
 * limits written back to the heater, and the oil reset. Helpers open the screen from the heater
 * screen, unlock the advanced rows, and drive a pick or a typed entry through its dialog. Each
 * helper waits until the heater model holds the new value, the set_success toast appears and the
 * screen shows the value.
 */
package com.hc.machine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.hc.machine.activity.WindMachineActivity;
import com.hc.machine.activity.WindMachineConfigActivity;
import com.hc.machine.constant.AppConstant;
import com.hc.machine.databinding.ActivityWindMachineConfigBinding;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.function.IntSupplier;

public class WindMachineConfigActivityTest extends AppTestBase {

    private ActivityWindMachineConfigBinding openConfig() throws Exception {
        WindMachineActivity machine = openHeater();
        waitFor("the run data", () -> text(machine.mBinding.tvT).equals("25"));
        tap(machine.mBinding.llSystemSet);
        return follow(WindMachineConfigActivity.class).mBinding;
    }

    private ActivityWindMachineConfigBinding openAdvanced() throws Exception {
        ActivityWindMachineConfigBinding screen = openConfig();
        tap(screen.ivAdvanceParamsToggle);
        // 9009 is the code that unlocks the advanced rows, as advancedRowsOpenOnlyWithTheirCode
        // shows.
        enter("9009");
        return screen;
    }

    @Test
    public void showsTheHeatersConfiguration() throws Exception {
        ActivityWindMachineConfigBinding screen = openConfig();
        waitFor("the values", () -> text(screen.tvOilSurplus).equals("60"));
        // The running total shows one decimal place, and the fan, oil-frequency, temperature, tank
        // and pump values carry their unit suffixes.
        assertEquals("3.0", text(screen.tvRunTotalTime));
        assertEquals(app.getString(R.string.close), text(screen.tvVoiceTip));
        assertEquals("1500RPM", text(screen.tvMinFan));
        assertEquals("4500RPM", text(screen.tvMaxFan));
        assertEquals("1.2Hz", text(screen.tvMinOil));
        assertEquals("5.0Hz", text(screen.tvMaxOil));
        assertEquals("10℃", text(screen.tvHeatTLow));
        assertEquals("30℃", text(screen.tvHeatTHigh));
        assertEquals(app.getString(R.string.diesel_oil), text(screen.tvOilType));
        assertEquals("3(80W)", text(screen.tvIgnitionPlugPower));
        assertEquals("9L", text(screen.tvOilTank));
        assertEquals("22mL", text(screen.tvOilPump));
    }

    @Test
    public void voiceSwitchIsKeptAcrossStarts() throws Exception {
        ActivityWindMachineConfigBinding screen = openConfig();
        tap(screen.ivVoiceToggle);
        assertTrue(screen.ivVoiceToggle.isSelected());
        assertEquals(app.getString(R.string.on), text(screen.tvVoiceToggle));
        waitFor("the voice tip", () -> text(screen.tvVoiceTip).equals(app.getString(R.string.opens)));

        closeScreens();
        // Clearing the static flag before reopening means the switch can only come back selected
        // from what the app stored.
        AppConstant.voiceToggle = false;
        ActivityWindMachineConfigBinding again = openConfig();
        assertTrue(again.ivVoiceToggle.isSelected());
        assertEquals(app.getString(R.string.on), text(again.tvVoiceToggle));
    }

    @Test
    public void advancedRowsOpenOnlyWithTheirCode() throws Exception {
        ActivityWindMachineConfigBinding screen = openConfig();
        assertEquals(View.GONE, screen.llMore.getVisibility());
        tap(screen.ivAdvanceParamsToggle);
        // A wrong code toasts pw_error and keeps the dialog open for another try.
        Dialog dialog = enter("1234");
        assertEquals(app.getString(R.string.pw_error), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, screen.llMore.getVisibility());

        enter("9009");
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, screen.llMore.getVisibility());
        assertTrue(screen.ivAdvanceParamsToggle.isSelected());
        assertTrue(screen.ivBg.isSelected());

        // Closing the advanced rows again needs no code.
        tap(screen.ivAdvanceParamsToggle);
        assertEquals(View.GONE, screen.llMore.getVisibility());
        assertFalse(screen.ivAdvanceParamsToggle.isSelected());
        assertFalse(screen.ivBg.isSelected());
    }

    private void pick(View button, String option, IntSupplier heaterValue, int expected, View shown) {
        tap(button);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks the list entry by its label, so option must match one of the dialog's items
        // exactly.
        shadowOf(picker).clickOnItem(Arrays.asList(shadowOf(picker).getItems()).indexOf(option));
        waitFor(option + " in the heater", () -> heaterValue.getAsInt() == expected);
        waitFor("set success", () -> app.getString(R.string.set_success).equals(ShadowToast.getTextOfLatestToast()));
        waitFor(option + " shown", () -> text(shown).equals(option));
        // Clearing the toast keeps the next pick's set_success wait from passing on this pick's
        // toast.
        ShadowToast.reset();
    }

    @Test
    public void pickedOptionsAreSent() throws Exception {
        ActivityWindMachineConfigBinding screen = openAdvanced();
        // Labels map to codes in the heater: gasoline to oil type 2, 5(90W) to plug power 5, 15L
        // to tank code 4 and 32mL to pump code 3.
        pick(screen.ivOilType, app.getString(R.string.gasoline), () -> heater.oilType, 2, screen.tvOilType);
        pick(screen.ivIgnitionPlugPower, "5(90W)", () -> heater.igtPlugPower, 5, screen.tvIgnitionPlugPower);
        pick(screen.ivOilTank, "15L", () -> heater.oilCapacity, 4, screen.tvOilTank);
        pick(screen.ivOilPump, "32mL", () -> heater.oilFlow, 3, screen.tvOilPump);
        // minFan is not picked here, so its 1500 shows that each write repeats the other settings
        // as last read.
        assertEquals("other fields are sent back unchanged", 1500, heater.minFan);
    }

    private void type(View button, String[] outOfRange, int rangeText, String value, IntSupplier heaterValue,
                      int expected, View shown, String shownText) {
        int before = heaterValue.getAsInt();
        tap(button);
        // The dialog is first confirmed empty; neither that nor the out-of-range inputs may change
        // the heater value or close the dialog.
        Dialog dialog = enter("");
        for (String input : outOfRange) {
            ShadowToast.reset();
            enter(input);
            // Each rejected input toasts that field's range text, and the input itself serves as
            // the assertion message.
            assertEquals(input, app.getString(rangeText), ShadowToast.getTextOfLatestToast());
        }
        idle(500);
        assertEquals("nothing is sent", before, heaterValue.getAsInt());
        assertTrue(dialog.isShowing());
        enter(value);
        assertFalse(dialog.isShowing());
        waitFor(value + " in the heater", () -> heaterValue.getAsInt() == expected);
        waitFor("set success", () -> app.getString(R.string.set_success).equals(ShadowToast.getTextOfLatestToast()));
        waitFor(value + " shown", () -> text(shown).equals(shownText));
        ShadowToast.reset();
    }

    @Test
    public void typedLimitsAreCheckedAndSent() throws Exception {
        ActivityWindMachineConfigBinding screen = openAdvanced();
        // Oil frequencies are typed in Hz and stored in tenths: 1.5 becomes 15, and 6 becomes 60,
        // shown as 6.0Hz. 3 is out of range for the minimum and 3.7 for the maximum, and a lone
        // dot is refused as well.
        type(screen.ivMinOil, new String[]{"3", "."}, R.string.input_str_13, "1.5", () -> heater.minOil, 15, screen.tvMinOil, "1.5Hz");
        type(screen.ivMaxOil, new String[]{"3.7", "."}, R.string.input_str_14, "6", () -> heater.maxOil, 60, screen.tvMaxOil, "6.0Hz");
        // Fan limits are whole RPM: 1299 is below the minimum's range and 5001 above the
        // maximum's, and eleven nines, past the int range, get the same range toast.
        type(screen.ivMinFan, new String[]{"1299", "99999999999"}, R.string.input_str_17, "1800", () -> heater.minFan, 1800, screen.tvMinFan, "1800RPM");
        type(screen.ivMaxFan, new String[]{"5001", "99999999999"}, R.string.input_str_18, "4000", () -> heater.maxFan, 4000, screen.tvMaxFan, "4000RPM");
    }

    @Test
    public void resetOilAsksFirst() throws Exception {
        ActivityWindMachineConfigBinding screen = openConfig();
        waitFor("the oil left", () -> text(screen.tvOilSurplus).equals("60"));
        tap(screen.ivResetOil);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.reset_oil_tip), text(dialog.findViewById(R.id.message)));
        // Cancel leaves the count at 60; tapping the text label then opens a dialog whose confirm
        // sets it to 100.
        tap(dialog.findViewById(R.id.cancle_btn));
        idle(500);
        assertEquals(60, heater.residueOil);

        tap(screen.tvResetOil);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn));
        waitFor("a full oil count", () -> heater.residueOil == 100);
        waitFor("the oil left", () -> text(screen.tvOilSurplus).equals("100"));
    }
}
