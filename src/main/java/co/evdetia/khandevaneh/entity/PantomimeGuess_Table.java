/*
 * Declares one typed property for each of the nine PantomimeGuess columns; queries and the adapter
 * use these to name columns and build conditions. getProperty resolves a column name back to its
 * property. getAllColumnProperties lists the properties in table column order. PROPERTY_CONVERTER
 * exposes the same name lookup to content-provider code.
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
public final class PantomimeGuess_Table {
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
public IProperty fromName(String name) {
      return PantomimeGuess_Table.getProperty(name);
    }
  };

  public static final IntProperty id = new IntProperty(PantomimeGuess.class, "id");

  public static final IntProperty sectionId = new IntProperty(PantomimeGuess.class, "sectionId");

  public static final IntProperty pantomimeId = new IntProperty(PantomimeGuess.class, "pantomimeId");

  public static final Property<String> lastGuess = new Property<String>(PantomimeGuess.class, "lastGuess");

  /**
   * Typed as Boolean for building conditions, though the stored value is the integer 1 or 0 that
   * the adapter binds.
   */
  public static final Property<Boolean> isCorrect = new Property<Boolean>(PantomimeGuess.class, "isCorrect");

  public static final IntProperty gainedBadge = new IntProperty(PantomimeGuess.class, "gainedBadge");

  public static final IntProperty gainedTrophy = new IntProperty(PantomimeGuess.class, "gainedTrophy");

  public static final IntProperty gainedCoin = new IntProperty(PantomimeGuess.class, "gainedCoin");

  public static final Property<Boolean> sentToServer = new Property<Boolean>(PantomimeGuess.class, "sentToServer");

  /**
   * Builds a new array on each call, so a caller can change it without affecting later calls. The
   * order matches the compiled insert's column list.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id,sectionId,pantomimeId,lastGuess,isCorrect,gainedBadge,gainedTrophy,gainedCoin,sentToServer};
  }

  /**
   * The name is quoted before matching, so both sectionId and `sectionId` reach the same case. The
   * switch is exact and case-sensitive, so sectionid falls through to the exception.
   */
  public static BaseProperty getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`sectionId`": {
        return sectionId;
      }
      case "`pantomimeId`": {
        return pantomimeId;
      }
      case "`lastGuess`": {
        return lastGuess;
      }
      case "`isCorrect`": {
        return isCorrect;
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
      case "`sentToServer`": {
        return sentToServer;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
