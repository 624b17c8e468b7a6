/*
 * Converts NearbyInfoDataBean to and from a Parcel as 24 positional fields: the contacts and
 * details strings, the int id, twenty more strings and, last, a nested Author. With so many
 * neighbours of the same type, a mismatch in string order would not fail but would shift values
 * into the wrong fields. Any field added or removed must change at the same position in both
 * createFromParcel and writeToParcel.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelNearbyInfoDataBean {
  private PaperParcelNearbyInfoDataBean() {
  }

  /**
   * Adapter for the nested Author, the final value in the layout. The creator and writeToParcel
   * share it.
   */
  static final TypeAdapter<Author> AUTHOR_PARCELABLE_ADAPTER =
      new ParcelableAdapter<>(null);

  /**
   * Rebuilds a bean by reading each field in sequence from the parcel.
   */
  static final Parcelable.Creator<NearbyInfoDataBean> CREATOR = new Parcelable.Creator<NearbyInfoDataBean>() {
    @Override
    public NearbyInfoDataBean createFromParcel(Parcel source) {
      // Java evaluates arguments left to right, so the constructor's parameter order is exactly
      // the read order. It must match the getter order in writeToParcel.
      return new NearbyInfoDataBean(
        StaticAdapters.STRING_ADAPTER.readFromParcel(source),
        StaticAdapters.STRING_ADAPTER.readFromParcel(source),
        source.readInt(),
        StaticAdapters.STRING_ADAPTER.readFromParcel(source),
        StaticAdapters.STRING_ADAPTER.readFromParcel(source),
        StaticAdapters.STRING_ADAPTER.readFromParcel(source),
        StaticAdapters.STRING_ADAPTER.readFromParcel(source),
        StaticAdapters.STRING_ADAPTER.readFromParcel(source),
        StaticAdapters.STRING_ADAPTER.readFromParcel(source),
        StaticAdapters.STRING_ADAPTER.readFromParcel(source),
        StaticAdapters.STRING_ADAPTER.readFromParcel(source),
        StaticAdapters.STRING_ADAPTER.readFromParcel(source),
        StaticAdapters.STRING_ADAPTER.readFromParcel(source),
        StaticAdapters.STRING_ADAPTER.readFromParcel(source),
        StaticAdapters.STRING_ADAPTER.readFromParcel(source),
        StaticAdapters.STRING_ADAPTER.readFromParcel(source),
        StaticAdapters.STRING_ADAPTER.readFromParcel(source),
        StaticAdapters.STRING_ADAPTER.readFromParcel(source),
        StaticAdapters.STRING_ADAPTER.readFromParcel(source),
        StaticAdapters.STRING_ADAPTER.readFromParcel(source),
        StaticAdapters.STRING_ADAPTER.readFromParcel(source),
        StaticAdapters.STRING_ADAPTER.readFromParcel(source),
        StaticAdapters.STRING_ADAPTER.readFromParcel(source),
        AUTHOR_PARCELABLE_ADAPTER.readFromParcel(source) );
    }

    @Override
    public NearbyInfoDataBean[] newArray(int size) {
      // Returns an array of the requested size with null entries.
      return new NearbyInfoDataBean[size];
    }
  };

  /**
   * Example: a bean with id 7 is written as two strings, the int 7, twenty more strings and then
   * the Author. createFromParcel consumes them in that same order.
   */
  static void writeToParcel(NearbyInfoDataBean value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getContacts(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDetails(), dest, flags);
    dest.writeInt(value.getId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getLatitude(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getLongitude(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getPhone(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getQq(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getWechat(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getProParentCategory(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getProSubCategory(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getAddTime(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getAge(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getSex(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getAreaCode(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getImgUrl(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getNickName(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getOccupation(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getRequirements(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getSelfIntroduction(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getSkillCertificate(), dest, flags);
    // isVip returns a String here, so the flag travels as text through the string adapter rather
    // than as an int or boolean.
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.isVip(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getStatus(), dest, flags);
    // Written last, after the status string, so the Author is the final value in the parcel for
    // this bean.
    AUTHOR_PARCELABLE_ADAPTER.writeToParcel(value.getAuthor(), dest, flags);
  }
}
