package app.auto.paste.keyboard.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;

import app.auto.paste.keyboard.R;

/**
 * Sets the preferences that CopyAutoSnap.loadData reads from "MySharedPref", with its defaults,
 * and saves them when the screen is left.
 */
public class SettingsActivity extends FragmentActivity {

    /** Kept in step with the saved "auto_paste". */
    public static boolean autopaste_check;
    /** The auto paste period in milliseconds, from the saved "seekbar". */
    public static long speed = speedOf(3);

    CheckBox new_line, auto_paste, sound;
    SeekBar seekbar;
    SharedPreferences sharedPreferences;

    /** Always above zero, as Timer.schedule needs. */
    public static long speedOf(int seekbar) {
        return (seekbar + 1) * 100L;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        new_line = findViewById(R.id.new_line);
        auto_paste = findViewById(R.id.auto_paste);
        sound = findViewById(R.id.sound);
        seekbar = findViewById(R.id.seekbar);
        sharedPreferences = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        new_line.setChecked(sharedPreferences.getBoolean("new_line", false));
        auto_paste.setChecked(sharedPreferences.getBoolean("auto_paste", false));
        sound.setChecked(sharedPreferences.getBoolean("sound", true));
        seekbar.setProgress(sharedPreferences.getInt("seekbar", 3));
        autopaste_check = auto_paste.isChecked();
        speed = speedOf(seekbar.getProgress());
    }

    @Override
    protected void onPause() {
        super.onPause();
        sharedPreferences.edit()
                .putBoolean("new_line", new_line.isChecked())
                .putBoolean("auto_paste", auto_paste.isChecked())
                .putBoolean("sound", sound.isChecked())
                .putInt("seekbar", seekbar.getProgress())
                .apply();
        autopaste_check = auto_paste.isChecked();
        speed = speedOf(seekbar.getProgress());
    }
}
