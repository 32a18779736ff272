// Stands in for DBFlow 3.x (com.raizlabs.android.dbflow), which no registry serves: a small replacement on
// Android's SQLite with only the members the app calls.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

public class IntProperty extends BaseProperty {

    public IntProperty(Class<?> table, String name) {
        super(table, name);
    }

    public Condition eq(int value) {
        return new Condition(this, "=", value);
    }

    public Condition is(int value) {
        return new Condition(this, "=", value);
    }

    public Condition lessThanOrEq(int value) {
        return new Condition(this, "<=", value);
    }
}
