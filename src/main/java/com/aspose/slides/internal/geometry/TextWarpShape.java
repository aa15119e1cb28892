package com.aspose.slides.internal.geometry;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.IGenericCloneable;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;

import java.util.Iterator;

/**
 * Represents a WordArt textwarp shape.
 */
public abstract class TextWarpShape extends AdjustmentHost implements IGenericCloneable
{
	/**
	 * Gets or sets the text warp format data.
	 */
	private TextWarpFormat format;

	/**
	 * Gets the text warp format data.
	 * 
	 * @return The text warp format data.
	 */
	final TextWarpFormat getFormat()
	{
		return format;
	}

	/**
	 * Sets the text warp format data.
	 * 
	 * @param value The new text warp format data value.
	 */
	public final void setFormat(TextWarpFormat value)
	{
		if (format != value)
		{
			if (value == null)
			{
				throw new ArgumentNullException("value");
			}

			format = value.copy();
		}
	}

	/**
	 * Gets the preset identifier.
	 * 
	 * @return The preset identifier.
	 */
	public abstract int getTypeId();

	private final static NameIndex presetNames = new NameIndex(
		"textArchDown",
		"textArchDownPour",
		"textArchUp",
		"textArchUpPour",
		"textButton",
		"textButtonPour",
		"textCanDown",
		"textCanUp",
		"textCascadeDown",
		"textCascadeUp",
		"textChevron",
		"textChevronInverted",
		"textCircle",
		"textCirclePour",
		"textCurveDown",
		"textCurveUp",
		"textDeflate",
		"textDeflateBottom",
		"textDeflateInflate",
		"textDeflateInflateDeflate",
		"textDeflateTop",
		"textDoubleWave1",
		"textFadeDown",
		"textFadeLeft",
		"textFadeRight",
		"textFadeUp",
		"textInflate",
		"textInflateBottom",
		"textInflateTop",
		"textNoShape",
		"textPlain",
		"textRingInside",
		"textRingOutside",
		"textSlantDown",
		"textSlantUp",
		"textStop",
		"textTriangle",
		"textTriangleInverted",
		"textWave1",
		"textWave2",
		"textWave4");

	/**
	 * Creates a preset geometry.
	 * 
	 * @param presetId The preset identifier.
	 * @return The outline geometry.
	 */
	public static TextWarpShape createPreset(int presetId)
	{
		switch (presetId)
		{
			case 0:
				return new TextNoShapeWarp();
			case 1:
				return new TextPlainWarp();
			case 2:
				return new TextStopWarp();
			case 3:
				return new TextTriangleShape();
			case 4:
				return new TextCascadeShape();
			case 5:
				return new TextChevronWarp();
			case 6:
				return new TextChevronInvertedWarp();
			case 7:
				return new TextRingInsideWarp();
			case 8:
				return new TextRingOutsideWarp();
			case 9:
				return new TextArchUpWarp();
			case 10:
				return new TextArchDownWarp();
			case 11:
				return new TextCircleWarp();
			case 12:
				return new TextButtonWarp();
			case 13:
				return new TextArchUpPourWarp();
			case 14:
				return new TextArchDownPourWarp();
			case 15:
				return new TextCirclePourWarp();
			case 16:
				return new TextButtonPourWarp();
			case 17:
				return new TextCurveUpWarp();
			case 18:
				return new TextCurveDownWarp();
			case 19:
				return new TextCanUpWarp();
			case 20:
				return new TextCanDownWarp();
			case 21:
				return new TextWave1Warp();
			case 22:
				return new TextWave2Warp();
			case 23:
				return new TextDoubleWave1Warp();
			case 24:
				return new TextWave4Warp();
			case 25:
				return new TextInflateWarp();
			case 26:
				return new TextDeflateWarp();
			case 27:
				return new TextInflateBottomWarp();
			case 28:
				return new TextDeflateBottomWarp();
			case 29:
				return new TextInflateTopWarp();
			case 30:
				return new TextDeflateTopWarp();
			case 31:
				return new TextDeflateInflateWarp();
			case 32:
				return new TextDeflateInflateDeflateWarp();
			case 33:
				return new TextFadeRightWarp();
			case 34:
				return new TextFadeLeftWarp();
			case 35:
				return new TextFadeUpWarp();
			case 36:
				return new TextFadeDownWarp();
			case 37:
				return new TextSlantUpWarp();
			case 38:
				return new TextSlantDownWarp();
			case 39:
				return new TextCascadeUpWarp();
			case 40:
				return new TextCascadeDownWarp();
			default:
				return new TextNoShapeWarp();
		}
	}

