package com.hc.machine.util;

/**
 * Byte conversions and the CRC of the heater's frames.
 */
public class DataConvertUtil {

    /**
     * 4 bytes, high byte first. Example: 0x01020304 gives {1, 2, 3, 4}.
     */
    public static byte[] getHighLowByNumber(int number) {
        return new byte[]{(byte) (number >> 24), (byte) (number >> 16), (byte) (number >> 8), (byte) number};
    }

    /**
     * The low 16 bits as 2 bytes, high byte first. Example: 1300 (0x0514) gives {0x05, 0x14}.
     */
    public static byte[] getHighLowByInt(int number) {
        return new byte[]{(byte) (number >> 8), (byte) number};
    }

    /**
     * CRC-16/MODBUS (initial 0xFFFF, reflected polynomial 0xA001) over all of bytes.
     */
    public static int getCRC(byte[] bytes) {
        int crc = 0xFFFF;
        for (byte b : bytes) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
            }
        }
        return crc;
    }

    /**
     * The CRC's 2 bytes, low byte first, in the order Modbus sends them.
     */
    public static byte[] intToTwoBytes(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }

    /**
     * Reads a 16-bit value as signed. Example: 0xFFF6 gives -10.
     */
    public static int twosComplement(int value) {
        return (short) value;
    }

    /**
     * Each byte becomes two lowercase hex characters. Example: 0x0A gives "0a" and -1 gives "ff".
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            String hs = Integer.toHexString(b & 0xFF);
            if (hs.length() == 1) {
                hex.append('0');
            }
            hex.append(hs);
        }
        return hex.toString();
    }
}
