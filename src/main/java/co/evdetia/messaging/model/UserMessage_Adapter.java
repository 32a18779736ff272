/*
 * Maps UserMessage objects to and from the UserMessage SQLite table for DBFlow. The insert path
 * binds six columns and leaves databaseId for SQLite to assign, after which updateAutoIncrement
 * copies the new key back into the model. The full path binds databaseId first and reuses the
 * insert binding shifted by one. Rows are read back by column name, and identity for exists and
 * the key condition rests only on databaseId, never on the server id.
 */
package co.evdetia.messaging.model;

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

public final class UserMessage_Adapter extends
    ModelAdapter<UserMessage> {
  /**
   * Creates an instance of {@link UserMessage_Adapter} using the specified {@link DatabaseDefinition}.
   */
  public UserMessage_Adapter(DatabaseHolder databaseHolder,
      DatabaseDefinition databaseDefinition_Messaging) {
    super(databaseDefinition_Messaging);
  }

  /**
   * Returns the {@link Class} that this class adapts.
   */
  @Override
  public final Class<UserMessage> getModelClass() {
    return UserMessage.class;
  }

  /**
   * Returns the quoted name of the table.
   */
  @Override
  public final String getTableName() {
    return "`UserMessage`";
  }

  @Override
  public final void updateAutoIncrement(UserMessage model, Number id) {
    // Receives the key SQLite generated for a new row; intValue narrows it to the model's int
    // field.
    model.databaseId = id.intValue();
  }

  /**
   * Returns the autoincrementing primary key value.
   */
  @Override
  public final Number getAutoIncrementingId(UserMessage model) {
    // Returns databaseId as stored, so 0 means the row has not been inserted yet.
    return model.databaseId;
  }

  /**
   * Returns the name of the autoincrementing primary key, if any exists.
   */
  @Override
  public final String getAutoIncrementingColumnName() {
    return "databaseId";
  }

  /**
   * Returns an array of all of the {@link IProperty} associated with this table.
   */
  @Override
  public final IProperty[] getAllColumnProperties() {
    return UserMessage_Table.getAllColumnProperties();
  }

  /**
   * Binds the non-autoincrementing properties into a {@link ContentValues}.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, UserMessage model) {
    // id is a primitive, so it is always bound; a message whose id was never set is stored as 0.
    values.put(UserMessage_Table.id.getCursorKey(), model.id);

    // Each nullable column gets an explicit null rather than a missing key, so writing a model
    // with a null field clears that column instead of leaving the old value.
    if (model.title != null) {
      values.put(UserMessage_Table.title.getCursorKey(), model.title);
    } else {
      values.putNull(UserMessage_Table.title.getCursorKey());
    }

    if (model.text != null) {
      values.put(UserMessage_Table.text.getCursorKey(), model.text);
    } else {
      values.putNull(UserMessage_Table.text.getCursorKey());
    }

    if (model.type != null) {
      values.put(UserMessage_Table.type.getCursorKey(), model.type);
    } else {
      values.putNull(UserMessage_Table.type.getCursorKey());
    }

    if (model.category != null) {
      values.put(UserMessage_Table.category.getCursorKey(), model.category);
    } else {
      values.putNull(UserMessage_Table.category.getCursorKey());
    }

    if (model.createdAt != null) {
      values.put(UserMessage_Table.createdAt.getCursorKey(), model.createdAt);
    } else {
      values.putNull(UserMessage_Table.createdAt.getCursorKey());
    }
  }

  /**
   * Binds all properties into a {@link ContentValues}.
   */
  @Override
  public final void bindToContentValues(ContentValues values, UserMessage model) {
    // Puts the key in first and then the same six columns as an insert, so the values cover all
    // seven columns.
    values.put(UserMessage_Table.databaseId.getCursorKey(), model.databaseId);
    bindToInsertValues(values, model);
  }

  /**
   * Binds the non-autoincrementing properties into the specified {@link DatabaseStatement}.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, UserMessage model,
      int start) {
    // Placeholders are 1-based and offset by start. With start 0 they fill the six slots of
    // getInsertStatementQuery, and with start 1 they fill slots 2 to 7 of
    // getCompiledStatementQuery; for example, title lands at 2 or 3.
    statement.bindLong(1 + start, model.id);
    if (model.title != null) {
      statement.bindString(2 + start, model.title);
    } else {
      statement.bindNull(2 + start);
    }

    if (model.text != null) {
      statement.bindString(3 + start, model.text);
    } else {
      statement.bindNull(3 + start);
    }

    if (model.type != null) {
      statement.bindString(4 + start, model.type);
    } else {
      statement.bindNull(4 + start);
    }

    if (model.category != null) {
      statement.bindString(5 + start, model.category);
    } else {
      statement.bindNull(5 + start);
    }

    // createdAt is unboxed to long only after the null check, since unboxing null would throw.
    if (model.createdAt != null) {
      statement.bindLong(6 + start, model.createdAt);
    } else {
      statement.bindNull(6 + start);
    }
  }

  /**
   * Binds all properties into the specified {@link DatabaseStatement}.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, UserMessage model) {
    // databaseId takes slot 1, which is why the remaining columns are bound with start 1.
    statement.bindLong(1, model.databaseId);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    // The column order here must stay in step with the indices in bindToInsertStatement.
    return "INSERT INTO `UserMessage`(`id`,`title`,`text`,`type`,`category`,`createdAt`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `UserMessage`(`databaseId`,`id`,`title`,`text`,`type`,`category`,`createdAt`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // databaseId is the local auto-increment key, while the server id is UNIQUE ON CONFLICT
    // REPLACE. Inserting a message whose id already exists deletes the old row and inserts a new
    // one, which then receives a fresh databaseId.
    return "CREATE TABLE IF NOT EXISTS `UserMessage`(`databaseId` INTEGER PRIMARY KEY AUTOINCREMENT,`id` INTEGER UNIQUE ON CONFLICT REPLACE,`title` TEXT,`text` TEXT,`type` TEXT,`category` TEXT,`createdAt` INTEGER);";
  }

  /**
   * Updates the {@link UserMessage} from the {@link Cursor}.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, UserMessage model) {
    // Every column is looked up by name. When the cursor lacks the column (index -1) or holds
    // null, the field is reset to 0 or null, so a reused model never keeps values from an earlier
    // row.
    int index_databaseId = cursor.getColumnIndex("databaseId");
    if (index_databaseId != -1 && !cursor.isNull(index_databaseId)) {
      model.databaseId = cursor.getInt(index_databaseId);
    } else {
      model.databaseId = 0;
    }

    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getInt(index_id);
    } else {
      model.id = 0;
    }

    int index_title = cursor.getColumnIndex("title");
    if (index_title != -1 && !cursor.isNull(index_title)) {
      model.title = cursor.getString(index_title);
    } else {
      model.title = null;
    }

    int index_text = cursor.getColumnIndex("text");
    if (index_text != -1 && !cursor.isNull(index_text)) {
      model.text = cursor.getString(index_text);
    } else {
      model.text = null;
    }

    int index_type = cursor.getColumnIndex("type");
    if (index_type != -1 && !cursor.isNull(index_type)) {
      model.type = cursor.getString(index_type);
    } else {
      model.type = null;
    }

    int index_category = cursor.getColumnIndex("category");
    if (index_category != -1 && !cursor.isNull(index_category)) {
      model.category = cursor.getString(index_category);
    } else {
      model.category = null;
    }

    int index_createdAt = cursor.getColumnIndex("createdAt");
    if (index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
      model.createdAt = cursor.getLong(index_createdAt);
    } else {
      model.createdAt = null;
    }
  }

  /**
   * Returns true if the specified {@link UserMessage} exists in the DB.
   */
  @Override
  public final boolean exists(UserMessage model, DatabaseWrapper wrapper) {
    // A databaseId of 0 or less short-circuits to false without a query. Otherwise the row counts
    // as present when a COUNT over the key condition is above 0.
    return model.databaseId > 0 && new Select(Method.count()).from(UserMessage.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  /**
   * Returns the {@link ConditionGroup} of the primary keys used in the {@link UserMessage}.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(UserMessage model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only databaseId forms the key condition, so two models with the same server id but different
    // databaseId values address different rows.
    clause.and(UserMessage_Table.databaseId.eq(model.databaseId));
    return clause;
  }

  /**
   * Creates an instance of {@link UserMessage}.
   */
  @Override
  public final UserMessage newInstance() {
    return new UserMessage();
  }

  /**
   * Returns the {@link IProperty} for the specified name.
   * @param name Either the name-alias or just name of the column
   */
  @Override
  public final BaseProperty getProperty(String name) {
    // Accepts quoted or unquoted column names; UserMessage_Table.getProperty throws
    // IllegalArgumentException for any other name.
    return UserMessage_Table.getProperty(name);
  }
}
