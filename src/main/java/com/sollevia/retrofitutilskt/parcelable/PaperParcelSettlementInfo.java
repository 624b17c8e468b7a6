/*
 * Parcels a SettlementInfo as a nested SettlementInfoDataBean followed by an int errcode and an
 * errmsg string, with CREATOR reading the three in the order writeToParcel writes them. The nested
 * bean goes through the parcelable adapter field, so its field layout is defined by
 * SettlementInfoDataBean's Parcelable code.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelSettlementInfo {
  static final TypeAdapter<SettlementInfoDataBean> SETTLEMENT_INFO_DATA_BEAN_PARCELABLE_ADAPTER =
      new ParcelableAdapter<>(null);

  static final Parcelable.Creator<SettlementInfo> CREATOR = new Parcelable.Creator<SettlementInfo>() {
    public SettlementInfo createFromParcel(Parcel parcel) {
      SettlementInfoDataBean data = SETTLEMENT_INFO_DATA_BEAN_PARCELABLE_ADAPTER.readFromParcel(parcel);
      // Read after the bean because the bean's data must be fully consumed before this int is
      // reached.
      int errcode = parcel.readInt();
      String errmsg = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      return new SettlementInfo(
          data,
          errcode,
          errmsg
      );
    }

    public SettlementInfo[] newArray(int size) {
      return new SettlementInfo[size];
    }
  };

  private PaperParcelSettlementInfo() {
  }

  static void writeToParcel(SettlementInfo value, Parcel dest, int flags) {
    SETTLEMENT_INFO_DATA_BEAN_PARCELABLE_ADAPTER.writeToParcel(value.getData(), dest, flags);
    dest.writeInt(value.getErrcode());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getErrmsg(), dest, flags);
  }
}
