// Stand-in for the Google Analytics HitBuilders (play-services-analytics, not served; the app calls
// it as com.google.android.gms.a.f): each builder collects its fields into the map that the
// Tracker stand-in (com.google.android.gms.a.i) keeps.
package com.google.android.gms.a;

import java.util.HashMap;
import java.util.Map;

public class f {

    /** Event hit: category, action, label. */
    public static class a_2 {
        private final Map<String, String> fields = new HashMap<>();

        public a_2() {
            // Stored under plain names such as hitType here; the Analytics HitBuilders use
            // protocol keys such as &t and &ec.
            fields.put("hitType", "event");
        }

        public a_2 a(String category) {
            fields.put("category", category);
            return this;
        }

        public a_2 b(String action) {
            fields.put("action", action);
            return this;
        }

        public a_2 c(String label) {
            fields.put("label", label);
            return this;
        }

        public Map<String, String> a() {
            return new HashMap<>(fields);
        }
    }

    /** Exception hit: description and fatal flag. */
    public static class b_2 {
        private final Map<String, String> fields = new HashMap<>();

        public b_2() {
            fields.put("hitType", "exception");
        }

        public b_2 a(String description) {
            fields.put("description", description);
            return this;
        }

        public b_2 a(boolean fatal) {
            fields.put("fatal", String.valueOf(fatal));
            return this;
        }

        public Map<String, String> a() {
            return new HashMap<>(fields);
        }
    }

    /** Screen view hit. */
    public static class d_2 {
        public Map<String, String> a() {
            Map<String, String> fields = new HashMap<>();
            fields.put("hitType", "screenview");
            return fields;
        }
    }
}
