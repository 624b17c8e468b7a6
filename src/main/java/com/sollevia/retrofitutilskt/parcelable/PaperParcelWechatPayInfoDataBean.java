/*
 * Stores a WechatPayInfoDataBean in an Android Parcel as five strings plus one int timestamp.
 * CREATOR restores them in exactly the order they were written.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

final class PaperParcelWechatPayInfoDataBean {
  static final Parcelable.Creator<WechatPayInfoDataBean> CREATOR = new Parcelable.Creator<WechatPayInfoDataBean>() {
    @Override public WechatPayInfoDataBean createFromParcel(Parcel in) {
      // The arguments follow write order: code URL, nonce, sign type, prepay id, timestamp, user
      // token. The four leading values are all strings, so a misordered read would not fail; it
      // would hand each field another field's value.
      return new WechatPayInfoDataBean(STRING_ADAPTER.readFromParcel(in),
          STRING_ADAPTER.readFromParcel(in),
          STRING_ADAPTER.readFromParcel(in),
          STRING_ADAPTER.readFromParcel(in),
          in.readInt(),
          STRING_ADAPTER.readFromParcel(in));
    }

    @Override public WechatPayInfoDataBean[] newArray(int size) {
      return new WechatPayInfoDataBean[size];
    }
  };

  private PaperParcelWechatPayInfoDataBean() {
  }

  static void writeToParcel(WechatPayInfoDataBean value, Parcel dest, int flags) {
    STRING_ADAPTER.writeToParcel(value.getCodeUrl(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getNonceStr(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getSignType(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getPrepayId(), dest, flags);
    dest.writeInt(value.getTimeStamp());
    STRING_ADAPTER.writeToParcel(value.getUserToken(), dest, flags);
  }
}
