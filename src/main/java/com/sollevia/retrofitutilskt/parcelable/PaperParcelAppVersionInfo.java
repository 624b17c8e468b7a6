/*
 * Parcelable support for AppVersionInfo: the nested AppVersionInfoDataBean goes through a
 * ParcelableAdapter, then errcode as an int, then errmsg as a string. createFromParcel reads them
 * back in that same order.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelAppVersionInfo {
  static final TypeAdapter<AppVersionInfoDataBean> APP_VERSION_INFO_DATA_BEAN_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final Parcelable.Creator<AppVersionInfo> CREATOR = new Parcelable.Creator<AppVersionInfo>() {
    @SuppressWarnings("unchecked")
    @Override public AppVersionInfo createFromParcel(Parcel source) {
      AppVersionInfoDataBean data = APP_VERSION_INFO_DATA_BEAN_PARCELABLE_ADAPTER.readFromParcel(source);
      // The int is read between the nested bean and the message, matching the writeInt placed
      // between them in writeToParcel.
      int errcode = source.readInt();
      String errmsg = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new AppVersionInfo(data, errcode, errmsg);
    }

    @Override public AppVersionInfo[] newArray(int size) {
      return new AppVersionInfo[size];
    }
  };

  private PaperParcelAppVersionInfo() {
  }

  @SuppressWarnings("unchecked")
  static void writeToParcel(AppVersionInfo value, Parcel dest, int flags) {
    APP_VERSION_INFO_DATA_BEAN_PARCELABLE_ADAPTER.writeToParcel(value.getData(), dest, flags);
    dest.writeInt(value.getErrcode());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getErrmsg(), dest, flags);
  }
}
