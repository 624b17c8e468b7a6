/*
 * Parcelable support for AlipayOrderInfo, whose three string fields are written and read in a
 * fixed order through the shared string adapter.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelAlipayOrderInfo {
  static final Parcelable.Creator<AlipayOrderInfo> CREATOR = new Parcelable.Creator<AlipayOrderInfo>() {
    @Override public AlipayOrderInfo createFromParcel(Parcel source) {
      // The reads must follow the write order data, message, returnCode; swapping two lines here
      // would silently put one string into the other field.
      String data = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String message = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String returnCode = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new AlipayOrderInfo(data, message, returnCode);
    }

    @Override public AlipayOrderInfo[] newArray(int size) {
      return new AlipayOrderInfo[size];
    }
  };

  private PaperParcelAlipayOrderInfo() {
  }

  /**
   * Each string goes through STRING_ADAPTER, so createFromParcel must read each one back with the
   * same adapter.
   */
  static void writeToParcel(AlipayOrderInfo value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getData(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMessage(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getReturnCode(), dest, flags);
  }
}
