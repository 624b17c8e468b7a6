/*
 * Wraps an optional tips string, defaulting to empty, as a Parcelable.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.annotation.SuppressLint
import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@SuppressLint("ParcelCreator")
@PaperParcel
data class AddImageIconInfo(val tips : String? = "") : PaperParcelable {
    companion object {
        /**
         * JvmField makes CREATOR the static field Android reads.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AddImageIconInfo> = PaperParcelAddImageIconInfo.CREATOR
    }
}
