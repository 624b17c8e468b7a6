/*
 * Replaces UsbDeviceConnection in Robolectric so tests can act as USB devices that talk by bulk
 * transfers. State is static and shared by every connection: the device function that answers
 * requests, a record of every byte written, a queue of answers waiting to be read, and a log of
 * interface releases and connection closes. Each OUT transfer is recorded and passed to the device
 * function, and any answer it returns is queued for the next IN transfer. Tests call reset before
 * attaching a device built by usbDevice and afterwards inspect written and calls. Access is
 * synchronized on the class, because the app uses these connections from its own threads.
 */
package com.alrovel.recyclescale;

import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.IUsbSerialReader;
import android.os.Parcelable;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.function.Function;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

/**
 * Plays the USB devices in tests (use with @Config(shadows = ShadowUsbDevices.class)): bulk OUT
 * transfers are recorded and handed to {@link #device}, whose answer the next bulk IN transfer
 * reads; without an answer an IN transfer fails (-1).
 */
@Implements(UsbDeviceConnection.class)
public class ShadowUsbDevices extends ShadowUsbDeviceConnection {
    /**
     * Maps each OUT request to the bytes the next IN transfer should return, or to null for no
     * answer; the default never answers.
     */
    public static Function<byte[], byte[]> device = request -> null;
    private static final ByteArrayOutputStream WRITTEN = new ByteArrayOutputStream();
    private static final Deque<byte[]> ANSWERS = new ArrayDeque<>();
    private static final List<String> CALLS = new ArrayList<>();

    /**
     * Installs a new device and clears the recorded bytes, the pending answers and the call log,
     * so that each test sees only its own traffic.
     */
    public static synchronized void reset(Function<byte[], byte[]> newDevice) {
        device = newDevice;
        WRITTEN.reset();
        ANSWERS.clear();
        CALLS.clear();
    }

    /** The interface releases ("release") and connection closes ("close") since the last reset. */
    public static synchronized List<String> calls() {
        // Returns a copy, so a caller's list does not change as later calls are logged.
        return new ArrayList<>(CALLS);
    }

    @Implementation
    protected boolean releaseInterface(UsbInterface intf) {
        synchronized (ShadowUsbDevices.class) {
            CALLS.add("release");
        }
        return true;
    }

    @Implementation
    protected void close() {
        synchronized (ShadowUsbDevices.class) {
            CALLS.add("close");
        }
    }

    /** Everything written to the devices since the last reset. */
    public static synchronized byte[] written() {
        // Concatenation of every OUT request since the last reset, in the order they were sent.
        return WRITTEN.toByteArray();
    }

    @Implementation
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
        synchronized (ShadowUsbDevices.class) {
            if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                // Records only the buffer[offset, offset + length) slice, and reports the whole
                // length as sent.
                byte[] request = Arrays.copyOfRange(buffer, offset, offset + length);
                WRITTEN.write(request, 0, length);
                byte[] answer = device.apply(request);
                if (answer != null) {
                    ANSWERS.add(answer);
                }
                return length;
            }
            // An IN transfer takes the oldest queued answer, so answers are read in the order
            // their requests were written.
            byte[] answer = ANSWERS.poll();
            if (answer == null) {
                return -1;
            }
            // Copies no more than the caller asked for; any bytes beyond length are dropped
            // instead of being kept for the next read.
            int n = Math.min(length, answer.length);
            System.arraycopy(answer, 0, buffer, offset, n);
            return n;
        }
    }

    @Implementation
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
        // The form without an offset reads and writes from the start of the buffer.
        return bulkTransfer(endpoint, buffer, 0, length, timeout);
    }

    /** A device with one interface: bulk IN endpoint 0, bulk OUT endpoint 1. */
    public static UsbDevice usbDevice(String name, int vendorId, int productId) {
        // Vendor-specific interface whose endpoints are 0x81 (bit 7 set, so IN under the USB
        // standard) and 0x01 (OUT), both bulk with 64-byte packets.
        UsbInterface intf = new UsbInterface(0, 0, "bulk", UsbConstants.USB_CLASS_VENDOR_SPEC, 0, 0);
        intf.setEndpoints(new Parcelable[]{
                new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
                new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
        UsbConfiguration configuration = new UsbConfiguration(1, "bulk", 0, 50);
        configuration.setInterfaces(new Parcelable[]{intf});
        return new UsbDevice.Builder(name, vendorId, productId, 0, 0, 0, "test", name, "1.0",
                new UsbConfiguration[]{configuration}, "1", false, false, false, false, false)
                .build(new IUsbSerialReader.Default());
    }
}
