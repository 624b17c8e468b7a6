/*
 * Parcels a CategoryListInfo as its ArrayList of CategoryListInfoDataBean, its message string and
 * its status-code int, written and read back in that exact order. Unlike the list in CategoryInfo,
 * this data list goes through a SerializableAdapter rather than an element-by-element Parcelable
 * list adapter.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import paperparcel.TypeAdapter;
import paperparcel.internal.SerializableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelCategoryListInfo {
  /**
   * Typed as the concrete ArrayList to match the value that createFromParcel hands to the
   * CategoryListInfo constructor.
   */
  static final TypeAdapter<ArrayList<CategoryListInfoDataBean>> CATEGORY_LIST_INFO_DATA_BEAN_ARRAY_LIST_SERIALIZABLE_ADAPTER =
      new SerializableAdapter<ArrayList<CategoryListInfoDataBean>>();

  static final Parcelable.Creator<CategoryListInfo> CREATOR = new Parcelable.Creator<CategoryListInfo>() {
    @Override
    public CategoryListInfo createFromParcel(Parcel in) {
      ArrayList<CategoryListInfoDataBean> data =
          CATEGORY_LIST_INFO_DATA_BEAN_ARRAY_LIST_SERIALIZABLE_ADAPTER.readFromParcel(in);
      String message = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      // The status code is the last value written, so it is read last.
      int statusCode = in.readInt();
      return new CategoryListInfo(data, message, statusCode);
    }

    @Override
    public CategoryListInfo[] newArray(int size) {
      return new CategoryListInfo[size];
    }
  };

  private PaperParcelCategoryListInfo() {
  }

  @SuppressWarnings("all")
  static void writeToParcel(CategoryListInfo value, Parcel parcel, int flags) {
    CATEGORY_LIST_INFO_DATA_BEAN_ARRAY_LIST_SERIALIZABLE_ADAPTER.writeToParcel(value.getData(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMessage(), parcel, flags);
    parcel.writeInt(value.getStatusCode());
  }
}
