/*
 * Parcelable support for AddImageIconInfo, which carries a single tips string written and read
 * through the shared string adapter.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelAddImageIconInfo {
  static final Parcelable.Creator<AddImageIconInfo> CREATOR = new Parcelable.Creator<AddImageIconInfo>() {
    @Override public AddImageIconInfo createFromParcel(Parcel source) {
      String tips = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new AddImageIconInfo(tips);
    }

    @Override public AddImageIconInfo[] newArray(int size) {
      return new AddImageIconInfo[size];
    }
  };

  /**
   * The private constructor prevents instances; callers use the static CREATOR and writeToParcel
   * instead.
   */
  private PaperParcelAddImageIconInfo() {
  }

  static void writeToParcel(AddImageIconInfo value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getTips(), dest, flags);
  }
}
