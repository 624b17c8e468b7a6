package com.sollevia.retrofitutilskt.parcelable

import android.annotation.SuppressLint
import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * Holds version details, url, versionDesc, version, versionName and an isUpdate flag, all
 * non-null, as a Parcelable that AppVersionInfo nests.
 */
@SuppressLint("ParcelCreator")
@PaperParcel
data class AppVersionInfoDataBean(val url: String,
                                  val versionDesc: String,
                                  val version: String,
                                  val isUpdate: Boolean,
                                  val versionName: String): PaperParcelable {
    companion object{
        /**
         * JvmField exposes CREATOR as the static field that Android's Parcelable contract expects.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AppVersionInfoDataBean> = PaperParcelAppVersionInfoDataBean.CREATOR
    }
}
