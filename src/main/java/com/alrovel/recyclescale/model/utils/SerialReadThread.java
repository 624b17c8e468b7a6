/*
 * Reads a serial input stream on its own thread and turns stable weight frames into events. run
 * polls the buffered stream, sleeping 1 ms when nothing is ready, and passes each read to
 * onDataReceive. onDataReceive checks fixed header bytes and posts an EventBusCarrier of type "1"
 * with the weight as an int to the default EventBus. close ends the loop by closing the stream and
 * clearing state.
 */
package com.alrovel.recyclescale.model.utils;

import android.os.SystemClock;
import android.util.Log;

import com.alrovel.recyclescale.model.entity.EventBusCarrier;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;

public class SerialReadThread extends Thread {
    private static final String TAG = "SerialReadThread";


    private volatile boolean state = true;
    private BufferedInputStream mInputStream;

    public SerialReadThread(InputStream InputStream) {
        mInputStream = new BufferedInputStream(InputStream);
    }

    @Override
    public void run() {
        // One buffer is reused, so each read overwrites it and only the first size bytes count.
        byte[] data = new byte[1024];
        Log.e(TAG, "开始读线程");
        while (state && !Thread.currentThread().isInterrupted()) {
            try {
                int size;
                if (mInputStream.available() > 0) {
                    size = mInputStream.read(data);
                    if (size > 0) {
                        onDataReceive(data, size);
                    }
                } else {
                    // The short sleep keeps the loop from spinning while the port is idle.
                    SystemClock.sleep(1);
                }
            } catch (IOException e) {
                // A port that fails (closed or disconnected) ends the loop.
                Log.e(TAG, "读取数据失败");
                break;
            }
        }
        Log.e(TAG, "结束读进程");
    }

    private void onDataReceive(byte[] data, int len) {
        int dataLen = len;
        // A frame is recognized only when one read returns exactly it; other lengths or headers
        // fall through and are dropped.
        if (dataLen == 5
                && data[0]==0x01
                && data[1]==0x64
                && data[2]==0x06
                && data[3]==0x05){
            //没变化
        } else if (dataLen == 9
                && data[0]==0x01
                && data[1]==0x06){
            if(data[2]==0x02) {
                // Only frames with bit 0x02 of the fourth byte set post a weight, read big-endian
                // from bytes 6 and 7 and masked against sign extension, e.g. 0x03 0x20 gives 800
                // and posts 4000.
                if ((data[3] & 0x02) == 0x02) {
                    //稳定
                    double weightValue = (double) (data[6] & 0xFF) * 256 + (double) (data[7] & 0xFF);
                    // The net factor is 5, so 300 gives 1500. Rounding drops the binary residue of
                    // the 0.005 multiply, which would otherwise make 803 give 4014.
                    weightValue = weightValue * 0.005 * 1000;
                    EventBusCarrier mDate = new EventBusCarrier();
                    mDate.setEventType("1");
                    mDate.setObject((int) Math.round(weightValue));
                    EventBus.getDefault().post(mDate);
                }
            }
        }
    }

    public void close() {
        try {
            mInputStream.close();
            // If close throws, state stays true and the loop continues until a read fails or the
            // thread is interrupted.
            state = false;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
