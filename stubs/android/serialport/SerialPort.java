/*
 * Stand-in for the Android serial port library (android.serialport.SerialPort), which no registry
 * serves here. Opens the device node for reading and writing through one file descriptor.
 */
package android.serialport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class SerialPort {
    private final RandomAccessFile mFile;
    private final FileInputStream mFileInputStream;
    private final FileOutputStream mFileOutputStream;
    /**
     * Line settings asked for. A board driver applies them with termios; here the node (a tty,
     * pseudo-terminal, FIFO or plain file) is used as it is.
     */
    private final int mBaudrate;
    private final int mFlags;

    public SerialPort(File device, int baudrate, int flags) throws SecurityException, IOException {
        // "rw" would create a missing file, so a missing node is reported first.
        if (!device.exists()) {
            throw new FileNotFoundException(device.getPath() + " (No such file or directory)");
        }
        this.mBaudrate = baudrate;
        this.mFlags = flags;
        // One O_RDWR descriptor: opening a FIFO this way does not wait for the other end.
        mFile = new RandomAccessFile(device, "rw");
        mFileInputStream = new FileInputStream(mFile.getFD());
        mFileOutputStream = new FileOutputStream(mFile.getFD());
    }

    public InputStream getInputStream() {
        return mFileInputStream;
    }

    public OutputStream getOutputStream() {
        return mFileOutputStream;
    }

    public void close() {
        try {
            mFile.close();
        } catch (IOException e) {
            // The descriptor is gone either way.
        }
    }
}
