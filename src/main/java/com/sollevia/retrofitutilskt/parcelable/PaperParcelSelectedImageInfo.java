/*
 * Carries a SelectedImageInfo through a Parcel as four strings, which writeToParcel writes and
 * CREATOR reads back in the same sequence: original path, compressed path, new file name, then
 * image URL.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelSelectedImageInfo {
  static final Parcelable.Creator<SelectedImageInfo> CREATOR = new Parcelable.Creator<SelectedImageInfo>() {
    public SelectedImageInfo createFromParcel(Parcel parcel) {
      // All four values share one type, so a mismatch between this read order and the write order
      // would not fail. It would silently swap values, such as the original and compressed paths.
      String originalFilePath = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String compressedfilePath = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String newFileName = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String imageUrl = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      return new SelectedImageInfo(
          originalFilePath,
          compressedfilePath,
          newFileName,
          imageUrl
      );
    }

    public SelectedImageInfo[] newArray(int size) {
      return new SelectedImageInfo[size];
    }
  };

  private PaperParcelSelectedImageInfo() {
  }

  static void writeToParcel(SelectedImageInfo value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getOriginalFilePath(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getCompressedfilePath(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getNewFileName(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getImageUrl(), dest, flags);
  }
}
