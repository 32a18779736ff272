// Stands in for Kodein's NoArgBindingKodein (com.github.salomonbrys.kodein.bindings.NoArgBindingKodein) under its
// shrunk name com.github.b.a.a.e: what a provider receives to look up its own dependencies.
package com.github.b.a.a;

public interface e extends com.github.b.a.d_2 {
}
