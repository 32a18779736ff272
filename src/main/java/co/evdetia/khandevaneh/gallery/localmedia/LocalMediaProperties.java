/*
 * Typed column handles for the LocalMedia table, used to build queries and to turn column names
 * back into properties. getAllColumns lists them in table order, and byColumnName, which converter
 * also calls, matches a name after quoting it.
 */
package co.evdetia.khandevaneh.gallery.localmedia;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class LocalMediaProperties {

    public final static IntProperty idColumn = new IntProperty(LocalMedia.class, "id");

    public final static IntProperty mediaIdColumn = new IntProperty(LocalMedia.class, "mediaID");

    public final static Property<String> inMemoryUriColumn = new Property<>(LocalMedia.class, "inMemoryUri");

    public static final BaseContentProvider.PropertyConverter converter = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            return LocalMediaProperties.byColumnName(name);
        }
    };

    public final static IProperty[] getAllColumns() {
        return new IProperty[]{idColumn, mediaIdColumn, inMemoryUriColumn};
    }

    public static BaseProperty byColumnName(String name) {
        // quoteIfNeeded wraps a bare name in backticks, so "id" and "`id`" both match. Matching is
        // case-sensitive, so "mediaId" does not match "mediaID" and throws.
        switch (QueryBuilder.quoteIfNeeded(name)) {
            case "`id`":
                return idColumn;
            case "`mediaID`":
                return mediaIdColumn;
            case "`inMemoryUri`":
                return inMemoryUriColumn;
        }
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
}
