/*
 * Stand-in for the USB receipt printer SDK (com.dp.dp_usblist.USBFactory), which no registry
 * serves here. Opens the printer, runs the SDK handshake and sends ESC/POS commands through UsbPrint.
 */
package com.dp.dp_usblist;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.util.Log;

import com.dp.dp_usblist.a.UsbPrint;
import com.dp.dp_usblist.a.e;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Random;

/**
 * Commands sent (ESC = 0x1B, GS = 0x1D, DLE = 0x10; 16-bit values low byte first):
 * <pre>
 * Check_Paper   DLE EOT 4 (10 04 04), then one read; paper is out when status &amp; 0x60 != 0
 * PaperCut      GS V 66 0 (1D 56 42 00)
 * PrintText     ESC a align, GS ! size, text (GBK), LF, ESC J feed      (UsbPrint.sendText)
 * PrintBarcode  ESC a align, GS h height, GS w width, GS H hri, GS k (65 + type) n data
 * LabelBegin    ESC L, ESC W 0 0 0 0 wL wH hL hH
 * LableImage    ESC $ xL xH, GS $ yL yH, GS v 0 0 xBytesL xBytesH hL hH raster
 * LableText     ESC T rotate, ESC M font, ESC $ xL xH, GS $ yL yH, text (GBK)
 * Labelend      FF (0C)
 * </pre>
 * Everything but PrintText and the status query goes through UsbPrint.send.
 */
public class USBFactory {
    private static final String TAG = "USBFactory";
    private static final String TEXT_CHARSET = "GBK";
    private static final int STATUS_TIMEOUT_MS = 1000;
    private static final int STATUS_BUFFER_SIZE = 64;
    private static final int PAPER_END_BITS = 0x60;

    /** Countdown used by UsbPrint before its next marker text; it draws a new value each time. */
    public static int randomprintcount = new Random().nextInt(50) + 1;

    private static USBFactory sUsbFactory;

    private UsbDeviceConnection mUsbConnection;
    private UsbInterface mUsbInterface;
    private volatile e mPrinter;

    private USBFactory() {
    }

    public static synchronized USBFactory getUsbFactory() {
        if (sUsbFactory == null) {
            sUsbFactory = new USBFactory();
        }
        return sUsbFactory;
    }

    /**
     * Opens the printer's interface (the first one with a bulk OUT endpoint) and runs the SDK
     * handshake. Returns true once the device is open and claimed.
     */
    public synchronized boolean connectUsb(UsbManager usbManager, UsbDevice usbDevice) {
        if (usbManager == null || usbDevice == null) {
            return false;
        }
        UsbInterface printerInterface = null;
        UsbEndpoint outEndpoint = null;
        UsbEndpoint inEndpoint = null;
        for (int i = 0; i < usbDevice.getInterfaceCount() && printerInterface == null; i++) {
            UsbInterface intf = usbDevice.getInterface(i);
            UsbEndpoint out = null;
            UsbEndpoint in = null;
            for (int j = 0; j < intf.getEndpointCount(); j++) {
                UsbEndpoint endpoint = intf.getEndpoint(j);
                if (endpoint.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) {
                    continue;
                }
                if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                    if (out == null) {
                        out = endpoint;
                    }
                } else if (in == null) {
                    in = endpoint;
                }
            }
            if (out != null) {
                printerInterface = intf;
                outEndpoint = out;
                inEndpoint = in;
            }
        }
        if (printerInterface == null) {
            Log.e(TAG, "connectUsb: no bulk OUT endpoint on " + usbDevice.getDeviceName());
            return false;
        }

