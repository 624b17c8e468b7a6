/*
 * Parcelable support for CategoryChildrenDataBean: id and pId are stored as ints, with the name
 * string between them through the shared string adapter.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelCategoryChildrenDataBean {
  static final Parcelable.Creator<CategoryChildrenDataBean> CREATOR = new Parcelable.Creator<CategoryChildrenDataBean>() {
    @Override public CategoryChildrenDataBean createFromParcel(Parcel source) {
      int id = source.readInt();
      String name = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      int pId = source.readInt();
      // id, name and pId are passed in the order they were read.
      return new CategoryChildrenDataBean(id, name, pId);
    }

    @Override public CategoryChildrenDataBean[] newArray(int size) {
      return new CategoryChildrenDataBean[size];
    }
  };

  private PaperParcelCategoryChildrenDataBean() {
  }

  /**
   * The order id, name, pId matches createFromParcel; because both ints share a type, swapping
   * them would exchange the values without any error.
   */
  static void writeToParcel(CategoryChildrenDataBean value, Parcel dest, int flags) {
    dest.writeInt(value.getId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    dest.writeInt(value.getPId());
  }
}
