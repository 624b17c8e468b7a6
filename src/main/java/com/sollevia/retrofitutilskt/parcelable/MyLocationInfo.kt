/*
 * Holds a latitude and longitude as mutable doubles, so they can be reassigned after construction;
 * parcelable through PaperParcel.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class MyLocationInfo(var latitude: Double, var longitude: Double) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyLocationInfo> = PaperParcelMyLocationInfo.CREATOR
    }
}
