/*
 * Converts MessageStatusCountInfoDataBean to and from a Parcel that holds a single int, the unread
 * message count.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

final class PaperParcelMessageStatusCountInfoDataBean {
  private PaperParcelMessageStatusCountInfoDataBean() {
  }

  static final Parcelable.Creator<MessageStatusCountInfoDataBean> CREATOR = new Parcelable.Creator<MessageStatusCountInfoDataBean>() {
    @Override
    public MessageStatusCountInfoDataBean createFromParcel(Parcel source) {
      // Reads exactly one int, matching the single writeInt below. Any new field has to be added
      // at the same position in both methods.
      return new MessageStatusCountInfoDataBean(
        source.readInt() );
    }

    @Override
    public MessageStatusCountInfoDataBean[] newArray(int size) {
      // Returns an array of the requested size whose entries stay null until filled.
      return new MessageStatusCountInfoDataBean[size];
    }
  };

  static void writeToParcel(MessageStatusCountInfoDataBean value, Parcel dest, int flags) {
    dest.writeInt(value.getUnReadMsgCount());
  }
}
