// Stands in for DBFlow 3.x (com.raizlabs.android.dbflow), which no registry serves: a small replacement on
// Android's SQLite with only the members the app calls.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * A table's adapter: the subclasses give its SQL and bind a model's values; this class saves and
 * deletes with them. Unique conflicts are settled by the ON CONFLICT clauses of the creation query.
 */
public abstract class ModelAdapter<T> {

    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public DatabaseDefinition getDatabaseDefinition() {
        return databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    public abstract String getTableName();

    public abstract void updateAutoIncrement(T model, Number id);

    public abstract Number getAutoIncrementingId(T model);

    public abstract String getAutoIncrementingColumnName();

    public abstract IProperty[] getAllColumnProperties();

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void bindToContentValues(ContentValues values, T model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void bindToStatement(DatabaseStatement statement, T model);

    public abstract String getInsertStatementQuery();

    public abstract String getCompiledStatementQuery();

    public abstract String getCreationQuery();

    public abstract void loadFromCursor(Cursor cursor, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract ConditionGroup getPrimaryConditionClause(T model);

    public abstract T newInstance();

    public abstract BaseProperty getProperty(String name);

    /**
     * Updates the model's row when it exists, else inserts it and takes the new row id.
     */
    public void save(T model) {
        // No change notifications are sent here, unlike DBFlow's model saver.
        DatabaseWrapper wrapper = databaseDefinition.getWritableDatabase();
        if (!exists(model, wrapper) || !update(model, wrapper.getDatabase())) {
            insert(model, wrapper.getDatabase());
        }
    }

    public void delete(T model) {
        ConditionGroup primary = getPrimaryConditionClause(model);
        databaseDefinition.getWritableDatabase().getDatabase()
                .delete(getTableName(), primary.getQuery(), primary.getArgs());
        updateAutoIncrement(model, 0);
    }

    private boolean update(T model, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        ConditionGroup primary = getPrimaryConditionClause(model);
        // This is a plain update with no conflict algorithm. DBFlow passes the adapter's update
        // conflict action.
        return db.update(getTableName(), values, primary.getQuery(), primary.getArgs()) > 0;
    }

    private void insert(T model, SQLiteDatabase db) {
        // The statement is compiled and closed for each insert. DBFlow caches the adapter's insert
        // statement.
        SQLiteStatement statement = db.compileStatement(getInsertStatementQuery());
        try {
            bindToInsertStatement(new DatabaseStatement(statement), model, 0);
            long id = statement.executeInsert();
            // -1: the row was ignored (UNIQUE ... ON CONFLICT IGNORE) and the model keeps its id.
            if (id > 0) {
                updateAutoIncrement(model, id);
            }
        } finally {
            statement.close();
        }
    }
}
