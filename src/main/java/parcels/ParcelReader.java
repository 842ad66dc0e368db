package parcels;

import android.os.Parcel;

import java.util.List;

/**
 * The models' Parcel constructors read a list and then the value written after it.
 */
public class ParcelReader {

    /**
     * Fills list with the entries of a writeList, then returns the next writeValue.
     */
    @SuppressWarnings("unchecked")
    public static <T> T readListThenValue(Class<?> itemClass, Parcel in, List list, Class<?> valueClass) {
        // The list must be non-null. Items are appended without clearing, and the value is read
        // only after the whole list.
        in.readList(list, itemClass.getClassLoader());
        return (T) in.readValue(valueClass.getClassLoader());
    }
}
