/*
 * Stand-in for the LotusCard reader driver (cc.lotuscard.LotusCardDriver), which no registry
 * serves here. Speaks a small packet protocol to the reader through ILotusCallBack.
 */
package cc.lotuscard;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;

/**
 * Reader protocol. Every packet is 64 bytes, zero padded.
 * <pre>
 * request: 0x55, command, arguments...
 *   0x01 open             no arguments
 *   0x02 get card number  request mode (0x26: idle cards, 0x52: all cards)
 *   0x03 beep             duration in ms, two bytes, low byte first
 * answer:  0xAA, command echoed, status (0x00 ok, 0x01 no card), data...
 *   0x02 with status 0x00: data = the 4-byte card serial number, lowest byte first
 * </pre>
 * Each request is written once and followed by one read of its answer. An answer is taken only
 * when the read succeeded, returned a full 64-byte packet, starts with 0xAA and echoes the command.
 */
public class LotusCardDriver {
    /** Connection and endpoints published by the app for its callback. */
    public static UsbDeviceConnection m_UsbDeviceConnection;
    public static UsbEndpoint m_OutEndpoint;
    public static UsbEndpoint m_InEndpoint;

    private static final int PACKET_SIZE = 64;
    private static final byte REQUEST_HEADER = 0x55;
    private static final byte ANSWER_HEADER = (byte) 0xAA;
    private static final byte COMMAND_OPEN = 0x01;
    private static final byte COMMAND_GET_CARD_NO = 0x02;
    private static final byte COMMAND_BEEP = 0x03;
    private static final byte STATUS_OK = 0x00;
    private static final int CARD_NO_LENGTH = 4;
    private static final long DEVICE_HANDLE = 1;

    private final ILotusCallBack mCallBack;

    public LotusCardDriver(ILotusCallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * Opens the reader. Returns the device handle (1), or -1 when the reader does not answer the
     * open request with status ok.
     */
    public long OpenDevice(String strDeviceName, int nVID, int nPID, int nUsbDeviceIndex,
                           int nUlongInBuffer, boolean bUseExendReadWrite) {
        byte[] answer = transact(DEVICE_HANDLE, COMMAND_OPEN, new byte[0]);
        if (answer == null || answer[2] != STATUS_OK) {
            return -1;
        }
        return DEVICE_HANDLE;
    }

    /**
     * Asks for the number of the card on the reader. Returns true and fills arrCardNo[0..3] only
     * for an ok answer; false when there is no card or no valid answer.
     */
    public boolean GetCardNo(long nDeviceHandle, byte nRequestType, LotusCardParam tLotusCardParam) {
        if (nDeviceHandle == -1 || tLotusCardParam == null) {
            return false;
        }
        byte[] answer = transact(nDeviceHandle, COMMAND_GET_CARD_NO, new byte[]{nRequestType});
        if (answer == null || answer[2] != STATUS_OK) {
            return false;
        }
        if (tLotusCardParam.arrCardNo == null || tLotusCardParam.arrCardNo.length < CARD_NO_LENGTH) {
            tLotusCardParam.arrCardNo = new byte[8];
        }
        System.arraycopy(answer, 3, tLotusCardParam.arrCardNo, 0, CARD_NO_LENGTH);
        return true;
    }

    /** Sounds the reader's buzzer; the answer is read and not checked. */
    public void Beep(long nDeviceHandle, int nBeepLen) {
        if (nDeviceHandle == -1) {
            return;
        }
        transact(nDeviceHandle, COMMAND_BEEP, new byte[]{(byte) nBeepLen, (byte) (nBeepLen >> 8)});
    }

    /**
     * Writes one request and reads its answer. Returns the 64-byte answer packet, or null when the
     * write or read fails or the answer is not an answer to this command.
     */
    private synchronized byte[] transact(long nDeviceHandle, byte command, byte[] args) {
        if (mCallBack == null) {
            return null;
        }
        byte[] request = new byte[PACKET_SIZE + 1];
        request[0] = REQUEST_HEADER;
        request[1] = command;
        System.arraycopy(args, 0, request, 2, args.length);
        if (!mCallBack.callBackReadWriteProcess(nDeviceHandle, false, request)) {
            return null;
        }

        byte[] buffer = new byte[PACKET_SIZE + 1];
        if (!mCallBack.callBackReadWriteProcess(nDeviceHandle, true, buffer)) {
            return null;
        }
        if ((buffer[0] & 0xFF) != PACKET_SIZE) {
            return null;
        }
        if (buffer[1] != ANSWER_HEADER || buffer[2] != command) {
            return null;
        }
        byte[] answer = new byte[PACKET_SIZE];
        System.arraycopy(buffer, 1, answer, 0, PACKET_SIZE);
        return answer;
    }
}
