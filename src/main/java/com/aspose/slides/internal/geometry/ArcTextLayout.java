/*
 * Lays lines of text along guide paths, bending each glyph outline to follow its guide.
 * buildShapes gets the guides from buildPaths, splits the line count among them with
 * distributeCounts, and walks lines and guides in step, each guide taking the next run of lines.
 * Before placement, calculateScale finds the tightest ratio of guide length to line width and,
 * when it is below 1, offsetLines scales all lines by it about their common center. placeGlyphs
 * then rewrites each glyph's figure points in place and returns the glyph owners as path segments.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.runtime.Operators;
import com.aspose.slides.ms.System.ArrayHelper;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public abstract class ArcTextLayout extends TextWarpShape
{
	@Override
	PathSegment2[] buildShapes(List<TextLine> lines)
	{
		GuideValue[] guides = buildPaths();

		// lineCounters[i] is how many consecutive lines guide i takes; the loops read lines in
		// order by these counts, so their sum must not exceed lines.size().
		int[] lineCounters = distributeCounts(lines.size(), guides.length);

		double scale = calculateScale(lines, guides, lineCounters);

		// calculateScale starts at 1 and only lowers it, so text is shrunk to fit but never
		// enlarged.
		if (scale < 1)
			offsetLines(lines, scale);

		List<PathSegment2> shapes = new List<PathSegment2>();

		// lineNum is the index of the first line of the current guide; it advances only in the
		// placement loop below.
		int lineNum = 0;
		for (int counterNum = 0; counterNum < guides.length; counterNum++)
		{
			GuideValue guide = guides[counterNum];
			int counter = lineCounters[counterNum];

			double maxLineSize = 0;
			double maxFontSize = 0;
			double maxHeight = 0;

			for (int sublineNum = 0; sublineNum < counter; sublineNum++)
			{
				TextLine subLine = lines.get_Item(lineNum + sublineNum);

				if (subLine.getFontSize() > maxFontSize)
					maxFontSize = subLine.getFontSize();

				if (subLine.getMaxHeight() > maxHeight)
					maxHeight = subLine.getMaxHeight();
			}

			// For kind 10 with a single guide holding several lines, the stack depth is just the
			// tallest line rather than the sum of heights.
			if (guides.length == 1 && counter > 1 && getKind() == 10)
				maxLineSize = maxHeight;
			else
			{
				// A line of zero height counts as the tallest line of its group, so empty lines
				// still take up space.
				for (int sublineNum = 0; sublineNum < counter; sublineNum++)
				{
					TextLine subLine = lines.get_Item(lineNum + sublineNum);

					maxLineSize += subLine.getMaxHeight();
					if (subLine.getMaxHeight() == 0)
						maxLineSize += maxHeight;
				}
			}

			// lines on the third guide are stacked in the opposite direction
			if (counterNum == 2)
				maxLineSize = maxLineSize * -1;
			else if (counterNum == 1 && counter > 1)
				maxLineSize = maxLineSize * 0.75;

			for (int sublineNum = 0; sublineNum < counter; sublineNum++)
			{
				// Unlike the loops above, this indexes by lineNum itself, which is incremented at
				// the end of each pass.
				TextLine subLine = lines.get_Item(lineNum);

				double lineHeight = subLine.getMaxHeight() == 0 ? maxHeight : subLine.getMaxHeight();
				maxLineSize = maxLineSize + (counterNum == 2 ? lineHeight : -lineHeight);

				shapes.addRange(ArrayHelper.asEnumerable(placeGlyphs(subLine, guide.offset(maxLineSize), maxFontSize)));

				lineNum++;
			}
		}

		return shapes.toArray(new PathSegment2[0]);
	}


	/**
	 * Scales every line by the same ratio about the center of the rectangle around all lines, so
	 * their layout relative to each other is kept. Each line is handed its own copy of the center,
	 * so the pivot object is not shared between scale calls.
	 */
	private void offsetLines(List<TextLine> lines, double scale)
	{
		TextLine allText = TextLine.mergeLines(lines);
		Point2D2 textCenter = allText.getRect().center().copy();

		Iterator<TextLine> iterator = lines.iterator();
		try
		{
			while (iterator.hasNext())
			{
				iterator.next().scale(textCenter.copy(), scale);
			}
		}
		finally
		{
			// The iterator is disposed only when it implements IDisposable, and the finally block
			// runs even if a scale call throws.
			if (Operators.is(iterator, IDisposable.class))
				((IDisposable) iterator).dispose();
		}
	}


	private double calculateScale(IGenericList<TextLine> lines, GuideValue[] guides, int[] lineCounters)
	{
		double scale = 1.0;

		int lineNum = 0;
		for (int counterNum = 0; counterNum < guides.length; counterNum++)
		{
			GuideValue guide = guides[counterNum];
			int counter = lineCounters[counterNum];

			for (int sublineNum = 0; sublineNum < counter; sublineNum++)
			{
				TextLine subLine = lines.get_Item(lineNum);
				double tmpScale = guide.getLength() / subLine.getTotalWidth();

				if (tmpScale < scale)
					scale = tmpScale;

				lineNum++;
			}
		}

		return scale;
	}


	/**
	 * Walks the glyphs of one line left to right, placing each by the guide point and tangent at
	 * its center's fraction of the guide length, and rewrites the points of its outline figures in
	 * place.
	 */
	private PathSegment2[] placeGlyphs(TextLine line, GuideValue guide, double fontSize)
	{
		List<PathSegment2> paths = new List<PathSegment2>();

		double glyphPositionX = 0.0;
		if (line.getLineIndex() == 1)
			glyphPositionX = (guide.getLength() - line.getTotalWidth()) / 2;
		else if (line.getLineIndex() == 2)
			glyphPositionX = guide.getLength() - line.getTotalWidth();

		// Every guide point is offset by the format's position before glyph points are placed
		// around it.
		Vector2D offsetFromPath = new Vector2D(getFormat().getPosition().getX(), getFormat().getPosition().getY());

		for (ItemBounds glyph : line.getGlyphs())
		{
			double glyphPosLen = glyphPositionX / guide.getLength();
			double glyphCenter = glyphPositionX + (glyph.getBounds().width() / 2);

            double glyphFromLen = glyphCenter / guide.getLength();
            Point2D2 point = guide.getPointAt(glyphFromLen).copy();
			Vector2D tangent = guide.getTangentAt(glyphFromLen, 1, true).copy();
			// The normal is the tangent turned a quarter turn by perpendicular and then reversed.
			Vector2D normal = Vector2D.negate(tangent.perpendicular()).copy();

			point = Vector2D.offset(point, offsetFromPath).copy();

			PointSetBounds[] shapes = glyph.getOwner().getOutline().getFigures();

			for (int shapeNum = 0; shapeNum < shapes.length; shapeNum++)
			{
				PointSetBounds shape = shapes[shapeNum];
				// The pivot is the glyph's horizontal center, raised from the bottom of its bounds
				// by an amount proportional to fontSize.
				Point2D2 glyphCenterPoint = new Point2D2(glyph.getBounds().getLeft() + glyph.getBounds().width() / 2,
						glyph.getBounds().getBottom() - fontSize * 127.0 * 0.5);

				// rotate each point of the glyph into the frame of the guide at the glyph's position
				for (int pointNum = 0; pointNum < shape.getCount(); pointNum++)
				{
					// The vector from the outline point to the pivot is remapped, its x part along
					// the normal and its y part along the tangent, then added to the guide point.
					Vector2D vector = Point2D2.subtract(glyphCenterPoint, shape.getPoint(pointNum)).copy();
					vector = Vector2D.add(Vector2D.scale(normal, vector.getDx()), Vector2D.scale(tangent, vector.getDy())).copy();
					shape.setPoint(pointNum, Vector2D.offset(point, vector).copy());
				}
			}

			// The owner object itself is returned, so callers get the same segments whose figures
			// were just rewritten.
			paths.addItem(glyph.getOwner());
			// Advancing by the glyph width alone places glyphs edge to edge along the guide.
			glyphPositionX += glyph.getBounds().width();
		}

		return paths.toArray(new PathSegment2[0]);
	}
}
