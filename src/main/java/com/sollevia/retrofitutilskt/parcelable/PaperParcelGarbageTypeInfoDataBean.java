/*
 * Converts GarbageTypeInfoDataBean to and from a Parcel. Its only field is a list of
 * WeighIntegralVOS. Each element of the list passes through the element adapter, so reading or
 * writing the bean uses both adapters in turn.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;

final class PaperParcelGarbageTypeInfoDataBean {
  private PaperParcelGarbageTypeInfoDataBean() {
  }

  /**
   * Per-element adapter. It is declared before the list adapter because static fields initialize
   * top to bottom and the list adapter takes it at construction.
   */
  static final TypeAdapter<WeighIntegralVOS> WEIGH_INTEGRAL_V_O_S_PARCELABLE_ADAPTER =
      new ParcelableAdapter<>(null);

  /**
   * List adapter built on the element adapter. The bean's single field is read and written only
   * through it.
   */
  static final TypeAdapter<List<WeighIntegralVOS>> WEIGH_INTEGRAL_V_O_S_LIST_ADAPTER =
      new ListAdapter<WeighIntegralVOS>(WEIGH_INTEGRAL_V_O_S_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<GarbageTypeInfoDataBean> CREATOR = new Parcelable.Creator<GarbageTypeInfoDataBean>() {
    @Override
    public GarbageTypeInfoDataBean createFromParcel(Parcel source) {
      return new GarbageTypeInfoDataBean(
        WEIGH_INTEGRAL_V_O_S_LIST_ADAPTER.readFromParcel(source) );
    }

    @Override
    public GarbageTypeInfoDataBean[] newArray(int size) {
      return new GarbageTypeInfoDataBean[size];
    }
  };

  /**
   * Writes only the list, so the parcel layout is exactly what the list adapter produces.
   */
  static void writeToParcel(GarbageTypeInfoDataBean value, Parcel dest, int flags) {
    WEIGH_INTEGRAL_V_O_S_LIST_ADAPTER.writeToParcel(value.getWeighIntegralVOS(), dest, flags);
  }
}
