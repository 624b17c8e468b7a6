/*
 * Parcelable child-category record with id, name and pId.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class CategoryChildrenDataBean(val id: Int, val name: String, val pId: Int) :
    PaperParcelable {

    companion object {
        /**
         * Exposes the generated creator as a static field, which Android requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryChildrenDataBean> = PaperParcelCategoryChildrenDataBean.CREATOR
    }
}
