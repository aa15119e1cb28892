/*
 * Records drawing calls as an ordered list of metafile records instead of rasterizing them, then
 * packages the list into an EmfImage2. The constructor seeds the list with a header and two setup
 * records. Most overrides append a single record, while setClip turns a shape's path into a run of
 * path records between a restore record and an end record. State from the base renderer (current
 * point, pen, brush and font indices, live ranges, nodes) shapes what is written. applyIds remaps
 * indices in every record, reorderCommands appends the end-of-file record before the base
 * reordering, and build patches the header's handle count.
 */
package com.aspose.imaging.internal.recording2;

import com.aspose.imaging.internal.emfheader.EmfEofRecord;
import com.aspose.imaging.internal.emfheader.EmfHeaderRecord;
import com.aspose.imaging.internal.emfpath.BezierPathFloatRecord;
import com.aspose.imaging.internal.emfpath.ClipGlyphOp;
import com.aspose.imaging.internal.emfpath.ClipPathOp;
import com.aspose.imaging.internal.emfpath.FillPathOp;
import com.aspose.imaging.internal.emfpath.FillPolygonsFallback;
import com.aspose.imaging.internal.emfpath.FillPolygonsOp;
import com.aspose.imaging.internal.emfpath.LineToOp;
import com.aspose.imaging.internal.emfpath.Polygon16Record;
import com.aspose.imaging.internal.emfpath.PolygonRecord;
import com.aspose.imaging.internal.emfpath.PolyBezier16Record;
import com.aspose.imaging.internal.emfpath.PolyBezierRecord;
import com.aspose.imaging.internal.emfpath.PolyBezierTo16Record;
import com.aspose.imaging.internal.emfpath.PolyLine16Record;
import com.aspose.imaging.internal.emfpath.PolyPolyBezierRecord;
import com.aspose.imaging.internal.emfpath.PolyPolygon16Record;
import com.aspose.imaging.internal.emfpath.PolyPolylineRecord;
import com.aspose.imaging.internal.emfpath.PolylineRecord;
import com.aspose.imaging.internal.emfpath.RectangleClear;
import com.aspose.imaging.internal.emfpath.TextRunOp;
import com.aspose.imaging.internal.records.BitmapRecord;
import com.aspose.imaging.internal.records.ExtendedBitmapRecord;
import com.aspose.imaging.internal.records.ObjectRecord;
import com.aspose.imaging.internal.records.StringRecord;
import com.aspose.imaging.internal.dataRecords.IntSelectorRecord;
import com.aspose.imaging.internal.dataRecords.IntValueRecord;
import com.aspose.imaging.internal.opRecords.ClosePathRecord;
import com.aspose.imaging.internal.opRecords.EndPathRecord;
import com.aspose.imaging.internal.opRecords.RestoreStateRecord;
import com.aspose.imaging.internal.graphicsRecords.ColorProperty;
import com.aspose.imaging.internal.graphicsRecords.FloatValueRecord;
import com.aspose.imaging.internal.graphicsRecords.IndexRecord;
import com.aspose.imaging.internal.graphicsRecords.IntProperty;
import com.aspose.imaging.internal.graphicsRecords.PointFieldRecord;
import com.aspose.imaging.internal.graphicsRecords.PointMoveRecord;
import com.aspose.imaging.internal.graphicsRecords.PointRecord;
import com.aspose.imaging.internal.graphicsRecords.PointXYRecord;
import com.aspose.imaging.internal.graphicsRecords.SelectRecord;
import com.aspose.imaging.internal.graphicsRecords.ShortRecord;
import com.aspose.imaging.internal.graphicsRecords.SizeProperty;
import com.aspose.imaging.internal.graphicsRecords.SizeRecord;
import com.aspose.imaging.internal.transform3.TransformRecord;
import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.font2.ColorTable;
import com.aspose.imaging.internal.font2.FillSpec;
import com.aspose.imaging.internal.font2.FontWrapper;
import com.aspose.imaging.internal.font2.LogFont;
import com.aspose.imaging.internal.font2.StrokeStyle;
import com.aspose.imaging.internal.emf3.EmfImage2;
import com.aspose.imaging.internal.metafiletext.CacheKey;
import com.aspose.imaging.internal.metafiletext.FontStringRecord;
import com.aspose.imaging.internal.metafiletext.PaintImage;
import com.aspose.imaging.internal.records2.Record;
import com.aspose.imaging.internal.records3.ImageDrawOp;
import com.aspose.imaging.internal.records4.ImageRecord;
import com.aspose.imaging.internal.records4.IntRecord;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

