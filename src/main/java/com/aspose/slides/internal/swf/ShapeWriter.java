package com.aspose.slides.internal.swf;

import com.aspose.slides.internal.graphics2.Color2;
import com.aspose.slides.internal.conversion.ConvertHelper;
import com.aspose.slides.internal.drawing.Brush2;
import com.aspose.slides.internal.pen.Pen2;
import com.aspose.slides.internal.drawing.SolidBrush2;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.bezier.GlyphPath;

/** 
 Provides functionality for writing shape.
*/
public class ShapeWriter extends WriterBase
{
	/** 
	 Initializes a new instance of the <see cref="ShapeWriter"/> class.
	 
	 @param resource The resource.
	*/
	public ShapeWriter(SwfContext resource)
	{
		super(resource);
	}

	/** 
	 Writes the shape.
	 
	 @param glyphPath The glyph path.
	 @param id The identifier.
	*/
	public final void writeShape(GlyphPath glyphPath, short id)
	{
		// The bounds are copied because they are validated and then converted to integers twice.
		FloatRectangle bounds = BoundsCalculator.getBounds(glyphPath).copy();

		// if any bound does not fit into a signed short, the shape is not written at all
		if ((bounds.getLeft() < Short.MIN_VALUE) || (bounds.getLeft() > Short.MAX_VALUE) || (bounds.getRight() < Short.MIN_VALUE) || (bounds.getRight() > Short.MAX_VALUE) || (bounds.getTop() < Short.MIN_VALUE) || (bounds.getTop() > Short.MAX_VALUE) || (bounds.getBottom() < Short.MIN_VALUE) || (bounds.getBottom() > Short.MAX_VALUE))
		{
			return;
		}

		BlockWriter blockWriter = new BlockWriter(getContext());
		blockWriter.beginBlock();

		getWriter().writeUI16(id);

		// The same rectangle is written twice.
		getWriter().writeRect(ConvertHelper.toInt(bounds.getLeft()), ConvertHelper.toInt(bounds.getRight()), ConvertHelper.toInt(bounds.getTop()), ConvertHelper.toInt(bounds.getBottom()));
		getWriter().writeRect(ConvertHelper.toInt(bounds.getLeft()), ConvertHelper.toInt(bounds.getRight()), ConvertHelper.toInt(bounds.getTop()), ConvertHelper.toInt(bounds.getBottom()));

		getWriter().writeUnsignedBits(0, 5, false);
		getWriter().writeUnsignedBits(0, 1, false);

		getWriter().writeUnsignedBits(0, 1, false);
		getWriter().writeUnsignedBits(0, 1, false);

		// styles
		Brush2 fillStyle = glyphPath.getBrush() != null && ClosedPathChecker.isClosed(glyphPath) ? glyphPath.getBrush() : new SolidBrush2(Color2.Transparent);
		new RecordEmitter(getContext()).emitRecord(fillStyle);


		// Without font parameters, a 1-wide pen with an empty colour is written.
		Pen2 pen = glyphPath.getFontParams() != null ? glyphPath.getFontParams() : new Pen2(Color2.Empty, 1);

		new StyleWriter(getContext()).writeStyle(pen);

		// write the number of fill bits (1) and stroke bits (1)
		getWriter().writeUnsignedBits(1, 4, false);
		getWriter().writeUnsignedBits(1, 4, false);

		// write path
		PathWriter pathWriter = new PathWriter(getContext());
		pathWriter.beginPath();
		pathWriter.endPath();
		new CurveFlattener(getContext()).flatten(glyphPath);
		pathWriter.closePath();

		// The block is closed with tag type 83.
		blockWriter.endBlock(83);
	}
}
