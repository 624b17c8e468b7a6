/*
 * Parcelable data class of a count type, a name and money, reward, scope and weight values, with
 * every field except countType kept as a String.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * The annotation makes PaperParcel generate the PaperParcelDeliverInnerOrderVOS class that CREATOR
 * uses.
 */
@PaperParcel
data class DeliverInnerOrderVOS(
    val countType: Int,
    val innerTypeName: String,
    val money: String,
    val rewardMoney: String,
    val rewardScore: String,
    val scope: String,
    val weight: String
) : PaperParcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliverInnerOrderVOS> = PaperParcelDeliverInnerOrderVOS.CREATOR
    }
}
