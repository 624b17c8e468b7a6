/*
 * Holds the WeighIntegralVOS list carried inside GarbageTypeInfo, made parcelable through the
 * PaperParcel-generated creator bound in its companion.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class GarbageTypeInfoDataBean(val weighIntegralVOS: List<WeighIntegralVOS>) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GarbageTypeInfoDataBean> = PaperParcelGarbageTypeInfoDataBean.CREATOR
    }
}
