// Stands in for kotlin.jvm.internal.Lambda under its shrunk name c.c.b.h; the arity is kept by kotlin-stdlib's Lambda.
package c.c.b;

import kotlin.jvm.internal.Lambda;

public abstract class h extends Lambda<Object> {
    public h(int arity) {
        super(arity);
    }
}
