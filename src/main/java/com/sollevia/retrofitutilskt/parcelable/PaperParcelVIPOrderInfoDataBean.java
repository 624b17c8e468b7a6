/*
 * Flattens a VIPOrderInfoDataBean into an Android Parcel as an int order id, a string order number
 * and a double total price. CREATOR reads those three back in the same order.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

final class PaperParcelVIPOrderInfoDataBean {
  static final Parcelable.Creator<VIPOrderInfoDataBean> CREATOR = new Parcelable.Creator<VIPOrderInfoDataBean>() {
    @Override public VIPOrderInfoDataBean createFromParcel(Parcel in) {
      return new VIPOrderInfoDataBean(in.readInt(), STRING_ADAPTER.readFromParcel(in), in.readDouble());
    }

    @Override public VIPOrderInfoDataBean[] newArray(int size) {
      return new VIPOrderInfoDataBean[size];
    }
  };

  private PaperParcelVIPOrderInfoDataBean() {
  }

  static void writeToParcel(VIPOrderInfoDataBean value, Parcel dest, int flags) {
    dest.writeInt(value.getOrderId());
    STRING_ADAPTER.writeToParcel(value.getOrderNum(), dest, flags);
    // The total price is written with writeDouble and read back with readDouble, so it passes
    // through unrounded.
    dest.writeDouble(value.getTotalPrice());
  }
}
