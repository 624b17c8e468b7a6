/*
 * Wraps a settlement response's data bean, errcode and errmsg as a Parcelable for passing inside
 * an Android Parcel.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SettlementInfo(
    val data: SettlementInfoDataBean,
    val errcode: Int,
    val errmsg: String
) : PaperParcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SettlementInfo> = PaperParcelSettlementInfo.CREATOR
    }
}
