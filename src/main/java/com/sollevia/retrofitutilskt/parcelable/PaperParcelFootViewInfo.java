/*
 * Parcels a FootViewInfo through its single tips string, which writeToParcel writes and the
 * CREATOR reads back to build a new FootViewInfo.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelFootViewInfo {
  static final Parcelable.Creator<FootViewInfo> CREATOR = new Parcelable.Creator<FootViewInfo>() {
    @Override
    public FootViewInfo createFromParcel(Parcel in) {
      String tips = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      return new FootViewInfo(tips);
    }

    @Override
    public FootViewInfo[] newArray(int size) {
      return new FootViewInfo[size];
    }
  };

  /**
   * Private, so this class serves only as a holder for these static parcel helpers.
   */
  private PaperParcelFootViewInfo() {
  }

  @SuppressWarnings("all")
  static void writeToParcel(FootViewInfo value, Parcel parcel, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getTips(), parcel, flags);
  }
}
