// Stands in for the previous part of the kotlin.text.StringsKt facade under its shrunk name c.f.d_2 (the parent of c/f/e.java).
package c.f;

class d_2 {
    d_2() {
    }
}
