/*
 * Reads the tgl column of every datates row once, in onCreate, into daftar. The list adapter and
 * the click handler share that array, so row n on screen is daftar[n], and that string is what
 * LihatData receives.
 */
package com.example.sandconeku;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists every saved test by the label MainActivity stores in tgl; choosing one opens it in
 * LihatData.
 */
public class MainData extends AppCompatActivity {
    protected Cursor cursor;
    DataHelper dbHelper;
    ListView listView;
    String[] daftar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_data);
        dbHelper = new DataHelper(this);
        listView = findViewById(R.id.listView1);

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        cursor = db.rawQuery("SELECT tgl FROM datates", null);
        // The array is sized from the cursor's row count before reading, so the index stays in
        // bounds. An empty table gives an empty array and an empty list.
        daftar = new String[cursor.getCount()];
        for (int i = 0; cursor.moveToNext(); i++) {
            daftar[i] = cursor.getString(0);
        }
        cursor.close();
        db.close();
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, daftar));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent lihat = new Intent(MainData.this, LihatData.class);
                // Position indexes daftar directly. This holds because the adapter was built from
                // this same array and it is never replaced.
                lihat.putExtra("tgl", daftar[position]);
                startActivity(lihat);
            }
        });
    }

    /**
     * MainActivity finished itself when it opened this screen, so back starts it again.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(MainData.this, MainActivity.class));
        finish();
    }
}
