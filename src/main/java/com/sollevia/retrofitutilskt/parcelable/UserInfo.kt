/*
 * Parcelable value pairing a nested UserInfoDataBean with an integer errcode and an errmsg string.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * @desc 用户信息
 */
@PaperParcel
data class UserInfo(
        val data: UserInfoDataBean,// 返回数据
        val errcode: Int,// 返回消息码
        val errmsg: String// 返回消息

) : PaperParcelable {
        companion object {
                /**
                 * Delegates rebuilding from a Parcel to the generated PaperParcelUserInfo class.
                 */
                @JvmField val CREATOR: Parcelable.Creator<UserInfo> = PaperParcelUserInfo.CREATOR
        }
}
