/*
 * Immutable data class for one nearby entry, holding contact, location, category and profile
 * strings and a nested Author. PaperParcel handles the Parcel reads and writes. CREATOR, made a
 * static field by @JvmField, forwards to PaperParcel's creator. Only isVip is nullable, so every
 * other value is required.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class NearbyInfoDataBean(
    val contacts: String,
    val details: String,
    val id: Int,
    val latitude: String,
    val longitude: String,
    val phone: String,
    val qq: String,
    val wechat: String,
    val proParentCategory: String,
    val proSubCategory: String,
    val addTime: String,
    val age: String,
    val sex: String,
    val areaCode: String,
    val imgUrl: String,
    val name: String,
    val nickName: String,
    val occupation: String,
    val requirements: String,
    val selfIntroduction: String,
    val skillCertificate: String,
    val isVip: String?,
    val status: String,
    val author: Author
) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NearbyInfoDataBean> = PaperParcelNearbyInfoDataBean.CREATOR
    }
}