	/**
	 * Duplicates the shape.
	 * 
	 * @return The shape duplicate.
	 */
	public abstract TextWarpShape duplicate();

	/**
	 * Gets preset path groups for each text line.
	 * 
	 * @param glyphs The array of text glyphs.
	 * @param metrics The text chart metrics.
	 * @return Path segments data for each line.
	 */
	final PathSegment2[] layoutLines(IGenericEnumerable<ItemBounds> glyphs, ChartMetrics metrics)
	{
		List lines = new List();

		IGenericEnumerator glyphIterator = glyphs.iterator();
		for (TextPortion portion : metrics.getPortions())
		{
			List lineGlyphs = new List();
			double maxFontSize = 0;
			if (TypeChecks.asType(portion.getProperties().getMarker(), Type1Font.class) != null)
			{
				glyphIterator.hasNext();
				lineGlyphs.addItem(glyphIterator.next());
			}
			for (TextRunPart part : portion.getParts())
			{
				TextRun run = TypeChecks.asType(part, TextRun.class);
				if (run != null)
				{
					for (int i = 0; i < run.getText().length(); i++)
					{
						if (run.getText().charAt(i) == '\u000B' || run.getText().charAt(i) == '\n')
						{
							lines.addItem(new TextLine(portion.getProperties().getLineIndex(), (ItemBounds[])lineGlyphs.toArray(new ItemBounds[0]), maxFontSize));
							lineGlyphs.clear();
						}
						else
						{
							glyphIterator.hasNext();
							lineGlyphs.addItem(glyphIterator.next());
						}
					}
					if (run.getStyle().getFontSize() > maxFontSize)
					{
						maxFontSize = run.getStyle().getFontSize();
					}
				}
			}
			lines.addItem(new TextLine(portion.getProperties().getLineIndex(), (ItemBounds[])lineGlyphs.toArray(new ItemBounds[0]), maxFontSize));
		}

		return buildShapes(lines);
	}

	/**
	 * Creates guides for the points of the preset geometry.
	 * 
	 * @return The guides.
	 */
	final GuideValue[] buildPaths()
	{
		List points = buildGeometry().getPoints();
		GuideValue[] guides = new GuideValue[points.size()];
		for (int i = 0; i < guides.length; i++)
		{
			guides[i] = new GuideValue((PathBounds)points.get_Item(i));
		}
		return guides;
	}

	/**
	 * Gets preset path groups for each text line.
	 * 
	 * @param lines The array of text glyphs to layout.
	 */
	abstract PathSegment2[] buildShapes(List<TextLine> lines);
	
	/**
	 * Builds the geometry around text baseline.
	 * 
	 * @return Parent geometry segment data.
	 */
	public abstract GeometryPath3 buildGeometry();

	// Distributes count items over the given number of slots in round-robin order.
	static int[] distributeCounts(int count, int slots)
	{
		int[] counts = new int[slots];

		int index = 0;
		for (int k = 0; k < count; k++)
		{
			counts[index]++;

			index = index + 1 < slots ? index + 1 : 0;
		}

		return counts;
	}

