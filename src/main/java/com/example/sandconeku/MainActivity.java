/*
 * Runs the entry screen of a compaction test: the user types four numbers, and the tambah button
 * derives a volume, a bulk density and a percentage of the fourth value, shows them, and plays a
 * sound and image chosen by a 98 threshold. The result text views are shared state: simpan reads
 * them as displayed, so saving before calculating stores whatever they hold. Saving goes through a
 * dialog that demands a label, inserts one row through DataHelper, then opens MainData and
 * finishes this activity; btndata does the same switch without saving. Several views run
 * animations that restart themselves on each end, and each sound creates its own MediaPlayer.
 */
package com.example.sandconeku;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MainActivity extends AppCompatActivity {
    protected Cursor cursor;
    DataHelper dbHelper;
    EditText a1,a2,a3,a4,tanggal, label;
    Button tambah, bersihkan, simpan, btndata;
    ImageView soundImage, soundjack;
    MediaPlayer mediaPlayer;
    TextView hasil, hasil1, hasil2, judul;
    Typeface typeface;
    private int mYear, mMonth, mDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        dbHelper = new DataHelper(this);

        // This local, not the soundImage field, is what the tambah and bersihkan listeners capture
        // and change; it is the same view that animateSoundImage shakes.
        ImageView soundImage = findViewById(R.id.soundjackluxmang);
        a1 = findViewById(R.id.angka1);
        a2 = findViewById(R.id.angka2);
        a3 = findViewById(R.id.angka3);
        a4 = findViewById(R.id.angka4);
        tanggal = findViewById(R.id.tanggal);
        label = findViewById(R.id.label);

        tambah = findViewById(R.id.tambah);
        bersihkan = findViewById(R.id.bersihkan);
        simpan = findViewById(R.id.simpan);
        btndata = findViewById(R.id.bdata);
        judul = findViewById(R.id.judul);
        hasil = findViewById(R.id.hasil);
        hasil1 = findViewById(R.id.hasil1);
        hasil2 = findViewById(R.id.hasil2);

        // One Typeface is loaded once and reused here and for the save dialog's text and buttons.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/shablagooital.ttf");
        tambah.setTypeface(typeface);
        bersihkan.setTypeface(typeface);
        simpan.setTypeface(typeface);
        btndata.setTypeface(typeface);
        judul.setTypeface(typeface);
        hasil.setTypeface(typeface);

        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        // The timestamp is taken once when the screen is created, as day/month/year, a comma, then
        // 24-hour time; simpan stores this field's text, so it is not refreshed at save time.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy , HH:mm:ss");
        String formattedDate = df.format(c.getTime());
        tanggal.setText(formattedDate);


        // Each of these starts a loop that restarts itself from onAnimationEnd, so they are called
        // only once here.
        animateSoundImage();
        animateButtons();
        animateJackluxmang();
        animateTitleAndResult();

        tambah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty fields, or text that is not a number such as a lone ".", get the same
                // prompt.
                if (a1.getText().length() > 0 && a2.getText().length() > 0 && a3.getText().length() > 0 && a4.getText().length() > 0) {
                    double berat1, berat2, berat3, kepadatanLab;
                    try {
                        berat1 = Double.parseDouble(a1.getText().toString());
                        berat2 = Double.parseDouble(a2.getText().toString());
                        berat3 = Double.parseDouble(a3.getText().toString());
                        kepadatanLab = Double.parseDouble(a4.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(MainActivity.this,"Mohon masukkan Angka di kolom kosong", Toast.LENGTH_LONG).show();
                        sound3();
                        return;
                    }
                    // vol is a3 minus a2. If they are equal, vol is 0 and c becomes Infinity, or
                    // NaN when a1 is also 0; no exception is thrown, and Double.toString shows
                    // those words.
                    double vol = berat3-berat2;
                    double c = berat1/vol;
                    // c1 is c rounded to hundredths but kept times 100, so hasil2 shows c1/100: a1
                    // 400, a2 210, a3 400 gives vol 190, c 2.10526, c1 211, hasil2 2.11. g below
                    // still uses the unrounded c.
                    double c1 = Math.round(c * 100);
                    // A zero kepadatanLab or an infinite c makes g infinite; for positive Infinity
                    // Math.round returns Long.MAX_VALUE and k passes the 98 test, while a NaN g
                    // rounds to 0 and fails it.
                    double g = c/kepadatanLab;
                    // g is a fraction, so multiplying by 100 gives a percent and another 100 keeps
                    // two decimals after dividing back. Example: c 2.1053 over kepadatanLab 2.15
                    // gives 0.97918, r 9792, k 97.92.
                    double r = Math.round(g*100*100);
                    double k = r/100;

                    hasil.setText("Density: " + Double.toString(k)+ " %");
                    // vol is shown unrounded, so decimal inputs can show binary floating-point
                    // noise: 0.3 minus 0.1 shows 0.19999999999999998.
                    hasil1.setText(Double.toString(vol));
                    hasil2.setText(Double.toString(c1/100));
                    // sound4 starts first and the verdict sound starts right after, so the two
                    // players overlap.
                    sound4();
                    // Below 98 counts as failing: a k of 97.92 shows the oh image and plays
                    // sound2, while exactly 98.0 takes the ok branch.
                    if(k<98) {
                        soundImage.setImageResource(R.drawable.oh);
                        sound2();
                    }
                    else {
                        soundImage.setImageResource(R.drawable.ok);
                        sound();
                    }

                }else{
                    Toast.makeText(MainActivity.this,"Mohon masukkan Angka di kolom kosong", Toast.LENGTH_LONG).show();
                    sound3();
                }
            }
        });

        bersihkan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the four inputs and the three results but leaves tanggal and label
                // untouched, and resets the image to the tick drawable.
                a1.setText("");
                a2.setText("");
                a3.setText("");
                a4.setText("");
                hasil.setText("");
                hasil1.setText("");
                hasil2.setText("");
                soundImage.setImageResource(R.drawable.tick);
                a1.requestFocus();
                sound4();
                Toast.makeText(MainActivity.this,"Data dihapus", Toast.LENGTH_LONG).show();
            }
        });

        simpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Only the four inputs are checked; the results are saved as the text views
                    // currently show them, even if tambah was never pressed or the inputs changed
                    // after it.
                    if (a1.getText().length() > 0 && a2.getText().length() > 0 && a3.getText().length() > 0 && a4.getText().length() > 0) {
                    final Dialog dialog = new Dialog(MainActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_simpann);
                    // Cancelable, so back closes the dialog without saving.
                    dialog.setCancelable(true);
                    final TextView ktext = dialog.findViewById(R.id.attentiontext);
                    // tx is the label field inside the dialog, separate from this activity's own
                    // label field.
                    final EditText tx = dialog.findViewById(R.id.label);
                    ktext.setTypeface(typeface);
                    final Button btcancel = dialog.findViewById(R.id.cancelreset);
                    btcancel.setTypeface(typeface);
                    btcancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    final Button ok = dialog.findViewById(R.id.okrest);
                    ok.setTypeface(typeface);
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // An empty label keeps the dialog open with a prompt; nothing is
                            // written.
                            if (tx.getText().length() > 0){
                                SQLiteDatabase db = dbHelper.getWritableDatabase();
                                // Values are bound as parameters in column order: the dialog label
                                // goes into tgl and the tanggal timestamp into lab, which is how
                                // LihatData maps them back. ha receives the full result text,
                                // prefix and percent sign included.
                                db.execSQL("insert into datates(tgl, a1, a2, a3, h1, h2, a4,  ha, lab) values(?,?,?,?,?,?,?,?,?)",
                                        new Object[]{
                                        tx.getText().toString(),
                                        a1.getText().toString(),
                                        a2.getText().toString(),
                                        a3.getText().toString(),
                                        hasil1.getText().toString(),
                                        hasil2.getText().toString(),
                                        a4.getText().toString(),
                                        hasil.getText().toString(),
                                        tanggal.getText().toString()});
                                Toast.makeText(getApplicationContext(), "Berhasil disimpan", Toast.LENGTH_LONG).show();
                                // finish() removes this form from the back stack, so its inputs
                                // are discarded; sound4 runs after finish() on a player built from
                                // the application context.
                                Intent viewData = new Intent(MainActivity.this, MainData.class);
                                startActivity(viewData);
                                finish();
                                sound4();
                            }
                            else {
                                Toast.makeText(MainActivity.this,"Isi label keterangan", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    dialog.show();}
                    else {
                        Toast.makeText(MainActivity.this,"Data belum lengkap", Toast.LENGTH_LONG).show();
                    }

            }
        });

        btndata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same switch as after saving, without writing anything; the unsaved inputs are
                // lost once this activity finishes.
                Intent viewData = new Intent(MainActivity.this, MainData.class);
                startActivity(viewData);
                sound4();
                finish();

            }
        });


    }

    /**
     * Each sound method creates a new MediaPlayer and overwrites the field, so only the latest
     * player stays referenced; each one releases itself when it has played.
     */
    public void sound(){
        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sudahoke);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);

    }

    public void sound2(){
        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.belumoke);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
    }

    public void sound3(){
        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.isidatakosong);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
    }
    public void sound4(){
        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.coin);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
    }

    /**
     * Loads a new Animation on each pass and calls itself from onAnimationEnd, so the shake
     * repeats for as long as the view animates; the other animate methods follow the same pattern.
     */
    void animateSoundImage(){
        final Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        final ImageView soundjack = findViewById(R.id.soundjackluxmang);
        soundjack.startAnimation(shake);
        shake.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                animateSoundImage();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    /**
     * One Animation object is started on all four buttons, and its listener restarts all four
     * together.
     */
    void animateButtons(){
        final Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake2);
        tambah.startAnimation(shake);
        bersihkan.startAnimation(shake);
        simpan.startAnimation(shake);
        btndata.startAnimation(shake);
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
    void animateJackluxmang(){
        final Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
        // Looked up on each pass because no field holds this view.
        final ImageView jack = findViewById(R.id.jackluxmang);
        jack.startAnimation(rotate);
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                animateJackluxmang();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
    /**
     * The title and the result text share one bounce Animation, so hasil keeps bouncing whether or
     * not it shows a result.
     */
    void animateTitleAndResult(){
        final Animation bounce = AnimationUtils.loadAnimation(this, R.anim.bounce);
        // Use custom animation interpolator to achieve the bounce effect
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 15);
        bounce.setInterpolator(interpolator);
        judul.startAnimation(bounce);
        hasil.startAnimation(bounce);
        bounce.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                animateTitleAndResult();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes this activity without calling super, so back simply closes the form and drops
        // its inputs.
        finish();
    }

}
