/*
 * Parcelable item with a numerical string, a title and a selected flag; data class equality
 * compares all three, the flag included.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class RatingsInfoDataBean(
    val numerical: String,
    val title: String,
    val isSelected: Boolean
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RatingsInfoDataBean> = PaperParcelRatingsInfoDataBean.CREATOR
    }
}
