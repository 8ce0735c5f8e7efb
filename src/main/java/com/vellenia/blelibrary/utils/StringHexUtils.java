package com.vellenia.blelibrary.utils;

/**
 * Hex text for the command frames: upper case, zero-padded, big-endian.
 */
public class StringHexUtils {

    /**
     * Null or empty input gives an empty string.
     */
    public static String Bytes2HexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                builder.append(String.format("%02X", b & 0xFF));
            }
        }
        return builder.toString();
    }

    /**
     * Two hex digits per byte, either case; "A10105" gives 0xA1, 0x01, 0x05. An odd trailing digit
     * is ignored, a non-hex digit throws NumberFormatException.
     */
    public static byte[] hexString2Bytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /**
     * One byte as two hex digits; only the low 8 bits of the value are kept.
     */
    public static String ten2SixteenOfOneByte(int value) {
        // 300 (0x12C) gives "2C".
        return String.format("%02X", value & 0xFF);
    }

    /**
     * Two bytes as four hex digits, high byte first; only the low 16 bits of the value are kept.
     */
    public static String ten2SixteenOfTwoByte(int value) {
        // 70000 (0x11170) gives "1170".
        return String.format("%04X", value & 0xFFFF);
    }
}
