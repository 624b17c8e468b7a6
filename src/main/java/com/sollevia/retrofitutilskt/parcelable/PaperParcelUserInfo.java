/*
 * Converts a UserInfo to and from an Android Parcel. writeToParcel appends its data bean, error
 * code and error message, and CREATOR reads the same three values back in that order to rebuild
 * it. The two sides must stay in lockstep, because a Parcel carries no field names.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

final class PaperParcelUserInfo {
  static final TypeAdapter<UserInfoDataBean> USER_INFO_DATA_BEAN_PARCELABLE_ADAPTER =
      new ParcelableAdapter<>(null);

  static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
    @Override public UserInfo createFromParcel(Parcel in) {
      return new UserInfo(
          USER_INFO_DATA_BEAN_PARCELABLE_ADAPTER.readFromParcel(in), in.readInt(), STRING_ADAPTER.readFromParcel(
          in));
    }

    @Override public UserInfo[] newArray(int size) {
      return new UserInfo[size];
    }
  };

  private PaperParcelUserInfo() {
  }

  /**
   * The getters are called on value, so a null value throws NullPointerException before anything
   * is written.
   */
  static void writeToParcel(UserInfo value, Parcel dest, int flags) {
    USER_INFO_DATA_BEAN_PARCELABLE_ADAPTER.writeToParcel(value.getData(), dest, flags);
    dest.writeInt(value.getErrcode());
    STRING_ADAPTER.writeToParcel(value.getErrmsg(), dest, flags);
  }
}
