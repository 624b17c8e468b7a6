/*
 * One mutable DumpInfo entry that is both Parcelable and Serializable; imageType defaults to 0
 * when a caller passes only innerOrder and weight.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import java.io.Serializable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class DumpItemInfo(
    var innerOrder: Int,
    var weight: Int,
    var imageType: Int = 0
) : PaperParcelable, Serializable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DumpItemInfo> = PaperParcelDumpItemInfo.CREATOR
    }
}
