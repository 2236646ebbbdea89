/*
 * Checks IdentifierService.Stub.asInterface against a local binder that serves three ids and
 * against a bare Binder. A binder that handles no transaction yields false and nulls instead of
 * throwing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Binder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdentifierServiceTest {

    @Test
    public void readsIdsThroughTheProxy() throws Exception {
        // The binder is given the oaid, aaid and vaid in that order, and each getter returns its
        // own value.
        IdentifierService service = IdentifierService.Stub.asInterface(new DeviceIdentifierBinder("oaid-1", "aaid-2", "vaid-3"));
        assertTrue(service.isSupported());
        assertEquals("oaid-1", service.getOaid());
        assertEquals("aaid-2", service.getAaid());
        assertEquals("vaid-3", service.getVaid());
    }

    @Test
    public void binderThatHandlesNothingGivesNoIds() throws Exception {
        IdentifierService service = IdentifierService.Stub.asInterface(new Binder());
        assertFalse(service.isSupported());
        assertNull(service.getOaid());
        assertNull(service.getAaid());
        assertNull(service.getVaid());
        // A null binder yields no service at all.
        assertNull(IdentifierService.Stub.asInterface(null));
    }
}
