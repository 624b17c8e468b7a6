/*
 * Carries an UploadImagesInfo through a Parcel as three strings, data, message and returnCode,
 * which writeToParcel appends and CREATOR reads back in the same order to call the constructor.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelUploadImagesInfo {
  static final Parcelable.Creator<UploadImagesInfo> CREATOR = new Parcelable.Creator<UploadImagesInfo>() {
    public UploadImagesInfo createFromParcel(Parcel parcel) {
      String data = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String message = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String returnCode = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      return new UploadImagesInfo(
          data,
          message,
          returnCode
      );
    }

    // Returns an array of the requested size with every slot null, as for any new Java object
    // array.
    public UploadImagesInfo[] newArray(int size) {
      return new UploadImagesInfo[size];
    }
  };

  private PaperParcelUploadImagesInfo() {
  }

  static void writeToParcel(UploadImagesInfo value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getData(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMessage(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getReturnCode(), dest, flags);
  }
}
