/*
 * Converts MobileTimeInfo to and from a Parcel as three strings in this order: date, time, week.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelMobileTimeInfo {
  private PaperParcelMobileTimeInfo() {
  }

  static final Parcelable.Creator<MobileTimeInfo> CREATOR = new Parcelable.Creator<MobileTimeInfo>() {
    @Override
    public MobileTimeInfo createFromParcel(Parcel source) {
      // All three arguments use the same string adapter, so only their position tells them apart.
      // The first read is the date, the second the time and the third the week, matching the
      // writes in writeToParcel.
      return new MobileTimeInfo(
        StaticAdapters.STRING_ADAPTER.readFromParcel(source),
        StaticAdapters.STRING_ADAPTER.readFromParcel(source),
        StaticAdapters.STRING_ADAPTER.readFromParcel(source) );
    }

    @Override
    public MobileTimeInfo[] newArray(int size) {
      // Entries of the new array are null until the caller fills them.
      return new MobileTimeInfo[size];
    }
  };

  static void writeToParcel(MobileTimeInfo value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDate(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getTime(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getWeek(), dest, flags);
  }
}
