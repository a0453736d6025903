package com.vellalia.tivs;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Topa1FragmentTest {
    @Test
    public void showsItsGrid() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Topa1Fragment fragment = new Topa1Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        GridView grid = fragment.getView().findViewById(R.id.gridView1);
        assertEquals(7, grid.getAdapter().getCount());
        TextView first = grid.getAdapter().getView(0, null, grid).findViewById(R.id.text1);
        assertEquals("施工节点图", first.getText().toString());
        TextView last = grid.getAdapter().getView(6, null, grid).findViewById(R.id.text1);
        assertEquals("图纸图例", last.getText().toString());
    }
}
