/*
 * Serializes a DeviceDataBean into a Parcel and back as eleven positional values. Five are
 * strings: access secret, device name, other URL, device secret and product key. Six are ints:
 * card reader, device id, face authentication, printer, QR code distinguish and taking pictures.
 * writeToParcel and createFromParcel walk the fields in the same order, and the constructor call
 * takes them in that order too.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelDeviceDataBean {
  static final Parcelable.Creator<DeviceDataBean> CREATOR = new Parcelable.Creator<DeviceDataBean>() {
    @Override
    public DeviceDataBean createFromParcel(Parcel in) {
      String accessSecret = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      // Two ints follow the first string back to back. cardReader is read before deviceId because
      // it was written first; exchanging them would compile yet swap the values.
      int cardReader = in.readInt();
      int deviceId = in.readInt();
      String deviceName = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String otherUrl = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String deviceSecret = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      int faceAuthentication = in.readInt();
      int printer = in.readInt();
      int qrcodeDistinguish = in.readInt();
      String productKey = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      int takingPictures = in.readInt();
      return new DeviceDataBean(accessSecret, cardReader, deviceId, deviceName, otherUrl, deviceSecret, faceAuthentication, printer, qrcodeDistinguish, productKey, takingPictures);
    }

    @Override
    public DeviceDataBean[] newArray(int size) {
      return new DeviceDataBean[size];
    }
  };

  private PaperParcelDeviceDataBean() {
  }

  @SuppressWarnings("all")
  static void writeToParcel(DeviceDataBean value, Parcel parcel, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getAccessSecret(), parcel, flags);
    parcel.writeInt(value.getCardReader());
    parcel.writeInt(value.getDeviceId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDeviceName(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getOtherUrl(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDeviceSecret(), parcel, flags);
    // Three ints in a row, whose order must mirror the reads of faceAuthentication, printer and
    // qrcodeDistinguish.
    parcel.writeInt(value.getFaceAuthentication());
    parcel.writeInt(value.getPrinter());
    parcel.writeInt(value.getQrcodeDistinguish());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getProductKey(), parcel, flags);
    parcel.writeInt(value.getTakingPictures());
  }
}
