/*
 * Checks how DataStore links stored values to registered DataRefreshers. putData must store the
 * value before it notifies, and it notifies only the refreshers registered for that exact class.
 * clearData must empty the store and call clearData on registered refreshers, including those
 * whose class never held data. Recorder is the refresher used for this: it logs each refresh and
 * counts clears.
 */
package game.client.api.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DataStoreTest {

    static class A implements IData {
    }

    static class B implements IData {
    }

    /** Records what it was told, and what the store held at that moment. */
    static class Recorder implements DataRefresher<A> {
        final DataStore store;
        final List<Object> seen = new ArrayList<>();
        int cleared;

        Recorder(DataStore store) {
            this.store = store;
        }

        @Override
        public void refreshData(A data) {
            seen.add(data);
            // Asserting inside the callback proves that the store already holds the value when
            // refreshers are told.
            assertSame(data, store.getData(A.class));
        }

        @Override
        public void clearData() {
            cleared++;
        }
    }

    @Test
    public void putDataStoresFirstThenTellsOnlyTheRefreshersOfThatClass() {
        DataStore store = new DataStore();
        Recorder first = new Recorder(store);
        Recorder second = new Recorder(store);
        store.registerDataRefresher(A.class, first);
        store.registerDataRefresher(A.class, second);

        A a = new A();
        store.putData(A.class, a);
        // Putting a B must not reach the refreshers of A, so each still sees exactly one value.
        store.putData(B.class, new B());

        assertEquals(1, first.seen.size());
        assertSame(a, first.seen.get(0));
        // Both refreshers of one class must receive the same calls in the same order.
        assertEquals(first.seen, second.seen);
    }

    @Test
    public void clearDataEmptiesTheStoreAndTellsRefreshersOfClassesNeverSet() {
        DataStore store = new DataStore();
        Recorder recorder = new Recorder(store);
        store.registerDataRefresher(A.class, recorder);
        store.putData(B.class, new B());

        store.clearData();

        assertNull(store.getData(B.class));
        assertEquals(1, recorder.cleared);
        // Clearing must reach refreshers through clearData only, never as a refresh.
        assertEquals(0, recorder.seen.size());
    }
}