	/**
	 * Gets text paths inside preset geometry.
	 * 
	 * @param glyphs The array of text glyphs to layout.
	 * @param mapper The bounds mapping for line glyphs.
	 * @param startGuide The start guide.
	 * @param endGuide The end guide.
	 * @return The path segments.
	 */
	final PathSegment2[] buildGlyphPaths(ItemBounds[] glyphs, PathBoundsMapper mapper, GuideValue startGuide, GuideValue endGuide)
	{
		PathSegment2[] paths = new PathSegment2[glyphs.length];

		for (int i = 0; i < glyphs.length; i++)
		{
			Path glyphPath = glyphs[i].getOwner().getPath();

			Path result = new Path();

			Iterator iterator = glyphPath.iterator();
			try
			{
				while (iterator.hasNext())
				{
					PointSetBounds subPath = (PointSetBounds)iterator.next();
					PointSetBounds newPath = new PointSetBounds(subPath.getFill(), subPath.getStroke());

					if (subPath.getPointCount() > 0)
					{
						Point2D2 start = subPath.getPoint(0).copy();

						int count = subPath.isClosed() ? subPath.getPointCount() + 1 : subPath.getPointCount();

						for (int j = 1; j < count; j++)
						{
							Point2D2 end = (j < subPath.getPointCount() ? subPath.getPoint(j) : subPath.getPoint(0)).copy();

							subdivideCurve(start.copy(), end.copy(), startGuide, endGuide, mapper, newPath);

							end.copyTo(start);
						}

						if (subPath.isClosed())
						{
							newPath.finish();
						}
					}

					result.add(newPath);
				}
			}
			finally
			{
				if (TypeChecks.isType(iterator, IDisposable.class))
				{
					((IDisposable)iterator).dispose();
				}
			}

			paths[i] = new PathSegment2(result, glyphs[i].getOwner().getFormat().copy());
		}

		return paths;
	}

	private void subdivideCurve(Point2D2 start, Point2D2 end, GuideValue startGuide, GuideValue endGuide, PathBoundsMapper mapper, PointSetBounds path)
	{
		Vector2D chord = Point2D2.subtract(end, start).copy();
		Point2D2 mid = new Point2D2(
				start.getX() + chord.getDx() / 2.0,
				start.getY() + chord.getDy() / 2.0);

		Point2D2 startPt = interpolatePoint(mapper, start.copy(), startGuide, endGuide).copy();
		Point2D2 midPt = interpolatePoint(mapper, mid.copy(), startGuide, endGuide).copy();
		Point2D2 endPt = interpolatePoint(mapper, end.copy(), startGuide, endGuide).copy();

		Vector2D toStart = Point2D2.subtract(endPt, startPt).copy();
		Vector2D toMid = Point2D2.subtract(endPt, midPt).copy();

		if (toMid.length() > 0.000001 && toStart.length() > 0.000001)
		{
			double angle = toStart.angleTo(toMid.copy());
			if (angle < Math.PI / 180.0 * 2.0)
			{
				path.addPoint(endPt.copy());
			}
			else
			{
				subdivideCurve(start.copy(), mid.copy(), startGuide, endGuide, mapper, path);
				subdivideCurve(mid.copy(), end.copy(), startGuide, endGuide, mapper, path);
			}
		}
		else
		{
			path.addPoint(endPt.copy());
		}
	}

	private Point2D2 interpolatePoint(PathBoundsMapper mapper, Point2D2 point, GuideValue startGuide, GuideValue endGuide)
	{
		Point2D2 origin = new Point2D2(
			getFormat().getPosition().getX(),
			getFormat().getPosition().getY());

		double u = mapper.toNormalizedY(point.getX());
		double v = mapper.toNormalizedX(point.getY());

		Point2D2 startPt = startGuide.pointAt(u).copy();
		Vector2D delta = Point2D2.subtract(endGuide.pointAt(u).copy(), startPt).copy();

		return new Point2D2(
				origin.getX() + startPt.getX() + delta.getDx() * v,
				origin.getY() + startPt.getY() + delta.getDy() * v);
	}

	@Override
	public Object cloneT()
	{
		return this.duplicate();
	}

	static class TextLine
	{
		public final PathBoundsMapper getBounds()
		{
			return bounds;
		}
		private PathBoundsMapper bounds;

		public final Rectangle2D2 getRect()
		{
			return rect;
		}
		private Rectangle2D2 rect = new Rectangle2D2();

		public final int getLineIndex()
		{
			return lineIndex;
		}
		private int lineIndex;

		public final double getTotalWidth()
		{
			return totalWidth;
		}
		private double totalWidth;

		public final double getMaxHeight()
		{
			return maxHeight;
		}
		private double maxHeight;

		public final double getFontSize()
		{
			return fontSize;
		}
		private double fontSize;

