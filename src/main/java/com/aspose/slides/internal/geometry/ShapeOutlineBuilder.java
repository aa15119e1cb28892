/*
 * Turns a chart's text into outline path segments. The constructor insets the given bounds by the
 * settings' margins and builds all items at once. With a text body, paths come from
 * TextPathBuilder. Otherwise rows of text groups from PresetPathBuilder are walked, and each glyph
 * is rendered, offset and converted to contours. When a warp shape is set, per-glyph bounds are
 * collected and the warp layout replaces every item.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ApplicationException;
import com.aspose.slides.internal.drawing6.RenderScope;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.IDisposable;

final class ShapeOutlineBuilder
{
	private final List<PathSegment2> items;
	private final double spacing;
	private final ChartMetrics metrics;
	private final TextWarpFormat paddedBounds;
	private final TextWarpFormat sourceBounds;

	public ShapeOutlineBuilder(ChartMetrics metrics, TextWarpFormat bounds, double spacing)
	{
		this.metrics = metrics;
		this.sourceBounds = bounds;
		// Position moves by the left and top margins, and size shrinks by both margin pairs.
		// Example: bounds at (0,0) of 100×50 with every margin 5 gives (5,5) of 90×40.
		this.paddedBounds = new TextWarpFormat(new Point2(
				bounds.getPosition().getX() + metrics.getSettings().getLeft(),
				bounds.getPosition().getY() + metrics.getSettings().getTop()),
				new Size2(bounds.getSize().getWidth() - metrics.getSettings().getLeft()
						- metrics.getSettings().getRight(),
						bounds.getSize().getHeight() - metrics.getSettings().getTop()
								- metrics.getSettings().getBottom()));
		this.spacing = spacing;
		items = new List<PathSegment2>();
		buildItems();
	}

	public final PathSegment2[] getItems()
	{
		// Returns a new array snapshot of the current items.
		PathSegment2[] local = new PathSegment2[0];
		local = items.toArray(local);
		return local;
	}

	private void collectShapes(double baseX, double baseY, LayoutBase2 layout)
	{
		for (LayoutItem item : layout.getChildren())
		{
			// Children are cast directly. A child that is not a TextSpan, or a span child that is
			// not a GlyphShape, throws ClassCastException.
			TextSpan span = (TextSpan) item;
			for (LayoutItem child : span.getChildren())
			{
				GlyphShape glyph = (GlyphShape) child;
				renderGlyph(
						baseX + layout.getPosition().getX() + span.getPosition().getX(),
						baseY + layout.getPosition().getY() + span.getPosition().getY(),
						glyph);
			}
		}
	}

	private void appendItem(PathBounds path, RenderState state)
	{
		Path local = null;
		// An empty path still adds an empty Path segment. This keeps one item per glyph, which
		// buildItems relies on when it pairs the last item with its bounds.
		if (path.getCount() == 0)
		{
			local = new Path();
			items.addItem(new PathSegment2(local, state));
			return;
		}

		// Shifts the whole outline by the padded origin before splitting it into contours.
		path.moveTo(paddedBounds.getPosition().getX(), paddedBounds.getPosition().getY(), false);
		path.finishFigure();
		local = toContours(path);
		items.addItem(new PathSegment2(local, state));
	}

	private void renderGlyph(double offsetX, double offsetY, GlyphShape shape)
	{
		PathBounds path = shape.render();
		// The scope is disposed in finally even when appending fails.
		IDisposable scope = new RenderScope();
		try
		{
			path.startFigure();
			path.moveTo(offsetX, offsetY, false);
			path.finishFigure();
			appendItem(path, shape.getState());
		}
		finally
		{
			if (scope != null)
				scope.dispose();
		}
	}

	private void buildItems()
	{
		// A fresh default state seeds whichever builder runs.
		RenderState sourceState = new RenderState();
		boolean isWarp = metrics.getSettings().getWarpShape() != null;
		if (metrics.getTextBody() != null)
		{
			TextPathBuilder builder = new TextPathBuilder(metrics, paddedBounds, sourceState);
			items.addRange(ArrayHolder.toEnumerable(builder.getPaths()));
			if (isWarp)
			{
				IGenericEnumerable<ItemBounds> paths = ArrayHolder.toEnumerable(builder.getPathInfos());
				applyLayout(paths);
			}
		}
		else
		{
			PresetPathBuilder builder = new PresetPathBuilder(metrics, paddedBounds, sourceState);
			List<ItemBounds> pathInfos = isWarp ? new List<ItemBounds>() : null;
			for (LayoutItem rowItem : builder.getChildren())
			{
				RowLayout controller = (RowLayout) rowItem;
				for (LayoutItem child : controller.getChildren())
				{
					TextGroup entry = (TextGroup) child;
					double offsetX = controller.getPosition().getX() + entry.getPosition().getX();
					double offsetY = controller.getPosition().getY() + entry.getPosition().getY();
					// A group's tail layout is rendered before its own spans, at the same group
					// offset.
					if (null != entry.getTail())
						collectShapes(offsetX, offsetY, entry.getTail());

					for (LayoutItem item : entry.getChildren())
					{
						TextSpan span = (TextSpan) item;
						for (LayoutItem spanChild : span.getChildren())
						{
							GlyphShape glyph = (GlyphShape) spanChild;
							renderGlyph(
									offsetX + span.getPosition().getX(),
									offsetY + span.getPosition().getY(),
									glyph);
							if (isWarp)
							{
								// The point is the glyph's absolute position inside the padded
								// bounds. The rectangle spans its advance width rightwards and its
								// height with the y value decreasing.
								Point2D2 point = new Point2D2(
										offsetX + span.getPosition().getX() + glyph.getPosition().getX()
												+ paddedBounds.getPosition().getX(),
										offsetY + span.getPosition().getY() + glyph.getPosition().getY()
												+ paddedBounds.getPosition().getY());
								Rectangle2D2 bounds = new Rectangle2D2(point.getX(), point.getY(),
										point.getX() + glyph.getOffset().getWidth(),
										point.getY() - glyph.getOffset().getHeight());
								// Pairs the bounds with the segment renderGlyph has just appended.
								pathInfos.addItem(new ItemBounds(items.get_Item(items.size() - 1), bounds.copy()));
							}
						}
					}
				}
			}

			if (isWarp)
				applyLayout(pathInfos);
		}
	}

	private void applyLayout(IGenericEnumerable<ItemBounds> items)
	{
		TextWarpShape layout = metrics.getSettings().getWarpShape();
		if (layout != null)
		{
			// The warp receives the unpadded source bounds. Its result replaces all collected
			// items.
			layout.setFormat(sourceBounds);
			PathSegment2[] paths = layout.layoutLines(items, metrics);
			this.items.clear();
			this.items.addRange(ArrayHolder.toEnumerable(paths));
		}
	}

	public static Path toContours(PathBounds bounds)
	{
		Path items = new Path();
		PointF2[] points = bounds.getPoints();
		int[] types = bounds.getTypes();

		// A type with bit 0 clear starts a figure. A type with bits 0 and 0x80 set ends it, and
		// the points from the start through the current index become one contour. Example: types
		// 0, 1, 1, 0x81 give one contour of 4 points. Codes 1 and 0xA1 continue the figure. Any
		// other code throws ApplicationException.
		int first = 1;
		int prevIndex = -1;
		for (int i = 0; i < types.length; i++)
		{
			int code = types[i];
			// A point without the low bit starts a figure; the 0x80 flag closes it
			if ((code & 0x1) != 1)
			{
				prevIndex = i;
				first = 0;
				continue;
			}

			if ((code & 0x80) == 0x80)
			{
				// The count is inclusive of both ends, so i − prevIndex + 1.
				int count = i - prevIndex + 1;
				PointSetBounds contour = new PointSetBounds(0);
				for (int j = 0; j < count; j++)
				{
					PointF2 point = points[prevIndex + j].copy();
					contour.addPoint(new Point2D2(point.getX(), point.getY()));
				}

				contour.finish();
				items.addContour(contour);
				first = 1;
				prevIndex = -1;
				continue;
			}

			if (1 == code || 0xA1 == code)
				continue;

			throw new ApplicationException();
		}

		return items;
	}
}
