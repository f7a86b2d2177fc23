/*
 * Checks DataConvertUtil's frame helpers: a CRC over ASCII digits, two-byte fields (low byte first
 * from intToTwoBytes, high byte first from getHighLowByInt and getHighLowByNumber), reading 16-bit
 * values as signed, and lowercase hex.
 */
package com.hc.machine.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

public class DataConvertUtilTest {

    @Test
    public void frameFieldsAndCrc() {
        assertEquals(0x4B37, DataConvertUtil.getCRC("123456789".getBytes(StandardCharsets.US_ASCII)));
        assertArrayEquals(new byte[]{0x37, 0x4B}, DataConvertUtil.intToTwoBytes(0x4B37));
        assertArrayEquals(new byte[]{0x00, (byte) 0xBC, 0x61, 0x4E}, DataConvertUtil.getHighLowByNumber(12345678));
        assertArrayEquals(new byte[]{0x05, 0x14}, DataConvertUtil.getHighLowByInt(1300));
        // 0xFFF6 is 65526, which read as signed 16 bits is 65526 - 65536 = -10.
        assertEquals(-10, DataConvertUtil.twosComplement(0xFFF6));
        assertEquals(32767, DataConvertUtil.twosComplement(0x7FFF));
        assertEquals("0aff", DataConvertUtil.bytesToHex(new byte[]{0x0A, -1}));
    }
}
