// Stands in for kotlin.Unit under its shrunk name c.i (the ads SDK's Kotlin-compiled code returns i.a).
package c;

public final class i {
    public static final i a = new i();

    private i() {
    }
}
