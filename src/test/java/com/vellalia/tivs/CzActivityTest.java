/*
 * Checks CzActivity against the test server. With nothing stored it starts LoginActivity. With an
 * id and username stored, its refresh button replaces the local vi value with the server's, which
 * this test expects to be empty and shown as the unpaid status text.
 */
package com.vellalia.tivs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TextView;
import com.vellalia.tivs.model.ConfigUtil;
import com.vellalia.tivs.model.ViUtil;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CzActivityTest extends AppTest {
    @Test
    public void signedOutOpensLogin() {
        CzActivity a = Robolectric.buildActivity(CzActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refreshStoresTheServersUnpaidVi() {
        Context c = RuntimeEnvironment.getApplication();
        ConfigUtil.getConfigUtil(c).setid("1");
        ConfigUtil.getConfigUtil(c).setusername("zhangsan");
        ViUtil.getConfigUtil(c).setvi("21"); // a stale local flag: the server's answer replaces it
        CzActivity a = Robolectric.buildActivity(CzActivity.class).setup().get();
        a.findViewById(R.id.sx).performClick();
        // The refresh answer arrives asynchronously, so the status text is only checked once the
        // stored vi value has cleared.
        waitFor(() -> ViUtil.getConfigUtil(c).getvi().isEmpty());
        assertEquals("未开通会员", ((TextView) a.findViewById(R.id.zt)).getText().toString());
    }
}
