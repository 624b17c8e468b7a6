/*
 * Stand-in for the USB receipt printer SDK (com.dp.dp_usblist.a.b), which no registry serves
 * here. Formats bytes as hex text.
 */
package com.dp.dp_usblist.a;

public class b {
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    private b() {
    }

    /**
     * Upper-case hex, two digits a byte, one space between bytes: {0x1F, 0x0A} gives "1F 0A".
     */
    public static String b(byte[] data, int offset, int length) {
        if (data == null || length <= 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder(length * 3 - 1);
        for (int i = 0; i < length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            int v = data[offset + i] & 0xFF;
            sb.append(HEX_DIGITS[v >>> 4]).append(HEX_DIGITS[v & 0x0F]);
        }
        return sb.toString();
    }
}
