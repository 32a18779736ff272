/*
 * Declares a typed property for each of the eight Poll columns, used to name columns in queries
 * and by Poll_Adapter. getProperty maps a column name back to its property, and PROPERTY_CONVERTER
 * passes content-provider lookups to it.
 */
package co.evdetia.khandevaneh.entity;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify
 */
public final class Poll_Table {
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
public IProperty fromName(String name) {
      return Poll_Table.getProperty(name);
    }
  };

  public static final IntProperty id = new IntProperty(Poll.class, "id");

  public static final IntProperty pollId = new IntProperty(Poll.class, "pollId");

  public static final IntProperty choice = new IntProperty(Poll.class, "choice");

  /**
   * Boolean-typed for conditions, but the column holds the 1 or 0 the adapter binds.
   */
  public static final Property<Boolean> sentToServer = new Property<Boolean>(Poll.class, "sentToServer");

  public static final Property<Boolean> hasFinished = new Property<Boolean>(Poll.class, "hasFinished");

  public static final IntProperty gainedBadge = new IntProperty(Poll.class, "gainedBadge");

  public static final IntProperty gainedTrophy = new IntProperty(Poll.class, "gainedTrophy");

  public static final IntProperty gainedCoin = new IntProperty(Poll.class, "gainedCoin");

  /**
   * Returns a fresh array each call, in the same order as the columns of the compiled insert.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id,pollId,choice,sentToServer,hasFinished,gainedBadge,gainedTrophy,gainedCoin};
  }

  /**
   * Quoting first lets pollId and `pollId` match alike. Matching is case-sensitive, so an unknown
   * or differently cased name throws IllegalArgumentException.
   */
  public static BaseProperty getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`pollId`": {
        return pollId;
      }
      case "`choice`": {
        return choice;
      }
      case "`sentToServer`": {
        return sentToServer;
      }
      case "`hasFinished`": {
        return hasFinished;
      }
      case "`gainedBadge`": {
        return gainedBadge;
      }
      case "`gainedTrophy`": {
        return gainedTrophy;
      }
      case "`gainedCoin`": {
        return gainedCoin;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
