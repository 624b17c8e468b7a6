/*
 * Parcelable value holding a nested VIPOrderInfoDataBean plus message and returnCode strings.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * @desc 创建VIP订单信息
 */
@PaperParcel
data class VIPOrderInfo(
        val data: VIPOrderInfoDataBean,
        val message: String,// 返回消息
        val returnCode: String// 返回消息码

) : PaperParcelable {
    companion object {
        /**
         * Android reads this static field to rebuild the object from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VIPOrderInfo> = PaperParcelVIPOrderInfo.CREATOR
    }
}
