// Stands in for DBFlow 3.x (com.raizlabs.android.dbflow), which no registry serves: a small replacement on
// Android's SQLite with only the members the app calls.
package com.raizlabs.android.dbflow.sql.language;

/**
 * Conditions joined with AND.
 */
public class ConditionGroup extends Condition {

    public static ConditionGroup clause() {
        return new ConditionGroup();
    }

    public ConditionGroup and(Condition condition) {
        // Only AND joins exist here. DBFlow's groups also take OR.
        if (query.length() > 0) {
            query.append(" AND ");
        }
        query.append('(').append(condition.query).append(')');
        args.addAll(condition.args);
        return this;
    }
}
