/*
 * Wraps a GarbageTypeInfoDataBean payload with an error code and message, parcelable through
 * PaperParcel.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * <p>跟进业务逻辑生成的接收类
 */
@PaperParcel
data class GarbageTypeInfo(val data: GarbageTypeInfoDataBean, val errcode: Int, val errmsg: String) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GarbageTypeInfo> = PaperParcelGarbageTypeInfo.CREATOR
    }
}
