/*
 * Maps LocalMedia objects to and from the `LocalMedia` SQLite table for DBFlow. It supplies the
 * table schema and insert statements, binds fields to statement slots and ContentValues, and reads
 * rows back from a Cursor. Inserts leave out id so the database assigns it, and
 * updateAutoIncrement then writes the new key back into the model. Row identity, both for exists
 * and for the primary clause, is the id column alone, and column names are resolved through
 * LocalMediaProperties.
 */
package co.evdetia.khandevaneh.gallery.localmedia;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class LocalMediaAdapter extends ModelAdapter<LocalMedia> {

    public LocalMediaAdapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<LocalMedia> getModelClass() {
        return LocalMedia.class;
    }

    @Override
    public final String getTableName() {
        return "`LocalMedia`";
    }

    @Override
    public final void updateAutoIncrement(LocalMedia model, Number id) {
        // Receives the key SQLite assigned after an insert, so the model's id matches its row.
        model.id = id.intValue();
    }

    @Override
    public final Number getAutoIncrementingId(LocalMedia model) {
        return model.id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return LocalMediaProperties.getAllColumns();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, LocalMedia model) {
        // The field mediaId is stored in the column mediaID; a null inMemoryUri is written as SQL
        // NULL rather than left out.
        values.put(LocalMediaProperties.mediaIdColumn.getCursorKey(), model.mediaId);
        if(model.inMemoryUri != null) {
            values.put(LocalMediaProperties.inMemoryUriColumn.getCursorKey(), model.inMemoryUri);
        } else {
            values.putNull(LocalMediaProperties.inMemoryUriColumn.getCursorKey());
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, LocalMedia model) {
        // Adds id on top of the insert values, for writes that must name the row's key.
        values.put(LocalMediaProperties.idColumn.getCursorKey(), model.id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, LocalMedia model, int start) {
        // Slots are offset by start: with start 0, mediaID goes to slot 1 and inMemoryUri to slot
        // 2; bindToStatement passes 1, so they shift to slots 2 and 3 after id.
        statement.bindLong(start + 1, model.mediaId);
        if(model.inMemoryUri != null) {
            statement.bindString(start + 2, model.inMemoryUri);
        } else {
            statement.bindNull(start + 2);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, LocalMedia model) {
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves out id, so AUTOINCREMENT picks it.
        return "INSERT INTO `LocalMedia`(`mediaID`,`inMemoryUri`) VALUES (?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `LocalMedia`(`id`,`mediaID`,`inMemoryUri`) VALUES (?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // mediaID is UNIQUE with ON CONFLICT FAIL, so inserting a second row for the same media id
        // fails instead of replacing the first.
        return "CREATE TABLE IF NOT EXISTS `LocalMedia`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`mediaID` INTEGER UNIQUE ON CONFLICT FAIL,`inMemoryUri` TEXT);";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, LocalMedia model) {
        // A column that is missing from the cursor or holds NULL falls back to 0 or null, so a
        // partial projection still fills a model.
        int index_id = cursor.getColumnIndex("id");
        if(index_id != -1 && !cursor.isNull(index_id)) {
            model.id = cursor.getInt(index_id);
        } else {
            model.id = 0;
        }
        int index_mediaId = cursor.getColumnIndex("mediaID");
        if(index_mediaId != -1 && !cursor.isNull(index_mediaId)) {
            model.mediaId = cursor.getInt(index_mediaId);
        } else {
            model.mediaId = 0;
        }
        int index_inMemoryUri = cursor.getColumnIndex("inMemoryUri");
        if(index_inMemoryUri != -1 && !cursor.isNull(index_inMemoryUri)) {
            model.inMemoryUri = cursor.getString(index_inMemoryUri);
        } else {
            model.inMemoryUri = null;
        }
    }

    @Override
    public final boolean exists(LocalMedia model, DatabaseWrapper wrapper) {
        // An id of 0 or less means the row was never saved, so the count query is skipped;
        // otherwise a row with this id must exist in the table.
        return model.id > 0 && new Select(Method.count()).from(LocalMedia.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(LocalMedia model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(LocalMediaProperties.idColumn.eq(model.id));
        return clause;
    }

    @Override
    public final LocalMedia newInstance() {
        return new LocalMedia();
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        return LocalMediaProperties.byColumnName(columnName);
    }
}
