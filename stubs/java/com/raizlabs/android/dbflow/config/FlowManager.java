// Stands in for DBFlow 3.x (com.raizlabs.android.dbflow), which no registry serves: a small replacement on
// Android's SQLite with only the members the app calls.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the databases and finds each table's adapter: the adapter of model X is the class X_Adapter,
 * or XAdapter beside it; the adapter's creation query is run when it is first asked for.
 */
public class FlowManager {

    private static Context context;

    private static final Map<String, DatabaseDefinition> databases = new HashMap<>();

    private static final Map<Class<?>, ModelAdapter<?>> adapters = new HashMap<>();

    public static synchronized void init(Context context) {
        FlowManager.context = context;
        databases.clear();
        adapters.clear();
    }

    public static DatabaseDefinition getDatabase(Class<?> database) {
        return getDatabase(database.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        ModelAdapter<T> adapter = (ModelAdapter<T>) adapters.get(table);
        if (adapter == null) {
            try {
                Class<?> adapterClass;
                try {
                    // Here adapters are found by class name through reflection. DBFlow looks them
                    // up in its generated database holder.
                    adapterClass = Class.forName(table.getName() + "_Adapter");
                } catch (ClassNotFoundException e) {
                    adapterClass = Class.forName(table.getName() + "Adapter");
                }
                adapter = (ModelAdapter<T>) adapterClass
                        .getConstructor(DatabaseHolder.class, DatabaseDefinition.class)
                        .newInstance(null, getDatabase(databaseName(table)));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No adapter for " + table, e);
            }
            // The creation query runs when an adapter is first built after init. DBFlow creates
            // tables when the database file is created.
            adapter.getDatabaseDefinition().getWritableDatabase().getDatabase().execSQL(adapter.getCreationQuery());
            adapters.put(table, adapter);
        }
        return adapter;
    }

    private static synchronized DatabaseDefinition getDatabase(String name) {
        DatabaseDefinition database = databases.get(name);
        if (database == null) {
            database = new DatabaseDefinition(context, name);
            databases.put(name, database);
        }
        return database;
    }

    /**
     * DBFlow learns each table's database from the @Table annotations it compiles into a holder;
     * those are not in this tree: the messaging tables live in MessagingDatabase, the app's in AppDatabase.
     */
    private static String databaseName(Class<?> table) {
        return table.getName().startsWith("co.evdetia.messaging.") ? "MessagingDatabase" : "AppDatabase";
    }
}
