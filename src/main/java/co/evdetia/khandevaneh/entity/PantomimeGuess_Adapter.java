/*
 * Maps PantomimeGuess objects to and from the SQLite table PantomimeGuess for DBFlow's
 * ModelAdapter. Writes take one of two routes: ContentValues keyed by PantomimeGuess_Table column
 * names, or positional binds on a prepared statement, whose order must match the column lists in
 * the two INSERT strings. Reads go through loadFromCursor, which fills a model from the cursor's
 * current row. exists and getPrimaryConditionClause look a row up by id. Booleans are stored as 1
 * or 0, and a null guess as SQL NULL.
 */
package co.evdetia.khandevaneh.entity;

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

/**
 * This is generated code. Please do not modify
 */
public final class PantomimeGuess_Adapter extends ModelAdapter<PantomimeGuess> {
  /**
   * Creates an instance of {@link ModelAdapter} using the specified {@link DatabaseHolder},
   * {@link DatabaseDefinition}
   */
  public PantomimeGuess_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<PantomimeGuess> getModelClass() {
    return PantomimeGuess.class;
  }

  @Override
  public final String getTableName() {
    return "`PantomimeGuess`";
  }

  /**
   * intValue narrows the key to int, keeping only its low 32 bits if it arrives as a long.
   */
  @Override
  public final void updateAutoIncrement(PantomimeGuess model, Number id) {
    model.id = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(PantomimeGuess model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return PantomimeGuess_Table.getAllColumnProperties();
  }

  /**
   * Puts every column except id, so an insert from these values lets SQLite's AUTOINCREMENT choose
   * the key.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, PantomimeGuess model) {
    values.put(PantomimeGuess_Table.sectionId.getCursorKey(), model.getSectionId());
    values.put(PantomimeGuess_Table.pantomimeId.getCursorKey(), model.getPantomimeId());
    // Null guess text becomes an explicit SQL NULL, which loadFromCursor turns back into null.
    if (model.getLastGuess() != null) {
      values.put(PantomimeGuess_Table.lastGuess.getCursorKey(), model.getLastGuess());
    } else {
      values.putNull(PantomimeGuess_Table.lastGuess.getCursorKey());
    }
    // The column is INTEGER, so true goes in as 1 and false as 0.
    values.put(PantomimeGuess_Table.isCorrect.getCursorKey(), model.isCorrect() ? 1 : 0);
    values.put(PantomimeGuess_Table.gainedBadge.getCursorKey(), model.getGainedBadge());
    values.put(PantomimeGuess_Table.gainedTrophy.getCursorKey(), model.getGainedTrophy());
    values.put(PantomimeGuess_Table.gainedCoin.getCursorKey(), model.getGainedCoin());
    values.put(PantomimeGuess_Table.sentToServer.getCursorKey(), model.isSentToServer() ? 1 : 0);
  }

  /**
   * Same as bindToInsertValues plus the id column, for writes that must carry the row's existing
   * key.
   */
  @Override
  public final void bindToContentValues(ContentValues values, PantomimeGuess model) {
    values.put(PantomimeGuess_Table.id.getCursorKey(), model.id);
    bindToInsertValues(values, model);
  }

  /**
   * Binds the eight non-id columns to 1-based positions start+1 through start+8, in the column
   * order of getInsertStatementQuery. With start 0 they fill that query's eight placeholders; with
   * start 1 they fill positions 2 to 9.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement,
      PantomimeGuess model, int start) {
    sqLiteStatement.bindLong(start + 1, model.getSectionId());
    sqLiteStatement.bindLong(start + 2, model.getPantomimeId());
    if (model.getLastGuess() != null) {
      sqLiteStatement.bindString(start + 3, model.getLastGuess());
    } else {
      sqLiteStatement.bindNull(start + 3);
    }
    sqLiteStatement.bindLong(start + 4, model.isCorrect() ? 1 : 0);
    sqLiteStatement.bindLong(start + 5, model.getGainedBadge());
    sqLiteStatement.bindLong(start + 6, model.getGainedTrophy());
    sqLiteStatement.bindLong(start + 7, model.getGainedCoin());
    sqLiteStatement.bindLong(start + 8, model.isSentToServer() ? 1 : 0);
  }

  /**
   * id takes position 1, so with start 1 sectionId lands at 2, matching the nine placeholders of
   * getCompiledStatementQuery.
   */
  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, PantomimeGuess model) {
    sqLiteStatement.bindLong(1, model.id);
    bindToInsertStatement(sqLiteStatement, model, 1);
  }

