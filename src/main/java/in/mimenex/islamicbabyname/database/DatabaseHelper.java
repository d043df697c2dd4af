/*
 * Opens a prebuilt SQLite file of names copied from the app's assets and reads rows from its
 * VW_Nam view into BNames objects. createDataBase must run before any query so that the file
 * exists at DB_PATH. It compares the file's stored version with DB_VERSION and, when the file is
 * older, deletes it through onUpgrade so that a fresh copy is taken. Queries go through
 * getListBNames, which opens mDatabase by path, reads every row into a list and closes the
 * connection again.
 */
package in.mimenex.islamicbabyname.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import in.mimenex.islamicbabyname.model.BNames;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {
    private Context mContext;
    private SQLiteDatabase mDatabase;
    public static final String TAG = "IBN-KAL-DHLPR";
    //Last Used 3
    public static final int DB_VERSION = 3;
    public static final String DBNAME = "knames.db";
    public String DB_PATH;

    public DatabaseHelper(Context context){
        super(context,DBNAME,null,DB_VERSION);
        mContext = context;
        // This absolute path under the app's databases folder is used by every open and by the
        // asset copy.
        DB_PATH = mContext.getDatabasePath(DBNAME).getPath();
    }



    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i(TAG,"Database Version: OLD: "+oldVersion+" = NEW: "+newVersion);
        if(mContext.deleteDatabase(DBNAME)){
            Log.i(TAG,"Database Deleted....");

        }
        else
        {
            Log.i(TAG,"Database Not Deleted..");
        }

    }
    public void openDatabase() {
        if(mDatabase != null && mDatabase.isOpen()) {
            return;
        }
        mDatabase = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READWRITE);

    }

    public void closeDatabase() {
        if(mDatabase!=null) {
            mDatabase.close();
        }
    }
    public List<BNames> getListBNames(String Condition) {
        List<BNames> bNamesList = new ArrayList<>();
        openDatabase();
        String Qry = "";
        // "Boy" or "Girl" lists that gender sorted by English name; any other value, such as
        // Rand's "Rand", gives ten rows in random order.
        if(Condition=="Boy")
        {
            Qry = "SELECT * FROM VW_Nam where gender ='Boy' Order by EN_Name";
        }
        else if(Condition=="Girl")
        {
            Qry = "SELECT * FROM VW_Nam where gender ='Girl' Order by EN_Name";
        }
        else{
            Qry = "SELECT * FROM VW_Nam ORDER BY RANDOM() LIMIT 10";
        }
        Cursor cursor = mDatabase.rawQuery(Qry, null);
        // On an empty result, moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Columns are read in the order id, gender, TA, EN, AR, meaning, matching the BNames
            // constructor's argument order.
            BNames bNames = new BNames(cursor.getInt(0), cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5));
            bNamesList.add(bNames);
            cursor.moveToNext();
        }
        cursor.close();
        // Closes the shared connection, so the next query reopens it.
        closeDatabase();
        return bNamesList;
    }
    /**
     * Puts knames.db in place: an installed copy below DB_VERSION is dropped by onUpgrade, and a
     * missing one is copied from the app's assets. The copy is opened by path only, so the helper
     * never creates an empty file in its place.
     */
    public void createDataBase() {
        if (checkDataBase()) {
            SQLiteDatabase db = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READONLY);
            int oldVersion = db.getVersion();
            db.close();
            if (oldVersion < DB_VERSION) {
                // Passes the handle that is already closed; onUpgrade only uses the context to
                // delete the file.
                onUpgrade(db, oldVersion, DB_VERSION);
            }
        }
        // Checked again because onUpgrade may just have deleted the file.
        if (!checkDataBase()) {
            try {
                // A fresh install may not yet have the databases folder, and FileOutputStream does
                // not create parent folders.
                new File(DB_PATH).getParentFile().mkdirs();
                InputStream in = mContext.getAssets().open(DBNAME);
                OutputStream out = new FileOutputStream(DB_PATH);
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
                out.close();
                in.close();
            } catch (IOException e) {
                Log.e(TAG, "Database not copied: " + e.getMessage());
            }
        }
    }

    private boolean checkDataBase() {
        boolean checkDB = false;
        try {
            File dbfile = new File(DB_PATH);
            // Only existence is tested; the file's contents are not opened or validated.
            checkDB = dbfile.exists();
        } catch (SQLiteException e) {
            Log.d(TAG, e.getMessage());
        }
        return checkDB;
    }

}
