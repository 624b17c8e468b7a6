/*
 * Describes one system message entry as a Parcelable using PaperParcel's generated code.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SystemMessageInfoDataBean(
        val addTime: String,
        val content: String,
        val id: Int,
        val isRead: Int,
        val title: String,
        val type: String
): PaperParcelable{
        companion object {
             /**
              * CREATOR comes from the generated PaperParcelSystemMessageInfoDataBean class, so it
              * exists only after annotation processing.
              */
             @JvmField val CREATOR: Parcelable.Creator<SystemMessageInfoDataBean> = PaperParcelSystemMessageInfoDataBean.CREATOR
        }
}
