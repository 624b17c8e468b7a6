/*
 * Carries one settlement record (customer, garbage type, rule, time, weight and score figures) as
 * a Parcelable.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SettlementInfoDataBean(
    val customerMobile: String,
    val garbageType: String,
    val integralRule: String,
    val operationTime: String,
    val score: Int,
    val logSweepId: Int,
    val topLimit: Int,
    val userName: String,
    val weight: String
) : PaperParcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SettlementInfoDataBean> = PaperParcelSettlementInfoDataBean.CREATOR
    }
}
