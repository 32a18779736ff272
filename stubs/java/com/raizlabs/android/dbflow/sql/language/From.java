// Stands in for DBFlow 3.x (com.raizlabs.android.dbflow), which no registry serves: a small replacement on
// Android's SQLite with only the members the app calls.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;
import android.database.DatabaseUtils;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * A SELECT on one table, with its conditions (joined with AND) and its order; rows load into
 * models through the table's adapter.
 */
public class From<T> {

    private final String columns;

    private final ModelAdapter<T> adapter;

    private final ConditionGroup conditions = ConditionGroup.clause();

    private String orderBy = "";

    From(String columns, Class<T> table) {
        this.columns = columns;
        this.adapter = FlowManager.getModelAdapter(table);
    }

    public From<T> where(Condition condition) {
        conditions.and(condition);
        return this;
    }

    public From<T> and(Condition condition) {
        conditions.and(condition);
        return this;
    }

    public From<T> orderBy(IProperty property, boolean ascending) {
        // Each call here replaces the earlier order. DBFlow keeps every orderBy in turn.
        orderBy = " ORDER BY " + property.getQuery() + (ascending ? " ASC" : " DESC");
        return this;
    }

    public List<T> queryList() {
        return load(getQuery());
    }

    public T querySingle() {
        List<T> models = load(getQuery() + " LIMIT 1");
        return models.isEmpty() ? null : models.get(0);
    }

    public long count(DatabaseWrapper wrapper) {
        return DatabaseUtils.longForQuery(wrapper.getDatabase(), getQuery(), conditions.getArgs());
    }

    private List<T> load(String query) {
        List<T> models = new ArrayList<>();
        Cursor cursor = adapter.getDatabaseDefinition().getWritableDatabase().getDatabase()
                .rawQuery(query, conditions.getArgs());
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    private String getQuery() {
        return "SELECT " + columns + " FROM " + adapter.getTableName()
                + (conditions.query.length() > 0 ? " WHERE " + conditions.getQuery() : "") + orderBy;
    }
}
