/*
 * Converts a RatingsInfo to and from an Android Parcel. writeToParcel appends the data list, the
 * int errcode and the errmsg string, and CREATOR reads them back in that same order before calling
 * the RatingsInfo constructor. A Parcel stores no field names, so the two sequences must stay
 * aligned. Reordering one without the other would hand values to the wrong field.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelRatingsInfo {
  static final TypeAdapter<RatingsInfoDataBean> RATINGS_INFO_DATA_BEAN_PARCELABLE_ADAPTER =
      new ParcelableAdapter<>(null);

  /**
   * Each list element is handled by the parcelable adapter above, so entries are encoded by
   * RatingsInfoDataBean's own Parcelable logic.
   */
  static final TypeAdapter<List<RatingsInfoDataBean>> RATINGS_INFO_DATA_BEAN_LIST_ADAPTER =
      new ListAdapter<>(RATINGS_INFO_DATA_BEAN_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<RatingsInfo> CREATOR = new Parcelable.Creator<RatingsInfo>() {
    public RatingsInfo createFromParcel(Parcel parcel) {
      List<RatingsInfoDataBean> data = RATINGS_INFO_DATA_BEAN_LIST_ADAPTER.readFromParcel(parcel);
      int errcode = parcel.readInt();
      String errmsg = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      return new RatingsInfo(
          data,
          errcode,
          errmsg
      );
    }

    public RatingsInfo[] newArray(int size) {
      return new RatingsInfo[size];
    }
  };

  private PaperParcelRatingsInfo() {
  }

  static void writeToParcel(RatingsInfo value, Parcel dest, int flags) {
    RATINGS_INFO_DATA_BEAN_LIST_ADAPTER.writeToParcel(value.getData(), dest, flags);
    dest.writeInt(value.getErrcode());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getErrmsg(), dest, flags);
  }
}
