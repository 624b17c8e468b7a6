/*
 * Opens a serial device at a given path and baud rate, keeps its streams in public fields, and
 * starts an inner reading thread that hands some reads to a registered listener: 5- and 9-byte
 * reads, and short reads whose second byte is 100. Sends all go through the shared output stream.
 * They take three forms: text ending in ';' plus a newline, raw bytes, or binary frames built from
 * register fields, a Modbus CRC16 and a closing 64 byte. openSerialPort must run before any send
 * or close, since those use the streams it sets.
 */
package com.alrovel.recyclescale.model.utils;

import android.serialport.SerialPort;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class SerialPortUtils {

    static byte[] newBuffer;
    byte[] bufferData;
    byte[] bufferDatas;
    byte[] buffers;

    private final String TAG = "SerialPortUtils";
    private  String path;//设备路径
    private  int baudrate;//波特率

    /** 串口是否打开标识 */
    public boolean serialPortStatus = false;
    /** 终端机与串口数据传输线程状态 */
    public volatile boolean threadStatus;//线程状态
    /** 串口打开与关闭实例 */
    public SerialPort serialPort = null;
    /** 从串口读取数据实例 */
    public InputStream inputStream = null;
    /** 往串口写入数据实例 */
    public OutputStream outputStream = null;

    private int index = 1;
    /**
     * 串口工具类
     * @param path 串口节点 例：/dev/ttyS3
     * @param baudrate 串口波特率 例：9600
     */
    public SerialPortUtils(String path,int baudrate) {
        this.path = path;
        this.baudrate = baudrate;
    }
    /**
     * 打开串口
     * @return 串口对象
     */
    public SerialPort openSerialPort() {
        try {
            // If the constructor throws, no field below is set and the method returns whatever
            // serialPort already held, which is null on a first call.
            serialPort = new SerialPort(new File(path), baudrate, 0);
            serialPortStatus = true;
            // This is reset before the reader starts because its loop runs only while the flag is
            // false; after an earlier close it is still true, and a new reader would exit at once.
            threadStatus = false; //线程状态
            inputStream = serialPort.getInputStream();//获取接收数据对象
            outputStream = serialPort.getOutputStream();//获取发送数据对象
            /**  开启串口接收数据线程 */

            new ReadThread().start();//创建属性线程对象，开启线程操作
        } catch (IOException e) {
            Log.e(TAG, "openSerialPort: 打开串口异常：" + e.toString());
            return serialPort;
        }
        Log.d(TAG, "openSerialPort: 打开串口");
        return serialPort;
    }

    /**
     * 关闭串口
     */
    public void closeSerialPort() {
        try {
            // A prior successful open is needed, since null streams would throw
            // NullPointerException, which this catch does not handle; if a close throws, the later
            // steps are skipped and both flags keep their values.
            inputStream.close();//关闭 释放资源
            outputStream.close();//关闭 释放资源
            serialPortStatus = false;//状态
            // The reading thread stops when it next checks this flag, or at its next read on the
            // closed stream, which fails.
            threadStatus = true;//停止读取线程
            serialPort.close();//进行资源释放操作
        } catch (IOException e) {
            Log.e(TAG, "closeSerialPort: 关闭串口异常：" + e.toString());
            return;
        }
        Log.d(TAG, "closeSerialPort: 关闭串口成功");
    }

    /**
     * 发送串口指令
     * @param data 要发送的数据
     */
    public void sendSerialPort(String data) {
        // Text commands always end in ';', e.g. "STOP" goes out as "STOP;" followed by a newline
        // byte.
        if(!data.endsWith(";")){
            data = data +";";
        }
        Log.d(TAG, "sendSerialPort: 发送数据"+data);
        try {
            // getBytes uses the platform default charset; because of the appended ';' the array is
            // never empty here, and data_ keeps the last text sent.
            byte[] sendData = data.getBytes();//字符串转字节码数组
            this.data_ = new String(sendData);
            if (sendData.length > 0) {
                outputStream.write(sendData);
                outputStream.write('\n');
                outputStream.flush();
                Log.d(TAG, "sendSerialPort: 串口数据发送成功");
            }
        } catch (IOException e) {
            Log.e(TAG, "sendSerialPort: 串口数据发送失败：" + e.toString());
        }
    }
    //发送16进制数据
    public void sendSerialPort(byte[] data) {
        Log.d(TAG, "sendSerialPort: 发送数据"+data);
        try {
            if (data.length > 0) {
                outputStream.write(data);
                // Unlike sendData(byte[]), this overload appends a newline byte after the payload.
                outputStream.write('\n');
                outputStream.flush();
                Log.d(TAG, "sendSerialPort: 串口数据发送成功");
            }
        } catch (IOException e) {
            Log.e(TAG, "sendSerialPort: 串口数据发送失败：" + e.toString());
        }
    }

    public String data_;

    //发送系统参数帧，地址低位在前，末尾为CRC低位、CRC高位和结束符0x40
    public void sendSystemData(int addr, int func, int reg, int v1, int v2, int v3, int v4, int v5, int v6) {
        // Builds a 13-byte frame of ten values plus CRC low, CRC high and 64, where the CRC covers
        // only the ten values; for reg 300 the register bytes are 44 then 1.
        int regLow = reg & 0xff;
        int regHigh = reg >> 8;
        try {
            int[] frame = {addr, func, regLow, regHigh, v1, v2, v3, v4, v5, v6};
            int crc = bulidCrc(frame);
            int[] tail = {crc & 0xff, crc >> 8, 64};
            // toByteArray keeps each value's low 8 bits, so the sent bytes match the CRC input
            // only when every value is in 0..255.
            byte[] sendData = concatAll(toByteArray(frame), new byte[][]{toByteArray(tail)});
            if (sendData.length > 0) {
                outputStream.write(sendData);
                outputStream.flush();
            }
        } catch (Exception e) {
            Log.e(TAG, "sendSystemData: 串口数据发送失败：" + e.toString());
        }
    }

    /**
     * Writes the bytes unchanged, with no newline or checksum; an empty array writes nothing.
     */
    public void sendData(byte[] data) {
        try {
            if (data.length > 0) {
                outputStream.write(data);
                outputStream.flush();
            }
        } catch (Exception e) {
            Log.e(TAG, "sendData: 串口数据发送失败：" + e.toString());
        }
    }

    /**
     * Same layout with one value byte: five values plus the three-byte tail make 8 bytes.
     */
    public void sendData(int addr, int func, int reg, int value) {
        int regLow = reg & 0xff;
        int regHigh = reg >> 8;
        try {
            int[] frame = {addr, func, regLow, regHigh, value};
            int crc = bulidCrc(frame);
            int[] tail = {crc & 0xff, crc >> 8, 64};
            byte[] sendData = concatAll(toByteArray(frame), new byte[][]{toByteArray(tail)});
            if (sendData.length > 0) {
                outputStream.write(sendData);
                outputStream.flush();
            }
        } catch (Exception e) {
            Log.e(TAG, "sendData: 串口数据发送失败：" + e.toString());
        }
    }

    //握手帧
    public void sendDataWoshou(int addr, int func, int reg, int value) {
        // Register and value are both split low byte first, e.g. value 500 becomes 244 then 1,
        // giving a 9-byte frame with the tail.
        int regLow = reg & 0xff;
        int regHigh = reg >> 8;
        int valueLow = value & 0xff;
        int valueHigh = value >> 8;
        try {
            int[] frame = {addr, func, regLow, regHigh, valueLow, valueHigh};
            int crc = bulidCrc(frame);
            int[] tail = {crc & 0xff, crc >> 8, 64};
            byte[] sendData = concatAll(toByteArray(frame), new byte[][]{toByteArray(tail)});
            if (sendData.length > 0) {
                outputStream.write(sendData);
                outputStream.flush();
            }
        } catch (Exception e) {
            Log.e(TAG, "sendDataWoshou: 串口数据发送失败：" + e.toString());
        }
    }

    /**
     * Like sendDataWoshou, but the two value bytes are passed in separately in the order given.
     */
    public void sendSetData(int addr, int func, int reg, int v1, int v2) {
        int regLow = reg & 0xff;
        int regHigh = reg >> 8;
        try {
            int[] frame = {addr, func, regLow, regHigh, v1, v2};
            int crc = bulidCrc(frame);
            int[] tail = {crc & 0xff, crc >> 8, 64};
            byte[] sendData = concatAll(toByteArray(frame), new byte[][]{toByteArray(tail)});
            if (sendData.length > 0) {
                outputStream.write(sendData);
                outputStream.flush();
            }
        } catch (Exception e) {
            Log.e(TAG, "sendSetData: 串口数据发送失败：" + e.toString());
        }
    }

    //Modbus CRC16（初值0xFFFF，多项式0xA001）
    public static int bulidCrc(int[] data) {
        // Each value is XORed into the low bits, then eight right shifts each XOR in the
        // polynomial when the bit shifted out was 1; with byte-range input the result stays within
        // 16 bits, which callers split into low and high bytes.
        int crc = 65535;
        for (int i = 0; i < data.length; i++) {
            crc ^= data[i];
            for (int bit = 0; bit < 8; bit++) {
                int shifted = crc >> 1;
                if ((crc & 1) == 1) {
                    crc = 0xa001 ^ shifted;
                } else {
                    crc = shifted;
                }
            }
        }
        return crc;
    }

    /**
     * Copies first, then each later array in order, into one array sized to their total, e.g. a
     * 10-byte frame and a 3-byte tail give 13 bytes; Arrays.copyOf supplies the zero-filled room
     * the loop fills.
     */
    public static byte[] concatAll(byte[] first, byte[]... rest) {
        int totalLength = first.length;
        for (byte[] array : rest) {
            totalLength += array.length;
        }
        byte[] result = Arrays.copyOf(first, totalLength);
        int offset = first.length;
        for (byte[] array : rest) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }

    public static byte[] toByteArray(int[] data) {
        int length = data.length;
        byte[] result = new byte[length];
        for (int i = 0; i < length; i++) {
            // The narrowing cast keeps the low 8 bits, so 200 is stored as byte -56, which goes
            // out as 0xC8.
            result[i] = (byte) data[i];
        }
        return result;
    }

    public static int[] toIntArray(byte[] data) {
        int[] result = new int[data.length];
        for (int i = 0; i < data.length; i++) {
            // Masking undoes sign extension, turning byte -56 back into 200, so results are always
            // 0..255.
            result[i] = data[i] & 0xff;
        }
        return result;
    }

    /**
     * Joins the decimal values with no separator, so {1, 23} and {12, 3} both give "123".
     */
    private String ArrayTransformString(int[] data) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            buffer.append(data[i]);
        }
        return buffer.toString();
    }

    /**
     * 从串口读取数据线程
     */
    private class ReadThread extends Thread {//重写线程类
        @Override
        public void run() {
            super.run();
            while (!threadStatus) {
                try {
                    // The buffer is sized to the bytes ready now; when none are ready it is empty,
                    // read returns 0 and the pass does nothing, so the loop spins until data
                    // arrives.
                    int available = inputStream.available();
                    SerialPortUtils.newBuffer = null;
                    byte[] buffer = new byte[available];
                    int size = inputStream.read(buffer);
                    if (size > 0) {
                        // Only reads of exactly 5 or 9 bytes go on with their length; reads of 6
                        // to 8 or more than 9 bytes are dropped, and a frame split across reads is
                        // lost.
                        if(size==9||size==5) {
                            if (receiveListener != null) {
                                receiveListener.dataReceive(buffer,size);
                            }
                        }else{
                            if (size<5){
                                try{
                                    // Short reads go on with size 0 only when their second byte is
                                    // 100; a 1-byte read makes buffer[1] throw, which the empty
                                    // catch ignores.
                                    if (100 == buffer[1]) {
                                        if (receiveListener != null) {
                                            receiveListener.dataReceive(buffer,0);
                                        }
                                    }
                                }catch (Exception e){
                                }
                            }
                        }
                    }
                } catch (IOException e) {
                    // 串口关闭或断开时结束读取线程
                    Log.e(TAG, "run: 数据读取异常：" + e.toString());
                    break;
                }
            }
        }
    }

    public void setReceiveListener(ReceiveListener receiveListener){
        this.receiveListener = receiveListener;
    }
    /**
     * 数据接收监听器
     */
    public ReceiveListener receiveListener = null;

    public interface ReceiveListener {
        void dataReceive(byte[] buffer, int size);
    }
}
