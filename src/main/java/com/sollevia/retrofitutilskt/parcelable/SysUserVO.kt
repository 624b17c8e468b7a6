/*
 * Bundles a system user record, with every field non-null, into a Parcelable; PaperParcel
 * generates the read and write code, and the companion exposes its creator.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SysUserVO(
        val createId: Int,
        val createTime: String,
        val departmentId: Int,
        val email: String,
        val id: Int,
        val isdel: Int,
        val lastLoginTime: String,
        val mobile: String,
        val organizationId: Int,
        val password: String,
        val positionId: Int,
        val remark: String,
        val sex: Int,
        val status: Int,
        val tel: String,
        val trueName: String,
        val userName: String,
        val work: Int
): PaperParcelable{
        companion object {
             @JvmField val CREATOR: Parcelable.Creator<SysUserVO> = PaperParcelSysUserVO.CREATOR
        }
}
