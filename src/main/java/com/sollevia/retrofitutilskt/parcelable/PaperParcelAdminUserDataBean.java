/*
 * Parcelable support for AdminUserDataBean, whose only field, a SysUserVO, is written and read
 * through a ParcelableAdapter rather than as primitive values.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;

final class PaperParcelAdminUserDataBean {
  /**
   * The same adapter instance is used by createFromParcel and writeToParcel, so the nested
   * SysUserVO is encoded and decoded the same way on both sides.
   */
  static final TypeAdapter<SysUserVO> SYS_USER_V_O_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  static final Parcelable.Creator<AdminUserDataBean> CREATOR = new Parcelable.Creator<AdminUserDataBean>() {
    @SuppressWarnings("unchecked")
    @Override public AdminUserDataBean createFromParcel(Parcel source) {
      SysUserVO sysUserVO = SYS_USER_V_O_PARCELABLE_ADAPTER.readFromParcel(source);
      return new AdminUserDataBean(sysUserVO);
    }

    @Override public AdminUserDataBean[] newArray(int size) {
      return new AdminUserDataBean[size];
    }
  };

  private PaperParcelAdminUserDataBean() {
  }

  @SuppressWarnings("unchecked")
  static void writeToParcel(AdminUserDataBean value, Parcel dest, int flags) {
    SYS_USER_V_O_PARCELABLE_ADAPTER.writeToParcel(value.getSysUserVO(), dest, flags);
  }
}
