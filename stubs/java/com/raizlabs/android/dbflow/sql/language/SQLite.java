// Stands in for DBFlow 3.x (com.raizlabs.android.dbflow), which no registry serves: a small replacement on
// Android's SQLite with only the members the app calls.
package com.raizlabs.android.dbflow.sql.language;

public class SQLite {

    public static Select select() {
        // Takes no columns, unlike DBFlow.
        return new Select();
    }
}
