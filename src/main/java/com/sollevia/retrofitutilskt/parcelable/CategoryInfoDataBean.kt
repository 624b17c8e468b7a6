/*
 * Parcelable top-level category with icon, id, name and pId, plus a list of
 * CategoryChildrenDataBean children, which forms a two-level tree.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class CategoryInfoDataBean(val children: List<CategoryChildrenDataBean>, val icon: String, val id: Int, val name: String, val pId: Int) :
    PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryInfoDataBean> = PaperParcelCategoryInfoDataBean.CREATOR
    }
}
