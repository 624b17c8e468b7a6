/*
 * Bundles a score record with an error code and message so the response can be passed through a
 * Parcel.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class MyScoresInfo(val data: MyScoresInfoDataBean,
                   val errcode: Int,
                   val errmsg: String)
    : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyScoresInfo> = PaperParcelMyScoresInfo.CREATOR
    }
}
