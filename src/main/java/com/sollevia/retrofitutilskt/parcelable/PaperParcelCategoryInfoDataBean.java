/*
 * Flattens a CategoryInfoDataBean into a Parcel and rebuilds it in a fixed order: a list of
 * CategoryChildrenDataBean children, the icon string, the id int, the name string and the pId int.
 * The CREATOR reads the fields by position, so every change to writeToParcel needs the mirror
 * change in createFromParcel.
 */
package com.sollevia.retrofitutilskt.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelCategoryInfoDataBean {
  static final TypeAdapter<CategoryChildrenDataBean> CATEGORY_CHILDREN_DATA_BEAN_PARCELABLE_ADAPTER =
      new ParcelableAdapter<CategoryChildrenDataBean>(null);

  /**
   * Declared after the element adapter it wraps, because static initializers run in textual order.
   */
  static final TypeAdapter<List<CategoryChildrenDataBean>> CATEGORY_CHILDREN_DATA_BEAN_LIST_ADAPTER =
      new ListAdapter<CategoryChildrenDataBean>(CATEGORY_CHILDREN_DATA_BEAN_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<CategoryInfoDataBean> CREATOR = new Parcelable.Creator<CategoryInfoDataBean>() {
    @Override
    public CategoryInfoDataBean createFromParcel(Parcel in) {
      java.util.List<CategoryChildrenDataBean> children =
          CATEGORY_CHILDREN_DATA_BEAN_LIST_ADAPTER.readFromParcel(in);
      String icon = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      // Values in the Parcel carry no field markers, so this int is only correct if the icon
      // string was read just before it, exactly as writeToParcel wrote them.
      int id = in.readInt();
      String name = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      int pId = in.readInt();
      return new CategoryInfoDataBean(children, icon, id, name, pId);
    }

    @Override
    public CategoryInfoDataBean[] newArray(int size) {
      return new CategoryInfoDataBean[size];
    }
  };

  private PaperParcelCategoryInfoDataBean() {
  }

  @SuppressWarnings("all")
  static void writeToParcel(CategoryInfoDataBean value, Parcel parcel, int flags) {
    CATEGORY_CHILDREN_DATA_BEAN_LIST_ADAPTER.writeToParcel(value.getChildren(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getIcon(), parcel, flags);
    parcel.writeInt(value.getId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), parcel, flags);
    parcel.writeInt(value.getPId());
  }
}
