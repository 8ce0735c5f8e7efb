/*
 * Checks the uppercase, zero-padded hex helpers and the SendData frame: command byte, then payload
 * length byte, then payload.
 */
package com.vellenia.blelibrary;

import static org.junit.Assert.assertEquals;

import com.vellenia.blelibrary.base.impl.BaseDevice;
import com.vellenia.blelibrary.utils.StringHexUtils;

import org.junit.Test;

/**
 * The frame format every command goes out in.
 */
public class FrameFormatTest {

    @Test
    public void hexIsUpperCaseZeroPaddedAndMaskedToItsBytes() {
        assertEquals("32", StringHexUtils.ten2SixteenOfOneByte(50));
        assertEquals("05", StringHexUtils.ten2SixteenOfOneByte(5));
        // 300 is 0x12C, so only the low byte 2C remains. -1 keeps its low eight bits, FF.
        assertEquals("2C", StringHexUtils.ten2SixteenOfOneByte(300));
        assertEquals("FF", StringHexUtils.ten2SixteenOfOneByte(-1));
        assertEquals("1964", StringHexUtils.ten2SixteenOfTwoByte(6500));
        assertEquals("012C", StringHexUtils.ten2SixteenOfTwoByte(300));
        // 100000 is 0x186A0; masking to two bytes leaves 86A0.
        assertEquals("86A0", StringHexUtils.ten2SixteenOfTwoByte(100000));
        assertEquals("FFFF", StringHexUtils.ten2SixteenOfTwoByte(-1));
    }

    @Test
    public void sendDataIsCommandThenPayloadLengthThenPayload() {
        BaseDevice.SendData mode = new BaseDevice.SendData("A1", 1);
        mode.setContentStr("05");
        // A1 is the command, 01 is the one-byte payload length and 05 is the payload.
        assertEquals("A10105", mode.getSendCmd());
        BaseDevice.SendData hue = new BaseDevice.SendData("A4", 3);
        hue.setContentStr(StringHexUtils.ten2SixteenOfTwoByte(300) + StringHexUtils.ten2SixteenOfOneByte(50));
        // 300 gives 012C and 50 gives 32, three payload bytes in all, so the length byte is 03.
        assertEquals("A403012C32", hue.getSendCmd());
    }
}
