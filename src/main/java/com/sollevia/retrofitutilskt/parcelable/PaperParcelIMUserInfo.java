/*
 * Converts IMUserInfo to and from a Parcel as an int code followed by the token and user id
 * strings.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelIMUserInfo {
  private PaperParcelIMUserInfo() {
  }

  static final Parcelable.Creator<IMUserInfo> CREATOR = new Parcelable.Creator<IMUserInfo>() {
    @Override
    public IMUserInfo createFromParcel(Parcel source) {
      // Both strings go through one adapter and are told apart only by position: the first is the
      // token and the second the user id. Swapping them on one side would silently exchange the
      // values rather than fail.
      return new IMUserInfo(
        source.readInt(),
        StaticAdapters.STRING_ADAPTER.readFromParcel(source),
        StaticAdapters.STRING_ADAPTER.readFromParcel(source) );
    }

    @Override
    public IMUserInfo[] newArray(int size) {
      return new IMUserInfo[size];
    }
  };

  static void writeToParcel(IMUserInfo value, Parcel dest, int flags) {
    dest.writeInt(value.getCode());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getToken(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getUserId(), dest, flags);
  }
}
