/*
 * Parcelable support for AdminUserInfo: writeToParcel writes the nested data bean, errcode and
 * errmsg in that order, and createFromParcel reads them back in the same order.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelAdminUserInfo {
  static final TypeAdapter<AdminUserDataBean> ADMIN_USER_DATA_BEAN_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final Parcelable.Creator<AdminUserInfo> CREATOR = new Parcelable.Creator<AdminUserInfo>() {
    @SuppressWarnings("unchecked")
    @Override public AdminUserInfo createFromParcel(Parcel source) {
      AdminUserDataBean data = ADMIN_USER_DATA_BEAN_PARCELABLE_ADAPTER.readFromParcel(source);
      // A Parcel holds no field names, so errcode must come after the nested bean and before
      // errmsg; reordering one side without the other misreads every later value.
      int errcode = source.readInt();
      String errmsg = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new AdminUserInfo(data, errcode, errmsg);
    }

    @Override public AdminUserInfo[] newArray(int size) {
      return new AdminUserInfo[size];
    }
  };

  private PaperParcelAdminUserInfo() {
  }

  @SuppressWarnings("unchecked")
  static void writeToParcel(AdminUserInfo value, Parcel dest, int flags) {
    ADMIN_USER_DATA_BEAN_PARCELABLE_ADAPTER.writeToParcel(value.getData(), dest, flags);
    dest.writeInt(value.getErrcode());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getErrmsg(), dest, flags);
  }
}
