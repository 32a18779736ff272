// Stands in for DBFlow 3.x (com.raizlabs.android.dbflow), which no registry serves: a small replacement on
// Android's SQLite with only the members the app calls.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

/**
 * One database file, named as the database; its tables are created by FlowManager from the adapters.
 */
public class DatabaseDefinition {

    private final SQLiteOpenHelper helper;

    DatabaseDefinition(Context context, String name) {
        // The version is fixed at 1 and both callbacks are empty here, so nothing migrates.
        // DBFlow's helper creates tables and runs migrations itself.
        helper = new SQLiteOpenHelper(context, name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public DatabaseWrapper getWritableDatabase() {
        return new DatabaseWrapper(helper.getWritableDatabase());
    }

    public Transaction.Builder beginTransactionAsync(ITransaction transaction) {
        return new Transaction.Builder(transaction, this);
    }
}
