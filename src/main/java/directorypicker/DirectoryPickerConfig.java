/*
 * Carries the picker's four settings through a Bundle as a Parcelable. writeToParcel and CREATOR
 * must use the same order, two strings then two ints, or values land in the wrong fields.
 */
package directorypicker;

import android.os.Parcel;
import android.os.Parcelable;

/** Settings for DirectoryPickerDialog, passed in its arguments under "CONFIG". */
public class DirectoryPickerConfig implements Parcelable {
    public final String newDirectoryName;
    public final String initialDirectory;
    /**
     * When false, DirectoryPickerDialog enables Select only for folders the app can write to.
     */
    public final boolean allowReadOnlyDirectory;
    public final boolean allowNewDirectoryNameModification;

    public DirectoryPickerConfig(String newDirectoryName, String initialDirectory, boolean allowReadOnlyDirectory,
            boolean allowNewDirectoryNameModification) {
        this.newDirectoryName = newDirectoryName;
        this.initialDirectory = initialDirectory;
        this.allowReadOnlyDirectory = allowReadOnlyDirectory;
        this.allowNewDirectoryNameModification = allowNewDirectoryNameModification;
    }

    public static final Creator<DirectoryPickerConfig> CREATOR = new Creator<>() {
        @Override
        public DirectoryPickerConfig createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, matching the write order; any nonzero int
            // reads back as true.
            return new DirectoryPickerConfig(in.readString(), in.readString(), in.readInt() != 0, in.readInt() != 0);
        }

        @Override
        public DirectoryPickerConfig[] newArray(int size) {
            return new DirectoryPickerConfig[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(newDirectoryName);
        out.writeString(initialDirectory);
        out.writeInt(allowReadOnlyDirectory ? 1 : 0);
        out.writeInt(allowNewDirectoryNameModification ? 1 : 0);
    }
}
