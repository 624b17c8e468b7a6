/*
 * Pairs an AppVersionInfoDataBean payload with an errcode and errmsg, in the same shape as
 * AdminUserInfo, and is parcelable.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.annotation.SuppressLint
import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@SuppressLint("ParcelCreator")
@PaperParcel
data class AppVersionInfo(
        val data: AppVersionInfoDataBean,
        val errcode: Int,
        val errmsg: String
) : PaperParcelable {
    companion object{
        /**
         * CREATOR must stay static, and JvmField ensures that.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AppVersionInfo> = PaperParcelAppVersionInfo.CREATOR
    }
}
