/*
 * Parcels a DeviceInfo as its nested DeviceDataBean followed by an error-code int and an
 * error-message string. The bean is written first through a ParcelableAdapter, so createFromParcel
 * must read it back first, then read the two trailing fields in their written order.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelDeviceInfo {
  static final TypeAdapter<DeviceDataBean> DEVICE_DATA_BEAN_PARCELABLE_ADAPTER =
      new ParcelableAdapter<DeviceDataBean>(null);

  static final Parcelable.Creator<DeviceInfo> CREATOR = new Parcelable.Creator<DeviceInfo>() {
    @Override
    public DeviceInfo createFromParcel(Parcel in) {
      DeviceDataBean data = DEVICE_DATA_BEAN_PARCELABLE_ADAPTER.readFromParcel(in);
      // The error code sits right after the nested bean's data, so it is read only once the
      // adapter has finished.
      int errcode = in.readInt();
      String errmsg = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      return new DeviceInfo(data, errcode, errmsg);
    }

    @Override
    public DeviceInfo[] newArray(int size) {
      return new DeviceInfo[size];
    }
  };

  private PaperParcelDeviceInfo() {
  }

  @SuppressWarnings("all")
  static void writeToParcel(DeviceInfo value, Parcel parcel, int flags) {
    DEVICE_DATA_BEAN_PARCELABLE_ADAPTER.writeToParcel(value.getData(), parcel, flags);
    parcel.writeInt(value.getErrcode());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getErrmsg(), parcel, flags);
  }
}
