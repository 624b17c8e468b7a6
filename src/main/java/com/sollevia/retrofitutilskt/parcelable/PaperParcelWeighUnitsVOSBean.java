/*
 * Writes a WeighUnitsVOSBean into an Android Parcel as its id, integral rule id and unit name, and
 * CREATOR reads them back in that order.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

final class PaperParcelWeighUnitsVOSBean {
  static final Parcelable.Creator<WeighUnitsVOSBean> CREATOR = new Parcelable.Creator<WeighUnitsVOSBean>() {
    @Override public WeighUnitsVOSBean createFromParcel(Parcel in) {
      // The two leading ints are positional: the first one read becomes the id and the second the
      // integral rule id.
      return new WeighUnitsVOSBean(in.readInt(), in.readInt(), STRING_ADAPTER.readFromParcel(in));
    }

    @Override public WeighUnitsVOSBean[] newArray(int size) {
      return new WeighUnitsVOSBean[size];
    }
  };

  private PaperParcelWeighUnitsVOSBean() {
  }

  static void writeToParcel(WeighUnitsVOSBean value, Parcel dest, int flags) {
    dest.writeInt(value.getId());
    dest.writeInt(value.getIntegralRuleId());
    STRING_ADAPTER.writeToParcel(value.getUnitName(), dest, flags);
  }
}
