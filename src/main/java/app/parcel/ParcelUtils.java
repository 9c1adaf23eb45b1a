package app.parcel;

import android.os.Parcel;

public final class ParcelUtils {
    /**
     * Read a boolean from a Parcel.
     *
     * @param in The Parcel to be read.
     * @return The boolean read from the Parcel.
     */
    public static boolean readBoolean(Parcel in) {
        // Any stored value other than 1 reads as false. Reads must stay in the same order as the
        // writes.
        return in.readInt() == 1;
    }

    /**
     * Writes a boolean to a Parcel.
     *
     * @param out The Parcel to be written to.
     * @param v   The boolean to be written.
     */
    public static void writeBoolean(Parcel out, boolean v) {
        // A boolean takes a full int slot, matching readBoolean.
        out.writeInt(v ? 1 : 0);
    }
}
