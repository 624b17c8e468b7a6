/*
 * Stand-in for the USB receipt printer SDK (com.dp.dp_usblist.a.e), which no registry serves
 * here. One open printer: its connection with the bulk OUT and bulk IN endpoints.
 */
package com.dp.dp_usblist.a;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;

public class e {
    private static final int MAX_CHUNK = 4096;
    private static final int WRITE_TIMEOUT_MS = 3000;

    private final UsbDeviceConnection connection;
    private final UsbEndpoint outEndpoint;
    private final UsbEndpoint inEndpoint;

    public e(UsbDeviceConnection connection, UsbEndpoint outEndpoint, UsbEndpoint inEndpoint) {
        this.connection = connection;
        this.outEndpoint = outEndpoint;
        this.inEndpoint = inEndpoint;
    }

    /**
     * Writes data[offset, offset + length) to the printer in chunks of up to 4096 bytes. Returns
     * the number of bytes written, or -1 when the first transfer fails.
     */
    public synchronized int a(byte[] data, int offset, int length) {
        if (connection == null || outEndpoint == null || data == null) {
            return -1;
        }
        int written = 0;
        while (written < length) {
            int chunk = Math.min(MAX_CHUNK, length - written);
            int n = connection.bulkTransfer(outEndpoint, data, offset + written, chunk, WRITE_TIMEOUT_MS);
            if (n < 0) {
                return written == 0 ? -1 : written;
            }
            if (n == 0) {
                break;
            }
            written += n;
        }
        return written;
    }

    /**
     * Reads one transfer from the printer into buffer[offset, offset + length). Returns the number
     * of bytes read, or -1 on failure or time-out.
     */
    public synchronized int a(byte[] buffer, int offset, int length, int timeoutMs) {
        if (connection == null || inEndpoint == null || buffer == null) {
            return -1;
        }
        int n = connection.bulkTransfer(inEndpoint, buffer, offset, length, timeoutMs);
        return n < 0 ? -1 : n;
    }
}
