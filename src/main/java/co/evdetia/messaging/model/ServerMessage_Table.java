/*
 * Describes the ServerMessage table's columns as typed DBFlow properties for building queries,
 * such as the id, seen, seenSynced and createdAt conditions the repository uses.
 * getAllColumnProperties lists all fourteen columns in the same order as the adapter's full
 * insert. getProperty maps a column name back to its property, quoting the name first so both bare
 * and backtick-quoted names match.
 */
package co.evdetia.messaging.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class ServerMessage_Table {

  /**
   * Lets DBFlow's content provider support resolve a property from a column name by delegating to
   * getProperty.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String propertyName) {
      return ServerMessage_Table.getProperty(propertyName);
    }
  };

  /**
   * The local autoincrement key, which the adapter uses for existence checks and primary
   * conditions.
   */
  public static final IntProperty databaseId =
      new IntProperty( ServerMessage.class, "databaseId");

  /**
   * The server's id, which markSeen and the deletion callback use to find a single row.
   */
  public static final IntProperty id =
      new IntProperty( ServerMessage.class, "id");

  public static final Property<String> title =
      new Property<String>( ServerMessage.class, "title");

  public static final Property<String> text =
      new Property<String>( ServerMessage.class, "text");

  public static final Property<String> actionUrl =
      new Property<String>( ServerMessage.class, "actionUrl");

  public static final Property<Boolean> openActionInWebView =
      new Property<Boolean>( ServerMessage.class, "openActionInWebView");

  public static final Property<String> actionTitle =
      new Property<String>( ServerMessage.class, "actionTitle");

  public static final Property<String> type =
      new Property<String>( ServerMessage.class, "type");

  public static final Property<String> imageUrl =
      new Property<String>( ServerMessage.class, "imageUrl");

  public static final IntProperty imageWidth =
      new IntProperty( ServerMessage.class, "imageWidth");

  public static final IntProperty imageHeight =
      new IntProperty( ServerMessage.class, "imageHeight");

  /**
   * The repository's loads sort by this column, ascending.
   */
  public static final Property<Long> createdAt =
      new Property<Long>( ServerMessage.class, "createdAt");

  /**
   * A Boolean property over a column that the adapter fills with 1 or 0.
   */
  public static final Property<Boolean> seen =
      new Property<Boolean>( ServerMessage.class, "seen");

  /**
   * Together with seen, this selects the rows that syncSeenMessages still has to send.
   */
  public static final Property<Boolean> seenSynced =
      new Property<Boolean>( ServerMessage.class, "seenSynced");

  public static final IProperty[] getAllColumnProperties() {
    // The order matches getCompiledStatementQuery, with databaseId first and seenSynced last.
    return new IProperty[]{databaseId,id,title,text,actionUrl,openActionInWebView,actionTitle,type,imageUrl,imageWidth,imageHeight,createdAt,seen,seenSynced};
  }

  public static BaseProperty getProperty(String columnName) {
    // Quoting first makes "seen" and "`seen`" reach the same case.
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
      case "`actionUrl`": {
        return actionUrl;
      }
      case "`openActionInWebView`": {
        return openActionInWebView;
      }
      case "`actionTitle`": {
        return actionTitle;
      }
      case "`type`": {
        return type;
      }
      case "`imageUrl`": {
        return imageUrl;
      }
      case "`imageWidth`": {
        return imageWidth;
      }
      case "`imageHeight`": {
        return imageHeight;
      }
      case "`createdAt`": {
        return createdAt;
      }
      case "`seen`": {
        return seen;
      }
      case "`seenSynced`": {
        return seenSynced;
      }
      default:
        // Any name outside the fourteen columns throws instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
