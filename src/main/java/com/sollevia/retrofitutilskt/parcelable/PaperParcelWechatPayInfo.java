/*
 * Parcels a WechatPayInfo as its data bean, message, return code and total count, with
 * writeToParcel and CREATOR walking the fields in the same order. The nested data bean goes
 * through a ParcelableAdapter as a single unit, not field by field here.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

final class PaperParcelWechatPayInfo {
  static final TypeAdapter<WechatPayInfoDataBean> WECHAT_PAY_INFO_DATA_BEAN_PARCELABLE_ADAPTER =
      new ParcelableAdapter<>(null);

  static final Parcelable.Creator<WechatPayInfo> CREATOR = new Parcelable.Creator<WechatPayInfo>() {
    @Override public WechatPayInfo createFromParcel(Parcel in) {
      return new WechatPayInfo(
          WECHAT_PAY_INFO_DATA_BEAN_PARCELABLE_ADAPTER.readFromParcel(in), STRING_ADAPTER.readFromParcel(in),
          STRING_ADAPTER.readFromParcel(in), in.readInt());
    }

    @Override public WechatPayInfo[] newArray(int size) {
      return new WechatPayInfo[size];
    }
  };

  private PaperParcelWechatPayInfo() {
  }

  static void writeToParcel(WechatPayInfo value, Parcel dest, int flags) {
    WECHAT_PAY_INFO_DATA_BEAN_PARCELABLE_ADAPTER.writeToParcel(value.getData(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getMessage(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getReturnCode(), dest, flags);
    // The count is written last, so CREATOR's final readInt picks it up after the two strings.
    dest.writeInt(value.getTotalCount());
  }
}
