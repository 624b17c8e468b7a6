/*
 * Parcelable support for BcustomerVO, a record of 28 fields: 15 strings written through the shared
 * string adapter and 13 ints written with writeInt. writeToParcel emits them in one fixed order,
 * and createFromParcel must read them back in exactly that order. The Parcel stores no names, so
 * adding, removing or moving a field requires the same change in both methods. String and int
 * fields are interleaved, so a single misplaced read also mistypes the values after it.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelBcustomerVO {
  static final Parcelable.Creator<BcustomerVO> CREATOR = new Parcelable.Creator<BcustomerVO>() {
    @Override public BcustomerVO createFromParcel(Parcel source) {
      String address = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      // area, belongId, city, province and the other numeric fields are read with readInt,
      // matching the writeInt calls at the same positions in writeToParcel.
      int area = source.readInt();
      int belongId = source.readInt();
      String cardNumber = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      int city = source.readInt();
      String createTime = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String faceId = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String headPic = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      int id = source.readInt();
      // isDel is an int on both sides, read here with readInt and written with writeInt from
      // value.isDel().
      int isDel = source.readInt();
      String loginTime = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String mobile = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String nick = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String openid = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      int orgId = source.readInt();
      int origin = source.readInt();
      // password and payPwd are consecutive strings, so swapping these two reads would exchange
      // their values without any error.
      String password = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String payPwd = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      int province = source.readInt();
      int score = source.readInt();
      String serialNumber = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      int sex = source.readInt();
      int status = source.readInt();
      String temporaryUnitName = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      int typeId = source.readInt();
      int unitId = source.readInt();
      String updateTime = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String username = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      // The constructor receives all 28 values in the order they were read from the Parcel.
      return new BcustomerVO(address, area, belongId, cardNumber, city, createTime, faceId, headPic, id, isDel, loginTime, mobile, nick, openid, orgId, origin, password, payPwd, province, score, serialNumber, sex, status, temporaryUnitName, typeId, unitId, updateTime, username);
    }

    @Override public BcustomerVO[] newArray(int size) {
      return new BcustomerVO[size];
    }
  };

  private PaperParcelBcustomerVO() {
  }

  /**
   * The write sequence starts with address and ends with username; it must stay aligned position
   * by position with the reads in createFromParcel.
   */
  static void writeToParcel(BcustomerVO value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getAddress(), dest, flags);
    dest.writeInt(value.getArea());
    dest.writeInt(value.getBelongId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getCardNumber(), dest, flags);
    dest.writeInt(value.getCity());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getCreateTime(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getFaceId(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getHeadPic(), dest, flags);
    dest.writeInt(value.getId());
    // isDel is written as an int, the same type readInt expects at this position.
    dest.writeInt(value.isDel());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getLoginTime(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMobile(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getNick(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getOpenid(), dest, flags);
    dest.writeInt(value.getOrgId());
    dest.writeInt(value.getOrigin());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getPassword(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getPayPwd(), dest, flags);
    dest.writeInt(value.getProvince());
    dest.writeInt(value.getScore());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getSerialNumber(), dest, flags);
    dest.writeInt(value.getSex());
    dest.writeInt(value.getStatus());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getTemporaryUnitName(), dest, flags);
    dest.writeInt(value.getTypeId());
    dest.writeInt(value.getUnitId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getUpdateTime(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getUsername(), dest, flags);
  }
}
