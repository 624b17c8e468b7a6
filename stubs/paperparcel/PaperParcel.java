/*
 * Stand-in for the PaperParcel runtime (paperparcel.PaperParcel), which no registry serves here.
 * Marks a class whose Parcel codec PaperParcel<Name> sits beside it.
 */
package paperparcel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface PaperParcel {
}
