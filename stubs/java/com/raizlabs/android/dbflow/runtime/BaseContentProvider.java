// Stands in for DBFlow 3.x (com.raizlabs.android.dbflow), which no registry serves: a small replacement on
// Android's SQLite with only the members the app calls.
package com.raizlabs.android.dbflow.runtime;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Only the nested converter type that the _Table classes implement.
 */
public abstract class BaseContentProvider {

    public interface PropertyConverter {

        IProperty fromName(String name);
    }
}
