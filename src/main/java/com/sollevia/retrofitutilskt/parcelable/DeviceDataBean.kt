/*
 * Immutable device record passed between Android components as a Parcelable, with its parceling
 * code generated by PaperParcel.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class DeviceDataBean(
    val accessSecret: String,
    val cardReader: Int,
    val deviceId: Int,
    val deviceName: String,
    val otherUrl: String,
    val deviceSecret: String,
    val faceAuthentication: Int,
    val printer: Int,
    val qrcodeDistinguish: Int,
    val productKey: String,
    val takingPictures: Int
) :
    PaperParcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as the static field Android finds by name when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceDataBean> = PaperParcelDeviceDataBean.CREATOR
    }
}
