/*
 * Parcelable support for AppVersionInfoDataBean: four strings and one boolean, which is stored as
 * an int because it is written with writeInt.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelAppVersionInfoDataBean {
  static final Parcelable.Creator<AppVersionInfoDataBean> CREATOR = new Parcelable.Creator<AppVersionInfoDataBean>() {
    @Override public AppVersionInfoDataBean createFromParcel(Parcel source) {
      String url = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String versionDesc = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String version = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      // The writer puts 1 for true and 0 for false; the reader treats only 1 as true, so any other
      // stored int reads back as false.
      boolean is_update = source.readInt() == 1;
      String versionName = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new AppVersionInfoDataBean(url, versionDesc, version, is_update, versionName);
    }

    @Override public AppVersionInfoDataBean[] newArray(int size) {
      return new AppVersionInfoDataBean[size];
    }
  };

  private PaperParcelAppVersionInfoDataBean() {
  }

  static void writeToParcel(AppVersionInfoDataBean value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getUrl(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getVersionDesc(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getVersion(), dest, flags);
    // isUpdate is written fourth, between version and versionName, matching the read position in
    // createFromParcel.
    dest.writeInt(value.isUpdate() ? 1 : 0);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getVersionName(), dest, flags);
  }
}
