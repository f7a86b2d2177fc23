/* Stand-in for the heater itself (a device, not rebuilt here): a "new" Bluetooth module that keeps its state while the app runs. */
package heater;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Answers the app's frames from its own state, which only those frames change. Frames are
 * head, length (without the 2 CRC bytes), ..., CRC-16/MODBUS low byte, high byte; a frame whose
 * CRC does not match is dropped.
 */
public class AirHeater {
    public static final int PASSWORD = 12345678;
    public static final int FULL_OIL = 100;
    private static Context sApp;
    private static List<AirHeater> sInRange;

    public final String name;
    public final String mac;
    public int oilType = 1;
    public int heatResetT = 10;
    public int heatStopT = 30;
    public int minOil = 12;
    public int maxOil = 50;
    public int minFan = 1500;
    public int maxFan = 4500;
    public int igtPlugPower = 3;
    public int workMode = 1;
    public int sysMode = 1;
    public int oilCapacity = 2;
    public int oilFlow = 1;
    public int setRun = 92;
    public int runType = 1;
    public int setT = 20;
    public int altitude = 500;
    public int runState = 0;
    public int residueOil = 60;
    public int runTime = 4320;
    public final int[] timers = new int[14];
    private byte[] pending = new byte[0];

    private AirHeater(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    /** Two heaters and one other device, new for each start of the app. */
    public static synchronized List<AirHeater> inRange(Context context) {
        if (sApp != context.getApplicationContext()) {
            sApp = context.getApplicationContext();
            sInRange = Arrays.asList(new AirHeater("Air Heater", "C8:47:8C:10:00:01"),
                    new AirHeater("Air Heater", "C8:47:8C:10:00:02"),
                    new AirHeater("Band 7", "D4:12:43:00:00:03"));
        }
        return sInRange;
    }

    /** Takes a written chunk and returns the answers of the frames it completes. */
    public List<byte[]> write(byte[] chunk) {
        byte[] all = Arrays.copyOf(pending, pending.length + chunk.length);
        System.arraycopy(chunk, 0, all, pending.length, chunk.length);
        List<byte[]> answers = new ArrayList<>();
        while (all.length >= 2 && all.length >= (all[1] & 0xFF) + 2) {
            int size = (all[1] & 0xFF) + 2;
            byte[] answer = handle(Arrays.copyOf(all, size));
            if (answer != null) {
                answers.add(answer);
            }
            all = Arrays.copyOfRange(all, size, all.length);
        }
        pending = all;
        return answers;
    }

    private byte[] handle(byte[] f) {
        int n = f.length - 2;
        int crc = crc(Arrays.copyOf(f, n));
        if ((f[n] & 0xFF) != (crc & 0xFF) || (f[n + 1] & 0xFF) != crc >> 8) {
            return null;
        }
        int head = f[0] & 0xFF;
        if (head == 0x29 && (f[2] & 0xFF) == 0x5C) {
            return config();
        } else if (head == 0x29 && (f[2] & 0xFF) == 0xFF) {
            return frame(0xA5, 1, 1, 1, setRun, 1, runType, 1, setT, 2, altitude);
        } else if (head == 0xA5) {
            int cmd = f[3] & 0xFF;
            if (cmd == 90 || cmd == 92) {
                setRun = cmd;
                runState = cmd == 90 ? 2 : 0;
            } else if (cmd == 81) {
                runType = f[4] & 0xFF;
                setT = f[5] & 0xFF;
            } else if (cmd == 80) {
                residueOil = FULL_OIL;
            }
            return runData();
        } else if (head == 0x26) {
            oilType = f[3] & 0xFF;
            heatResetT = f[4] & 0xFF;
            heatStopT = f[5] & 0xFF;
            minOil = f[6] & 0xFF;
            maxOil = f[7] & 0xFF;
            minFan = u16(f, 8);
            maxFan = u16(f, 10);
            igtPlugPower = f[12] & 0xFF;
            workMode = f[13] & 0xFF;
            sysMode = f[14] & 0xFF;
            oilCapacity = f[15] & 0xFF;
            oilFlow = f[16] & 0xFF;
            return config();
        } else if (head == 0x25) {
            for (int i = 0; i < timers.length; i++) {
                timers[i] = u16(f, 2 + 2 * i);
            }
        }
        return null;
    }

    private byte[] config() {
        return frame(0x5C, 1, 1, 1, oilType, 1, heatResetT, 1, heatStopT, 1, minOil, 1, maxOil, 2, minFan,
                2, maxFan, 1, igtPlugPower, 1, workMode, 1, sysMode, 1, oilCapacity, 1, oilFlow, 4, PASSWORD);
    }

    /** Readings follow the state: fan, oil pump and plug run only while the heater runs. */
    private byte[] runData() {
        boolean on = runState != 0;
        return frame(0x5A, 1, 1, 1, runState, 1, 0, 2, 125, 2, on ? maxFan : 0, 2, on ? 120 : 0,
                2, on ? 80 : 0, 2, on ? 30 : 0, 1, setT, 1, on ? maxOil : 0, 1, residueOil,
                2, on ? 60 : 25, 2, 25, 2, 25, 2, on ? 10 : 0, 1, 0, 1, on ? 1 : 0, 4, runTime,
                2, altitude, 1, runType);
    }

    /** head, payload length, then each (size, value) pair as size bytes, high byte first. */
    private static byte[] frame(int head, int... fields) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < fields.length; i += 2) {
            for (int b = fields[i] - 1; b >= 0; b--) {
                out.write(fields[i + 1] >> (8 * b));
            }
        }
        byte[] payload = out.toByteArray();
        byte[] answer = new byte[payload.length + 2];
        answer[0] = (byte) head;
        answer[1] = (byte) payload.length;
        System.arraycopy(payload, 0, answer, 2, payload.length);
        return answer;
    }

    private static int u16(byte[] f, int at) {
        return (f[at] & 0xFF) << 8 | (f[at + 1] & 0xFF);
    }

    private static int crc(byte[] data) {
        int crc = 0xFFFF;
        for (int i = 0; i < data.length * 8; i++) {
            crc ^= i % 8 == 0 ? data[i / 8] & 0xFF : 0;
            crc = (crc >>> 1) ^ ((crc & 1) * 0xA001);
        }
        return crc;
    }
}