		public final ItemBounds[] getGlyphs()
		{
			return glyphs;
		}
		private ItemBounds[] glyphs;

		public TextLine(int lineIndex, ItemBounds[] glyphs, double fontSize)
		{
			this.glyphs = glyphs;
			this.lineIndex = lineIndex;
			this.fontSize = fontSize;
			recompute();
		}

		public static TextLine mergeLines(IGenericEnumerable<TextLine> lines)
		{
			List merged = new List();

			int i = 0;
			int lineIndex = 0;
			double maxFontSize = 0;
			Iterator iterator = lines.iterator();
			try
			{
				while (iterator.hasNext())
				{
					TextLine line = (TextLine)iterator.next();
					merged.addRange(ArrayHolder.toEnumerable(line.glyphs));
					if (lineIndex != line.lineIndex)
					{
						lineIndex = (i == 0 ? line.lineIndex : 0);
					}
					if (maxFontSize < line.fontSize)
					{
						maxFontSize = line.fontSize;
					}
					i++;
				}
			}
			finally
			{
				if (TypeChecks.isType(iterator, IDisposable.class))
				{
					((IDisposable)iterator).dispose();
				}
			}

			return new TextLine(lineIndex, (ItemBounds[])merged.toArray(new ItemBounds[0]), maxFontSize);
		}

		public static List<TextLine> splitAllByGap(IGenericEnumerable<TextLine> lines)
		{
			List result = new List();

			Iterator iterator = lines.iterator();
			try
			{
				while (iterator.hasNext())
				{
					result.addRange(((TextLine)iterator.next()).splitByGap());
				}
			}
			finally
			{
				if (TypeChecks.isType(iterator, IDisposable.class))
				{
					((IDisposable)iterator).dispose();
				}
			}

			return result;
		}

		// Splits the line where the gap between neighbouring glyphs exceeds half a glyph width.
		public final List<TextLine> splitByGap()
		{
			List<TextLine> result = new List();

			if (glyphs.length > 0)
			{
				List current = new List();

				ItemBounds prev = glyphs[0];
				current.addItem(prev);
				for (int i = 1; i < glyphs.length; i++)
				{
					ItemBounds next = glyphs[i];
					if (next.getBounds().getLeft() > (prev.getBounds().getRight() + next.getWidth() / 2.0))
					{
						if (((ItemBounds)current.get_Item(current.size() - 1)).getOwner().getPath().getCount() == 0)
						{
							current.removeAt(current.size() - 1);
						}
						result.addItem(new TextLine(lineIndex, (ItemBounds[])current.toArray(new ItemBounds[0]), fontSize));
						current = new List();
					}
					current.addItem(next);
					prev = next;
				}

				if (current.size() > 0)
				{
					result.addItem(new TextLine(lineIndex, (ItemBounds[])current.toArray(new ItemBounds[0]), fontSize));
				}
			}

			return result;
		}

		public final void scale(Point2D2 origin, double factor)
		{
			for (ItemBounds glyph : glyphs)
			{
				glyph.applyTransform(origin.copy(), factor);
			}

			fontSize *= factor;

			recompute();
		}

		// Recalculates the bounds mapper, bounding rectangle, total width and maximum height.
		private void recompute()
		{
			bounds = new PathBoundsMapper(glyphs);

			totalWidth = 0;
			maxHeight = 0;

			if (glyphs.length > 0)
			{
				double minX = Double.MAX_VALUE;
				double maxX = -Double.MAX_VALUE;
				double minY = Double.MAX_VALUE;
				double maxY = -Double.MAX_VALUE;

				for (ItemBounds glyph : glyphs)
				{
					Rectangle2D2 r = glyph.getBounds().copy();

					minX = MathHelper.min(minX, r.getLeft());
					maxX = MathHelper.max(maxX, r.getRight());
					minY = MathHelper.min(minY, r.getTop());
					maxY = MathHelper.max(maxY, r.getBottom());

					totalWidth += r.width();

					if (r.height() > maxHeight)
					{
						maxHeight = r.height();
					}
				}

				rect = new Rectangle2D2(minX, minY, maxX, maxY);
			}
			else
			{
				rect = new Rectangle2D2();
			}
		}
	}
}
