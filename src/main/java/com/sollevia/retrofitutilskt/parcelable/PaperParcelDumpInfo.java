/*
 * Parcels a DumpInfo as a device-id int, a user-id string and an ArrayList of DumpItemInfo
 * entries, in that order. The list goes through a SerializableAdapter as a single value rather
 * than element by element, and it is the last thing written and read.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import paperparcel.TypeAdapter;
import paperparcel.internal.SerializableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelDumpInfo {
  /**
   * Typed as ArrayList because createFromParcel assigns the decoded value to an ArrayList and
   * passes it to the DumpInfo constructor.
   */
  static final TypeAdapter<ArrayList<DumpItemInfo>> DUMP_ITEM_INFO_ARRAY_LIST_SERIALIZABLE_ADAPTER =
      new SerializableAdapter<ArrayList<DumpItemInfo>>();

  static final Parcelable.Creator<DumpInfo> CREATOR = new Parcelable.Creator<DumpInfo>() {
    @Override
    public DumpInfo createFromParcel(Parcel in) {
      int deviceId = in.readInt();
      String userId = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      ArrayList<DumpItemInfo> deliverInnerOrders =
          DUMP_ITEM_INFO_ARRAY_LIST_SERIALIZABLE_ADAPTER.readFromParcel(in);
      return new DumpInfo(deviceId, userId, deliverInnerOrders);
    }

    @Override
    public DumpInfo[] newArray(int size) {
      return new DumpInfo[size];
    }
  };

  private PaperParcelDumpInfo() {
  }

  @SuppressWarnings("all")
  static void writeToParcel(DumpInfo value, Parcel parcel, int flags) {
    parcel.writeInt(value.getDeviceId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getUserId(), parcel, flags);
    DUMP_ITEM_INFO_ARRAY_LIST_SERIALIZABLE_ADAPTER.writeToParcel(value.getDeliverInnerOrders(), parcel, flags);
  }
}