  /**
   * Leaves id out so SQLite assigns it. The column order here is the order bindToInsertStatement
   * binds in.
   */
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `PantomimeGuess`(`sectionId`,`pantomimeId`,`lastGuess`,`isCorrect`,`gainedBadge`,`gainedTrophy`,`gainedCoin`,`sentToServer`) VALUES (?,?,?,?,?,?,?,?)";
  }

  /**
   * Adding, removing or reordering a column here means changing both bind methods to match.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `PantomimeGuess`(`id`,`sectionId`,`pantomimeId`,`lastGuess`,`isCorrect`,`gainedBadge`,`gainedTrophy`,`gainedCoin`,`sentToServer`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Because sectionId is UNIQUE ON CONFLICT FAIL, inserting a second row for a section fails
   * instead of replacing the first. IF NOT EXISTS leaves an existing table as it is.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `PantomimeGuess`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`sectionId` INTEGER UNIQUE ON CONFLICT FAIL,`pantomimeId` INTEGER,`lastGuess` TEXT,`isCorrect` INTEGER,`gainedBadge` INTEGER,`gainedTrophy` INTEGER,`gainedCoin` INTEGER,`sentToServer` INTEGER);";
  }

  /**
   * Looks each column up by name, so a cursor that omits some columns still loads. getColumnIndex
   * gives -1 for a missing column, and both a missing column and a NULL value set the field to 0,
   * false or null.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, PantomimeGuess model) {
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getInt(index_id);
    } else {
      model.id = 0;
    }
    int index_sectionId = cursor.getColumnIndex("sectionId");
    if(index_sectionId != -1 && !cursor.isNull(index_sectionId)) {
      model.setSectionId(cursor.getInt(index_sectionId));
    } else {
      model.setSectionId(0);
    }
    int index_pantomimeId = cursor.getColumnIndex("pantomimeId");
    if(index_pantomimeId != -1 && !cursor.isNull(index_pantomimeId)) {
      model.setPantomimeId(cursor.getInt(index_pantomimeId));
    } else {
      model.setPantomimeId(0);
    }
    int index_lastGuess = cursor.getColumnIndex("lastGuess");
    if(index_lastGuess != -1 && !cursor.isNull(index_lastGuess)) {
      model.setLastGuess(cursor.getString(index_lastGuess));
    } else {
      model.setLastGuess(null);
    }
    // Only a stored 1 counts as correct; 0, or any other number such as 2, reads back as false.
    int index_isCorrect = cursor.getColumnIndex("isCorrect");
    if(index_isCorrect != -1 && !cursor.isNull(index_isCorrect)) {
      model.setCorrect(cursor.getInt(index_isCorrect) == 1);
    } else {
      model.setCorrect(false);
    }
    int index_gainedBadge = cursor.getColumnIndex("gainedBadge");
    if(index_gainedBadge != -1 && !cursor.isNull(index_gainedBadge)) {
      model.setGainedBadge(cursor.getInt(index_gainedBadge));
    } else {
      model.setGainedBadge(0);
    }
    int index_gainedTrophy = cursor.getColumnIndex("gainedTrophy");
    if(index_gainedTrophy != -1 && !cursor.isNull(index_gainedTrophy)) {
      model.setGainedTrophy(cursor.getInt(index_gainedTrophy));
    } else {
      model.setGainedTrophy(0);
    }
    int index_gainedCoin = cursor.getColumnIndex("gainedCoin");
    if(index_gainedCoin != -1 && !cursor.isNull(index_gainedCoin)) {
      model.setGainedCoin(cursor.getInt(index_gainedCoin));
    } else {
      model.setGainedCoin(0);
    }
    int index_sentToServer = cursor.getColumnIndex("sentToServer");
    if(index_sentToServer != -1 && !cursor.isNull(index_sentToServer)) {
      model.setSentToServer(cursor.getInt(index_sentToServer) == 1);
    } else {
      model.setSentToServer(false);
    }
  }

  /**
   * For an id of 0 or less it returns false without querying. For id 5 it counts rows whose id is
   * 5 and returns true when the count is above zero.
   */
  @Override
  public final boolean exists(PantomimeGuess model, DatabaseWrapper wrapper) {
    return model.id > 0 && new Select(Method.count()).from(PantomimeGuess.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  /**
   * Matches on the primary key id alone, not on sectionId.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(PantomimeGuess model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(PantomimeGuess_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final PantomimeGuess newInstance() {
    return new PantomimeGuess();
  }

  /**
   * The table class throws IllegalArgumentException for a name that is not one of this table's
   * columns.
   */
  @Override
  public final BaseProperty getProperty(String name) {
    return PantomimeGuess_Table.getProperty(name);
  }
}
