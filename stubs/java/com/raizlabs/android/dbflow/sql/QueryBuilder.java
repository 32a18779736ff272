// Stands in for DBFlow 3.x (com.raizlabs.android.dbflow), which no registry serves: a small replacement on
// Android's SQLite with only the members the app calls.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {

    /**
     * Puts a column or table name in backticks unless it already is.
     */
    public static String quoteIfNeeded(String name) {
        // A null name throws here, where DBFlow returns null.
        return name.startsWith("`") && name.endsWith("`") ? name : "`" + name + "`";
    }
}
