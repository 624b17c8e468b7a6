/*
 * Converts NearbyDetailInfo to and from a Parcel: a list of NearbyInfoDataBean, then the message
 * and return code strings. Each list element passes through the element adapter, so every entry
 * uses NearbyInfoDataBean's own Parcelable encoding. The layout is identical to NearbyInfo's,
 * though each class builds its own adapter instances.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelNearbyDetailInfo {
  private PaperParcelNearbyDetailInfo() {
  }

  /**
   * Element adapter. It is declared before the list adapter because static initializers run top to
   * bottom and the list adapter takes it at construction.
   */
  static final TypeAdapter<NearbyInfoDataBean> NEARBY_INFO_DATA_BEAN_PARCELABLE_ADAPTER =
      new ParcelableAdapter<>(null);

  /**
   * List adapter that reads and writes the data field, one element at a time, through the element
   * adapter.
   */
  static final TypeAdapter<List<NearbyInfoDataBean>> NEARBY_INFO_DATA_BEAN_LIST_ADAPTER =
      new ListAdapter<NearbyInfoDataBean>(NEARBY_INFO_DATA_BEAN_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<NearbyDetailInfo> CREATOR = new Parcelable.Creator<NearbyDetailInfo>() {
    @Override
    public NearbyDetailInfo createFromParcel(Parcel source) {
      return new NearbyDetailInfo(
        NEARBY_INFO_DATA_BEAN_LIST_ADAPTER.readFromParcel(source),
        StaticAdapters.STRING_ADAPTER.readFromParcel(source),
        StaticAdapters.STRING_ADAPTER.readFromParcel(source) );
    }

    @Override
    public NearbyDetailInfo[] newArray(int size) {
      return new NearbyDetailInfo[size];
    }
  };

  /**
   * Writes the list first so that createFromParcel, which reads the list before the two strings,
   * stays aligned.
   */
  static void writeToParcel(NearbyDetailInfo value, Parcel dest, int flags) {
    NEARBY_INFO_DATA_BEAN_LIST_ADAPTER.writeToParcel(value.getData(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMessage(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getReturnCode(), dest, flags);
  }
}
