/*
 * Serializes a StaffEventInfo as two strings, eventIndex then staffName, and CREATOR reads them
 * back in that order to build a new instance.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelStaffEventInfo {
  static final Parcelable.Creator<StaffEventInfo> CREATOR = new Parcelable.Creator<StaffEventInfo>() {
    public StaffEventInfo createFromParcel(Parcel parcel) {
      String eventIndex = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String staffName = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      return new StaffEventInfo(
          eventIndex,
          staffName
      );
    }

    public StaffEventInfo[] newArray(int size) {
      return new StaffEventInfo[size];
    }
  };

  private PaperParcelStaffEventInfo() {
  }

  /**
   * Both values are strings, so reversing these two writes relative to the reads would not raise
   * an error but would exchange the index and the name.
   */
  static void writeToParcel(StaffEventInfo value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getEventIndex(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getStaffName(), dest, flags);
  }
}
