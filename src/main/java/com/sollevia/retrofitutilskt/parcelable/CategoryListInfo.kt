/*
 * Parcelable category list response whose data list and message can be reassigned after
 * construction; message may be null.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class CategoryListInfo(var data: ArrayList<CategoryListInfoDataBean>, var message: String?, val statusCode: Int) : PaperParcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryListInfo> = PaperParcelCategoryListInfo.CREATOR
    }
}
