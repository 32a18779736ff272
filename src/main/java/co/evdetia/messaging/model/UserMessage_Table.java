package co.evdetia.messaging.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Column properties for UserMessage, used to build queries and to resolve column names.
 */
public final class UserMessage_Table {
  /**
   * Property which represents the column name "databaseId".
   */
  public static final IntProperty databaseId = new IntProperty(UserMessage.class, "databaseId");

  /**
   * Property which represents the column name "id".
   */
  public static final IntProperty id = new IntProperty(UserMessage.class, "id");

  /**
   * Property which represents the column name "title".
   */
  public static final Property<String> title = new Property<String>(UserMessage.class, "title");

  /**
   * Property which represents the column name "text".
   */
  public static final Property<String> text = new Property<String>(UserMessage.class, "text");

  /**
   * Property which represents the column name "type".
   */
  public static final Property<String> type = new Property<String>(UserMessage.class, "type");

  /**
   * Property which represents the column name "category".
   */
  public static final Property<String> category = new Property<String>(UserMessage.class, "category");

  /**
   * Property which represents the column name "createdAt".
   */
  public static final Property<Long> createdAt = new Property<Long>(UserMessage.class, "createdAt");

  /**
   * Gets an array of all the {@link IProperty} for the table associate with {@link UserMessage}
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{databaseId,id,title,text,type,category,createdAt};
  }

  public static BaseProperty getProperty(String columnName) {
    // Names are quoted before matching, so both "title" and "`title`" resolve to the same
    // property.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`databaseId`": {
        return databaseId;
      }
      case "`id`": {
        return id;
      }
      case "`title`": {
        return title;
      }
      case "`text`": {
        return text;
      }
      case "`type`": {
        return type;
      }
      case "`category`": {
        return category;
      }
      case "`createdAt`": {
        return createdAt;
      }
      default: {
        // Any name not in this table throws instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Lets a content provider turn a column name into its property through the same lookup.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      return getProperty(columnName);
    }
  };
}
