// Stands in for DBFlow 3.x (com.raizlabs.android.dbflow), which no registry serves: a small replacement on
// Android's SQLite with only the members the app calls.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public class Delete {

    /**
     * Deletes every row of the table.
     */
    public static <T> void table(Class<T> table) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        adapter.getDatabaseDefinition().getWritableDatabase().getDatabase().delete(adapter.getTableName(), null, null);
    }
}
