/*
 * Parcelable value with an integer order id, an order number string and a Double total price, used
 * as the data field of VIPOrderInfo.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * @desc 数据
 */
@PaperParcel
data class VIPOrderInfoDataBean(
    val orderId: Int,// 订单Id
    val orderNum: String,// 订单编号
    val totalPrice: Double// 订单总金额
) : PaperParcelable {
        companion object {
                /**
                 * Generated PaperParcel creator, exposed as a static field through JvmField.
                 */
                @JvmField val CREATOR: Parcelable.Creator<VIPOrderInfoDataBean> = PaperParcelVIPOrderInfoDataBean.CREATOR
        }
}
