/*
 * Generic result holder with an errCode number and errMessage text, parcellable via PaperParcel.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/*
 * 通常使用的实体类
 */
@PaperParcel
data class CommonResultInfo(val errCode: Int, val errMessage: String) : PaperParcelable {

    companion object {

        /**
         * Static CREATOR field required by Android's Parcelable contract.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CommonResultInfo> = PaperParcelCommonResultInfo.CREATOR
    }
}
