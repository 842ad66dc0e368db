/*
 * Rebuilds an AccountResult from a parcel by reading field headers up to the object's end position
 * and dispatching on each header's field id.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.i_2;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResultCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int j = SafeParcelReader.m(parcel);
    int i = 0;
    e3.a_2 status = null;
    i_2 info = null;
    while (parcel.dataPosition() < j) {
      int j1 = parcel.readInt();
      // Only the low 16 bits of a header pick the field. A parcel lacking id 2 or 3 leaves that
      // value null, and one lacking id 1 leaves version at 0.
      switch (0xFFFF & j1) {
        case 1:
          i = SafeParcelReader.i(parcel, j1);
          break;
        case 2:
          status = SafeParcelReader.b(parcel, j1, e3.a_2.CREATOR);
          break;
        case 3:
          info = SafeParcelReader.b(parcel, j1, i_2.CREATOR);
          break;
        default:
          SafeParcelReader.l(parcel, j1);
          break;
      }
    }
    SafeParcelReader.f(parcel, j);
    return new AccountResult(i, status, info);
  }

  @Override
  public final Object[] newArray(int i) {
    return new AccountResult[i];
  }
}
