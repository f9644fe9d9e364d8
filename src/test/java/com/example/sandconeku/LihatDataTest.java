/*
 * Saves a row through the entry screen, then opens LihatData directly with that label as its tgl
 * extra. Checks the ten fields it shows, the layout text left when no row matches, back finishing
 * the screen, and the plain-text share chooser.
 */
package com.example.sandconeku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;

public class LihatDataTest extends AppTest {

    static LihatData view(String label) {
        return open(LihatData.class, new Intent().putExtra("tgl", label));
    }

    @Test
    public void showsTheSavedTest() throws Exception {
        // The saved row's last column is the entry screen's tanggal text, so that text is kept to
        // compare with what LihatData shows.
        String stamp = save("Jalan A", "2000", "1100", "2050", "2.15").tanggal.getText().toString();
        LihatData lihat = view("Jalan A");
        int[] ids = {R.id.nomor, R.id.label, R.id.angka1, R.id.angka2, R.id.angka3, R.id.hasil1,
                R.id.hasil2, R.id.angka4, R.id.hasil, R.id.tanggal};
        // Worked values: 2050 - 1100 = 950.0, and 2000 / 950 = 2.1053, shown as 2.11. Then 2.1053
        // / 2.15 × 100 = 97.92; the rounded 2.11 would give 98.14, so the percentage matches the
        // unrounded value.
        String[] expected = {"1", "Jalan A", "2000", "1100", "2050", "950.0", "2.11", "2.15",
                "Density: 97.92 %", stamp};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], text(lihat, ids[i]));
        }
    }

    @Test
    public void unknownLabelKeepsLayoutTextAndBackCloses() throws Exception {
        save("Jalan A", "2000", "1100", "2050", "2.15");
        LihatData lihat = view("Jalan Z");
        // Nomor and Hasil are the layout's own texts, unchanged because no row has the label Jalan
        // Z.
        assertEquals("Nomor", text(lihat, R.id.nomor));
        assertEquals("Hasil", text(lihat, R.id.hasil));
        lihat.back.performClick();
        assertTrue(lihat.isFinishing());
    }

    @Test
    public void shareSendsTheShownValuesAsText() throws Exception {
        save("Jalan A", "2000", "1100", "2050", "2.15");
        LihatData lihat = view("Jalan A");
        lihat.share.performClick();
        Intent chooser = started(lihat);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Hasil tes ", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = send.getStringExtra(Intent.EXTRA_TEXT);
        // Each fragment must appear somewhere in the body; the order between them is not checked.
        for (String shown : new String[]{"*Keterangan :Jalan A \n", "Berat kering udara : 2000 gr",
                "Isi benda uji : 950.0 gr", "Kepadatan lab : 2.15 gr/cm³", "*Density: 97.92 %*"}) {
            assertTrue(body, body.contains(shown));
        }
    }
}
