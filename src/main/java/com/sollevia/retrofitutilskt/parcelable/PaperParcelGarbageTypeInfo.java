/*
 * Converts GarbageTypeInfo to and from an Android Parcel as three fields in a fixed order: the
 * nested data bean, the int error code, then the error message string. CREATOR rebuilds an
 * instance and writeToParcel flattens one. Both must visit the fields in this same order, because
 * a Parcel holds values by position only.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelGarbageTypeInfo {
  private PaperParcelGarbageTypeInfo() {
  }

  /**
   * Adapter for the nested data bean. The creator and writeToParcel share it, so the bean is
   * encoded the same way on both paths.
   */
  static final TypeAdapter<GarbageTypeInfoDataBean> GARBAGE_TYPE_INFO_DATA_BEAN_PARCELABLE_ADAPTER =
      new ParcelableAdapter<>(null);

  static final Parcelable.Creator<GarbageTypeInfo> CREATOR = new Parcelable.Creator<GarbageTypeInfo>() {
    @Override
    public GarbageTypeInfo createFromParcel(Parcel source) {
      // Java evaluates constructor arguments left to right, so the argument order here is the read
      // order, and it must match the three writes below.
      return new GarbageTypeInfo(
        GARBAGE_TYPE_INFO_DATA_BEAN_PARCELABLE_ADAPTER.readFromParcel(source),
        source.readInt(),
        StaticAdapters.STRING_ADAPTER.readFromParcel(source) );
    }

    @Override
    public GarbageTypeInfo[] newArray(int size) {
      return new GarbageTypeInfo[size];
    }
  };

  static void writeToParcel(GarbageTypeInfo value, Parcel dest, int flags) {
    GARBAGE_TYPE_INFO_DATA_BEAN_PARCELABLE_ADAPTER.writeToParcel(value.getData(), dest, flags);
    dest.writeInt(value.getErrcode());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getErrmsg(), dest, flags);
  }
}
