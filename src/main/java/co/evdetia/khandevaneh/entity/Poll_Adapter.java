/*
 * Maps Poll objects to and from the SQLite table Poll for DBFlow's ModelAdapter. The ContentValues
 * and prepared-statement paths write the same columns, and the statement path relies on bind
 * positions following the column order of the INSERT strings. loadFromCursor rebuilds a Poll from
 * a cursor row. exists checks for a stored row by its id. Public fields are read and set directly,
 * while the reward amounts go through their accessors.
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
public final class Poll_Adapter extends ModelAdapter<Poll> {
  /**
   * Creates an instance of {@link ModelAdapter} using the specified {@link DatabaseHolder},
   * {@link DatabaseDefinition}
   */
  public Poll_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Poll> getModelClass() {
    return Poll.class;
  }

  @Override
  public final String getTableName() {
    return "`Poll`";
  }

  @Override
  public final void updateAutoIncrement(Poll model, Number id) {
    model.id = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(Poll model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return Poll_Table.getAllColumnProperties();
  }

  /**
   * Omits id so SQLite assigns it on insert. Both flags are written as 1 or 0.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, Poll model) {
    values.put(Poll_Table.pollId.getCursorKey(), model.pollId);
    values.put(Poll_Table.choice.getCursorKey(), model.choice);
    values.put(Poll_Table.sentToServer.getCursorKey(), model.sentToServer ? 1 : 0);
    values.put(Poll_Table.hasFinished.getCursorKey(), model.hasFinished ? 1 : 0);
    values.put(Poll_Table.gainedBadge.getCursorKey(), model.getGainedBadge());
    values.put(Poll_Table.gainedTrophy.getCursorKey(), model.getGainedTrophy());
    values.put(Poll_Table.gainedCoin.getCursorKey(), model.getGainedCoin());
  }

  @Override
  public final void bindToContentValues(ContentValues values, Poll model) {
    values.put(Poll_Table.id.getCursorKey(), model.id);
    bindToInsertValues(values, model);
  }

  /**
   * Binds the seven non-id columns to start+1 through start+7. With start 1, pollId lands at 2,
   * right after the id that bindToStatement binds at 1.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, Poll model, int start) {
    sqLiteStatement.bindLong(start + 1, model.pollId);
    sqLiteStatement.bindLong(start + 2, model.choice);
    sqLiteStatement.bindLong(start + 3, model.sentToServer ? 1 : 0);
    sqLiteStatement.bindLong(start + 4, model.hasFinished ? 1 : 0);
    sqLiteStatement.bindLong(start + 5, model.getGainedBadge());
    sqLiteStatement.bindLong(start + 6, model.getGainedTrophy());
    sqLiteStatement.bindLong(start + 7, model.getGainedCoin());
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, Poll model) {
    sqLiteStatement.bindLong(1, model.id);
    bindToInsertStatement(sqLiteStatement, model, 1);
  }

  /**
   * Column order must match bindToInsertStatement; without id there are seven placeholders, so
   * start is 0.
   */
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Poll`(`pollId`,`choice`,`sentToServer`,`hasFinished`,`gainedBadge`,`gainedTrophy`,`gainedCoin`) VALUES (?,?,?,?,?,?,?)";
  }

  /**
   * With id first there are eight placeholders, filled by bindToStatement.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Poll`(`id`,`pollId`,`choice`,`sentToServer`,`hasFinished`,`gainedBadge`,`gainedTrophy`,`gainedCoin`) VALUES (?,?,?,?,?,?,?,?)";
  }

  /**
   * pollId is UNIQUE ON CONFLICT FAIL, so inserting a second row for the same poll fails instead
   * of overwriting it.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Poll`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`pollId` INTEGER UNIQUE ON CONFLICT FAIL,`choice` INTEGER,`sentToServer` INTEGER,`hasFinished` INTEGER,`gainedBadge` INTEGER,`gainedTrophy` INTEGER,`gainedCoin` INTEGER);";
  }

  /**
   * A column missing from the cursor (index -1) or holding NULL leaves the field at 0 or false, so
   * partial projections load without error.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, Poll model) {
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getInt(index_id);
    } else {
      model.id = 0;
    }
    int index_pollId = cursor.getColumnIndex("pollId");
    if(index_pollId != -1 && !cursor.isNull(index_pollId)) {
      model.pollId = cursor.getInt(index_pollId);
    } else {
      model.pollId = 0;
    }
    int index_choice = cursor.getColumnIndex("choice");
    if(index_choice != -1 && !cursor.isNull(index_choice)) {
      model.choice = cursor.getInt(index_choice);
    } else {
      model.choice = 0;
    }
    // Only a stored 1 reads as true; any other number gives false.
    int index_sentToServer = cursor.getColumnIndex("sentToServer");
    if(index_sentToServer != -1 && !cursor.isNull(index_sentToServer)) {
      model.sentToServer = cursor.getInt(index_sentToServer) == 1;
    } else {
      model.sentToServer = false;
    }
    int index_hasFinished = cursor.getColumnIndex("hasFinished");
    if(index_hasFinished != -1 && !cursor.isNull(index_hasFinished)) {
      model.hasFinished = cursor.getInt(index_hasFinished) == 1;
    } else {
      model.hasFinished = false;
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
  }

  /**
   * An id of 0 or below returns false with no query. Otherwise it counts rows with that id.
   */
  @Override
  public final boolean exists(Poll model, DatabaseWrapper wrapper) {
    return model.id > 0 && new Select(Method.count()).from(Poll.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  /**
   * Identifies the row by id only, not by pollId.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(Poll model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(Poll_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final Poll newInstance() {
    return new Poll();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return Poll_Table.getProperty(name);
  }

}
