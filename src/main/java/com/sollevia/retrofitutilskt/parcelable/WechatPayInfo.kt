/*
 * Parcelable value holding a nested WechatPayInfoDataBean, message and returnCode strings, and an
 * integer totalCount.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * @desc 微信支付
 */
@PaperParcel
data class WechatPayInfo(
    val data: WechatPayInfoDataBean,
    val message: String,// 返回消息
    val returnCode: String,// 返回消息码
    val totalCount: Int

) : PaperParcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as the static field Android looks up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WechatPayInfo> = PaperParcelWechatPayInfo.CREATOR
    }
}
