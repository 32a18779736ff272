/*
 * Button that, when inflated from XML, reads the font_style attribute and applies the normal, bold
 * or light typeface supplied by TypefaceManager. Created in code without attributes, or shown in
 * the layout editor, it keeps the default typeface.
 */
package co.evdetia.androidcommon.ui.fontableview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import co.evdetia.androidcommon.R;
import co.evdetia.androidcommon.ui.TypefaceManager;

/**
 * Fontable Button which supports custom fonts. You can define the font style through the XML @font_style
 * attribute.
 */
public class FontableButton extends Button {

	public FontableButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyFontStyle(attrs);
	}

	public FontableButton(Context context) {
		super(context);
		applyFontStyle(null);
	}

	public FontableButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyFontStyle(attrs);
	}

	private void applyFontStyle(AttributeSet attrs) {
		if (isInEditMode() || attrs == null) return;
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FontableView);
		// A missing attribute reads as 0, which is NORMAL; a value other than 0, 1 or 2 makes
		// getByIndex throw IllegalArgumentException during inflation.
		FontStyle fontStyle = FontStyle.getByIndex(typedArray.getInteger(R.styleable.FontableView_font_style, 0));
		switch (fontStyle) {
			case BOLD:
				setTypeface(getBoldTypeface());
				break;
			case LIGHT:
				setTypeface(getLightTypeface());
				break;
			case NORMAL:
			default:
				setTypeface(getNormalTypeface());
				break;
		}
		// Returns the TypedArray for reuse, so it comes after the last read.
		typedArray.recycle();
	}

	/**
	 * These getters are public and overridable, so a subclass can supply other faces;
	 * applyFontStyle calls them from the constructor.
	 */
	public Typeface getNormalTypeface() {
		return TypefaceManager.getNormalTypeface();
	}

	public Typeface getBoldTypeface() {
		return TypefaceManager.getBoldTypeface();
	}

	public Typeface getLightTypeface() {
		return TypefaceManager.getLightTypeface();
	}
}
