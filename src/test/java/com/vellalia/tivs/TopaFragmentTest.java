package com.vellalia.tivs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TopaFragmentTest extends AppTest {
    @Test
    public void gridShowsCoursesAndTapOpensKi() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TopaFragment fragment = new TopaFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        GridView grid = fragment.getView().findViewById(R.id.gridView1);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getCount());
        View row = grid.getAdapter().getView(1, null, grid);
        assertEquals("PLC编程视频教程", ((TextView) row.findViewById(R.id.text1)).getText().toString());
        grid.performItemClick(row, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(KiActivity.class.getName(), next.getComponent().getClassName());
        String[] keys = {"na", "ti", "desc", "url", "ms", "sk", "rmb"};
        String[] values = {"PLC编程视频教程", "860", "PLC从入门到实战", "http://www.appserver.example/ap/ke2.php",
                "讲解PLC原理、指令、编程软件与工程实例。", "http://api.example/v/sk2.mp4", "199"};
        for (int i = 0; i < keys.length; i++) assertEquals(values[i], next.getStringExtra(keys[i]));
    }
}
