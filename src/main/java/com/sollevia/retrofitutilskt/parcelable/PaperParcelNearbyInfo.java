/*
 * Converts NearbyInfo to and from a Parcel: a list of NearbyInfoDataBean followed by the message
 * and return code strings. The list goes through a list adapter that hands each element to the
 * element adapter. The field order matches NearbyDetailInfo's layout, but this class keeps
 * separate adapter instances.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelNearbyInfo {
  private PaperParcelNearbyInfo() {
  }

  /**
   * Element adapter. It must precede the list adapter because static fields initialize in textual
   * order.
   */
  static final TypeAdapter<NearbyInfoDataBean> NEARBY_INFO_DATA_BEAN_PARCELABLE_ADAPTER =
      new ParcelableAdapter<>(null);

  /**
   * List adapter for the data field, wrapping the element adapter above.
   */
  static final TypeAdapter<List<NearbyInfoDataBean>> NEARBY_INFO_DATA_BEAN_LIST_ADAPTER =
      new ListAdapter<NearbyInfoDataBean>(NEARBY_INFO_DATA_BEAN_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<NearbyInfo> CREATOR = new Parcelable.Creator<NearbyInfo>() {
    @Override
    public NearbyInfo createFromParcel(Parcel source) {
      return new NearbyInfo(
        NEARBY_INFO_DATA_BEAN_LIST_ADAPTER.readFromParcel(source),
        StaticAdapters.STRING_ADAPTER.readFromParcel(source),
        StaticAdapters.STRING_ADAPTER.readFromParcel(source) );
    }

    @Override
    public NearbyInfo[] newArray(int size) {
      return new NearbyInfo[size];
    }
  };

  /**
   * The write order (list, message, return code) must stay identical to the read order in
   * createFromParcel.
   */
  static void writeToParcel(NearbyInfo value, Parcel dest, int flags) {
    NEARBY_INFO_DATA_BEAN_LIST_ADAPTER.writeToParcel(value.getData(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMessage(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getReturnCode(), dest, flags);
  }
}
