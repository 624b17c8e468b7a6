/*
 * Parcels a SystemMessageInfo as a list of SystemMessageInfoDataBean followed by two strings,
 * message then returnCode, and CREATOR reads them in the same order into the three-argument
 * constructor. The list adapter wraps the element adapter declared just above it, and each element
 * is encoded by SystemMessageInfoDataBean's own Parcelable code.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelSystemMessageInfo {
  static final TypeAdapter<SystemMessageInfoDataBean> SYSTEM_MESSAGE_INFO_DATA_BEAN_PARCELABLE_ADAPTER =
      new ParcelableAdapter<>(null);

  static final TypeAdapter<List<SystemMessageInfoDataBean>> SYSTEM_MESSAGE_INFO_DATA_BEAN_LIST_ADAPTER =
      new ListAdapter<>(SYSTEM_MESSAGE_INFO_DATA_BEAN_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<SystemMessageInfo> CREATOR = new Parcelable.Creator<SystemMessageInfo>() {
    public SystemMessageInfo createFromParcel(Parcel parcel) {
      List<SystemMessageInfoDataBean> data = SYSTEM_MESSAGE_INFO_DATA_BEAN_LIST_ADAPTER.readFromParcel(parcel);
      // message and returnCode are both strings, so swapping their order here or in writeToParcel
      // would compile and run but put each value in the other's field.
      String message = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String returnCode = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      return new SystemMessageInfo(
          data,
          message,
          returnCode
      );
    }

    public SystemMessageInfo[] newArray(int size) {
      return new SystemMessageInfo[size];
    }
  };

  private PaperParcelSystemMessageInfo() {
  }

  static void writeToParcel(SystemMessageInfo value, Parcel dest, int flags) {
    SYSTEM_MESSAGE_INFO_DATA_BEAN_LIST_ADAPTER.writeToParcel(value.getData(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMessage(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getReturnCode(), dest, flags);
  }
}
