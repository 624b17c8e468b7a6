/*
 * Pairs an AdminUserDataBean payload with an integer errcode and errmsg string, so the whole
 * nested result travels through one Parcel.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.annotation.SuppressLint
import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@SuppressLint("ParcelCreator")
@PaperParcel
data class AdminUserInfo(val data: AdminUserDataBean, val errcode: Int, val errmsg: String) : PaperParcelable {
    companion object {
        /**
         * Static CREATOR field that Parcelable requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AdminUserInfo> = PaperParcelAdminUserInfo.CREATOR
    }
}
