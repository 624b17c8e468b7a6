/*
 * Converts a SysUserVO to and from a Parcel by writing eighteen values, ints and strings
 * interleaved in a fixed sequence, and reading them back in that same sequence in CREATOR. No
 * field names or type tags are stored, so each readInt and each string read must line up with the
 * matching write. Inserting a field in only one method would shift every later value.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelSysUserVO {
  static final Parcelable.Creator<SysUserVO> CREATOR = new Parcelable.Creator<SysUserVO>() {
    public SysUserVO createFromParcel(Parcel parcel) {
      // The sequence alternates irregularly: int createId, string createTime, int departmentId,
      // string email, then two ints. Treating an int slot as a string here would misread this
      // value and every one after it.
      int createId = parcel.readInt();
      String createTime = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      int departmentId = parcel.readInt();
      String email = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      int id = parcel.readInt();
      int isdel = parcel.readInt();
      String lastLoginTime = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String mobile = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      int organizationId = parcel.readInt();
      String password = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      int positionId = parcel.readInt();
      String remark = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      int sex = parcel.readInt();
      int status = parcel.readInt();
      String tel = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String trueName = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String userName = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      int work = parcel.readInt();
      // The eighteen arguments are positional, nine ints and nine strings, so the constructor's
      // parameter order must match this list as well as the read order above.
      return new SysUserVO(
          createId,
          createTime,
          departmentId,
          email,
          id,
          isdel,
          lastLoginTime,
          mobile,
          organizationId,
          password,
          positionId,
          remark,
          sex,
          status,
          tel,
          trueName,
          userName,
          work
      );
    }

    public SysUserVO[] newArray(int size) {
      return new SysUserVO[size];
    }
  };

  private PaperParcelSysUserVO() {
  }

  /**
   * Mirrors the reads in CREATOR one for one, so any new field must be added at the same position
   * in both methods.
   */
  static void writeToParcel(SysUserVO value, Parcel dest, int flags) {
    dest.writeInt(value.getCreateId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getCreateTime(), dest, flags);
    dest.writeInt(value.getDepartmentId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getEmail(), dest, flags);
    dest.writeInt(value.getId());
    dest.writeInt(value.getIsdel());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getLastLoginTime(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMobile(), dest, flags);
    dest.writeInt(value.getOrganizationId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getPassword(), dest, flags);
    dest.writeInt(value.getPositionId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getRemark(), dest, flags);
    dest.writeInt(value.getSex());
    dest.writeInt(value.getStatus());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getTel(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getTrueName(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getUserName(), dest, flags);
    dest.writeInt(value.getWork());
  }
}
