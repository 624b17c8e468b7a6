/*
 * Stand-in for the PaperParcel runtime (paperparcel.internal.ParcelableAdapter), which no registry
 * serves here. Without a creator the value travels with its class name (Parcel.writeParcelable).
 */
package paperparcel.internal;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;

public final class ParcelableAdapter<T extends Parcelable> implements TypeAdapter<T> {
    private final Parcelable.Creator<T> creator;

    public ParcelableAdapter(Parcelable.Creator<T> creator) {
        this.creator = creator;
    }

    @Override
    public T readFromParcel(Parcel source) {
        if (creator == null) {
            return source.readParcelable(ParcelableAdapter.class.getClassLoader());
        }
        return source.readInt() == 0 ? null : creator.createFromParcel(source);
    }

    @Override
    public void writeToParcel(T value, Parcel dest, int flags) {
        if (creator == null) {
            dest.writeParcelable(value, flags);
            return;
        }
        dest.writeInt(value == null ? 0 : 1);
        if (value != null) {
            value.writeToParcel(dest, flags);
        }
    }
}
