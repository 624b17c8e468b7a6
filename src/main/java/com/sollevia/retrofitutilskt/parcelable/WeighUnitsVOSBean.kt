/*
 * Holds a unit's id, unitName and integralRuleId as an immutable Parcelable value.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class WeighUnitsVOSBean(

        val id: Int,
        val integralRuleId: Int,
        val unitName: String
): PaperParcelable{
    companion object {
        /**
         * Static CREATOR, delegated to PaperParcel-generated code.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WeighUnitsVOSBean> = PaperParcelWeighUnitsVOSBean.CREATOR
    }
}