public final class RecordingGraphics extends Renderer
{
	/**
	 * Bounds of the shape passed to the latest setClip. This is null until setClip runs, and
	 * fillPath and strokePath attach it to their records.
	 */
	private Rectangle clipBounds;

	/**
	 * Records kept in output order. build casts the first entry to EmfHeaderRecord, so the header
	 * added by the constructor must stay at index 0.
	 */
	private ArrayList commands = new ArrayList();

	public RecordingGraphics(Rectangle frame, Dimension dpi, Dimension reference)
	{
		// The header goes in first so build finds it at index 0. frame, dpi and reference fill its
		// frame, device size and millimetre size.
		EmfHeaderRecord header = new EmfHeaderRecord();
		header.frame = frame;
		header.deviceSize = dpi;
		header.millimeterSize = reference;
		addCommand(header);
		addCommand(new ShortRecord(1));
		addCommand(new IntProperty(24));
	}

	@Override
	public void setAlpha(int value, int index)
	{
		// value and index are carried together as the x and y of a Point.
		addCommand(new PointMoveRecord(new Point(value, index)));
	}

	@Override
	public void setClip(Shape shape)
	{
		// Segments of the same type that follow one another are gathered here. They are emitted as
		// one call when the segment type changes or the path ends.
		ArrayList points = new ArrayList();
		int ptPrev = -1;

		// The path records sit between this RestoreStateRecord and the EndPathRecord added after
		// the loop.
		addCommand(new RestoreStateRecord());
		PathIterator pathIterator = shape.getPathIterator(null);
		while (!pathIterator.isDone())
		{
			float[] coords = new float[6];
			int pt = pathIterator.currentSegment(coords);
			// Flush the points collected for the previous segment type.
			if (ptPrev != pt && points.size() > 0)
			{
				switch (ptPrev)
				{
					case PathIterator.SEG_LINETO:
						// A lone line point becomes a single LineToOp via offsetBy; two or more
						// become one poly-line from the current point. Example path moveTo (0,0),
						// lineTo (10,0), lineTo (10,10), close: the MOVETO emits a PointXYRecord,
						// the CLOSE first flushes both points as one polyLineFromCurrent call, and
						// then ClosePathRecord is added.
						if (points.size() == 1)
						{
							Point current = (Point) points.get(0);
							offsetBy(current.x, current.y);
						}
						else
						{
							polyLineFromCurrent((Point[]) (Point[]) points.toArray(new Point[points.size()]));
						}
						break;
					case PathIterator.SEG_QUADTO:
						quadToCubic((Point[]) (Point[]) points.toArray(new Point[points.size()]));
						break;
					case PathIterator.SEG_CUBICTO:
						polyBezierFromCurrent((Point[]) (Point[]) points.toArray(new Point[points.size()]));
						break;
					default:
						break;
				}

				points.clear();
			}

			// Coordinates are rounded to the nearest int. A QUADTO adds two points and a CUBICTO
			// adds three, so consecutive cubics accumulate in multiples of three.
			switch (pt)
			{
				case PathIterator.SEG_MOVETO:
					// MOVETO is not buffered: arcTo records it at once and moves the current
					// point, so the next flushed group starts from it.
					arcTo(Math.round(coords[0]), Math.round(coords[1]));
					break;
				case PathIterator.SEG_LINETO:
				{
					points.add(new Point(Math.round(coords[0]), Math.round(coords[1])));
				}
				break;
				case PathIterator.SEG_QUADTO:
				{
					points.add(new Point(Math.round(coords[0]), Math.round(coords[1])));
					points.add(new Point(Math.round(coords[2]), Math.round(coords[3])));
				}
				break;
				case PathIterator.SEG_CUBICTO:
				{
					points.add(new Point(Math.round(coords[0]), Math.round(coords[1])));
					points.add(new Point(Math.round(coords[2]), Math.round(coords[3])));
					points.add(new Point(Math.round(coords[4]), Math.round(coords[5])));
				}
				break;
				case PathIterator.SEG_CLOSE:
					computeIdMapping();
					break;
				default:
					break;
			}

			ptPrev = pt;
			pathIterator.next();
		}
		// Points still buffered when the iterator ends are flushed the same way as inside the
		// loop.
		if (points.size() > 0)
		{
			switch (ptPrev)
			{
				case PathIterator.SEG_LINETO:
					if (points.size() == 1)
					{
						Point current = (Point) points.get(0);
						offsetBy(current.x, current.y);
					}
					else
					{
						polyLineFromCurrent((Point[]) (Point[]) points.toArray(new Point[points.size()]));
					}
					break;
				case PathIterator.SEG_QUADTO:
					quadToCubic((Point[]) (Point[]) points.toArray(new Point[points.size()]));
					break;
				case PathIterator.SEG_CUBICTO:
					polyBezierFromCurrent((Point[]) (Point[]) points.toArray(new Point[points.size()]));
					break;
				default:
					break;
			}
		}
		addCommand(new EndPathRecord());
		// Stored only after recording, for later use by fillPath and strokePath.
		clipBounds = shape.getBounds();
	}