        release();
        UsbDeviceConnection connection = usbManager.openDevice(usbDevice);
        if (connection == null) {
            Log.e(TAG, "connectUsb: cannot open " + usbDevice.getDeviceName());
            return false;
        }
        if (!connection.claimInterface(printerInterface, true)) {
            Log.e(TAG, "connectUsb: cannot claim the interface of " + usbDevice.getDeviceName());
            connection.close();
            return false;
        }
        mUsbConnection = connection;
        mUsbInterface = printerInterface;
        mPrinter = new e(connection, outEndpoint, inEndpoint);
        UsbPrint.handshake(mPrinter);
        return true;
    }

    public boolean is_connecusb() {
        return mPrinter != null;
    }

    /** Asks the printer for its paper sensor status; true only when paper is reported present. */
    public synchronized boolean Check_Paper() {
        e printer = mPrinter;
        if (printer == null) {
            return false;
        }
        byte[] query = {0x10, 0x04, 0x04};
        if (printer.a(query, 0, query.length) != query.length) {
            return false;
        }
        byte[] status = new byte[STATUS_BUFFER_SIZE];
        int n = printer.a(status, 0, status.length, STATUS_TIMEOUT_MS);
        if (n < 1) {
            return false;
        }
        return (status[0] & PAPER_END_BITS) == 0;
    }

    public synchronized void Sendbyte(byte[] data) {
        e printer = mPrinter;
        if (printer == null || data == null) {
            return;
        }
        UsbPrint.send(data, printer);
    }

    public synchronized void PaperCut() {
        e printer = mPrinter;
        if (printer == null) {
            return;
        }
        UsbPrint.send(new byte[]{0x1D, 0x56, 66, 0}, printer);
    }

    /**
     * Prints one line: align 0 left, 1 centre, 2 right; size is the GS ! character size byte;
     * feedDots is fed after the line.
     */
    public synchronized void PrintText(String text, int align, int size, int feedDots) {
        e printer = mPrinter;
        if (printer == null) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, 0x1B, 0x61, align);
        write(out, 0x1D, 0x21, size);
        write(out, encode(text));
        write(out, 0x0A);
        write(out, 0x1B, 0x4A, feedDots);
        UsbPrint.sendText(out.toByteArray(), printer);
    }

    /**
     * Prints a barcode. type selects the symbology as GS k m = 65 + type; hriPosition places the
     * readable text (0 none, 1 above, 2 below, 3 both).
     */
    public synchronized void PrintBarcode(String data, int width, int height, int type, int hriPosition, int align) {
        e printer = mPrinter;
        if (printer == null || data == null) {
            return;
        }
        byte[] content = data.getBytes();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, 0x1B, 0x61, align);
        write(out, 0x1D, 0x68, height);
        write(out, 0x1D, 0x77, width);
        write(out, 0x1D, 0x48, hriPosition);
        write(out, 0x1D, 0x6B, 65 + type, content.length);
        write(out, content);
        UsbPrint.send(out.toByteArray(), printer);
    }

    /** Enters page mode with a print area of widthDots x heightDots at the top left. */
    public synchronized void LabelBegin(int widthDots, int heightDots) {
        e printer = mPrinter;
        if (printer == null) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, 0x1B, 0x4C);
        write(out, 0x1B, 0x57, 0, 0, 0, 0,
                widthDots, widthDots >> 8, heightDots, heightDots >> 8);
        UsbPrint.send(out.toByteArray(), printer);
    }

    /**
     * Places a bitmap at (x, y), scaled to heightDots high (width kept in proportion) and reduced
     * to black and white. A null bitmap is skipped.
     */
    public synchronized void LableImage(int x, int y, int heightDots, Bitmap bitmap) {
        e printer = mPrinter;
        if (printer == null || bitmap == null || heightDots <= 0
                || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return;
        }
        int height = heightDots;
        int width = Math.max(1, Math.round(bitmap.getWidth() * (float) heightDots / bitmap.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, false);
        byte[] raster = toRaster(scaled);
        int widthBytes = (width + 7) / 8;

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writePosition(out, x, y);
        write(out, 0x1D, 0x76, 0x30, 0, widthBytes, widthBytes >> 8, height, height >> 8);
        write(out, raster);
        UsbPrint.send(out.toByteArray(), printer);
    }

    /**
     * Places a text at (x, y) in page mode. font 0 is font A (12 x 24), 1 font B; rotate is the
     * page-mode print direction (ESC T, 0 to 3).
     */
    public synchronized void LableText(int x, int y, int font, int rotate, String text) {
        e printer = mPrinter;
        if (printer == null) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, 0x1B, 0x54, rotate & 0x03);
        write(out, 0x1B, 0x4D, font);
        writePosition(out, x, y);
        write(out, encode(text));
        UsbPrint.send(out.toByteArray(), printer);
    }

    /** Prints the page and goes back to standard mode. */
    public synchronized void Labelend() {
        e printer = mPrinter;
        if (printer == null) {
            return;
        }
        UsbPrint.send(new byte[]{0x0C}, printer);
    }

    /** ESC a n: n = 0 left, 1 centre, 2 right. */
    public static byte[] Align(String n) {
        int value;
        try {
            value = Integer.parseInt(n.trim());
        } catch (RuntimeException ex) {
            value = 0;
        }
        return new byte[]{0x1B, 0x61, (byte) value};
    }

    private void release() {
        if (mUsbConnection != null) {
            if (mUsbInterface != null) {
                mUsbConnection.releaseInterface(mUsbInterface);
            }
            mUsbConnection.close();
        }
        mUsbConnection = null;
        mUsbInterface = null;
        mPrinter = null;
    }

    /** One bit a pixel, most significant bit first, rows padded to whole bytes; 1 is black. */
    private static byte[] toRaster(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int widthBytes = (width + 7) / 8;
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] raster = new byte[widthBytes * height];
        for (int yy = 0; yy < height; yy++) {
            for (int xx = 0; xx < width; xx++) {
                int pixel = pixels[yy * width + xx];
                if (Color.alpha(pixel) < 128) {
                    continue;
                }
                int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
                if (luminance < 128) {
                    raster[yy * widthBytes + xx / 8] |= (byte) (0x80 >> (xx % 8));
                }
            }
        }
        return raster;
    }

    private static void writePosition(ByteArrayOutputStream out, int x, int y) {
        write(out, 0x1B, 0x24, x, x >> 8);
        write(out, 0x1D, 0x24, y, y >> 8);
    }

    private static byte[] encode(String text) {
        if (text == null) {
            return new byte[0];
        }
        try {
            return text.getBytes(TEXT_CHARSET);
        } catch (UnsupportedEncodingException ex) {
            return text.getBytes();
        }
    }

    private static void write(ByteArrayOutputStream out, int... values) {
        for (int value : values) {
            out.write(value);
        }
    }

    private static void write(ByteArrayOutputStream out, byte[] data) {
        out.write(data, 0, data.length);
    }
}
