/*
 * Moves a UserInfoDataBean through an Android Parcel as its single BcustomerVO, which
 * writeToParcel writes and CREATOR reads back. That nested object goes through a ParcelableAdapter
 * as one unit, not field by field here.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;

final class PaperParcelUserInfoDataBean {
  static final TypeAdapter<BcustomerVO> BCUSTOMER_V_O_PARCELABLE_ADAPTER =
      new ParcelableAdapter<>(null);

  static final Parcelable.Creator<UserInfoDataBean> CREATOR = new Parcelable.Creator<UserInfoDataBean>() {
    @Override public UserInfoDataBean createFromParcel(Parcel in) {
      return new UserInfoDataBean(BCUSTOMER_V_O_PARCELABLE_ADAPTER.readFromParcel(in));
    }

    @Override public UserInfoDataBean[] newArray(int size) {
      return new UserInfoDataBean[size];
    }
  };

  private PaperParcelUserInfoDataBean() {
  }

  static void writeToParcel(UserInfoDataBean value, Parcel dest, int flags) {
    BCUSTOMER_V_O_PARCELABLE_ADAPTER.writeToParcel(value.getBcustomerVO(), dest, flags);
  }
}
