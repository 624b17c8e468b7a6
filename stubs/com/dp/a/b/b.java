/*
 * Stand-in for the USB receipt printer SDK (com.dp.a.b.b), which no registry serves here.
 * Joins byte arrays.
 */
package com.dp.a.b;

public class b {
    private b() {
    }

    /** The parts one after another; a null part counts as empty. */
    public static byte[] a(byte[][] parts) {
        int total = 0;
        for (byte[] part : parts) {
            if (part != null) {
                total += part.length;
            }
        }
        byte[] result = new byte[total];
        int offset = 0;
        for (byte[] part : parts) {
            if (part != null) {
                System.arraycopy(part, 0, result, offset, part.length);
                offset += part.length;
            }
        }
        return result;
    }
}
