/*
 * Carries three non-null strings, data, message and returnCode, as a Parcelable, so all three must
 * be supplied to build one.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.annotation.SuppressLint
import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@SuppressLint("ParcelCreator")
@PaperParcel
data class AlipayOrderInfo(val data: String,
                           val message: String,
                           val returnCode: String
                           ) : PaperParcelable {

    companion object {
        /**
         * Static CREATOR lets Android unparcel it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AlipayOrderInfo> = PaperParcelAlipayOrderInfo.CREATOR
    }
}