	@Override
	public void moveTo(int x, int y)
	{
		// Unlike arcTo and offsetBy, this leaves the current point unchanged.
		addCommand(new PointRecord(x, y));
	}

	@Override
	public void lineTo(int x, int y)
	{
		addCommand(new SizeRecord());
	}

	@Override
	public void quadTo(int x1, int y1)
	{
		addCommand(new PointFieldRecord(x1, y1));
	}

	@Override
	public void cubicTo(int x, int y)
	{
		addCommand(new SizeProperty(x, y));
	}

	@Override
	public void arcTo(int x, int y)
	{
		addCommand(new PointXYRecord(x, y));
		// Updating the current point matters because polyLineFromCurrent and polyBezierFromCurrent
		// include it in their bounds.
		setCurrentPoint(x, y);
	}

	@Override
	public void offsetBy(int x, int y)
	{
		addCommand(new LineToOp(x, y));
		setCurrentPoint(x, y);
	}

	@Override
	public void polyLineFromCurrent(Point[] points)
	{
		// An empty array records nothing and leaves the current point where it was.
		if (points.length == 0)
			return;

		// Bounds start from the current point, since the drawn line begins there. The else-if is
		// sound because left never exceeds right, so no single value can fall on both sides.
		int left = getCurrentX();
		int top = getCurrentY();
		int right = left;
		int bottom = top;
		for (int i = 0; i < points.length; ++i)
		{
			Point pt = points[i];
			if (left > pt.x)
				left = pt.x;
			else if (right < pt.x)
				right = pt.x;
			if (top > pt.y)
				top = pt.y;
			else if (bottom < pt.y)
				bottom = pt.y;
		}

		// The record type is chosen by whether the whole box fits the short range. For example, a
		// point at x = 40000 exceeds 32767 and selects the second record.
		if (Short.MIN_VALUE <= left && right <= Short.MAX_VALUE && Short.MIN_VALUE <= top && bottom <= Short.MAX_VALUE)
		{
			addCommand(new PolyBezier16Record(points, new Rectangle(left, top, right - left, bottom - top)));
		}
		else
		{
			addCommand(new PolyBezierRecord(points, new Rectangle(left, top, right - left, bottom - top)));
		}

		// The last point becomes the start for the next call that draws from the current point.
		setCurrentPoint(points[points.length - 1]);
	}

