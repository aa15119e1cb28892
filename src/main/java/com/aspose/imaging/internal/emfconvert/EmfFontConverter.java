/*
 * Builds font metrics from an EMF logical font record, taking the trimmed face name, the absolute
 * height as em size, and style bits from the weight, italic, underline and strikeout fields.
 */
package com.aspose.imaging.internal.emfconvert;

import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogFont;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.fonts2.FontFactory;
import com.aspose.imaging.internal.drawing4.FontMetrics2;

public final class EmfFontConverter
{
	private EmfFontConverter()
	{
	}

	/**
	 * Converts EMF Logical font to Font.
	 * 
	 * @param logFont
	 *            The log font.
	 * @return Font metrics.
	 */
	public static FontMetrics2 convertLogFont(EmfLogFont logFont)
	{
		String face = logFont.getFacename() != null ? StringUtils2.trim(logFont.getFacename()) : StringUtils2.EMPTY;
		// Negative heights become positive, so -12 and 12 both give an em size of 12.
		float emSize = MathUtils.abs(logFont.getHeight());

		int style = 0;

		// Weights of 700 and above set bit 1; a weight of 400 sets nothing.
		if (logFont.getWeight() >= 700)
			style |= 1;

		// Flag bytes are masked to 0..255, so a byte stored as -1 still counts as set.
		if ((logFont.getItalic() & 0xff) > 0)
			style |= 2;
		if ((logFont.getUnderline() & 0xff) > 0)
			style |= 4;
		if ((logFont.getStrikeout() & 0xff) > 0)
			style |= 8;

		FontMetrics2 font = FontFactory.getInstance().createFont(face, emSize, style);
		return font;
	}
}
