// Stands in for Kodein's TypeToken (com.github.salomonbrys.kodein.TypeToken) under its shrunk name com.github.b.a.m.
package com.github.b.a;

import java.lang.reflect.Type;

public interface m<T> {
    /** The type this token names; the container compares keys by it. */
    Type getType();
}
