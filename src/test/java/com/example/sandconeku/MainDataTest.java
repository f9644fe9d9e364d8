/*
 * Checks that the saved-tests list shows labels in the order they were saved and hands the chosen
 * label to LihatData, and that back restarts the entry screen.
 */
package com.example.sandconeku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;

public class MainDataTest extends AppTest {

    @Test
    public void listsSavedTestsAndOpensTheChosenOne() throws Exception {
        save("Jalan A", "2000", "1100", "2050", "2.15");
        // Reuses the intent the second save started, so MainData opens the way the app itself
        // opens it.
        MainData data = open(MainData.class, started(save("Jalan B", "1960", "1000", "2000", "2")));
        ListView list = data.findViewById(R.id.listView1);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Jalan A", list.getAdapter().getItem(0));
        assertEquals("Jalan B", list.getAdapter().getItem(1));

        // Position 1 is Jalan B. No row view is needed for the click listener.
        list.performItemClick(null, 1, 1);
        Intent lihat = started(data);
        assertEquals(LihatData.class.getName(), lihat.getComponent().getClassName());
        assertEquals("Jalan B", lihat.getStringExtra("tgl"));
    }

    @Test
    public void backReturnsToEntryScreen() throws Exception {
        MainData data = open(MainData.class, new Intent());
        data.onBackPressed();
        assertEquals(MainActivity.class.getName(), started(data).getComponent().getClassName());
        assertTrue(data.isFinishing());
    }
}
