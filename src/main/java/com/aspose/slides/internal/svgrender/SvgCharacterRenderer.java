/*
 * Draws single characters of SVG text onto a shared canvas as positioned text groups.
 * drawCharacter builds a group at (x, y) with colours picked by the current text style's render
 * mode. It rotates the group around that point when the angle is non-zero, then multiplies in any
 * transform attribute of the style element. The group is added to the canvas, and the method
 * returns the advance the base class reports for the character. Font, text style and advance all
 * come from inherited renderer state.
 */
package com.aspose.slides.internal.svgrender;

import com.aspose.slides.internal.bezier.Group;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.drawing2d.Matrix2;
import com.aspose.slides.internal.graphics2.FontMetrics2;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringExtensions;

public class SvgCharacterRenderer extends com.aspose.slides.internal.kerning.CharacterRendererBase
{
	/**
	 * Receives every group that drawCharacter produces; it is supplied by the caller and is never
	 * replaced.
	 */
	private final com.aspose.slides.internal.bezier.Stroke2 canvas;

	/**
	 * Turns the style element's transform attribute into a matrix string, relative to the size
	 * passed to drawCharacter.
	 */
	private final com.aspose.slides.internal.svgsupport.TransformBuilder transformBuilder;

    /**
     * Creates a new CharacterRenderer instance
     * @param canvas Instance of canvas which to use in this instance
     * @param metrics Font metrics
     * @param kerning Kerning algorithm
     * @param transformBuilder TransformBuilder instance
    */
	public SvgCharacterRenderer(com.aspose.slides.internal.bezier.Stroke2 canvas, FontMetrics2 metrics, com.aspose.slides.internal.kerning.KerningProvider kerning, com.aspose.slides.internal.svgsupport.TransformBuilder transformBuilder)
	{
		super(metrics, kerning);
		this.canvas = canvas;
		this.transformBuilder = transformBuilder;
	}

    /**
     * Render character
     * @param style XmlTextStyle instance
     * @param c Character to render
     * @param x Position x to render character at
     * @param y Position y to render character at
     * @param angle Character rotation angle
     * @param size Size
     * @return Returns size key charater to position next one
    */
	@Override
	public float drawCharacter(com.aspose.slides.internal.svgdom.ElementBase style, char c, float x, float y, float angle, SizeF2 size)
	{
        // The rotation is multiplied into the block's matrix before the style transform, so the
        // two combine in that order.
        Group block = createTextBlock(StringExtensions.fromChar(c), x, y);

        // A zero angle skips rotation entirely. The transform starts as identity only when needed,
        // so multiply always has a target.
        if (MathHelper.abs(angle) > 0)
        {
            if (block.getTransform() == null)
            {
                block.setTransform(new com.aspose.slides.internal.pen.TransformMatrix(1, 0, 0, 1, 0, 0));
            }

            Matrix2 matr = new Matrix2();
            // The rotation pivots on the character's own origin, so a glyph at (10, 20) turns
            // about (10, 20) rather than about the canvas origin.
            matr.rotateAround(angle, new PointF2(x, y));
            block.getTransform().multiply(com.aspose.slides.internal.compression.MatrixConverter.convert(matr), 1);
        }

        applyTransform(style, size.copy(), block);

        canvas.add(block);

        // The advance comes from the base class for c alone; neither the angle nor any transform
        // changes it.
        return getAdvance(c);
	}

	private Group createTextBlock(String text, float x, float y)
	{
        // The measured size of the one-character string is stored in the group together with the
        // text.
        SizeF2 actualSize = getFont().measureString(text).copy();
        // A new metrics object is built at three quarters of the font size, keeping family and
        // style; for example, a size of 16 gives 12.
        FontMetrics2 metrics = new FontMetrics2(getFont().getSize() * 3.0F / 4.0F, getFont().getFamily(), getFont().getStyle());
		// Render mode 1 puts the text colour in the first colour slot and an empty colour in the
		// second. Mode 2 swaps them, and any other mode uses the text colour in both slots.
		switch (getTextStyle().renderMode)
		{
			case 1:
				return new Group(metrics, com.aspose.slides.internal.format.ColorConverter.convert(getTextStyle().color.toArgb()), com.aspose.slides.internal.format.ColorConverter.convert(com.aspose.slides.internal.drawing.Color.Empty.toArgb()), new PointF2(x, y), text, actualSize.copy(), 0);
			case 2:
				return new Group(metrics, com.aspose.slides.internal.format.ColorConverter.convert(com.aspose.slides.internal.drawing.Color.Empty.toArgb()), com.aspose.slides.internal.format.ColorConverter.convert(getTextStyle().color.toArgb()), new PointF2(x, y), text, actualSize.copy(), 0);
			default:
				return new Group(metrics, com.aspose.slides.internal.format.ColorConverter.convert(getTextStyle().color.toArgb()), com.aspose.slides.internal.format.ColorConverter.convert(getTextStyle().color.toArgb()), new PointF2(x, y), text, actualSize.copy(), 0);
		}
	}

	private void applyTransform(com.aspose.slides.internal.svgdom.ElementBase styleElement, SizeF2 size, Group block)
	{
        // Without a transform attribute, the block is left exactly as drawCharacter built it.
        if (styleElement.attributes.has("transform"))
        {
            // Identity is set first so the parsed matrix can be multiplied in even when no
            // rotation created a transform.
            if (block.getTransform() == null)
            {
                block.setTransform(new com.aspose.slides.internal.pen.TransformMatrix(1, 0, 0, 1, 0, 0));
            }
            String resultedTransform = transformBuilder.buildTransform(styleElement.attributes.get("transform"), size.copy());
            com.aspose.slides.internal.pen.TransformMatrix transform = com.aspose.slides.internal.compression.MatrixConverter.convert(resultedTransform);
            block.getTransform().multiply(transform, 1);
        }
	}
}
