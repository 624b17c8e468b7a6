/*
 * Packs a WeighIntegralVOS into an Android Parcel as a fixed sequence of ints, strings and a
 * trailing boolean, and CREATOR unpacks it by reading that same sequence. Ints and strings are
 * interleaved, so any change to the field list must be made in both writeToParcel and
 * createFromParcel at the same position.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

final class PaperParcelWeighIntegralVOS {
  static final Parcelable.Creator<WeighIntegralVOS> CREATOR = new Parcelable.Creator<WeighIntegralVOS>() {
    @Override public WeighIntegralVOS createFromParcel(Parcel in) {
      return new WeighIntegralVOS(in.readInt(),
          in.readInt(),
          in.readInt(),
          in.readInt(),
          STRING_ADAPTER.readFromParcel(in),
          in.readInt(),
          STRING_ADAPTER.readFromParcel(in),
          in.readInt(),
          STRING_ADAPTER.readFromParcel(in),
          STRING_ADAPTER.readFromParcel(in),
          in.readInt() == 1);
    }

    @Override public WeighIntegralVOS[] newArray(int size) {
      return new WeighIntegralVOS[size];
    }
  };

  private PaperParcelWeighIntegralVOS() {
  }

  static void writeToParcel(WeighIntegralVOS value, Parcel dest, int flags) {
    dest.writeInt(value.getBakType());
    dest.writeInt(value.getGroupId());
    dest.writeInt(value.getId());
    dest.writeInt(value.getIntegral());
    STRING_ADAPTER.writeToParcel(value.getMeteringUnits(), dest, flags);
    dest.writeInt(value.getRubbishId());
    STRING_ADAPTER.writeToParcel(value.getTitle(), dest, flags);
    dest.writeInt(value.getToplimit());
    STRING_ADAPTER.writeToParcel(value.getType(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getWxpicUrl(), dest, flags);
    // The boolean travels as an int, 1 for true and 0 for false. On reading, only 1 counts as
    // true, so any other stored value comes back as false.
    dest.writeInt(value.isCheck() ? 1 : 0);
  }
}