	@Override
	public void polyLine(Point[] points)
	{
		if (points.length == 0)
			return;

		// Unlike polyLineFromCurrent, the box covers only the given points, and the current point
		// is neither read nor moved.
		int left = points[0].x;
		int top = points[0].y;
		int right = left;
		int bottom = top;

		for (int i = 0; i < points.length; ++i)
		{
			Point pt = points[i];
			if (left > pt.x)
				left = pt.x;
			else if (right < pt.x)
				right = pt.x;
			if (top > pt.y)
				top = pt.y;
			else if (bottom < pt.y)
				bottom = pt.y;
		}

		if (Short.MIN_VALUE <= left && right <= Short.MAX_VALUE && Short.MIN_VALUE <= top && bottom <= Short.MAX_VALUE)
		{
			addCommand(new Polygon16Record(points, new Rectangle(left, top, right - left, bottom - top)));
		}
		else
		{
			addCommand(new PolygonRecord(points, new Rectangle(left, top, right - left, bottom - top)));
		}
	}

	@Override
	public void polyLines(Point[][] points)
	{
		// Only the outer array and the first inner array are checked for emptiness; later empty
		// inner arrays simply add nothing to the bounds.
		if (points.length == 0 || points[0].length == 0)
			return;

		int left = points[0][0].x;
		int top = points[0][0].y;
		int right = left;
		int bottom = top;

		for (int i = 0; i < points.length; ++i)
		{
			for (int j = 0; j < points[i].length; ++j)
			{
				Point pt = points[i][j];
				if (left > pt.x)
					left = pt.x;
				else if (right < pt.x)
					right = pt.x;
				if (top > pt.y)
					top = pt.y;
				else if (bottom < pt.y)
					bottom = pt.y;
			}
		}

		// One box spans every point of every sub-array, and whether it fits the short range picks
		// between the two record types.
		if (Short.MIN_VALUE <= left && right <= Short.MAX_VALUE && Short.MIN_VALUE <= top && bottom <= Short.MAX_VALUE)
		{
			addCommand(new PolyPolyBezierRecord(points, new Rectangle(left, top, right - left, bottom - top)));
		}
		else
		{
			addCommand(new PolyPolygon16Record(points, new Rectangle(left, top, right - left, bottom - top)));
		}
	}

	@Override
	public void polygon(Point[] points)
	{
		if (points.length == 0)
			return;

		int left = points[0].x;
		int top = points[0].y;
		int right = left;
		int bottom = top;

		for (int i = 0; i < points.length; ++i)
		{
			Point pt = points[i];
			if (left > pt.x)
				left = pt.x;
			else if (right < pt.x)
				right = pt.x;
			if (top > pt.y)
				top = pt.y;
			else if (bottom < pt.y)
				bottom = pt.y;
		}

		if (Short.MIN_VALUE <= left && right <= Short.MAX_VALUE && Short.MIN_VALUE <= top && bottom <= Short.MAX_VALUE)
		{
			addCommand(new PolyLine16Record(points, new Rectangle(left, top, right - left, bottom - top)));
		}
		else
		{
			addCommand(new PolylineRecord(points, new Rectangle(left, top, right - left, bottom - top)));
		}
	}

	@Override
	public void polygons(Point[][] points)
	{
		// Uses the same emptiness check and combined bounds as polyLines.
		if (points.length == 0 || points[0].length == 0)
			return;

		int left = points[0][0].x;
		int top = points[0][0].y;
		int right = left;
		int bottom = top;

		for (int i = 0; i < points.length; ++i)
		{
			for (int j = 0; j < points[i].length; ++j)
			{
				Point pt = points[i][j];
				if (left > pt.x)
					left = pt.x;
				else if (right < pt.x)
					right = pt.x;
				if (top > pt.y)
					top = pt.y;
				else if (bottom < pt.y)
					bottom = pt.y;
			}
		}

		if (Short.MIN_VALUE <= left && right <= Short.MAX_VALUE && Short.MIN_VALUE <= top && bottom <= Short.MAX_VALUE)
		{
			addCommand(new PolyPolylineRecord(points, new Rectangle(left, top, right - left, bottom - top)));
		}
		else
		{
			addCommand(new PolyBezierTo16Record(points, new Rectangle(left, top, right - left, bottom - top)));
		}
	}

