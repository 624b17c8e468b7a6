/*
 * Flattens a SettlementInfoDataBean into a Parcel as four strings, three ints and two more
 * strings. CREATOR rebuilds it by reading the nine values in that exact order and passing them by
 * position to the constructor.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelSettlementInfoDataBean {
  static final Parcelable.Creator<SettlementInfoDataBean> CREATOR = new Parcelable.Creator<SettlementInfoDataBean>() {
    public SettlementInfoDataBean createFromParcel(Parcel parcel) {
      String customerMobile = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String garbageType = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String integralRule = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String operationTime = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      // The three ints sit between the two string groups. Each is read back as a plain value, so
      // whatever int the getter returned, including 0, is what the constructor receives.
      int score = parcel.readInt();
      int logSweepId = parcel.readInt();
      int topLimit = parcel.readInt();
      String userName = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String weight = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      // Arguments are positional, so their order must also match the constructor's parameter list.
      // For example, swapping userName and weight here would compile yet store each in the other's
      // field.
      return new SettlementInfoDataBean(
          customerMobile,
          garbageType,
          integralRule,
          operationTime,
          score,
          logSweepId,
          topLimit,
          userName,
          weight
      );
    }

    public SettlementInfoDataBean[] newArray(int size) {
      return new SettlementInfoDataBean[size];
    }
  };

  private PaperParcelSettlementInfoDataBean() {
  }

  static void writeToParcel(SettlementInfoDataBean value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getCustomerMobile(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getGarbageType(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getIntegralRule(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getOperationTime(), dest, flags);
    dest.writeInt(value.getScore());
    dest.writeInt(value.getLogSweepId());
    dest.writeInt(value.getTopLimit());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getUserName(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getWeight(), dest, flags);
  }
}
