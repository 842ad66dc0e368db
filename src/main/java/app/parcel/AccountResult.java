/*
 * Immutable holder whose writeToParcel writes version, status and info under field ids 1, 2 and 3.
 * ResultCreator reads the same ids back, so the two must change together.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.i_2;

/**
 * Parcelable holding a version, a connection status and an account response.
 */
public final class AccountResult extends i3.a_2 {
  public static final Parcelable.Creator<AccountResult> CREATOR = new ResultCreator();

  public final int version;
  public final e3.a_2 status;
  public final i_2 info;

  public AccountResult(int version, e3.a_2 status, i_2 info) {
    this.version = version;
    this.status = status;
    this.info = info;
  }

  public AccountResult() {
    // The no-argument form gives version 1, a status built from 8 and null, and no info.
    this(1, new e3.a_2(8, null), null);
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    int j = e.a_2.k(parcel, 20293);
    int k = version;
    e.a_2.l(parcel, 1, 4);
    parcel.writeInt(k);
    e.a_2.h(parcel, 2, status, i, false);
    e.a_2.h(parcel, 3, info, i, false);
    e.a_2.n(parcel, j);
  }
}
