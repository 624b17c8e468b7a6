/*
 * Stand-in for the USB receipt printer SDK (com.dp.a.a.a), which no registry serves here.
 * Makes the random key sent in each handshake round.
 */
package com.dp.a.a;

import java.security.SecureRandom;

public class a {
    private static final int KEY_LENGTH = 8;
    private static final SecureRandom RANDOM = new SecureRandom();

    private a() {
    }

    public static byte[] a() {
        byte[] key = new byte[KEY_LENGTH];
        RANDOM.nextBytes(key);
        return key;
    }
}
