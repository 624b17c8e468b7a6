/*
 * Wraps a single SysUserVO so it can be passed as a Parcelable.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.annotation.SuppressLint
import android.os.Parcelable

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@SuppressLint("ParcelCreator")
@PaperParcel
data class AdminUserDataBean(val sysUserVO: SysUserVO): PaperParcelable {
    /**
     * CREATOR delegates to PaperParcelAdminUserDataBean, which rebuilds the bean from a Parcel.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdminUserDataBean> = PaperParcelAdminUserDataBean.CREATOR
    }
}
