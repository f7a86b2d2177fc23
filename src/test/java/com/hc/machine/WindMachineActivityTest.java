/*
 * Checks the heater's main screen against the AirHeater model: the status it shows, the power
 * switch, the two mode buttons, the set-temperature steps and limits, and leaving the screen.
 * Every test opens the screen through openHeater. It then waits for the room temperature of 25, so
 * the first status reply has been shown before the test acts.
 */
package com.hc.machine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.machine.activity.BlueSearchActivity;
import com.hc.machine.activity.WindMachineActivity;
import com.hc.machine.databinding.ActivityWindMachineBinding;

import org.junit.Test;

public class WindMachineActivityTest extends AppTestBase {

    @Test
    public void showsTheHeatersStatus() throws Exception {
        ActivityWindMachineBinding screen = openHeater().mBinding;
        waitFor("the run data", () -> text(screen.tvT).equals("25"));
        assertEquals("20", text(screen.tvSetTemperature));
        assertEquals("0", text(screen.tvSpeedRead));
        assertEquals("500", text(screen.tvAltitudeRead));
        assertEquals("12.5", text(screen.tvPowerVoltageRead));
        assertEquals(app.getString(R.string.dai_ji), text(screen.tvToggleStatus));
        // INVISIBLE rather than GONE keeps the error row's space in the layout while there is no
        // fault.
        assertEquals(View.INVISIBLE, screen.llError.getVisibility());
        assertFalse(screen.ivToggle.isSelected());
        assertTrue(screen.ivBleIcon.isSelected());
        assertTrue(screen.llMulControlT.isSelected());
    }

    @Test
    public void powerTurnsTheHeaterOnAndOff() throws Exception {
        ActivityWindMachineBinding screen = openHeater().mBinding;
        waitFor("the run data", () -> text(screen.tvT).equals("25"));
        tap(screen.ivToggle);
        // The heater holds runState 2 while running and 0 in standby; the result line shows
        // set_success and is empty again a while later.
        waitFor("running", () -> text(screen.tvToggleStatus).equals(app.getString(R.string.run)));
        assertEquals(2, heater.runState);
        assertTrue(screen.ivToggle.isSelected());
        assertEquals("4500", text(screen.tvSpeedRead));
        assertEquals(app.getString(R.string.set_success), text(screen.tvOperatorResult));
        waitFor("the result cleared", () -> text(screen.tvOperatorResult).isEmpty());

        tap(screen.ivToggle);
        waitFor("standby", () -> text(screen.tvToggleStatus).equals(app.getString(R.string.dai_ji)));
        assertEquals(0, heater.runState);
        assertFalse(screen.ivToggle.isSelected());
        assertEquals(app.getString(R.string.set_success), text(screen.tvOperatorResult));
    }

    @Test
    public void modeButtonsSetTheHeatersMode() throws Exception {
        ActivityWindMachineBinding screen = openHeater().mBinding;
        waitFor("the run data", () -> text(screen.tvT).equals("25"));
        // The mode button is selected as soon as it is tapped, before the heater confirms; idling
        // past the next poll checks that the heater's report keeps it so.
        tap(screen.llAutoControlT);
        assertTrue(screen.llAutoControlT.isSelected());
        assertFalse(screen.llMulControlT.isSelected());
        waitFor("mode 2 in the heater", () -> heater.runType == 2);
        idle(3500);
        assertTrue("the next poll reports mode 2", screen.llAutoControlT.isSelected());

        tap(screen.llMulControlT);
        waitFor("mode 1 in the heater", () -> heater.runType == 1);
        idle(3500);
        assertTrue(screen.llMulControlT.isSelected());
        assertFalse(screen.llAutoControlT.isSelected());
    }

    @Test
    public void setTemperatureStepsAndStopsAtTheLimits() throws Exception {
        ActivityWindMachineBinding screen = openHeater().mBinding;
        waitFor("the run data", () -> text(screen.tvT).equals("25"));
        // In manual mode each + click adds 3 and stops at 30: 20, 23, 26, 29, then 30 and 30
        // again. performClick is used without the tap delay, so each quick click must still count.
        for (String expected : new String[]{"23", "26", "29", "30", "30"}) {
            screen.ivAdd.performClick();
            assertEquals(expected, text(screen.tvSetTemperature));
        }
        waitFor("30 in the heater", () -> heater.setT == 30);

        tap(screen.llAutoControlT);
        waitFor("mode 2 in the heater", () -> heater.runType == 2);
        // In mode 2 the step is 1, and twenty more clicks from 29 stop at the floor of 10.
        screen.ivReduce.performClick();
        assertEquals("29", text(screen.tvSetTemperature));
        for (int i = 0; i < 20; i++) {
            screen.ivReduce.performClick();
        }
        assertEquals("10", text(screen.tvSetTemperature));
        waitFor("10 in the heater", () -> heater.setT == 10);
        idle(3500);
        assertEquals("the heater reports the last value", "10", text(screen.tvSetTemperature));
    }

    @Test
    public void backDisconnectsAndTheRowReadsConnectAgain() throws Exception {
        WindMachineActivity machine = openHeater();
        waitFor("the run data", () -> text(machine.mBinding.tvT).equals("25"));
        // Back disconnects: once the search screen resumes, row 0 reads connect_device again, and
        // a second tap starts the heater screen again.
        tap(machine.mBinding.ivBack);
        closeTop();
        RecyclerView list = ((BlueSearchActivity) top()).findViewById(R.id.recycler_view);
        waitFor("connect again", () -> text(row(list, 0, R.id.tv_btn)).equals(app.getString(R.string.connect_device)));
        tap(row(list, 0, R.id.tv_btn));
        waitFor("the heater screen again", () -> shadowOf(top()).peekNextStartedActivity() != null);
    }
}
