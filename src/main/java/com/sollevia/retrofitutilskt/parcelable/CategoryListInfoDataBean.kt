/*
 * Parcelable and Serializable category entry that carries mutable isSelected, isClose and amount
 * fields alongside its fixed ones.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import java.io.Serializable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * amount defaults to 0 when omitted; isSelected and isClose must always be supplied.
 */
@PaperParcel
data class CategoryListInfoDataBean(
    val createtime: String,
    val id: Int,
    val kindname: String,
    val salemanid: Int,
    val state: Int,
    var isSelected: Boolean,
    var isClose: Boolean,
    var amount: Int = 0
) :
    PaperParcelable, Serializable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryListInfoDataBean> = PaperParcelCategoryListInfoDataBean.CREATOR
    }
}
