/*
 * Shows one saved test: it queries datates for the row whose tgl column equals the "tgl" string
 * from the launching intent, copies each column into a text view by position, and closes the
 * cursor and connection at once. Sharing rebuilds a plain-text report from those views, not from
 * the database, so it sends whatever the screen shows. The title and both buttons run animations
 * that restart themselves.
 */
package com.example.sandconeku;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

public class LihatData extends AppCompatActivity {

    protected   Cursor cursor;
    DataHelper dbHelper;
    TextView nomor, a1, a2, a3, a4, hasil, hasil1, hasil2, tgl, judul, label;
    Button share, back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lihat_data);
        dbHelper = new DataHelper(this);

        judul = findViewById(R.id.judul);
        nomor = findViewById(R.id.nomor);
        a1 = findViewById(R.id.angka1);
        a2 = findViewById(R.id.angka2);
        a3 = findViewById(R.id.angka3);
        a4 = findViewById(R.id.angka4);
        tgl = findViewById(R.id.tanggal);
        hasil = findViewById(R.id.hasil);
        hasil1 = findViewById(R.id.hasil1);
        hasil2 = findViewById(R.id.hasil2);
        label = findViewById(R.id.label);
        animateButtons();
        animateTitle();

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // String.valueOf turns a missing extra into the text "null", so the query then matches
        // only a row whose tgl is literally that text.
        cursor = db.rawQuery("SELECT * FROM datates WHERE tgl = ?",
                new String[]{String.valueOf(getIntent().getStringExtra("tgl"))});
        cursor.moveToFirst();
        // With no match the views keep whatever text they already had; with several matches only
        // the first returned row is shown.
        if (cursor.getCount()>0)
        {
            cursor.moveToPosition(0);
            // getString returns null for a SQL NULL and toString would then throw, so every column
            // must hold a value; inserts from MainActivity always pass strings.
            nomor.setText(cursor.getString(0).toString());
            // Index 1 is the tgl column, which MainActivity fills with the label typed in its save
            // dialog, and index 9 is lab, which holds the saved date text, so each lands in the
            // matching view.
            label.setText(cursor.getString(1).toString());
            a1.setText(cursor.getString(2).toString());
            a2.setText(cursor.getString(3).toString());
            a3.setText(cursor.getString(4).toString());
            hasil1.setText(cursor.getString(5).toString());
            hasil2.setText(cursor.getString(6).toString());
            a4.setText(cursor.getString(7).toString());
            hasil.setText(cursor.getString(8).toString());
            tgl.setText(cursor.getString(9).toString());
        }
        // The views now hold copies of every value, so the cursor and connection can be closed
        // before any listener runs.
        cursor.close();
        db.close();

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        share = findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // Reads the views' current text, so when no row matched the report carries
                // whatever those views showed; units are fixed text appended after each value.
                String shareBody = "*Keterangan :" + label.getText().toString() + " \n" + "*Tanggal : " + tgl.getText().toString() + " \n\n" +
                        "*HASIL TES*   \n\n" +"Berat kering udara : " +a1.getText().toString() + " gr" + " \n" +"Berat dalam air : " + a2.getText().toString()  + " gr" + " \n"
                        +"Berat ssd : " + a3.getText().toString() + " gr" + " \n" + "Isi benda uji : " + hasil1.getText().toString() + " gr" + ""
                        + " \n" + "Berat jenis bulk campuran : " + hasil2.getText().toString() + " gr" + " \n"
                        +"Kepadatan lab : " + a4.getText().toString() + " gr/cm" + (char) 179 + "   \n" + "\n" + "*" +hasil.getText().toString() + "*";

                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Hasil tes ");
                sharingIntent.putExtra (android.content.Intent.EXTRA_TEXT, shareBody);
                // createChooser asks the user to pick a target every time instead of using a
                // remembered default app.
                startActivity (Intent.createChooser (sharingIntent, "Choose sharing method"));

            }
        });
    }
    /**
     * Looks up back and share itself because onCreate calls it before assigning those fields. When
     * the shake ends, the listener calls this method again, which loads a fresh Animation and
     * restarts both buttons, so the shake keeps looping while the activity is shown.
     */
    void animateButtons(){
        final Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake2);
        back = findViewById(R.id.back);
        share = findViewById(R.id.share);
        back.startAnimation(shake);
        share.startAnimation(shake);
        shake.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                animateButtons();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
    /**
     * Same self-restarting loop as animateButtons, applied to the title with the blink animation.
     */
    void animateTitle(){
        final Animation blink = AnimationUtils.loadAnimation(this, R.anim.blink);
        judul.startAnimation(blink);
        blink.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                animateTitle();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

}
