/*
 * Drives the entry screen only: the opening timestamp, compute with its pass or fail image and
 * sound, rejection of empty or non-numeric input, clear, and save. Save is covered both when
 * refused and when it stores a row, opens MainData and finishes itself.
 */
package com.example.sandconeku;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;

public class MainActivityTest extends AppTest {

    @Test
    public void launcherOpensEntryScreenStampedNow() throws Exception {
        // Truncated to whole seconds because the shown format has no milliseconds. Otherwise a
        // stamp taken in the same second could parse to earlier than before.
        long before = System.currentTimeMillis() / 1000 * 1000;
        MainActivity main = start();
        String shown = main.tanggal.getText().toString();
        long stamp = new SimpleDateFormat("dd/MM/yyyy , HH:mm:ss").parse(shown).getTime();
        assertTrue(shown, stamp >= before && stamp <= System.currentTimeMillis());
        System.out.println("Entry screen opened: " + main.judul.getText() + ", " + shown);
    }

    @Test
    public void computeJudgesDensityAgainstPassMark() throws Exception {
        MainActivity main = start();
        fill(main, "2000", "1100", "2050", "2.15");
        main.tambah.performClick();
        assertEquals("Density: 97.92 %", main.hasil.getText().toString());
        assertEquals("950.0", main.hasil1.getText().toString());
        assertEquals("2.11", main.hasil2.getText().toString());
        // 97.92 % fails: the oh image and belumoke sound.
        assertEquals(R.drawable.oh, shownImage(main));
        assertEquals(sound(R.raw.belumoke), shadowOf(main.mediaPlayer).getDataSource());

        // 1000 = 2000 - 1000, 1960 / 1000 = 1.96, and 1.96 / 2 × 100 = 98.0. The pass mark
        // therefore lies above 97.92 and at or below 98.0.
        fill(main, "1960", "1000", "2000", "2");
        main.tambah.performClick();
        assertEquals("Density: 98.0 %", main.hasil.getText().toString());
        assertEquals(R.drawable.ok, shownImage(main));
        assertEquals(sound(R.raw.sudahoke), shadowOf(main.mediaPlayer).getDataSource());
    }

    @Test
    public void computeWithEmptyOrNonNumberFieldAsksForNumbers() throws Exception {
        // Both the empty string and a lone point fail to parse as numbers; each gets a fresh
        // screen so no earlier result carries over.
        for (String weight : new String[]{"", "."}) {
            MainActivity main = start();
            fill(main, "2000", "1100", weight, "2.15");
            main.tambah.performClick();
            assertEquals("Mohon masukkan Angka di kolom kosong", ShadowToast.getTextOfLatestToast());
            assertEquals("", main.hasil.getText().toString());
            assertEquals(sound(R.raw.isidatakosong), shadowOf(main.mediaPlayer).getDataSource());
        }
    }

    @Test
    public void clearEmptiesInputsAndResults() throws Exception {
        MainActivity main = start();
        fill(main, "2000", "1100", "2050", "2.15");
        main.tambah.performClick();
        main.bersihkan.performClick();
        for (int id : new int[]{R.id.angka1, R.id.angka2, R.id.angka3, R.id.angka4, R.id.hasil, R.id.hasil1, R.id.hasil2}) {
            assertEquals("", text(main, id));
        }
        // Clearing resets the image to tick rather than leaving the last verdict.
        assertEquals(R.drawable.tick, shownImage(main));
        assertEquals("Data dihapus", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveNeedsAllInputsAndALabel() throws Exception {
        MainActivity main = start();
        fill(main, "2000", "", "2050", "2.15");
        main.simpan.performClick();
        assertEquals("Data belum lengkap", ShadowToast.getTextOfLatestToast());
        // A null latest dialog shows the refusal happened before any dialog opened.
        assertNull(ShadowDialog.getLatestDialog());

        // Here the dialog is confirmed with an empty label. Nothing is stored and no screen is
        // started.
        main = save("", "2000", "1100", "2050", "2.15");
        assertEquals("Isi label keterangan", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows().size());
        assertNull(started(main));
    }

    @Test
    public void saveStoresRowAndOpensSavedTests() throws Exception {
        MainActivity main = save("Jalan A", "2000", "1100", "2050", "2.15");
        assertEquals(1, rows().size());
        // In rows() column order, tgl holds the label and lab holds the entry screen's timestamp
        // text.
        assertArrayEquals(new String[]{"Jalan A", "2000", "1100", "2050", "950.0", "2.11", "2.15",
                "Density: 97.92 %", main.tanggal.getText().toString()}, rows().get(0));
        assertEquals("Berhasil disimpan", ShadowToast.getTextOfLatestToast());
        assertEquals(MainData.class.getName(), started(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
