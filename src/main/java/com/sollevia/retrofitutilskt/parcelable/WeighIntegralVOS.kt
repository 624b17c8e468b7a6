/*
 * Holds one points rule as a Parcelable data class; isCheck is its only var, so it alone can
 * change after construction.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * - @desc :积分规则实体类
 */

@PaperParcel
data class WeighIntegralVOS(

        val bakType: Int,
        val groupId: Int,
        val id: Int,
        val integral: Int,
        val meteringUnits: String,
        val rubbishId: Int,
        val title: String,
        val toplimit: Int,
        val type: String,
        val wxpicUrl: String,
        var isCheck: Boolean
) : PaperParcelable{

    companion object {
        /**
         * JvmField exposes the static CREATOR Android uses to rebuild instances from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WeighIntegralVOS> = PaperParcelWeighIntegralVOS.CREATOR

    }

}
