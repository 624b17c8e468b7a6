/*
 * Stand-in for the USB receipt printer SDK (com.dp.a.b.a), which no registry serves here.
 * Checksum and digest of the printer handshake: the printer must answer the digest of its key.
 */
package com.dp.a.b;

/**
 * Handshake digest. For a key K the SDK computes, with {@link #a} = 4 rounds:
 * <pre>
 * token  = "DP" + K
 * crc    = CRC-16/CCITT-FALSE of the token bytes (init 0xFFFF, poly 0x1021, no reflection)
 * digest = a(out[8], token, {crc low, crc high})
 * </pre>
 * Digest (n = out.length, all arithmetic on bytes 0..255, rotl = rotate left within 8 bits):
 * <pre>
 * s[i] = seed[i % seed.length] ^ (0xA5 + 0x3D * i)        (seed byte 0 when seed is empty)
 * carry = 0x6B
 * for r in 0 .. rounds - 1:
 *     for j in 0 .. in.length - 1:
 *         k = (j + r) % n
 *         v = rotl(s[k] + in[j] + carry + r, 3) ^ s[(k + 1) % n]
 *         s[k] = v
 *         carry = carry * 5 + v + 1
 *     for k in 0 .. n - 1:                                 (in place, k = 0 reads s[n - 1])
 *         s[k] = (s[k] + rotl(s[(k + n - 1) % n], 1)) ^ carry
 * out[i] = s[i], except that 0x00 becomes 0xFF
 * </pre>
 * Output bytes are never zero, so a reply "digest 00 ..." has its marker right after the digest.
 */
public class a {
    private static final int DEFAULT_ROUNDS = 2;

    /** Number of mixing rounds used by the digest. */
    public static int a = DEFAULT_ROUNDS;

    private a() {
    }

    /** Restores the default number of rounds. */
    public static void a() {
        a = DEFAULT_ROUNDS;
    }

    /** Each byte as its unsigned value 0..255. */
    public static short[] a(byte[] data) {
        short[] values = new short[data.length];
        for (int i = 0; i < data.length; i++) {
            values[i] = (short) (data[i] & 0xFF);
        }
        return values;
    }

    /** CRC-16/CCITT-FALSE over the low bytes of the first length values. */
    public static short a(short[] values, int length) {
        int count = Math.min(length, values.length);
        int crc = 0xFFFF;
        for (int i = 0; i < count; i++) {
            crc ^= (values[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                if ((crc & 0x8000) != 0) {
                    crc = (crc << 1) ^ 0x1021;
                } else {
                    crc <<= 1;
                }
                crc &= 0xFFFF;
            }
        }
        return (short) crc;
    }

    /** The value's two bytes, low byte first. */
    public static byte[] a(short value) {
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }

    /** Fills out with the digest of in mixed with seed over {@link #a} rounds (at least one). */
    public static void a(byte[] out, byte[] in, byte[] seed) {
        int n = out.length;
        if (n == 0) {
            return;
        }
        int rounds = Math.max(1, a);
        int seedLength = seed == null ? 0 : seed.length;
        int inLength = in == null ? 0 : in.length;

        int[] s = new int[n];
        for (int i = 0; i < n; i++) {
            int seedByte = seedLength > 0 ? seed[i % seedLength] & 0xFF : 0;
            s[i] = (seedByte ^ (0xA5 + 0x3D * i)) & 0xFF;
        }
        int carry = 0x6B;
        for (int r = 0; r < rounds; r++) {
            for (int j = 0; j < inLength; j++) {
                int k = (j + r) % n;
                int v = rotl(s[k] + (in[j] & 0xFF) + carry + r, 3) ^ s[(k + 1) % n];
                s[k] = v;
                carry = (carry * 5 + v + 1) & 0xFF;
            }
            for (int k = 0; k < n; k++) {
                s[k] = ((s[k] + rotl(s[(k + n - 1) % n], 1)) & 0xFF) ^ carry;
            }
        }
        for (int i = 0; i < n; i++) {
            out[i] = (byte) (s[i] == 0 ? 0xFF : s[i]);
        }
    }

    private static int rotl(int value, int shift) {
        int v = value & 0xFF;
        return ((v << shift) | (v >>> (8 - shift))) & 0xFF;
    }
}
