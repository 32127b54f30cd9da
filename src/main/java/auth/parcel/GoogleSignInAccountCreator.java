/*
 * Rebuilds a GoogleSignInAccount from a Parcel written in a tagged-field layout. createFromParcel
 * gets the end offset from the object header, then reads one header int per field and dispatches
 * on its id until that offset. It then checks the position with ensureAtEnd before calling the
 * twelve-argument constructor. Fields missing from the parcel keep their defaults: null for the
 * strings, Uri and scope list, and 0 for time and version.
 */
package auth.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import safeparcel.ParcelReader;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);

        String str4 = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        Uri uri = null;
        String str8 = null;
        String str9 = null;
        ArrayList arrayList = null;
        String str10 = null;
        String str11 = null;

        long time = 0L;
        int versionCode = 0;

        // Field order in the parcel does not matter, and if an id appears twice, the later value
        // wins.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id
            switch ((char) header) {
                // Each header is passed whole to its reader, so the reader, not this switch,
                // decides how much is read; for example, a header with id 8 routes to readLong and
                // fills time.
                case 1:
                    versionCode = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    str4 = ParcelReader.createString(parcel, header);
                    break;
                case 3:
                    str5 = ParcelReader.createString(parcel, header);
                    break;
                case 4:
                    str6 = ParcelReader.createString(parcel, header);
                    break;
                case 5:
                    str7 = ParcelReader.createString(parcel, header);
                    break;
                case 6:
                    uri = ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 7:
                    str8 = ParcelReader.createString(parcel, header);
                    break;
                case 8:
                    time = ParcelReader.readLong(parcel, header);
                    break;
                case 9:
                    str9 = ParcelReader.createString(parcel, header);
                    break;
                case 10:
                    arrayList = ParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                    break;
                case 11:
                    str10 = ParcelReader.createString(parcel, header);
                    break;
                case 12:
                    str11 = ParcelReader.createString(parcel, header);
                    break;
                // Ids outside 1 to 12 are skipped rather than rejected, so a parcel carrying extra
                // fields still reads.
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new GoogleSignInAccount(versionCode, str4, str5, str6, str7, uri, str8, time, str9, arrayList, str10, str11);
    }

    /**
     * Gives Parcel a typed GoogleSignInAccount array of the requested length, with every slot
     * null.
     */
    @Override
    public final Object[] newArray(int size) {
        return new GoogleSignInAccount[size];
    }
}
