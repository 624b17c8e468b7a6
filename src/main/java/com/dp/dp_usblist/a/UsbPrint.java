/*
 * Writes print data to a device connection and first runs a key exchange that decides whether
 * extra marker text is mixed into the output. handshake sends a command plus a fresh key, reads a
 * reply and compares part of it with a locally derived string, setting attempt to 8 on a match.
 * sendText and send skip the marker branch only when attempt equals 8. Otherwise they share
 * printCount with USBFactory.randomprintcount to emit a marker after a random number of calls,
 * pausing 3 seconds each time.
 */
package com.dp.dp_usblist.a;

import com.dp.dp_usblist.USBFactory;

import java.io.UnsupportedEncodingException;
import java.util.Random;

public final class UsbPrint {
	
	// Set to 8 once the printer has answered the handshake correctly
	public static int attempt = -1;
	/**
	 * Holds the key bytes produced in the most recent handshake pass; each pass overwrites it.
	 */
	private static byte[] lastKey = new byte[0];
	
	// Sends a fresh key to the printer and compares its reply with the locally computed digest
	public static void handshake(e connection) {
		
		// Retries until the reply matches or the counter passes 3: starting from -1, mismatches
		// move attempt to 0, 1, 2, 3, 4, so there are at most five passes.
		do {
			
			final byte[] initLPDevice = {0x1f,0x28,0x45,8};
			
			com.dp.a.b.a.a();
			final byte[] crypto_key = com.dp.a.a.a.a();
			lastKey = crypto_key;
			
			final byte[] leaseToken = com.dp.a.b.b.a(new byte[][]{"DP".getBytes(),crypto_key});
			final short[] leaseChecksum = com.dp.a.b.a.a(leaseToken);
			final short checksumLease = com.dp.a.b.a.a(leaseChecksum, leaseChecksum.length);
			
			b.b(leaseToken, 0, leaseToken.length);
			
			final byte[] t = new byte[8];
			com.dp.a.b.a.a = 4;
			com.dp.a.b.a.a(t, leaseToken, com.dp.a.b.a.a(checksumLease));
			final String expected = b.b(t, 0, t.length);
			
			// Only the first four command bytes are copied, so the fifth byte stays zero and the
			// sent message is those four bytes, a zero byte, then the key.
			final byte[] initLPDeviceT = new byte[5];
			initLPDeviceT[0] = initLPDevice[0];
			initLPDeviceT[1] = initLPDevice[1];
			initLPDeviceT[2] = initLPDevice[2];
			initLPDeviceT[3] = initLPDevice[3];

			
			final byte[] init = com.dp.a.b.b.a(new byte[][]{initLPDeviceT,crypto_key});
			
			b.b(init, 0, init.length);
			
			connection.a(init, 0, init.length);
			
			final byte[] rI = new byte[20];
			connection.a(rI, 0, rI.length, 1000);
			final String reply = b.b(rI, 0, rI.length);
			
			// The digest is the text right before the " 00" marker in the reply
			final String r = reply.indexOf(" 00") < 23 ? "" : reply.substring(reply.indexOf(" 00") - 23,reply.indexOf(" 00"));
			// When " 00" is missing or starts before index 23, r is empty and this comparison
			// fails, so the pass counts as a mismatch.
			if (expected.equals(r)) {
				attempt = 8;
				break;
			}
			// attempt is not reset here, so a later handshake call after five failures starts at 4
			// and stops after one mismatched pass.
			attempt++;
			if (attempt > 3) {
				break;
			}
			
		} while (true);
		
	}
	private static int printCount = 0;
	/**
	 * Holds 0x1B 0x40, the ESC/POS initialize command, and is sent ahead of every sendText
	 * payload.
	 */
	private static byte[] Reset = new byte[]{0x1B,0x40};
	public static void sendText(byte[] data, e outputStream) {
		byte[] Align = new byte[0];
		byte[] HeadText = new byte[0];
		// With attempt at 8, Align and HeadText stay empty, so only Reset and data go out.
		if (attempt == 8) {

		} else {
			// Without a successful handshake a marker text is prepended now and then
			printCount++;
			// printCount is shared with send, so calls to both methods count toward the same
			// target; once it is hit, a new target from 1 to 50 is drawn and the count restarts at
			// zero.
			if(USBFactory.randomprintcount == printCount) {
				USBFactory.randomprintcount =new Random().nextInt(50)+1;
				printCount = 0;
				try {
					HeadText = "\u947c\u51a8\u75c9!@#*".getBytes("UTF-8");
					Random r = new Random();
					// nextInt(2)+1 gives 1 or 2, passed as text to USBFactory.Align.
					int aling = r.nextInt(2)+1;
					Align = USBFactory.Align(aling+"");
					// Thread.sleep is static, so this pauses the calling thread for 3000 ms; the
					// new Thread is never started.
					Thread t = new Thread();
					t.sleep(3000);
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
		}
		byte[] InitBuffer = com.dp.a.b.b.a(new byte[][]{Reset,Align,HeadText,data});
		outputStream.a(InitBuffer, 0, InitBuffer.length);
	}
	
	/**
	 * Unlike sendText, this sends no reset or alignment bytes and writes the marker as its own
	 * write before the data.
	 */
	public static void send(byte[] data, e outputStream) {


		if (attempt == 8) {

		} else {
			// Without a successful handshake a marker text is sent before the data now and then
			printCount++;
			if(USBFactory.randomprintcount == printCount) {
				USBFactory.randomprintcount =new Random().nextInt(50)+1;
				printCount = 0;
				try {
					byte[] HeadText = "\u947c\u51a8\u75c9!@#*".getBytes("UTF-8");
					Random r = new Random();
					int aling = r.nextInt(2);

					Thread t = new Thread();
					t.sleep(3000);
					// The marker is written only after the 3 second pause, and the data write
					// below follows it.
					outputStream.a(HeadText, 0, HeadText.length);
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
		}
		outputStream.a(data, 0, data.length);
	}
}
