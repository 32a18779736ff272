// Stands in for Kodein's KodeinAwareBase (com.github.salomonbrys.kodein.KodeinAwareBase) under its shrunk name com.github.b.a.e.
package com.github.b.a;

public interface e {
    /** getKodein */
    d_2 a();
}
