/*
 * Parcelable holder for tips text that defaults to empty but may also be null, so readers must
 * handle both.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class FootViewInfo(
    val tips: String? = ""
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FootViewInfo> = PaperParcelFootViewInfo.CREATOR
    }
}
