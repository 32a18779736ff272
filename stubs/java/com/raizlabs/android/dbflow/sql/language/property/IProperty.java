// Stands in for DBFlow 3.x (com.raizlabs.android.dbflow), which no registry serves: a small replacement on
// Android's SQLite with only the members the app calls.
package com.raizlabs.android.dbflow.sql.language.property;

/**
 * A column, or a function of columns, as it is written in SQL.
 */
public interface IProperty {

    String getQuery();
}
