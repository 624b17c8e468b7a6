/*
 * Round-trips a CommonResultInfo through a Parcel as an error-code int followed by an
 * error-message string; createFromParcel reads them in that same order and hands both to the
 * constructor.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelCommonResultInfo {
  static final Parcelable.Creator<CommonResultInfo> CREATOR = new Parcelable.Creator<CommonResultInfo>() {
    @Override
    public CommonResultInfo createFromParcel(Parcel in) {
      int errCode = in.readInt();
      String errMessage = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      return new CommonResultInfo(errCode, errMessage);
    }

    @Override
    public CommonResultInfo[] newArray(int size) {
      // Allocates size slots, each initially null, for callers that unparcel arrays of
      // CommonResultInfo.
      return new CommonResultInfo[size];
    }
  };

  private PaperParcelCommonResultInfo() {
  }

  @SuppressWarnings("all")
  static void writeToParcel(CommonResultInfo value, Parcel parcel, int flags) {
    parcel.writeInt(value.getErrCode());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getErrMessage(), parcel, flags);
  }
}
