/*
 * Parcelable response pairing a list of RatingsInfoDataBean items with errcode and errmsg,
 * parcelled through PaperParcelRatingsInfo.CREATOR.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class RatingsInfo(
    val data: List<RatingsInfoDataBean>,
    val errcode: Int,
    val errmsg: String
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RatingsInfo> = PaperParcelRatingsInfo.CREATOR
    }
}
