/*
 * Unit checks on library value types run under Robolectric, so Parcel and Bundle behave as on a
 * device. They cover EventStoreConfig equality, hash and text, OffloadSupport's flag rules, and
 * the BaseSavedState parcel contract. CountState shows how a subclass must pair its writes and
 * reads with the base class.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.eventstore.EventStoreConfig;
import app.media.OffloadSupport;
import app.state.BaseSavedState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    /**
     * Writes the base part first and then count; the Parcel constructor reads in that same order,
     * passing this class's loader for the nested super state.
     */
    static final class CountState extends BaseSavedState {
        final int count;

        CountState(Parcelable superState, int count) {
            super(superState);
            this.count = count;
        }

        CountState(Parcel parcel) {
            super(parcel, CountState.class.getClassLoader());
            this.count = parcel.readInt();
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            super.writeToParcel(parcel, flags);
            parcel.writeInt(count);
        }
    }

    @Test
    public void eventStoreConfigComparesEveryField() {
        // These five values equal EventStoreConfig.DEFAULT field by field.
        EventStoreConfig config = new EventStoreConfig(10485760L, 200, 10000, 604800000L, 81920);
        assertEquals(EventStoreConfig.DEFAULT, config);
        assertEquals(EventStoreConfig.DEFAULT.hashCode(), config.hashCode());
        // Only the last field differs, by one, and equality already fails.
        assertNotEquals(EventStoreConfig.DEFAULT, new EventStoreConfig(10485760L, 200, 10000, 604800000L, 81921));
        assertEquals("EventStoreConfig{maxStorageSizeInBytes=10485760, loadBatchSize=200, criticalSectionEnterTimeoutMs=10000,"
                + " eventCleanUpAge=604800000, maxBlobByteSizePerRow=81920}", config.toString());
    }

    @Test
    public void offloadNeedsPrimaryAndASecondaryFlag() {
        // Supported needs the first flag together with the third; the first alone is not enough.
        assertTrue(new OffloadSupport(true, false, true).isOffloadSupported());
        assertFalse(new OffloadSupport(true, false, false).isOffloadSupported());
        assertTrue(new OffloadSupport(true, true, false).build().secondaryOffloadEnabled);
        // build() with the first flag false throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new OffloadSupport(false, true, false).build());
    }

    @Test
    public void savedStateRoundTripsThroughAParcel() {
        Bundle superState = new Bundle();
        superState.putString("k", "v");
        Parcel parcel = Parcel.obtain();
        new CountState(superState, 7).writeToParcel(parcel, 0);
        // Rewinds so that reading starts at the first byte written.
        parcel.setDataPosition(0);
        CountState read = new CountState(parcel);
        assertEquals(7, read.count);
        assertEquals("v", ((Bundle) read.superState).getString("k"));

        parcel = Parcel.obtain();
        BaseSavedState.EMPTY_STATE.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The shared empty state comes back as the same instance, not a copy.
        assertSame(BaseSavedState.EMPTY_STATE, BaseSavedState.CREATOR.createFromParcel(parcel));

        parcel = Parcel.obtain();
        parcel.writeParcelable(superState, 0);
        parcel.setDataPosition(0);
        Parcel withState = parcel;
        // A parcel holding only a Bundle written with writeParcelable is refused by the base
        // CREATOR.
        assertThrows(IllegalStateException.class, () -> BaseSavedState.CREATOR.createFromParcel(withState));
        // A null super state is rejected at construction.
        assertThrows(IllegalArgumentException.class, () -> new CountState(null, 0));
    }
}
