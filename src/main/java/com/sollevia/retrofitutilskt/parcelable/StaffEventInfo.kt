/*
 * Carries an event index and a nullable staff name as a Parcelable whose parceling code
 * PaperParcel generates.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class StaffEventInfo(
        val eventIndex: String,
        val staffName: String?
) : PaperParcelable{
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<StaffEventInfo> = PaperParcelStaffEventInfo.CREATOR
    }
}
