/*
 * Maps ServerMessage objects to and from the ServerMessage SQLite table for DBFlow. It binds
 * fields into ContentValues or prepared statements, reads them back from cursors, and defines the
 * table, its autoincrement key and how existence is checked. The bind methods come in pairs: the
 * insert form leaves out databaseId so SQLite assigns it, while the full form puts databaseId
 * first and reuses the insert binding shifted by one. Bound positions must follow the column order
 * written in getInsertStatementQuery and getCompiledStatementQuery.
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

public final class ServerMessage_Adapter extends ModelAdapter<ServerMessage> {
  /**
   * Creates an adapter for a {@link ServerMessage} class.
   *
   * @param databaseDefinition The database that this model is a part of.
   */
  public ServerMessage_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ServerMessage> getModelClass() {
    return ServerMessage.class;
  }

  @Override
  public final String getTableName() {
    // Backtick-quoted to match the quoting used in the SQL strings below.
    return "`ServerMessage`";
  }

  @Override
  public final void updateAutoIncrement(ServerMessage model, Number id) {
    // Called with the new row id after an insert, so the model's key matches its row and later
    // exists checks find it.
    model.databaseId = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(ServerMessage model) {
    // Stays 0 until the model has been inserted, which exists() treats as not stored.
    return model.databaseId;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "databaseId";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ServerMessage_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ServerMessage model) {
    // Nullable strings and the Long createdAt are written as explicit NULLs. Primitives are always
    // written, and booleans are stored as 1 or 0.
    values.put(ServerMessage_Table.id.getCursorKey(), model.id);
    if (model.title != null) {
      values.put(ServerMessage_Table.title.getCursorKey(), model.title);
    } else {
      values.putNull(ServerMessage_Table.title.getCursorKey());
    }
    if (model.text != null) {
      values.put(ServerMessage_Table.text.getCursorKey(), model.text);
    } else {
      values.putNull(ServerMessage_Table.text.getCursorKey());
    }
    if (model.actionUrl != null) {
      values.put(ServerMessage_Table.actionUrl.getCursorKey(), model.actionUrl);
    } else {
      values.putNull(ServerMessage_Table.actionUrl.getCursorKey());
    }
    values.put(ServerMessage_Table.openActionInWebView.getCursorKey(), model.openActionInWebView ? 1 : 0);
    if (model.actionTitle != null) {
      values.put(ServerMessage_Table.actionTitle.getCursorKey(), model.actionTitle);
    } else {
      values.putNull(ServerMessage_Table.actionTitle.getCursorKey());
    }
    if (model.type != null) {
      values.put(ServerMessage_Table.type.getCursorKey(), model.type);
    } else {
      values.putNull(ServerMessage_Table.type.getCursorKey());
    }
    if (model.imageUrl != null) {
      values.put(ServerMessage_Table.imageUrl.getCursorKey(), model.imageUrl);
    } else {
      values.putNull(ServerMessage_Table.imageUrl.getCursorKey());
    }
    values.put(ServerMessage_Table.imageWidth.getCursorKey(), model.imageWidth);
    values.put(ServerMessage_Table.imageHeight.getCursorKey(), model.imageHeight);
    if (model.createdAt != null) {
      values.put(ServerMessage_Table.createdAt.getCursorKey(), model.createdAt);
    } else {
      values.putNull(ServerMessage_Table.createdAt.getCursorKey());
    }
    values.put(ServerMessage_Table.seen.getCursorKey(), model.seen ? 1 : 0);
    values.put(ServerMessage_Table.seenSynced.getCursorKey(), model.seenSynced ? 1 : 0);
  }

  @Override
  public final void bindToContentValues(ContentValues values, ServerMessage model) {
    // Only this full form writes databaseId, ahead of all the other columns.
    values.put(ServerMessage_Table.databaseId.getCursorKey(), model.databaseId);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ServerMessage model,
      int start) {
    // Positions are 1-based and offset by start. With start 0 the id is the first of the thirteen
    // insert placeholders; bindToStatement passes 1, so id lands second, after databaseId.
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
    if (model.actionUrl != null) {
      statement.bindString(4 + start, model.actionUrl);
    } else {
      statement.bindNull(4 + start);
    }
    // Booleans are bound as longs, 1 or 0, the same encoding as bindToInsertValues uses.
    statement.bindLong(5 + start, model.openActionInWebView ? 1 : 0);
    if (model.actionTitle != null) {
      statement.bindString(6 + start, model.actionTitle);
    } else {
      statement.bindNull(6 + start);
    }
    if (model.type != null) {
      statement.bindString(7 + start, model.type);
    } else {
      statement.bindNull(7 + start);
    }
    if (model.imageUrl != null) {
      statement.bindString(8 + start, model.imageUrl);
    } else {
      statement.bindNull(8 + start);
    }
    statement.bindLong(9 + start, model.imageWidth);
    statement.bindLong(10 + start, model.imageHeight);
    if (model.createdAt != null) {
      // createdAt is bound as a long when set; otherwise the column is NULL, matching the
      // ContentValues path.
      statement.bindLong(11 + start, model.createdAt);
    } else {
      statement.bindNull(11 + start);
    }
    statement.bindLong(12 + start, model.seen ? 1 : 0);
    statement.bindLong(13 + start, model.seenSynced ? 1 : 0);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ServerMessage model) {
    // databaseId takes position 1, matching its first place in getCompiledStatementQuery.
    statement.bindLong(1 , model.databaseId);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `ServerMessage`(`id`,`title`,`text`,`actionUrl`,`openActionInWebView`,`actionTitle`,`type`,`imageUrl`,`imageWidth`,`imageHeight`,`createdAt`,`seen`,`seenSynced`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ServerMessage`(`databaseId`,`id`,`title`,`text`,`actionUrl`,`openActionInWebView`,`actionTitle`,`type`,`imageUrl`,`imageWidth`,`imageHeight`,`createdAt`,`seen`,`seenSynced`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // id is unique with ON CONFLICT IGNORE, so an insert that repeats a stored server id is
    // skipped instead of failing or duplicating. The local key is databaseId.
    return "CREATE TABLE IF NOT EXISTS `ServerMessage`(`databaseId` INTEGER PRIMARY KEY AUTOINCREMENT,`id` INTEGER UNIQUE ON CONFLICT IGNORE,`title` TEXT,`text` TEXT,`actionUrl` TEXT,`openActionInWebView` INTEGER,`actionTitle` TEXT,`type` TEXT,`imageUrl` TEXT,`imageWidth` INTEGER,`imageHeight` INTEGER,`createdAt` INTEGER,`seen` INTEGER,`seenSynced` INTEGER);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ServerMessage model) {
    // Each column is looked up by name, so a missing column or a NULL value falls back to a
    // default: 0 for ints, null for objects and false for booleans.
    int index_databaseId = cursor.getColumnIndex("databaseId");
    if (index_databaseId != -1 && !cursor.isNull(index_databaseId)) {
      model.databaseId = cursor.getInt(index_databaseId);
    } else {
      // Resets to 0 so a reused model never keeps a key from an earlier row.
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
    int index_actionUrl = cursor.getColumnIndex("actionUrl");
    if (index_actionUrl != -1 && !cursor.isNull(index_actionUrl)) {
      model.actionUrl = cursor.getString(index_actionUrl);
    } else {
      model.actionUrl = null;
    }
    int index_openActionInWebView = cursor.getColumnIndex("openActionInWebView");
    if (index_openActionInWebView != -1 && !cursor.isNull(index_openActionInWebView)) {
      // Only a stored 1 reads as true. A missing or NULL column gives false, unlike the field's
      // initial true in ServerMessage.
      model.openActionInWebView = cursor.getInt(index_openActionInWebView) == 1;
    } else {
      model.openActionInWebView = false;
    }
    int index_actionTitle = cursor.getColumnIndex("actionTitle");
    if (index_actionTitle != -1 && !cursor.isNull(index_actionTitle)) {
      model.actionTitle = cursor.getString(index_actionTitle);
    } else {
      model.actionTitle = null;
    }
    int index_type = cursor.getColumnIndex("type");
    if (index_type != -1 && !cursor.isNull(index_type)) {
      model.type = cursor.getString(index_type);
    } else {
      model.type = null;
    }
    int index_imageUrl = cursor.getColumnIndex("imageUrl");
    if (index_imageUrl != -1 && !cursor.isNull(index_imageUrl)) {
      model.imageUrl = cursor.getString(index_imageUrl);
    } else {
      model.imageUrl = null;
    }
    int index_imageWidth = cursor.getColumnIndex("imageWidth");
    if (index_imageWidth != -1 && !cursor.isNull(index_imageWidth)) {
      model.imageWidth = cursor.getInt(index_imageWidth);
    } else {
      model.imageWidth = 0;
    }
    int index_imageHeight = cursor.getColumnIndex("imageHeight");
    if (index_imageHeight != -1 && !cursor.isNull(index_imageHeight)) {
      model.imageHeight = cursor.getInt(index_imageHeight);
    } else {
      model.imageHeight = 0;
    }
    int index_createdAt = cursor.getColumnIndex("createdAt");
    if (index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
      // Read as a long and boxed into the Long field; NULL stays null rather than 0.
      model.createdAt = cursor.getLong(index_createdAt);
    } else {
      model.createdAt = null;
    }
    int index_seen = cursor.getColumnIndex("seen");
    if (index_seen != -1 && !cursor.isNull(index_seen)) {
      model.seen = cursor.getInt(index_seen) == 1;
    } else {
      model.seen = false;
    }
    int index_seenSynced = cursor.getColumnIndex("seenSynced");
    if (index_seenSynced != -1 && !cursor.isNull(index_seenSynced)) {
      model.seenSynced = cursor.getInt(index_seenSynced) == 1;
    } else {
      model.seenSynced = false;
    }
  }

  @Override
  public final boolean exists(ServerMessage model, DatabaseWrapper wrapper) {
    // A databaseId of 0 or less means the model was never inserted, so no query runs and the
    // result is false; otherwise a count of rows with that databaseId decides.
    return model.databaseId > 0 && new Select(Method.count()).from(ServerMessage.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ServerMessage model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Rows are matched by the local databaseId, not by the server id.
    clause.and(ServerMessage_Table.databaseId.eq(model.databaseId));
    return clause;
  }

  @Override
  public final ServerMessage newInstance() {
    // Provides the empty model that loadFromCursor then fills, so field initial values hold only
    // until the cursor overwrites them.
    return new ServerMessage();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return ServerMessage_Table.getProperty(columnName);
  }
}
