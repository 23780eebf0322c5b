/*
 * Checks that the state rows written by one sqliteutil instance can be read by a later one,
 * because every get and set reopens the same app.db file.
 */
package apputil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The state rows that start_Activity routes on and that the study page is titled by. */
@RunWith(RobolectricTestRunner.class)
public class sqliteutilTest {

    @Test
    public void aChosenTermIsStoredAcrossInstances() {
        sqliteutil fresh = new sqliteutil(RuntimeEnvironment.getApplication(), null, 1);
        // A database just built from the script reports state "0" (first use) and has no current
        // term.
        assertEquals("0", fresh.state());
        assertNull(fresh.now());

        // The name given to the constructor is the value insert_state stores as the current term,
        // and state becomes "10".
        new sqliteutil(RuntimeEnvironment.getApplication(), "大二上", 1).insert_state();

        sqliteutil later = new sqliteutil(RuntimeEnvironment.getApplication(), null, 1);
        assertEquals("10", later.state());
        assertEquals("大二上", later.now());
    }
}
