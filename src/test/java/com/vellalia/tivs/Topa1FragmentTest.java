/*
 * Hosts Topa1Fragment in a bare AppCompatActivity and checks three things: its seven-tile grid,
 * that its course list loads without a plain-HTTP request, and that destroying the host before a
 * 500 answer arrives throws nothing. Each test gets a fresh host from the field initializer and
 * attaches the fragment through added().
 */
package com.vellalia.tivs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class Topa1FragmentTest extends AppTest {
    private final ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();

    private Topa1Fragment added() {
        Topa1Fragment fragment = new Topa1Fragment();
        // commitNow attaches the fragment synchronously, so getView() is non-null as soon as
        // added() returns.
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void showsItsGrid() {
        GridView grid = added().getView().findViewById(R.id.gridView1);
        assertEquals(7, grid.getAdapter().getCount());
        TextView first = grid.getAdapter().getView(0, null, grid).findViewById(R.id.text1);
        assertEquals("施工节点图", first.getText().toString());
        TextView last = grid.getAdapter().getView(6, null, grid).findViewById(R.id.text1);
        assertEquals("图纸图例", last.getText().toString());
    }

    @Test
    public void coursesComeOverHttps() {
        RecyclerView courses = added().getView().findViewById(R.id.rv1);
        // Waiting for exactly two courses means the request has been made and answered before
        // askedOverPlainHttp is checked.
        waitFor(() -> courses.getAdapter() != null && courses.getAdapter().getItemCount() == 2);
        assertFalse(server.askedOverPlainHttp("/ap/Tab.php"));
    }

    @Test
    public void leavingBeforeAFailedAnswerIsSafe() {
        // The 500 is primed before the fragment is added, so its first request fails. The test
        // passes as long as nothing throws while the answer lands after teardown.
        server.answer("/ap/Tab.php", 500, "");
        added();
        screen.pause().stop().destroy();
        WxFragmentTest.settle();
    }
}
