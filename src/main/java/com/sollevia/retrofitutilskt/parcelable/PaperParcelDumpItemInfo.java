/*
 * Parcels a DumpItemInfo as three ints (inner order, weight and image type), written and read back
 * in that order. Because all three share one type, reordering either side would still run but
 * would mix up the values.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

final class PaperParcelDumpItemInfo {
  static final Parcelable.Creator<DumpItemInfo> CREATOR = new Parcelable.Creator<DumpItemInfo>() {
    @Override
    public DumpItemInfo createFromParcel(Parcel in) {
      int innerOrder = in.readInt();
      int weight = in.readInt();
      int imageType = in.readInt();
      return new DumpItemInfo(innerOrder, weight, imageType);
    }

    @Override
    public DumpItemInfo[] newArray(int size) {
      return new DumpItemInfo[size];
    }
  };

  private PaperParcelDumpItemInfo() {
  }

  @SuppressWarnings("all")
  static void writeToParcel(DumpItemInfo value, Parcel parcel, int flags) {
    parcel.writeInt(value.getInnerOrder());
    parcel.writeInt(value.getWeight());
    parcel.writeInt(value.getImageType());
  }
}
