/*
 * Holds date, time and week strings; each may be null but defaults to an empty string when its
 * argument is omitted.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class MobileTimeInfo(val date: String? = "", val time: String? = "", val week: String? = "") : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MobileTimeInfo> = PaperParcelMobileTimeInfo.CREATOR
    }
}
