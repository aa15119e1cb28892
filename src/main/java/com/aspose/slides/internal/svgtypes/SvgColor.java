/*
 * Turns SVG color text into an ArgbColor whose alpha comes from a separate opacity, and remembers
 * the raw text for output. parse trims the text, then tries in turn the keyword none, the rgb(...)
 * form, six- and three-digit '#' forms, and finally a table of system color keywords with
 * ArgbColor.fromName as the fallback. Each branch stores its result through setColor only as its
 * last step, so a failure leaves the starting transparent color in place. toString prefers the
 * remembered text and otherwise formats the channels as #RRGGBB.
 */
package com.aspose.slides.internal.svgtypes;

import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.internal.config.ConfigFlags;
import com.aspose.slides.internal.util.ColorPalette;
import com.aspose.slides.ms.System.ByteExtensions;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.MathExtensions;
import com.aspose.slides.ms.System.NumericUtil;
import com.aspose.slides.ms.System.StringExtensions;

public class SvgColor {
	private int type;

	public final void setType(int value) {
		type = value;
	}

	private ArgbColor color = new ArgbColor();

	public final ArgbColor getColor() {
		return color.deepClone();
	}

	public final void setColor(ArgbColor value) {
		color = value.deepClone();
	}

	public SvgColor(ArgbColor argbColor) {
		setColor(argbColor.deepClone());
		setType(1);
	}

	public static SvgColor parse(String colorText) {
		// Full opacity, so the parsed color gets alpha 255.
		return parse(colorText, 1.0f);
	}

	public static SvgColor parse(String colorText, float opacity) {
		// Starting transparent means that "none", and any error swallowed under
		// ConfigFlags.ignoreInvalid, both come back as a transparent color.
		SvgColor color = new SvgColor(ArgbColor.getTransparent().deepClone());
		// The untrimmed input is stored, so toString of a parsed color echoes it exactly,
		// including any surrounding spaces.
		color.name = colorText;
		try {
			if (colorText != null) {
				colorText = StringExtensions.trim(colorText);
			}
			// The comparison is made after trimming and lowercasing, so " None " also yields the
			// transparent color and the opacity is not applied.
			if ("none".equals(StringExtensions.toLowerCase(colorText))) {
				return color;
			}
			// 13 and 14 are the type codes of the boxed value (single, double)
			int alpha = TypeChecks.int32Explicit(255.0f * opacity, 13);
			if (StringExtensions.startsWith(StringExtensions.toLowerCase(colorText), "rgb(")) {
				String argbArray = StringExtensions.replace(colorText, "rgb(", StringExtensions.EMPTY);
				if (StringExtensions.contains(StringExtensions.toLowerCase(argbArray), ")")) {
					argbArray = StringExtensions.replace(argbArray, ")", StringExtensions.EMPTY);
				}
				// Only the first three entries are read; if there are fewer, the missing index
				// throws and is handled by the catch below.
				String[] argb = StringExtensions.split(argbArray, new String[] { "," }, 1);
				// Each component is read on its own: a plain integer is used as is, while one
				// ending in '%' is scaled to 0..255, e.g. "50%" gives 255 * 50 / 100 = 127.5,
				// which rounds to even as 128.
				ArgbColor argbColor = ArgbColor
						.fromArgb(alpha,
								!StringExtensions.contains(argb[0], "%") ? NumericUtil.parseInt(argb[0])
										: TypeChecks.int32Explicit(
												Double.valueOf(MathExtensions.roundTiesToEvenInt32(255.0
														* NumericUtil.parseByte(StringExtensions.trimEnd(argb[0], '%'))
														/ 100.0)), 14),
								!StringExtensions.contains(argb[1], "%") ? NumericUtil.parseInt(argb[1])
										: TypeChecks.int32Explicit(
												Double.valueOf(MathExtensions.roundTiesToEvenInt32(255.0
														* NumericUtil.parseByte(StringExtensions.trimEnd(argb[1], '%'))
														/ 100.0)), 14),
								!StringExtensions.contains(argb[2], "%") ? NumericUtil.parseInt(argb[2])
										: TypeChecks.int32Explicit(
												Double.valueOf(MathExtensions.roundTiesToEvenInt32(255.0
														* NumericUtil.parseByte(StringExtensions.trimEnd(argb[2], '%'))
														/ 100.0)), 14));
				color.setColor(argbColor.deepClone());
			} else if (StringExtensions.startsWith(StringExtensions.toLowerCase(colorText), "#") && colorText.length() == 7) {
				String argbArray = StringExtensions.replace(colorText, "#", StringExtensions.EMPTY);
				String[] argb = new String[] { StringExtensions.substring(argbArray, 0, 2),
						StringExtensions.substring(argbArray, 2, 2), StringExtensions.substring(argbArray, 4, 2) };
				ArgbColor argbColor = ArgbColor.fromArgb(alpha, IntegerHelper.parseInt(argb[0], 512),
						IntegerHelper.parseInt(argb[1], 512), IntegerHelper.parseInt(argb[2], 512));
				color.setColor(argbColor.deepClone());
			} else if (StringExtensions.startsWith(StringExtensions.toLowerCase(colorText), "#") && colorText.length() == 4) {
				String argbArray = StringExtensions.replace(colorText, "#", StringExtensions.EMPTY);
				String[] argb = new String[] {
						StringExtensions.concat(StringExtensions.substring(argbArray, 0, 1),
								StringExtensions.substring(argbArray, 0, 1)),
						StringExtensions.concat(StringExtensions.substring(argbArray, 1, 1),
								StringExtensions.substring(argbArray, 1, 1)),
						StringExtensions.concat(StringExtensions.substring(argbArray, 2, 1),
								StringExtensions.substring(argbArray, 2, 1)) };
				ArgbColor argbColor = ArgbColor.fromArgb(alpha, IntegerHelper.parseInt(argb[0], 512),
						IntegerHelper.parseInt(argb[1], 512), IntegerHelper.parseInt(argb[2], 512));
				color.setColor(argbColor.deepClone());
			} else {
				// Any other text is looked up as a name; only its red, green and blue are kept,
				// each masked to 0..255, and the opacity-derived alpha replaces the named color's
				// own alpha.
				ArgbColor argbColor = getNamedColor(colorText).deepClone();
				ArgbColor pureColor = ArgbColor.fromArgb(alpha, argbColor.getRed() & 255, argbColor.getGreen() & 255,
						argbColor.getBlue() & 255);
				color.setColor(pureColor.deepClone());
			}
		} catch (RuntimeException ex) {
			// When ignoreInvalid is set, the error is dropped and the returned color is still
			// transparent but keeps the raw text as its name.
			if (!ConfigFlags.ignoreInvalid) {
				throw ex;
			}
		}
		return color;
	}

