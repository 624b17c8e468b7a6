/*
 * Converts MyScoresInfo to and from a Parcel: the nested MyScoresInfoDataBean, then the int error
 * code, then the error message string. The layout has the same shape as GarbageTypeInfo's, but
 * each class keeps its own adapter.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelMyScoresInfo {
  private PaperParcelMyScoresInfo() {
  }

  /**
   * Adapter for the nested scores bean. The creator and writeToParcel share it.
   */
  static final TypeAdapter<MyScoresInfoDataBean> MY_SCORES_INFO_DATA_BEAN_PARCELABLE_ADAPTER =
      new ParcelableAdapter<>(null);

  static final Parcelable.Creator<MyScoresInfo> CREATOR = new Parcelable.Creator<MyScoresInfo>() {
    @Override
    public MyScoresInfo createFromParcel(Parcel source) {
      // The bean is read first, then the int and then the string, in the order writeToParcel emits
      // them.
      return new MyScoresInfo(
        MY_SCORES_INFO_DATA_BEAN_PARCELABLE_ADAPTER.readFromParcel(source),
        source.readInt(),
        StaticAdapters.STRING_ADAPTER.readFromParcel(source) );
    }

    @Override
    public MyScoresInfo[] newArray(int size) {
      return new MyScoresInfo[size];
    }
  };

  /**
   * The write order here defines the parcel layout that createFromParcel reads back.
   */
  static void writeToParcel(MyScoresInfo value, Parcel dest, int flags) {
    MY_SCORES_INFO_DATA_BEAN_PARCELABLE_ADAPTER.writeToParcel(value.getData(), dest, flags);
    dest.writeInt(value.getErrcode());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getErrmsg(), dest, flags);
  }
}
