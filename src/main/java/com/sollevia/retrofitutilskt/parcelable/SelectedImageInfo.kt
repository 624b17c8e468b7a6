/*
 * Records one picked image's original, compressed and new file names plus its URL as a Parcelable.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SelectedImageInfo(val originalFilePath:String? = "", val compressedfilePath:String? = "",
                             val newFileName:String? = "", val imageUrl:String? = ""): PaperParcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SelectedImageInfo> = PaperParcelSelectedImageInfo.CREATOR
    }

}
