/*
 * Moves a ScoreInfo through a Parcel as a nested ScoreInfoDataBean, an int error code and an error
 * message string, and writeToParcel and CREATOR walk these three values in identical order. The
 * nested bean goes through the parcelable adapter field, so its internal layout is set by
 * ScoreInfoDataBean's own Parcelable code rather than here.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelScoreInfo {
  static final TypeAdapter<ScoreInfoDataBean> SCORE_INFO_DATA_BEAN_PARCELABLE_ADAPTER =
      new ParcelableAdapter<>(null);

  static final Parcelable.Creator<ScoreInfo> CREATOR = new Parcelable.Creator<ScoreInfo>() {
    public ScoreInfo createFromParcel(Parcel parcel) {
      ScoreInfoDataBean data = SCORE_INFO_DATA_BEAN_PARCELABLE_ADAPTER.readFromParcel(parcel);
      // Read after the bean because the bean's encoded length is only known once its reader has
      // finished.
      int errCode = parcel.readInt();
      String errMessage = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      return new ScoreInfo(
          data,
          errCode,
          errMessage
      );
    }

    public ScoreInfo[] newArray(int size) {
      return new ScoreInfo[size];
    }
  };

  private PaperParcelScoreInfo() {
  }

  static void writeToParcel(ScoreInfo value, Parcel dest, int flags) {
    SCORE_INFO_DATA_BEAN_PARCELABLE_ADAPTER.writeToParcel(value.getData(), dest, flags);
    dest.writeInt(value.getErrCode());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getErrMessage(), dest, flags);
  }
}
