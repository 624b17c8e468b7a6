/*
 * Parcels a CommunityInfo as a nested CommunityInfoDataBean, an error-code int and an
 * error-message string, in that order. The bean is written through a ParcelableAdapter, so its own
 * encoding sits inline at the front of the parcel and must be fully consumed before errcode is
 * read.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelCommunityInfo {
  static final TypeAdapter<CommunityInfoDataBean> COMMUNITY_INFO_DATA_BEAN_PARCELABLE_ADAPTER =
      new ParcelableAdapter<CommunityInfoDataBean>(null);

  static final Parcelable.Creator<CommunityInfo> CREATOR = new Parcelable.Creator<CommunityInfo>() {
    @Override
    public CommunityInfo createFromParcel(Parcel in) {
      CommunityInfoDataBean data = COMMUNITY_INFO_DATA_BEAN_PARCELABLE_ADAPTER.readFromParcel(in);
      // Read only after the adapter has consumed the whole nested bean, since values follow one
      // another with no framing.
      int errcode = in.readInt();
      String errmsg = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      return new CommunityInfo(data, errcode, errmsg);
    }

    @Override
    public CommunityInfo[] newArray(int size) {
      return new CommunityInfo[size];
    }
  };

  private PaperParcelCommunityInfo() {
  }

  @SuppressWarnings("all")
  static void writeToParcel(CommunityInfo value, Parcel parcel, int flags) {
    COMMUNITY_INFO_DATA_BEAN_PARCELABLE_ADAPTER.writeToParcel(value.getData(), parcel, flags);
    parcel.writeInt(value.getErrcode());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getErrmsg(), parcel, flags);
  }
}
