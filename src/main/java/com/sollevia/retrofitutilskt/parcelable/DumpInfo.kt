/*
 * Mutable Parcelable that groups DumpItemInfo entries under one device id and user id; its var
 * fields can be reassigned after construction.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import java.util.ArrayList
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class DumpInfo(
    var deviceId: Int,
    var userId: String,
    var deliverInnerOrders: ArrayList<DumpItemInfo>
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DumpInfo> = PaperParcelDumpInfo.CREATOR
    }
}
