/*
 * Immutable holder of data, message and returnCode strings that can be written to and read from an
 * Android Parcel.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * @desc 上传图片信息
 */
@PaperParcel
data class UploadImagesInfo(
        val data: String,// 返回数据
        val message: String,// 返回消息
        val returnCode: String// 返回消息码

) : PaperParcelable {
    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android looks up by name to rebuild
         * instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UploadImagesInfo> = PaperParcelUploadImagesInfo.CREATOR
    }
}
