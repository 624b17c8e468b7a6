/*
 * Converts MessageStatusCountInfo to and from a Parcel: the nested data bean first, then the
 * message and return code strings. The creator and writeToParcel must keep this order, since the
 * reader takes values by position only.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelMessageStatusCountInfo {
  private PaperParcelMessageStatusCountInfo() {
  }

  /**
   * Adapter for the nested count bean, used on both the read and write paths so the bean's own
   * encoding stays symmetric.
   */
  static final TypeAdapter<MessageStatusCountInfoDataBean> MESSAGE_STATUS_COUNT_INFO_DATA_BEAN_PARCELABLE_ADAPTER =
      new ParcelableAdapter<>(null);

  static final Parcelable.Creator<MessageStatusCountInfo> CREATOR = new Parcelable.Creator<MessageStatusCountInfo>() {
    @Override
    public MessageStatusCountInfo createFromParcel(Parcel source) {
      // Reads the bean before the two strings, mirroring writeToParcel. The first string read is
      // the message and the second the return code.
      return new MessageStatusCountInfo(
        MESSAGE_STATUS_COUNT_INFO_DATA_BEAN_PARCELABLE_ADAPTER.readFromParcel(source),
        StaticAdapters.STRING_ADAPTER.readFromParcel(source),
        StaticAdapters.STRING_ADAPTER.readFromParcel(source) );
    }

    @Override
    public MessageStatusCountInfo[] newArray(int size) {
      return new MessageStatusCountInfo[size];
    }
  };

  static void writeToParcel(MessageStatusCountInfo value, Parcel dest, int flags) {
    MESSAGE_STATUS_COUNT_INFO_DATA_BEAN_PARCELABLE_ADAPTER.writeToParcel(value.getData(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMessage(), dest, flags);
    // The return code is a String here, not an int, so it goes through the string adapter after
    // the message.
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getReturnCode(), dest, flags);
  }
}
