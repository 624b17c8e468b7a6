/*
 * Parcelable data class that wraps a list of WeighUnitsVOSBean items, serialized by PaperParcel's
 * generated code.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class CommunityInfoDataBean(
    val weighUnitsVOS: List<WeighUnitsVOSBean>
) : PaperParcelable {
    companion object {
        /**
         * Exposes CREATOR as a static field so Android's Parcel can find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CommunityInfoDataBean> = PaperParcelCommunityInfoDataBean.CREATOR
    }
}
