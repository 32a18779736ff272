// Stands in for kotlin.jvm.functions.Function1 under its shrunk name c.c.a.b_2; a(..) is invoke(..).
package c.c.a;

public interface b_2<P1, R> {
    R a(P1 p1);
}
