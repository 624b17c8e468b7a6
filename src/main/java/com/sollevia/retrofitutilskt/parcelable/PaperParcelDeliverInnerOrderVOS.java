/*
 * Converts a DeliverInnerOrderVOS to and from a Parcel as one count-type int followed by six
 * strings: name, money, reward money, reward score, scope and weight. Money, rewards and weight
 * travel as strings, not numbers, so no numeric conversion happens here. Because the six string
 * reads look alike, swapping two of them in either method would still compile and run but would
 * silently exchange the values.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelDeliverInnerOrderVOS {
  static final Parcelable.Creator<DeliverInnerOrderVOS> CREATOR = new Parcelable.Creator<DeliverInnerOrderVOS>() {
    @Override
    public DeliverInnerOrderVOS createFromParcel(Parcel in) {
      int countType = in.readInt();
      String innerTypeName = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String money = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String rewardMoney = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String rewardScore = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String scope = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String weight = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      return new DeliverInnerOrderVOS(countType, innerTypeName, money, rewardMoney, rewardScore, scope, weight);
    }

    @Override
    public DeliverInnerOrderVOS[] newArray(int size) {
      return new DeliverInnerOrderVOS[size];
    }
  };

  private PaperParcelDeliverInnerOrderVOS() {
  }

  @SuppressWarnings("all")
  static void writeToParcel(DeliverInnerOrderVOS value, Parcel parcel, int flags) {
    parcel.writeInt(value.getCountType());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getInnerTypeName(), parcel, flags);
    // The money, rewardMoney, rewardScore, scope and weight writes must keep this order to line up
    // with the reads in createFromParcel.
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMoney(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getRewardMoney(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getRewardScore(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getScope(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getWeight(), parcel, flags);
  }
}
