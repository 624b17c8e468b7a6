/*
 * Writes a SystemMessageInfoDataBean as two strings, two ints and two more strings, and CREATOR
 * restores the six values in the same order before constructing the bean.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelSystemMessageInfoDataBean {
  static final Parcelable.Creator<SystemMessageInfoDataBean> CREATOR = new Parcelable.Creator<SystemMessageInfoDataBean>() {
    public SystemMessageInfoDataBean createFromParcel(Parcel parcel) {
      String addTime = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String content = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      int id = parcel.readInt();
      // isRead travels as a raw int, not the 1/0 boolean encoding used for the selected flag in
      // RatingsInfoDataBean. Any value the getter returns, not just 0 or 1, survives the round
      // trip unchanged.
      int isRead = parcel.readInt();
      String title = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String type = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      return new SystemMessageInfoDataBean(
          addTime,
          content,
          id,
          isRead,
          title,
          type
      );
    }

    public SystemMessageInfoDataBean[] newArray(int size) {
      return new SystemMessageInfoDataBean[size];
    }
  };

  private PaperParcelSystemMessageInfoDataBean() {
  }

  static void writeToParcel(SystemMessageInfoDataBean value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getAddTime(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getContent(), dest, flags);
    dest.writeInt(value.getId());
    // isRead() yields an int here, the same type the constructor takes back as its fourth
    // argument.
    dest.writeInt(value.isRead());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getTitle(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getType(), dest, flags);
  }
}
