/*
 * TextView that sets its typeface from the XML font_style attribute, using the normal, bold or
 * light face from TypefaceManager. Created from code without attributes, or previewed in the
 * layout editor, it keeps the default typeface.
 */
package co.evdetia.androidcommon.ui.fontableview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import co.evdetia.androidcommon.R;
import co.evdetia.androidcommon.ui.TypefaceManager;

/**
 * Fontable TextView which supports custom fonts. You can define the font style through the XML @font_style
 * attribute.
 */
public class FontableTextView extends TextView {

	public FontableTextView(Context context) {
		super(context);
		applyFontStyle(null);
	}

	public FontableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyFontStyle(attrs);
	}

	public FontableTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyFontStyle(attrs);
	}

	private void applyFontStyle(AttributeSet attrs) {
		if (isInEditMode() || attrs == null) return;
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FontableView);
		// When font_style is missing, 0 is read and NORMAL is used; values other than 0, 1 and 2
		// make getByIndex throw IllegalArgumentException.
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
		// Returns the TypedArray for reuse, which must follow the last attribute read.
		typedArray.recycle();
	}

	/**
	 * Called from the constructor through applyFontStyle; being public and overridable, they let a
	 * subclass choose its own typefaces.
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
