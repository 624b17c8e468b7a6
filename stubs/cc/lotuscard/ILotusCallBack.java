/*
 * Stand-in for the LotusCard reader driver (cc.lotuscard.ILotusCallBack), which no registry serves
 * here. The app moves the driver's packets over USB through this callback.
 */
package cc.lotuscard;

public interface ILotusCallBack {
    /**
     * Write: sends pBuffer[0..63]. Read: fills pBuffer[1..64] with the received packet and
     * pBuffer[0] with its length. pBuffer holds at least 65 bytes.
     */
    boolean callBackReadWriteProcess(long nDeviceHandle, boolean bRead, byte[] pBuffer);

    boolean callBackExtendIdDeviceProcess(Object extendID, byte[] pBuffer);
}
