/*
 * Parcelable support for Author: eight string fields pass through the shared string adapter and
 * userId through a plain int. writeToParcel and createFromParcel both use the order area, city,
 * headImg, nickName, province, userPhone, userId, isVip, userSex.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelAuthor {
  static final Parcelable.Creator<Author> CREATOR = new Parcelable.Creator<Author>() {
    @Override public Author createFromParcel(Parcel source) {
      String area = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String city = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String headImg = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String nickName = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String province = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String userPhone = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      // userId is the only int and sits seventh, between userPhone and isVip; reading it elsewhere
      // would shift every later field.
      int userId = source.readInt();
      String isVip = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String userSex = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      // Constructor arguments are passed in the same order the fields were read.
      return new Author(area, city, headImg, nickName, province, userPhone, userId, isVip, userSex);
    }

    @Override public Author[] newArray(int size) {
      return new Author[size];
    }
  };

  private PaperParcelAuthor() {
  }

  static void writeToParcel(Author value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getArea(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getCity(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getHeadImg(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getNickName(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getProvince(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getUserPhone(), dest, flags);
    dest.writeInt(value.getUserId());
    // isVip returns a string here and is written with the string adapter, so the reader restores
    // it as a String, not a boolean.
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.isVip(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getUserSex(), dest, flags);
  }
}
