/*
 * Measures a text block as the union of its visible glyph boxes, which is then mapped through the
 * spec's matrix. Each character that is not whitespace or a control character is measured on its
 * own at its stored position. The four corners of the union are transformed and padded by half the
 * outline width. Text with no visible character leaves min, max and the flag unchanged.
 */
package com.aspose.imaging.internal.cmxbounds;

import com.aspose.imaging.Font;
import com.aspose.imaging.Graphics;
import com.aspose.imaging.PointF;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.SizeF;
import com.aspose.imaging.extensions.RectangleExtensions;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxTextBlockSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxOutline;
import com.aspose.imaging.internal.bounds.BoundsCalculator;
import com.aspose.imaging.internal.conversion.CharUtils;
import com.aspose.imaging.internal.conversion.StringUtils;

public class TextBlockBoundsCalculator extends BoundsCalculator<CmxTextBlockSpec> {

	public TextBlockBoundsCalculator(CmxTextBlockSpec spec)
	{
		super(spec);
	}

	@Override
	public void accumulate(CmxOutline outline, PointF[] min, PointF[] max, boolean[] wasTouched)
	{
		Font font = spec.getFont();
		// The divisor moves each glyph box up by a quarter of the font size. For example, a size
		// of 12 shifts y by 3.
		final float pointFToRectY = 4F;
		RectangleF localRect = RectangleF.getEmpty();
		String localText = spec.getText();
		int textLen = localText.length();
		// Positions are read by character index, so this array needs at least as many entries as
		// the text has characters.
		PointF[] charPositions = spec.getCharLocations();
		for (int i = 0; i < textLen; ++i)
		{
			char c = localText.charAt(i);
			if (CharUtils.isWhitespace(c) || CharUtils.isControl(c))
			{
				continue;
			}

			String current = StringUtils.substring(localText, i, 1);
			PointF charPos = charPositions[i].Clone();
			charPos.setY(charPos.getY() - font.getSize() / pointFToRectY);
			SizeF charSize = Graphics.measureString(font, current);

			// The first measured glyph starts the union, and every later glyph is merged into it.
			if (localRect.isEmpty())
			{
				localRect = new RectangleF(charPos, charSize);
			}
			else
			{
				localRect = RectangleExtensions.unionWith(localRect, new RectangleF(charPos, charSize));
			}
		}

		// When nothing visible was measured, the method returns before setting the flag.
		if (localRect.isEmpty())
		{
			return;
		}

		// Use corner points to get rotation for text as well.
		PointF[] cornerPoints = new PointF[4];
		cornerPoints[0] = new PointF(localRect.getX(), localRect.getY());
		cornerPoints[1] = new PointF(localRect.getRight(), localRect.getY());
		cornerPoints[2] = new PointF(localRect.getRight(), localRect.getBottom());
		cornerPoints[3] = new PointF(localRect.getX(), localRect.getBottom());
		// The corners are transformed before they are included, so a rotated block yields the
		// axis-aligned bounds of its rotated box.
		spec.getMatrix().transformPoints(cornerPoints);
		float penWidth = outline != null ? outline.getLineWidth() : 0;
		for (PointF p : cornerPoints)
		{
			includeMax(min, p.getX(), p.getY(), penWidth);
			includeMin(max, p.getX(), p.getY(), penWidth);
		}

		wasTouched[0] = true;
	}
}
