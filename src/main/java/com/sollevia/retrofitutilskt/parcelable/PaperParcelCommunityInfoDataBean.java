/*
 * Parcels a CommunityInfoDataBean, whose only field is a list of WeighUnitsVOSBean items. A
 * ListAdapter wraps a per-element ParcelableAdapter, so writeToParcel and createFromParcel each
 * hand the whole field to that list adapter.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;

final class PaperParcelCommunityInfoDataBean {
  static final TypeAdapter<WeighUnitsVOSBean> WEIGH_UNITS_V_O_S_BEAN_PARCELABLE_ADAPTER =
      new ParcelableAdapter<WeighUnitsVOSBean>(null);

  /**
   * Must stay below the element adapter. Static fields initialize in declaration order, and moving
   * this line above would give the ListAdapter a null element adapter.
   */
  static final TypeAdapter<List<WeighUnitsVOSBean>> WEIGH_UNITS_V_O_S_BEAN_LIST_ADAPTER =
      new ListAdapter<WeighUnitsVOSBean>(WEIGH_UNITS_V_O_S_BEAN_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<CommunityInfoDataBean> CREATOR = new Parcelable.Creator<CommunityInfoDataBean>() {
    @Override
    public CommunityInfoDataBean createFromParcel(Parcel in) {
      java.util.List<WeighUnitsVOSBean> weighUnitsVOS = WEIGH_UNITS_V_O_S_BEAN_LIST_ADAPTER.readFromParcel(in);
      return new CommunityInfoDataBean(weighUnitsVOS);
    }

    @Override
    public CommunityInfoDataBean[] newArray(int size) {
      return new CommunityInfoDataBean[size];
    }
  };

  private PaperParcelCommunityInfoDataBean() {
  }

  @SuppressWarnings("all")
  static void writeToParcel(CommunityInfoDataBean value, Parcel parcel, int flags) {
    WEIGH_UNITS_V_O_S_BEAN_LIST_ADAPTER.writeToParcel(value.getWeighUnitsVOS(), parcel, flags);
  }
}
