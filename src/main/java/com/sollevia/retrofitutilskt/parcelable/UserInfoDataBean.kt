/*
 * Parcelable wrapper around a single BcustomerVO value, used as the data field of UserInfo.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * @desc 用户信息数据
 */
@PaperParcel
data class UserInfoDataBean(
        val bcustomerVO: BcustomerVO
) : PaperParcelable {
        companion object {
                /**
                 * JvmField exposes CREATOR as the static field Android requires.
                 */
                @JvmField
                val CREATOR: Parcelable.Creator<UserInfoDataBean> = PaperParcelUserInfoDataBean.CREATOR
        }
}
