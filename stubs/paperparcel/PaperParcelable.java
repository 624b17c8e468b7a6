/*
 * Stand-in for the PaperParcel runtime (paperparcel.PaperParcelable), which no registry serves here.
 * writeToParcel hands on to the static writeToParcel of the codec PaperParcel<Name> in the class's
 * package.
 */
package paperparcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public interface PaperParcelable extends Parcelable {

    @Override
    default int describeContents() {
        return 0;
    }

    @Override
    default void writeToParcel(Parcel dest, int flags) {
        Class<?> type = getClass();
        try {
            Method write = Class.forName(type.getPackage().getName() + ".PaperParcel" + type.getSimpleName(), true,
                    type.getClassLoader()).getDeclaredMethod("writeToParcel", type, Parcel.class, int.class);
            write.setAccessible(true);
            write.invoke(null, this, dest, flags);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No PaperParcel codec for " + type.getName(), e);
        }
    }
}
