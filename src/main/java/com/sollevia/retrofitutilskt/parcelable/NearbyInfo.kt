/*
 * Has the same fields as NearbyDetailInfo but its own generated CREATOR, so the two parcel as
 * distinct types.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class NearbyInfo(val data: List<NearbyInfoDataBean>,
                      val message: String,
                      val returnCode: String)
    : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NearbyInfo> = PaperParcelNearbyInfo.CREATOR
    }
}
