/*
 * Carries a code, a token and a user id, made parcelable through the PaperParcel-generated creator
 * bound in its companion object.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class IMUserInfo(val code: Int, val token: String, val userId: String) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IMUserInfo> = PaperParcelIMUserInfo.CREATOR
    }
}
