/*
 * Wraps a list of nearby entries with a message and return code, and parcelling it also parcels
 * each list element.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class NearbyDetailInfo(val data: List<NearbyInfoDataBean>,
                            val message: String,
                            val returnCode: String)
    : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NearbyDetailInfo> = PaperParcelNearbyDetailInfo.CREATOR
    }
}
