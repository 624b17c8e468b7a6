/*
 * Stand-in for the PaperParcel runtime (paperparcel.internal.SerializableAdapter), which no
 * registry serves here.
 */
package paperparcel.internal;

import android.os.Parcel;

import java.io.Serializable;

import paperparcel.TypeAdapter;

public final class SerializableAdapter<T extends Serializable> implements TypeAdapter<T> {
    @Override
    @SuppressWarnings("unchecked")
    public T readFromParcel(Parcel source) {
        return (T) source.readSerializable();
    }

    @Override
    public void writeToParcel(T value, Parcel dest, int flags) {
        dest.writeSerializable(value);
    }
}
