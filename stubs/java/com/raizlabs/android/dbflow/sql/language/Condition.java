// Stands in for DBFlow 3.x (com.raizlabs.android.dbflow), which no registry serves: a small replacement on
// Android's SQLite with only the members the app calls.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A WHERE term with its values as SQL parameters; booleans go in as 1 and 0, as the adapters store them.
 */
public class Condition {

    final StringBuilder query = new StringBuilder();

    final List<String> args = new ArrayList<>();

    Condition() {
    }

    public Condition(IProperty column, String operator, Object value) {
        query.append(column.getQuery()).append(operator).append('?');
        // Every value is bound here as a string parameter, and null becomes the text null. DBFlow
        // writes values into the SQL.
        args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
    }

    public String getQuery() {
        return query.toString();
    }

    public String[] getArgs() {
        return args.toArray(new String[0]);
    }
}
