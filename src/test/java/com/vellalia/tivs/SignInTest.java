/*
 * Signs in through LoginActivity's username and password fields against the test server. An empty
 * password toasts without posting, and a wrong password toasts and stores no id. A right password
 * stores the id, username and vi value the server returns, then finishes the screen.
 */
package com.vellalia.tivs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import com.vellalia.tivs.model.ConfigUtil;
import com.vellalia.tivs.model.ViUtil;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTest {
    private LoginActivity signIn(String name, String password) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.username)).setText(name);
        ((EditText) a.findViewById(R.id.password)).setText(password);
        a.findViewById(R.id.login).performClick();
        return a;
    }

    @Test
    public void emptyFieldToastsAndPostsNothing() {
        signIn("zhangsan", "");
        long end = System.currentTimeMillis() + 500; // a post would answer "用户名或密码错误" by then
        waitFor(() -> System.currentTimeMillis() > end);
        // Exactly one toast shows that no server answer added a second one during the wait.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordSaysSo() {
        LoginActivity a = signIn("zhangsan", "654321");
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // An empty id means nothing was stored for the failed sign-in.
        assertEquals("", ConfigUtil.getConfigUtil(a).getid());
        assertFalse(a.isFinishing());
    }

    @Test
    public void rightPasswordStoresWhatTheServerSent() {
        // Makes the server send vi 21 for this user, so the stored value can be traced to the
        // answer.
        server.setVi("lisi", "21");
        LoginActivity a = signIn("lisi", "654321");
        waitFor(a::isFinishing);
        assertEquals("2", ConfigUtil.getConfigUtil(a).getid());
        assertEquals("lisi", ConfigUtil.getConfigUtil(a).getusername());
        assertEquals("21", ViUtil.getConfigUtil(a).getvi());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The sign-in request must not have reached the server over plain HTTP.
        assertFalse(server.askedOverPlainHttp("/ap/tivslgs.php"));
    }
}