	@Override
	public void polyBezierFromCurrent(Point[] points)
	{
		// Mirrors polyLineFromCurrent: the bounds include the current point, the short-range test
		// picks the record, and the last point becomes current.
		if (points.length == 0)
			return;

		int left = getCurrentX();
		int top = getCurrentY();
		int right = left;
		int bottom = top;
		for (int i = 0; i < points.length; ++i)
		{
			Point pt = points[i];
			if (left > pt.x)
				left = pt.x;
			else if (right < pt.x)
				right = pt.x;
			if (top > pt.y)
				top = pt.y;
			else if (bottom < pt.y)
				bottom = pt.y;
		}

		if (Short.MIN_VALUE <= left && right <= Short.MAX_VALUE && Short.MIN_VALUE <= top && bottom <= Short.MAX_VALUE)
		{
			addCommand(new FillPolygonsOp(points, new Rectangle(left, top, right - left, bottom - top)));
		}
		else
		{
			addCommand(new FillPolygonsFallback(points, new Rectangle(left, top, right - left, bottom - top)));
		}

		setCurrentPoint(points[points.length - 1]);
	}

	/**
	 * Invoked from setClip for each SEG_CLOSE segment.
	 */
	void computeIdMapping()
	{
		addCommand(new ClosePathRecord());
	}

	@Override
	public void fillPath()
	{
		// Uses the bounds from the latest setClip, which are null if setClip has not run.
		addCommand(new FillPathOp(clipBounds));
	}

	@Override
	public void drawRegion(ColorTable colorTable, int length)
	{
		addCommand(new ClipGlyphOp(colorTable, length));
	}

	@Override
	public void strokePath()
	{
		addCommand(new ClipPathOp(clipBounds));
	}

	@Override
	public void pushLayer(Rectangle frame, int optimizationMode)
	{
		// Shares the ClipGlyphOp record with drawRegion: the frame is wrapped in a ColorTable, and
		// optimizationMode takes the place of the length.
		addCommand(new ClipGlyphOp(new ColorTable(frame), optimizationMode));
	}

	@Override
	public void pushClip(Rectangle clip)
	{
		// The outline repeats the first corner to close it. Clip (10, 20, 30, 40) gives (10,20),
		// (40,20), (40,60), (10,60), (10,20).
		Point[] points =
				{
						new Point(clip.x, clip.y),
						new Point(clip.x + clip.width, clip.y),
						new Point(clip.x + clip.width, clip.y + clip.height),
						new Point(clip.x, clip.y + clip.height),
						new Point(clip.x, clip.y),
				};

		addCommand(new PolylineRecord(points, clip));
	}

	@Override
	public void clipRect(Rectangle clip)
	{
		addCommand(new RectangleClear(clip));
	}

	@Override
	public void drawStrings(String[] texts, Point[] points, FontRenderContext context)
	{
		FontStringRecord[] textRecords = new FontStringRecord[texts.length];
		for (int i = 0; i < texts.length; ++i)
		{
			textRecords[i] = new FontStringRecord();
			textRecords[i].setText(texts[i]);
			textRecords[i].setPosition(points[i]);
		}

		addCommand(new BezierPathFloatRecord());
	}

	@Override
	public void drawString(String text, Point point, FontRenderContext context)
	{
		FontStringRecord textRecord = new FontStringRecord();
		textRecord.setText(text);
		textRecord.setPosition(point);

		// Reads the font last chosen through selectIndex. The cast fails if the live range at
		// fontIndex holds a value of another type.
		LogFont logFont = (LogFont) getLiveRange(fontIndex).value;
		Font font = new FontWrapper(null, logFont).getRotatedFont();
		// The pixel bounds of the laid-out glyphs at the anchor point become the record's bounds.
		Rectangle rect = font.createGlyphVector(context, text).getPixelBounds(context, point.x, point.y);

		textRecord.setBounds(rect);

		addCommand(new TextRunOp(textRecord, textRecord.getBounds()));
	}

