/*
 * Converts a CategoryInfo to and from an Android Parcel as a fixed sequence: a list of
 * CategoryInfoDataBean elements, then the message string, then the return-code string.
 * writeToParcel emits the fields in that order and the CREATOR reads them back in the same order,
 * so any change on one side needs the mirror change on the other.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelCategoryInfo {
  static final TypeAdapter<CategoryInfoDataBean> CATEGORY_INFO_DATA_BEAN_PARCELABLE_ADAPTER =
      new ParcelableAdapter<CategoryInfoDataBean>(null);

  /**
   * Wraps the element adapter above. Static fields initialize from top to bottom, so the element
   * adapter must stay declared first; otherwise this list adapter would be built around null.
   */
  static final TypeAdapter<List<CategoryInfoDataBean>> CATEGORY_INFO_DATA_BEAN_LIST_ADAPTER =
      new ListAdapter<CategoryInfoDataBean>(CATEGORY_INFO_DATA_BEAN_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<CategoryInfo> CREATOR = new Parcelable.Creator<CategoryInfo>() {
    @Override
    public CategoryInfo createFromParcel(Parcel in) {
      java.util.List<CategoryInfoDataBean> data =
          CATEGORY_INFO_DATA_BEAN_LIST_ADAPTER.readFromParcel(in);
      String message = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String returnCode = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      return new CategoryInfo(data, message, returnCode);
    }

    @Override
    public CategoryInfo[] newArray(int size) {
      return new CategoryInfo[size];
    }
  };

  private PaperParcelCategoryInfo() {
  }

  @SuppressWarnings("all")
  static void writeToParcel(CategoryInfo value, Parcel parcel, int flags) {
    CATEGORY_INFO_DATA_BEAN_LIST_ADAPTER.writeToParcel(value.getData(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMessage(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getReturnCode(), parcel, flags);
  }
}
