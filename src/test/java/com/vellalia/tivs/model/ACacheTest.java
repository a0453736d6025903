/*
 * Checks ACache on Robolectric's application: a value put with lifetime 1 reads back, then reads
 * null after 1.1 seconds, and a removed key reads null.
 */
package com.vellalia.tivs.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ACacheTest {
    @Test
    public void valueExpiresAndCanBeRemoved() throws Exception {
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());
        cache.put("http://a.example/x.php", "{\"code\":200}", 1);
        assertEquals("{\"code\":200}", cache.getAsString("http://a.example/x.php"));
        Thread.sleep(1100);
        assertNull(cache.getAsString("http://a.example/x.php"));

        cache.put("k", "v", 60);
        // A second ACache.get on the same application sees what the first instance stored.
        assertEquals("v", ACache.get(RuntimeEnvironment.getApplication()).getAsString("k"));
        cache.remove("k");
        assertNull(cache.getAsString("k"));
    }
}
