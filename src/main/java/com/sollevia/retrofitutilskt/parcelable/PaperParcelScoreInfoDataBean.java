/*
 * Encodes a ScoreInfoDataBean as two strings, a list of DeliverInnerOrderVOS and a trailing int,
 * and CREATOR decodes them in that order into the four-argument constructor. The list adapter is
 * built from the element adapter declared first, so the two static fields must keep their order.
 * Static initializers run top to bottom, and swapping them would pass a still-null element adapter
 * to ListAdapter.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelScoreInfoDataBean {
  static final TypeAdapter<DeliverInnerOrderVOS> DELIVER_INNER_ORDER_V_O_S_PARCELABLE_ADAPTER =
      new ParcelableAdapter<>(null);

  static final TypeAdapter<List<DeliverInnerOrderVOS>> DELIVER_INNER_ORDER_V_O_S_LIST_ADAPTER =
      new ListAdapter<>(DELIVER_INNER_ORDER_V_O_S_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<ScoreInfoDataBean> CREATOR = new Parcelable.Creator<ScoreInfoDataBean>() {
    public ScoreInfoDataBean createFromParcel(Parcel parcel) {
      String countMoney = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String countScope = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      List<DeliverInnerOrderVOS> deliverInnerOrderVOS = DELIVER_INNER_ORDER_V_O_S_LIST_ADAPTER.readFromParcel(parcel);
      // Read last because writeToParcel writes it after the list, whose encoded length depends on
      // how many entries it holds.
      int deviceMoneyState = parcel.readInt();
      return new ScoreInfoDataBean(
          countMoney,
          countScope,
          deliverInnerOrderVOS,
          deviceMoneyState
      );
    }

    public ScoreInfoDataBean[] newArray(int size) {
      return new ScoreInfoDataBean[size];
    }
  };

  private PaperParcelScoreInfoDataBean() {
  }

  static void writeToParcel(ScoreInfoDataBean value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getCountMoney(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getCountScope(), dest, flags);
    DELIVER_INNER_ORDER_V_O_S_LIST_ADAPTER.writeToParcel(value.getDeliverInnerOrderVOS(), dest, flags);
    dest.writeInt(value.getDeviceMoneyState());
  }
}
