/*
 * Holds only the unread message count carried inside MessageStatusCountInfo, parcelable through
 * the PaperParcel-generated creator bound in its companion.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class MessageStatusCountInfoDataBean(val unReadMsgCount: Int) : PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageStatusCountInfoDataBean> = PaperParcelMessageStatusCountInfoDataBean.CREATOR
    }
}
