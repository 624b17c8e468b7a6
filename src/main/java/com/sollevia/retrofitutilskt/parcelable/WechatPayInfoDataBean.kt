/*
 * Carries WeChat Pay order fields as an immutable value that generated PaperParcel code copies to
 * and from a Parcel.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * - @desc :微信支付数据实体类
 */
@PaperParcel
data class WechatPayInfoDataBean(

        val codeUrl: String,
        val nonceStr: String,
        val signType: String,
        val prepayId: String,
        val timeStamp: Int,
        val userToken: String
) : PaperParcelable {

    companion object {
        /**
         * JvmField makes CREATOR a static field, as Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WechatPayInfoDataBean> = PaperParcelWechatPayInfoDataBean.CREATOR

    }

}
