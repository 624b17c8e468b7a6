/*
 * Wraps a return code, a message and a list of SystemMessageInfoDataBean entries in one
 * Parcelable, so the whole response is parceled together.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SystemMessageInfo(
        val data: List<SystemMessageInfoDataBean>,
        val message: String,
        val returnCode: String
): PaperParcelable{
        companion object {
             @JvmField val CREATOR: Parcelable.Creator<SystemMessageInfo> = PaperParcelSystemMessageInfo.CREATOR
        }
}
