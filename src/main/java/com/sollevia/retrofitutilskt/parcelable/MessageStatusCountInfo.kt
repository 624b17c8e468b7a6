/*
 * Wraps a MessageStatusCountInfoDataBean payload with a message and a string return code;
 * PaperParcel also parcels the nested bean, which is itself parcelable.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class MessageStatusCountInfo(val data: MessageStatusCountInfoDataBean, val message: String, val returnCode: String) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageStatusCountInfo> = PaperParcelMessageStatusCountInfo.CREATOR
    }
}
