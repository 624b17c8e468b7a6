/*
 * Converts MyScoresInfoDataBean to and from a Parcel as the mobile and query time strings followed
 * by the int score.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelMyScoresInfoDataBean {
  private PaperParcelMyScoresInfoDataBean() {
  }

  static final Parcelable.Creator<MyScoresInfoDataBean> CREATOR = new Parcelable.Creator<MyScoresInfoDataBean>() {
    @Override
    public MyScoresInfoDataBean createFromParcel(Parcel source) {
      // Here the int comes last, while MyScoresInfo reads its int in the middle. Each class's
      // order comes only from its own writeToParcel.
      return new MyScoresInfoDataBean(
        StaticAdapters.STRING_ADAPTER.readFromParcel(source),
        StaticAdapters.STRING_ADAPTER.readFromParcel(source),
        source.readInt() );
    }

    @Override
    public MyScoresInfoDataBean[] newArray(int size) {
      return new MyScoresInfoDataBean[size];
    }
  };

  /**
   * Example: a bean with score 10 writes two strings and then the int 10. createFromParcel reads
   * both strings first and then gets score 10.
   */
  static void writeToParcel(MyScoresInfoDataBean value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMobile(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getQueryTime(), dest, flags);
    dest.writeInt(value.getScore());
  }
}
