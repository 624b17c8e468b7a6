/*
 * Checks the scale's serial framing from both directions. The sender test opens a plain file as
 * the port, calls each send method, and compares the bytes left in the file with hand-built
 * frames. The reader test feeds SerialReadThread a scripted InputStream and collects the weights
 * it posts on the default EventBus through a registered Weights subscriber. A port whose calls all
 * throw checks that the read thread ends on I/O failure.
 */
package com.alrovel.recyclescale.model.utils;

import static org.junit.Assert.assertEquals;

import com.alrovel.recyclescale.AppTest;
import com.alrovel.recyclescale.model.entity.EventBusCarrier;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

/** The scale's serial frames: what the senders write to the port and what the read thread posts. */
public class SerialFrameTest extends AppTest {

    @Test
    public void sendersWriteFrameModbusCrcLowHighAndEndMark() throws Exception {
        // "123456789" is the standard check input for CRC-16/MODBUS, whose check value is 0x4B37,
        // so this fixes the polynomial and initial value before the frames below depend on them.
        assertEquals(0x4B37, SerialPortUtils.bulidCrc(new int[]{'1', '2', '3', '4', '5', '6', '7', '8', '9'}));
        // SerialPort refuses a node that does not exist, so a plain file is created first; every
        // write then lands in it and can be read back after closing.
        File port = new File(app.getFilesDir(), "ttyS1");
        port.createNewFile();
        SerialPortUtils serial = new SerialPortUtils(port.getPath(), 19200);
        serial.openSerialPort();
        try {
            // Each 16-bit field is written low byte first: address 0x0000 becomes 00 00 and count
            // 0x0100 becomes 00 01 in the expected bytes.
            serial.sendDataWoshou(0x01, 0x03, 0x0000, 0x0100);
            serial.sendData(0x01, 0x06, 0x0102, 0x05);
            serial.sendSetData(0x01, 0x10, 0x0003, 0x12, 0x34);
            serial.sendSystemData(0x01, 0x10, 0x0200, 1, 2, 3, 4, 5, 6);
            // The text command carries no CRC: "W1" is written as ASCII 57 31, followed by ';'
            // (3B) and a newline (0A).
            serial.sendSerialPort("W1");
        } finally {
            serial.closeSerialPort();
        }
        // Each Modbus-style frame ends with its CRC, low byte then high, and then the 0x40 end
        // mark; the frames appear in call order because all of them share one descriptor.
        assertEquals("01 03 00 00 00 01 84 0A 40 "
                        + "01 06 02 01 05 79 1B 40 "
                        + "01 10 03 00 12 34 CD 3A 40 "
                        + "01 10 00 02 01 02 03 04 05 06 75 04 40 "
                        + "57 31 3B 0A ",
                hex(Files.readAllBytes(port.toPath())));
    }

    @Test
    public void readThreadPostsStableWeightsInGrams() {
        Weights weights = new Weights();
        EventBus.getDefault().register(weights);
        // Frame 2 differs from frame 3 only in byte 3 (0x00 instead of 0x02) and posts nothing.
        // The expected grams are five times the big-endian value in bytes 4 to 7: 0x323 = 803
        // gives 4015, and 0x12C = 300 gives 1500.
        SerialReadThread reader = new SerialReadThread(frames(
                new byte[]{0x01, 0x06, 0x02, 0x02, 0x00, 0x00, 0x03, 0x23, 0x00},
                new byte[]{0x01, 0x06, 0x02, 0x00, 0x00, 0x00, 0x01, 0x2C, 0x00},
                new byte[]{0x01, 0x06, 0x02, 0x02, 0x00, 0x00, 0x01, 0x2C, 0x00}));
        try {
            reader.start();
            await(() -> weights.grams.size() >= 2);
        } finally {
            // Closing must stop the loop; the later wait for the thread to die checks this.
            reader.close();
            EventBus.getDefault().unregister(weights);
        }
        await(() -> !reader.isAlive());
        assertEquals(List.of(4015, 1500), weights.grams);

        // Both available() and read() throw, so the thread only passes the wait if it leaves its
        // loop on IOException rather than retrying.
        SerialReadThread disconnected = new SerialReadThread(new InputStream() {
            @Override
            public int available() throws IOException {
                throw new IOException("disconnected");
            }

            @Override
            public int read() throws IOException {
                throw new IOException("disconnected");
            }
        });
        try {
            disconnected.start();
            await(() -> !disconnected.isAlive());
        } finally {
            // This stops the thread if the wait gave up while it was still running.
            disconnected.interrupt();
        }
    }

    public static class Weights {
        /**
         * Events arrive on the reader thread while the test thread reads the list, hence a
         * concurrent list.
         */
        final List<Object> grams = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(EventBusCarrier event) {
            // Only events of type "1" carry weights; all others are ignored.
            if ("1".equals(event.getEventType())) {
                grams.add(event.getObject());
            }
        }
    }

    /** A port that delivers one frame per read, with nothing available right after each frame. */
    private static InputStream frames(byte[]... frames) {
        return new InputStream() {
            private int next;
            // Set after each frame so that available() reports 0 once, which marks the boundary
            // between frames.
            private boolean gap;

            @Override
            public int available() {
                if (gap) {
                    gap = false;
                    return 0;
                }
                // When the frames run out, this keeps returning 0, so the reader idles instead of
                // calling read past the end of the array.
                return next < frames.length ? frames[next].length : 0;
            }

            @Override
            public int read(byte[] b, int off, int len) {
                byte[] frame = frames[next++];
                System.arraycopy(frame, 0, b, off, frame.length);
                gap = true;
                return frame.length;
            }

            @Override
            public int read() {
                // Single-byte reads fail, so the reader must use the bulk read, which hands over
                // exactly one frame per call.
                throw new UnsupportedOperationException();
            }
        };
    }

    private static String hex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            // Formatter treats a negative byte as unsigned, so 0x84 prints as "84" and not as a
            // sign-extended value.
            sb.append(String.format("%02X ", b));
        }
        return sb.toString();
    }
}
