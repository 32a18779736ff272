// Stands in for Kodein's Binding (com.github.salomonbrys.kodein.bindings.Binding) under its shrunk name com.github.b.a.a.b_2.
package com.github.b.a.a;

public interface b_2 {
    /** getInstance: the object this binding gives for one lookup in the container. */
    Object a(e kodein);
}
