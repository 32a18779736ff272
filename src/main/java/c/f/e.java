package c.f;

import java.io.IOException;

class e extends d_2 {

	/**
	 * Appends the element to the appendable, converted by the transform when one is given,
	 * else as a char sequence, a character or its string value.
	 */
	public static final <T> void a(Appendable $receiver, T element, c.c.a.b_2<? super T, ? extends CharSequence> transform)
			throws IOException {
		// A non-null transform wins over every other branch, even for char sequences.
		if (transform != null) {
			$receiver.append(transform.a(element));
		} else if (element != null ? element instanceof CharSequence : true) {
			$receiver.append((CharSequence) element);
		} else if (element instanceof Character) {
			// Characters are appended as a single char rather than through a string.
			$receiver.append(((Character) element).charValue());
		} else {
			$receiver.append((CharSequence) String.valueOf(element));
		}
	}

}
