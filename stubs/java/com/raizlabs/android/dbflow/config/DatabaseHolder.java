// Stands in for DBFlow 3.x (com.raizlabs.android.dbflow), which no registry serves: a small replacement on
// Android's SQLite with only the members the app calls.
package com.raizlabs.android.dbflow.config;

/**
 * Only the type of the adapters' first constructor parameter; FlowManager passes null.
 */
public class DatabaseHolder {
}