	private String name;

	@Override
	public String toString() {
		// Every parse call sets name, so only colors built directly from an ArgbColor reach the
		// hex form; red 255, green 128 and blue 0 print "#FF8000".
		if (name != null) {
			return name;
		}
		return StringExtensions.format("#{0}{1}{2}",
				ByteExtensions.toString(getColor().getRed(), "X2", DefaultFormat.getInvariantCulture()),
				ByteExtensions.toString(getColor().getGreen(), "X2", DefaultFormat.getInvariantCulture()),
				ByteExtensions.toString(getColor().getBlue(), "X2", DefaultFormat.getInvariantCulture()));
	}

	/**
	 * Positions in this list are the case numbers in getNamedColor, so reordering or inserting
	 * entries changes which palette color a keyword gets.
	 */
	private static final NameIndex colorNames = new NameIndex(new String[] { "activeborder", "activecaption",
			"appworkspace", "background", "buttonface", "buttonhighlight", "buttonshadow", "buttontext", "captiontext",
			"graytext", "highlight", "highlighttext", "inactiveborder", "inactivecaption", "inactivecaptiontext",
			"infobackground", "infotext", "menu", "menutext", "scrollbar", "threeddarkshadow", "threedface",
			"threedhighlight", "threedlightshadow", "threedshadow", "window", "windowframe", "windowtext" });

	/**
	 * The lookup uses the invariant-lowercased name, but the fallback ArgbColor.fromName receives
	 * the name as given.
	 */
	private static ArgbColor getNamedColor(String name) {
		String string = StringExtensions.toLowerInvariant(name);
		switch (colorNames.indexOf(string)) {
		case 0:
			return ColorPalette.getBlack();
		case 1:
			return ColorPalette.getDarkGray();
		case 2:
			return ColorPalette.getGray();
		case 3:
			return ColorPalette.getBackground();
		case 4:
			return ColorPalette.getLightGray();
		case 5:
			return ColorPalette.getWhite();
		case 6:
			return ColorPalette.getButtonShadow();
		case 7:
			return ColorPalette.getButtonText();
		case 8:
			return ColorPalette.getOpaqueBlack();
		case 9:
			return ColorPalette.getGrayText();
		case 10:
			return ColorPalette.getHighlight();
		case 11:
			return ColorPalette.getHighlightText();
		case 12:
			return ColorPalette.getInactiveBorder();
		case 13:
			return ColorPalette.getInactiveCaption();
		case 14:
			return ColorPalette.getInactiveCaptionText();
		case 15:
			return ColorPalette.getInfoBackground();
		case 16:
			return ColorPalette.getInfoText();
		case 17:
			return ColorPalette.getMenu();
		case 18:
			return ColorPalette.getMenuText();
		case 19:
			return ColorPalette.getScrollbar();
		case 20:
			return ColorPalette.getThreeDDarkShadow();
		case 21:
			return ColorPalette.getThreeDFace();
		case 22:
			return ColorPalette.getThreeDHighlight();
		case 23:
			return ColorPalette.getThreeDLightShadow();
		case 24:
			return ColorPalette.getThreeDShadow();
		case 25:
			return ColorPalette.getWindow();
		case 26:
			return ColorPalette.getWindowFrame();
		case 27:
			return ColorPalette.getWindowText();
		default:
			return ArgbColor.fromName(name);
		}
	}
}
