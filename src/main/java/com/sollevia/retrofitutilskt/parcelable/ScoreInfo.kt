/*
 * Wraps a score response's data bean, error code and message as a Parcelable, so it can travel
 * inside an Android Parcel.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class ScoreInfo(
    val data: ScoreInfoDataBean,
    val errCode: Int,
    val errMessage: String
) : PaperParcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ScoreInfo> = PaperParcelScoreInfo.CREATOR
    }
}
