/*
 * Stand-in for the LotusCard reader driver (cc.lotuscard.LotusCardParam), which no registry serves
 * here. Receives the card number read by LotusCardDriver.GetCardNo.
 */
package cc.lotuscard;

public class LotusCardParam {
    /** Card serial number, lowest byte first (4 bytes used). */
    public byte[] arrCardNo = new byte[8];
}
