// Stands in for DBFlow 3.x (com.raizlabs.android.dbflow), which no registry serves: a small replacement on
// Android's SQLite with only the members the app calls.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

/**
 * A table's column, named as in the creation query.
 */
public abstract class BaseProperty implements IProperty {

    private final String name;

    protected BaseProperty(Class<?> table, String name) {
        // The table argument is ignored here. DBFlow keeps it with the column.
        this.name = name;
    }

    /**
     * The key of this column in ContentValues.
     */
    public String getCursorKey() {
        return getQuery();
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(name);
    }
}
