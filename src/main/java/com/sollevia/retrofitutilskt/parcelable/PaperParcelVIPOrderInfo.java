/*
 * Serializes a VIPOrderInfo into an Android Parcel and rebuilds it. writeToParcel emits the data
 * bean, then the message, then the return code, and CREATOR reads them back in that same order.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

final class PaperParcelVIPOrderInfo {
  static final TypeAdapter<VIPOrderInfoDataBean> V_I_P_ORDER_INFO_DATA_BEAN_PARCELABLE_ADAPTER =
      new ParcelableAdapter<>(null);

  static final Parcelable.Creator<VIPOrderInfo> CREATOR = new Parcelable.Creator<VIPOrderInfo>() {
    @Override public VIPOrderInfo createFromParcel(Parcel in) {
      // The two string reads are positional: the first becomes the message and the second the
      // return code. Swapping either the writes or the constructor arguments would silently
      // exchange the two values.
      return new VIPOrderInfo(
          V_I_P_ORDER_INFO_DATA_BEAN_PARCELABLE_ADAPTER.readFromParcel(in), STRING_ADAPTER.readFromParcel(
          in), STRING_ADAPTER.readFromParcel(in));
    }

    @Override public VIPOrderInfo[] newArray(int size) {
      return new VIPOrderInfo[size];
    }
  };

  private PaperParcelVIPOrderInfo() {
  }

  static void writeToParcel(VIPOrderInfo value, Parcel dest, int flags) {
    V_I_P_ORDER_INFO_DATA_BEAN_PARCELABLE_ADAPTER.writeToParcel(value.getData(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getMessage(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getReturnCode(), dest, flags);
  }
}
