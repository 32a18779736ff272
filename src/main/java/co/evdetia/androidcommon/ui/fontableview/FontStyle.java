package co.evdetia.androidcommon.ui.fontableview;

/**
 * Defines a font style which is used in this library. The style is referenced in the XML configuration.
 */
public enum FontStyle {

	/**
	 * These indices must match the integer values of the font_style XML attribute.
	 */
	NORMAL(0), BOLD(1), LIGHT(2);

	private final int index;

	private FontStyle(int index) {
		this.index = index;
	}

	/**
	 * Linear lookup over the three values. An unknown index throws rather than falling back to
	 * NORMAL.
	 */
	public static FontStyle getByIndex(int index) {
		for (FontStyle style : values()) {
			if (style.index == index) {
				return style;
			}
		}
		throw new IllegalArgumentException("Invalid font style index");
	}
}
