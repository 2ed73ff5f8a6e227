package app.auto.paste.keyboard;

import android.app.Application;

import java.io.IOException;

/**
 * Copies the shipped sentences in before any screen or the keyboard reads them, and starts the
 * app-open ads.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            new DBHelper(this).createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        new AppOpenManager(this);
    }
}
