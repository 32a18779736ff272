// Stands in for DBFlow 3.x (com.raizlabs.android.dbflow), which no registry serves: a small replacement on
// Android's SQLite with only the members the app calls.
package com.raizlabs.android.dbflow.structure.database.transaction;

import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs its work inside one SQLite transaction on a single background queue, so execute() returns
 * before the work is done and transactions run in the order they were executed.
 */
public final class Transaction {

    private static final Executor QUEUE = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "DBFlow Transaction Queue");
        thread.setDaemon(true);
        return thread;
    });

    private final ITransaction transaction;

    private final DatabaseDefinition database;

    private Transaction(ITransaction transaction, DatabaseDefinition database) {
        this.transaction = transaction;
        this.database = database;
    }

    public void execute() {
        QUEUE.execute(() -> {
            DatabaseWrapper wrapper = database.getWritableDatabase();
            SQLiteDatabase db = wrapper.getDatabase();
            db.beginTransaction();
            try {
                // An exception rolls the work back and is thrown on the queue thread with no error
                // callback. DBFlow's Builder can take success and error callbacks.
                transaction.execute(wrapper);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        });
    }

    public static final class Builder {

        private final ITransaction transaction;

        private final DatabaseDefinition database;

        public Builder(ITransaction transaction, DatabaseDefinition database) {
            this.transaction = transaction;
            this.database = database;
        }

        public Transaction build() {
            return new Transaction(transaction, database);
        }
    }
}
