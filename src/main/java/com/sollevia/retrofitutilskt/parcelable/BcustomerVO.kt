/*
 * Carries a customer record as an immutable value that can be passed between Android components in
 * a Parcel; every field is non-null, and parcelling is delegated to PaperParcel.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class BcustomerVO
(
    val address: String,
    val area: Int,
    val belongId: Int,
    val cardNumber: String,
    val city: Int,
    val createTime: String,
    val faceId: String,
    val headPic: String,
    val id: Int,
    val isDel: Int,
    val loginTime: String,
    val mobile: String,
    val nick: String,
    val openid: String,
    val orgId: Int,
    val origin: Int,
    val password: String,
    val payPwd: String,
    val province: Int,
    val score: Int,
    val serialNumber: String,
    val sex: Int,
    val status: Int,
    val temporaryUnitName: String,
    val typeId: Int,
    val unitId: Int,
    val updateTime: String,
    val username: String
):PaperParcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BcustomerVO> = PaperParcelBcustomerVO.CREATOR

    }
}
