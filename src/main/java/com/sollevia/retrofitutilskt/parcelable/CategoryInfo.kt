/*
 * Parcelable category response holding a CategoryInfoDataBean list, a message and a returnCode
 * string.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * The annotation makes PaperParcel generate the PaperParcelCategoryInfo class used below.
 */
@PaperParcel
data class CategoryInfo(val data: List<CategoryInfoDataBean>, val message: String, val returnCode: String) : PaperParcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryInfo> = PaperParcelCategoryInfo.CREATOR
    }
}
