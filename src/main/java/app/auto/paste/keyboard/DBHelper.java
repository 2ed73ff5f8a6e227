/*
 * Manages the SQLite file auto_paste.db, which keeps the sentences one per row in the textline
 * column of the dataline table. A prebuilt copy of that file is installed from the app's assets:
 * createDataBase copies it when checkDataBase cannot open an existing file, and onUpgrade copies
 * it again when the version rises. insert, replace, readSentence and deleteSingleSentence work
 * through the helper's own connection, while openDataBase and openDatabase keep a separate
 * read-only one in checkDB that close also closes.
 */
package app.auto.paste.keyboard;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "auto_paste.db";
    public static final String SENTENCE_TABLE = "dataline";
    public static final String KEY_SENTENCE = "textline";
    /**
     * Static, so copyDataBase and getDatabasePath use the context and folder of the most recently
     * constructed helper for every instance.
     */
    private static Context ctx;
    private static String DB_PATH_SUFFIX;
    /**
     * Read-only connection kept apart from the helper's own managed connection.
     */
    SQLiteDatabase checkDB = null;


    public DBHelper(Context context) {
        // Version 1 is passed here, so onUpgrade runs only once a higher number is passed.
        super(context, DATABASE_NAME, null, 1);
        ctx = context;

        // The folder of the file that SQLiteOpenHelper opens under DATABASE_NAME.
        DB_PATH_SUFFIX = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
    }

    /**
     * Creates no table; dataline comes from the copied asset file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version rise copies the asset file over the current one, replacing its rows.
        if (newVersion > oldVersion) {
            try {
                copyDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void createDataBase() throws IOException {

        boolean dbExist = checkDataBase();
        if (!dbExist) {

            // Opening through the helper first creates the databases directory and file, so the
            // FileOutputStream in copyDataBase has a place to write. Closing it before the copy
            // keeps no cached connection or log file of the empty database over the copied one.
            this.getReadableDatabase().close();

            try {
                copyDataBase();
            } catch (IOException e) {
                // A failed copy is rethrown as an Error rather than as the declared IOException.
                throw new Error("Error copying database");
            }
        }

    }

    /**
     * Opens the file read-only to test for it: any SQLiteException, such as a missing file, counts
     * as not existing, and a handle that opens is closed at once.
     */
    private boolean checkDataBase() {

        SQLiteDatabase checkDB = null;

        try {
            String myPath = DB_PATH_SUFFIX + DATABASE_NAME;
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
        }
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null;
    }

    private void copyDataBase() throws IOException {

        InputStream myInput = ctx.getAssets().open(DATABASE_NAME);

        String outFileName = DB_PATH_SUFFIX + DATABASE_NAME;

        // Both streams are closed when the copy ends, a failed open or write included.
        try (myInput; OutputStream myOutput = new FileOutputStream(outFileName)) {
            // Copies in 1 KB chunks until read returns -1: a 2500-byte asset is written as 1024,
            // 1024 and 452 bytes.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
        }

    }

    public void openDataBase() throws SQLException {

        String myPath = DB_PATH_SUFFIX + DATABASE_NAME;
        checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

    }

    @Override
    public synchronized void close() {
        if (checkDB != null) {
            checkDB.close();
        }
        super.close();
    }


    private static String getDatabasePath() {
        return DB_PATH_SUFFIX + DATABASE_NAME;
    }

    public boolean insert(String sentence) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_SENTENCE, sentence);

        // The insert result is not checked; true is always returned.
        db.insert(SENTENCE_TABLE, null, contentValues);

        return true;
    }

    public boolean replace(String sentence, String oldSentence) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_SENTENCE, sentence);
        // Every row whose text equals oldSentence is changed, duplicates included; true is
        // returned whatever the number of rows.
        db.update(SENTENCE_TABLE, contentValues, "textline=?", new String[]{oldSentence});
        return true;
    }

    public void openDatabase() {
        String myPath = DB_PATH_SUFFIX + DATABASE_NAME;
        // An open connection is reused, so repeated calls open the file only once.
        if (checkDB != null && checkDB.isOpen()) {
            return;
        }
        checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

    }

    public ArrayList<String> readSentence() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM dataline", null);

        ArrayList<String> array_list = new ArrayList<>();

        // An empty table gives an empty list, since moveToFirst then returns false.
        if (cursor.moveToFirst()) {
            do {
                // Column 0 is read as the sentence, so the table's first column has to hold the
                // text.
                String sentence = cursor.getString(0);

                array_list.add(sentence);

            } while (cursor.moveToNext());
        }

        db.close();
        cursor.close();
        return array_list;
    }


    public void deleteSingleSentence(String sentence) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Deletes every row whose text matches exactly; the sentence is bound as a parameter, not
        // joined into the SQL.
        db.execSQL("DELETE FROM " + "dataline" + " WHERE " + KEY_SENTENCE + "= ?", new Object[]{sentence});
        db.close();
    }

}