	@Override
	public void drawImageRegion(BufferedImage image, Rectangle rect, Rectangle frame)
	{
		try
		{
			int[] colors = new int[1];
			PaintImage imageCache = new PaintImage(image, false, colors);
			addCommand(new ImageDrawOp(imageCache, rect, frame));
		}
		catch (ImageException2 ex)
		{
			// An image that cannot be converted is skipped.
		}
	}

	@Override
	public void drawGradientMesh(Point[] points, Color[] colors, int[] indices)
	{
		// Gradient meshes are not recorded.
	}

	@Override
	public void fillRegion(ColorTable colorTable)
	{
		addCommand(new ImageRecord(colorTable));
	}

	@Override
	public void fillArea()
	{
		addCommand(new IntRecord(5));
	}

	@Override
	public void popState()
	{
		addCommand(new ImageRecord(null));
	}

	@Override
	public void selectIndex(int index)
	{
		LiveRange range = getLiveRange(index);
		// Fill specs and cache keys both set the brush, stroke styles set the pen, and log fonts
		// set the font. Any other value changes no index, yet the select record is still added.
		if (range.value instanceof FillSpec)
		{
			brushIndex = index;
		}
		else if (range.value instanceof CacheKey)
		{
			brushIndex = index;
		}
		else if (range.value instanceof StrokeStyle)
		{
			penIndex = index;
		}
		else if (range.value instanceof LogFont)
		{
			fontIndex = index;
		}

		addCommand(new IntSelectorRecord(index));
	}

	@Override
	public void releaseObject(int index)
	{
		addCommand(new FloatValueRecord(index));
	}

	@Override
	public void setViewTransform(AffineTransform transform)
	{
		// A null transform is recorded as the identity.
		if (transform == null)
		{
			transform = new AffineTransform();
		}

		addCommand(new TransformRecord(transform));
	}

	@Override
	public void drawBitmap(FillSpec bitmap, int id)
	{
		addCommand(new ObjectRecord(bitmap, id));
	}

	@Override
	public void drawText(CacheKey image, int id)
	{
		addCommand(new BitmapRecord(image, id));
	}

	@Override
	public void drawPathObject(StrokeStyle pen, int id)
	{
		addCommand(new ExtendedBitmapRecord(pen, id));
	}

	@Override
	public void drawPattern(LogFont font, int id)
	{
		addCommand(new StringRecord(font, id));
	}

	@Override
	public void setLineStyle(int style)
	{
		addCommand(new SelectRecord(style));
	}

	@Override
	public void setLineWidth(int width)
	{
		addCommand(new IndexRecord(width));
	}

	@Override
	public void setColor(Color color)
	{
		addCommand(new ColorProperty(color));
	}

	@Override
	public boolean supportsOperation(int op)
	{
		// Ops 0 and 1 are always reported as supported; any other value is left to the base
		// renderer.
		if (op == 0 || op == 1)
			return true;
		return super.supportsOperation(op);
	}

	@Override
	public int getCommandCount()
	{
		return commands.size();
	}

	@Override
	public void applyIds(int[] ids)
	{
		// Every record, the header included, receives the same ids array to remap its own indices.
		int commandCount = commands.size();
		for (int i = 0; i < commandCount; ++i)
		{
			Record command = (Record) commands.get(i);
			command.applyIndices(ids);
		}
	}

	@Override
	public void insertCommand(int index, int index2)
	{
		// Shifts later records up by one. An index of 0 would push the header out of the slot
		// build reads.
		commands.add(index, new IntValueRecord(index2));
	}

	private void addCommand(Record command)
	{
		commands.add(command);
	}

	@Override
	public void reorderCommands()
	{
		// The end-of-file record is appended before the base reordering runs, so it is part of the
		// list being reordered.
		addCommand(new EmfEofRecord());
		super.reorderCommands();

	}

	public EmfImage2 build()
	{
		// handleCount is the node count plus one, narrowed to short, so node counts above 32766
		// wrap.
		EmfHeaderRecord header = (EmfHeaderRecord) commands.get(0);
		header.handleCount = (short) (nodes.size() + 1);

		// The records are copied into an array in their current list order.
		return new EmfImage2((Record[]) (Record[]) commands.toArray(new Record[commands.size()]));
	}

}
