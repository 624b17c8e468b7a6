/*
 * Converts MyLocationInfo to and from a Parcel as two doubles, latitude then longitude.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

final class PaperParcelMyLocationInfo {
  private PaperParcelMyLocationInfo() {
  }

  static final Parcelable.Creator<MyLocationInfo> CREATOR = new Parcelable.Creator<MyLocationInfo>() {
    @Override
    public MyLocationInfo createFromParcel(Parcel source) {
      // The first readDouble gives the latitude and the second the longitude. Reversing either
      // side would swap the coordinates without any error.
      return new MyLocationInfo(
        source.readDouble(),
        source.readDouble() );
    }

    @Override
    public MyLocationInfo[] newArray(int size) {
      return new MyLocationInfo[size];
    }
  };

  static void writeToParcel(MyLocationInfo value, Parcel dest, int flags) {
    dest.writeDouble(value.getLatitude());
    dest.writeDouble(value.getLongitude());
  }
}
