/*
 * Writes a CategoryListInfoDataBean into a Parcel as eight positional values and rebuilds it in
 * the same order: two strings mixed in among ints, with the two booleans stored as ints. The
 * CREATOR passes the decoded values straight to the eight-argument constructor.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelCategoryListInfoDataBean {
  static final Parcelable.Creator<CategoryListInfoDataBean> CREATOR = new Parcelable.Creator<CategoryListInfoDataBean>() {
    @Override
    public CategoryListInfoDataBean createFromParcel(Parcel in) {
      String createtime = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      int id = in.readInt();
      String kindname = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      int salemanid = in.readInt();
      int state = in.readInt();
      // Booleans travel as ints. writeToParcel stores true as 1 and false as 0, and only exactly 1
      // decodes to true, so a stray 2 would read back as false.
      boolean selected = in.readInt() == 1;
      boolean close = in.readInt() == 1;
      int amount = in.readInt();
      return new CategoryListInfoDataBean(createtime, id, kindname, salemanid, state, selected, close, amount);
    }

    @Override
    public CategoryListInfoDataBean[] newArray(int size) {
      return new CategoryListInfoDataBean[size];
    }
  };

  private PaperParcelCategoryListInfoDataBean() {
  }

  @SuppressWarnings("all")
  static void writeToParcel(CategoryListInfoDataBean value, Parcel parcel, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getCreatetime(), parcel, flags);
    parcel.writeInt(value.getId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getKindname(), parcel, flags);
    parcel.writeInt(value.getSalemanid());
    parcel.writeInt(value.getState());
    parcel.writeInt(value.isSelected() ? 1 : 0);
    parcel.writeInt(value.isClose() ? 1 : 0);
    parcel.writeInt(value.getAmount());
  }
}
