/*
 * Writes a RatingsInfoDataBean into a Parcel as two strings followed by a boolean, and CREATOR
 * rebuilds it by reading the same three values in the same order.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelRatingsInfoDataBean {
  static final Parcelable.Creator<RatingsInfoDataBean> CREATOR = new Parcelable.Creator<RatingsInfoDataBean>() {
    public RatingsInfoDataBean createFromParcel(Parcel parcel) {
      String numerical = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String title = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      // The flag travels as an int: writeToParcel stores 1 for true and 0 for false, and only an
      // exact 1 reads back as true, so a stray 2 would become false.
      boolean selected = parcel.readInt() == 1;
      return new RatingsInfoDataBean(
          numerical,
          title,
          selected
      );
    }

    public RatingsInfoDataBean[] newArray(int size) {
      return new RatingsInfoDataBean[size];
    }
  };

  private PaperParcelRatingsInfoDataBean() {
  }

  static void writeToParcel(RatingsInfoDataBean value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getNumerical(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getTitle(), dest, flags);
    dest.writeInt(value.isSelected() ? 1 : 0);
  }
}
