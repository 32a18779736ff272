// Stands in for DBFlow 3.x (com.raizlabs.android.dbflow), which no registry serves: a small replacement on
// Android's SQLite with only the members the app calls.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Saves every model it was given (insert or update, as BaseModel.save does).
 */
public final class FastStoreModelTransaction<T> implements ITransaction {

    private final ModelAdapter<T> adapter;

    private final List<T> models;

    private FastStoreModelTransaction(ModelAdapter<T> adapter, List<T> models) {
        this.adapter = adapter;
        this.models = models;
    }

    public static <T> Builder<T> saveBuilder(ModelAdapter<T> adapter) {
        return new Builder<>(adapter);
    }

    @Override
    public void execute(DatabaseWrapper databaseWrapper) {
        for (T model : models) {
            // The wrapper passed in is ignored. Each save fetches the helper's cached writable
            // database, the connection whose transaction Transaction opened, so the saves stay
            // inside it.
            adapter.save(model);
        }
    }

    public static final class Builder<T> {

        private final ModelAdapter<T> adapter;

        private final List<T> models = new ArrayList<>();

        private Builder(ModelAdapter<T> adapter) {
            this.adapter = adapter;
        }

        public Builder<T> addAll(Collection<? extends T> models) {
            this.models.addAll(models);
            return this;
        }

        public FastStoreModelTransaction<T> build() {
            return new FastStoreModelTransaction<>(adapter, models);
        }
    }
}
