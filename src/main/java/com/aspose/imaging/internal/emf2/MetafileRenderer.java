package com.aspose.imaging.internal.emf2;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.ContainerElement;
import com.aspose.imaging.internal.paths.CurveSegment;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.RasterPage;
import com.aspose.imaging.internal.paths.TextItem;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.Pen2;
import com.aspose.imaging.internal.drawing4.SolidBrush2;
import com.aspose.imaging.internal.collections.ElementStack;
import com.aspose.imaging.internal.raster.PaletteCodec;

/**
 * Turns metafile playback calls into a tree of canvas elements under rootGroup. Shapes go into
 * currentGroup. Between beginPath and endPath, lines and polygons are collected into pendingShape
 * and are not drawn right away.
 */
class MetafileRenderer extends RenderSink
{
	/**
	 * Last text position, kept so the next string can tell whether it should continue from the
	 * current pen position.
	 */
	private final PathPoint origin = PathPoint.Empty.copy();

	private final EmfPlusPlayerBase converter;
	private PathElement pendingShape;
	private boolean recordingPath;
	private CurveSegment pendingGroup;
	private final CanvasElement rootGroup;
	private CanvasElement currentGroup;
	/**
	 * The group stack.
	 */
	private final ElementStack groupStack = new ElementStack();

	/**
	 * Loads the page from bytes.
	 *
	 * @param bytes    The bytes.
	 * @param renderSize The render size.
	 * @param flag    The flag.
	 * @return the root group.
	 */
	public static CanvasElement loadFromBytes(byte[] bytes, SizeF2 renderSize, RenderFlag flag)
	{
		// Wraps the bytes in a MetafileInput and delegates to load.
		return load(new MetafileInput(bytes), renderSize, flag);
	}

	/**
	 * Loads the page.
	 *
	 * @param stream     The stream.
	 * @param renderSize The render size.
	 * @param flag    The flag.
	 * @return the root group.
	 */
	public static CanvasElement load(MetafileInput stream, SizeF2 renderSize, RenderFlag flag)
	{
		// The player is picked from the stream header, then plays every record into this renderer.
		EmfPlusPlayerBase player = EmfPlusPlayerBase.create(stream.getHeader());
		MetafileRenderer arcRenderer = new MetafileRenderer(stream, player, renderSize);
		player.play(stream, arcRenderer, flag);
		return arcRenderer.rootGroup;
	}

	/**
	 * rootGroup holds one base group that carries the scale from metafile bounds to render size.
	 * For example, bounds 200 wide rendered at 100 give an x scale of 0.5.
	 */
	private MetafileRenderer(MetafileInput stream, EmfPlusPlayerBase converter, SizeF2 renderSize)
	{
		this.converter = converter;
		this.rootGroup = new CanvasElement();
		CanvasElement baseGroup = new CanvasElement();
		this.rootGroup.addChild(baseGroup);
		this.currentGroup = baseGroup;
		RectangleD bounds = stream.getBounds();
		// Zero-width or zero-height bounds give an infinite or NaN scale here.
		float width = renderSize.getWidth() / bounds.getWidth();
		float height = renderSize.getHeight() / bounds.getHeight();
		this.currentGroup.setRenderTransform(new Matrix2(width, 0.0f, 0.0f, height, 0.0f, 0.0f));
		// The translate comes after the scale, so the bounds' top-left corner lands at the origin.
		this.currentGroup.getRenderTransform().translate(-bounds.getLeft(), -bounds.getTop(), 0);
	}

	/**
	 * Applies the current state.
	 */
	@Override
	void applyCurrentState()
	{
		// Device size is reset from the header each time the state is applied, not carried over
		// from earlier records.
		SizeF2 releatedSize = converter.getHeader().getSize();
		converter.setSize(releatedSize);
		converter.getState().setDeviceSize(releatedSize);
	}

	/**
	 * Draws the string.
	 *
	 * @param point the point.
	 * @param str   the string.
	 */
	@Override
	void drawString(PathPoint point, String str)
	{
		appendText(point, str);
	}

	/**
	 * Draws the string with bounds.
	 *
	 * @param point the point.
	 * @param str   the string.
	 */
	@Override
	void drawStringWithBounds(PathPoint point, String str)
	{
		appendText(point, str);
	}

	/**
	 * Appends the text.
	 *
	 * @param point       the point.
	 * @param text      the text.
	 */
	private void appendText(PathPoint point, String text)
	{
		// Bit 0 of the draw flags means text advances the current position.
		boolean updatePosition = (converter.getState().getDrawFlags() & 1) != 0;
		// A string placed at the same point as the last one continues from the current path
		// position, so consecutive runs don't overlap.
		if (updatePosition && PathPoint.isEqual(point, origin))
		{
			converter.getPathContext().copyTo(point);
		}

		// Remember this point for the next call's check.
		point.copyTo(origin);
		RenderState state = converter.getState();
		SizeF2 estimatedSize = state.measureText(text);
		TextItem txt = new TextItem(
				state.getFont(),
				state.getFontSize(),
				Color2.Transparent,
				point, text, estimatedSize, state.getStyle());

		{
			// A one-element array is used so that buildSegment and copyBoundsTo work on the same
			// point.
			PathPoint[] border = new PathPoint[] { point.copy() };
			txt.setSegment(state.buildSegment(border, estimatedSize, txt.getFont()));
			txt.copyBoundsTo(border[0]);
		}

		// The text-colored box is added before the text itself, so it draws underneath.
		addTextShape(txt);
		currentGroup.addChild(txt);

		if (updatePosition)
		{
			// Moves the current position to the end of the text, using the estimated width.
			converter.advancePosition(new PathPoint(point.getX() + estimatedSize.getWidth(), point.getY()));
		}
	}

	/**
	 * Draws a single point with the given color.
	 *
	 * @param point the point.
	 * @param color the color.
	 */
	@Override
	void fillRectangleWithBrush(PathPoint point, Color2 color)
	{
		// A zero-length line stroked in the given color marks a single point.
		PathElement shape = PathElement.fromLine(point, point);
		shape.setPen(new Pen2(color));
		commitShapeWithState(shape, new Pen2(color), null);
	}

	/**
	 * Draws a line from the current position to the point.
	 *
	 * @param point the point.
	 */
	@Override
	void fillPath(PathPoint point)
	{
		// While a path is being recorded the segment joins the pending figure; otherwise it is
		// stroked at once from the current position.
		if (recordingPath)
		{
			ensureGroup();
			// Both points are copied so that later changes to the path context don't move the
			// recorded segment.
			pendingGroup.addPoints(new PathPoint[]{converter.getPathContext().copy(), point.copy()});
		}
		else
		{
			commitShape(PathElement.fromLine(converter.getPathContext(), point), true, false);
		}
	}

	/**
	 * Fill the ellipse.
	 *
	 * @param rect the rect.
	 */
	@Override
	void fillEllipse(RectangleD rect)
	{
		commitShape(PathElement.fromRect(rect), true, true);
	}

	/**
	 * Draw the ellipse.
	 *
	 * @param rect the rect.
	 */
	void drawEllipse(RectangleD rect)
	{
		commitShape(PathElement.fromRect(rect), true, false);
	}

	/**
	 * The draw rectangle by the canvas.
	 *
	 * @param rect the rect.
	 */
	@Override
	void drawRectangle(RectangleD rect)
	{
		commitShape(PathElement.fromRect(rect), true, true);
	}

	/**
	 * Fills the rectangle.
	 *
	 * @param rect the rect.
	 */
	@Override
	void fillRectangle(RectangleD rect)
	{
		// The last argument makes the fill use the text color in place of the brush.
		commitShape(PathElement.fromRect(rect), false, true, true);
	}

	/**
	 * Fill the paths.
	 *
	 * @param path   the path.
	 * @param pen2   the pen.
	 * @param brush2 the brush.
	 */
    @Override
	void fillPaths(EmfPlusPath2 path, Pen2 pen2, Brush2 brush2)
	{
		PathElement pathElement = new PathElement();

		// Each stored item is read as a rectangle and becomes its own curve.
		for (int i = 0; i < path.getPoints().size(); i++)
		{
			RectangleD rect = (RectangleD)path.getPoints().get_Item(i);
			CurveSegment curveSegment = CurveSegment.fromRect(rect);
			pathElement.addCurve(curveSegment);
		}

		commitShapeWithState(pathElement, pen2, brush2);
	}

	/**
	 * Draw lines.
	 *
	 * @param points the points.
	 */
	@Override
	void drawLines(PathPoint[] points)
	{
		// Empty point arrays are ignored, so no empty figure is started.
		if (points.length > 0)
		{
			if (recordingPath)
			{
				ensureGroup();
				pendingGroup.addPoints(points);
			}
			else
			{
				PathElement path = BezierPathBuilder.createPath(points, false);
				commitShape(path, true, false);
			}
		}
	}

    /**
     * Draws the polygon element.
     *
     * @param points the points array.
     */
    @Override
    void drawPolygon(PathPoint[] points)
	{
		if (points.length > 0)
		{
			if (recordingPath)
			{
				ensureGroup();
				// While recording, polygon points are added as cubic curves, not as straight
				// lines.
				pendingGroup.addCubicCurves(points);
			}
			else
			{
				PathElement path = BezierPathBuilder.createPathFromPoints(points);
				commitShape(path, true, false);
			}
		}
	}

	/**
	 * Draw the poly polygon.
	 *
	 * @param pointArray the point array.
	 */
	@Override
	void drawPolyPolygon(PathPoint[][] pointArray)
	{
		// A null array is skipped here, but an empty array reaches the builder when not recording.
		if (pointArray != null)
		{
			if (recordingPath)
			{
				// Each polygon becomes its own figure, left open.
				for (PathPoint[] points : pointArray)
				{
					ensureGroup();
					pendingGroup.addPoints(points);
					finishGroup(false);
				}
			}
			else
			{
				PathElement shape = BezierPathBuilder.createMultiPath(pointArray, false);
				commitShape(shape, true, false);
			}
		}
	}

	/**
	 * Fill a polygon.
	 * @param points the subpath.
	 */
	@Override
	void fillPolygon(PathPoint[] points)
	{
		if (points.length > 0)
		{
			if (recordingPath)
			{
				ensureGroup();
				pendingGroup.addPoints(points);
				// The recorded figure is closed, so the fill covers the whole outline.
				finishGroup(true);
			}
			else
			{
				PathElement path = BezierPathBuilder.createPath(points, true);
				commitShape(path, true, true);
			}
		}
	}

	/**
	 * Fill a lines.
	 * @param points the subpath.
	 */
	void fillLines(PathPoint[] points)
	{
		if (points.length > 0)
		{
			PathElement path = BezierPathBuilder.createPath(points, true);
			commitShape(path, false, true);
		}
	}

	/**
	 * Stroke a lines.
	 * @param points the subpath.
	 */
	void strokeLines(PathPoint[] points)
	{
		if (points.length > 0)
		{
			PathElement path = BezierPathBuilder.createPath(points, true);
			commitShape(path, true, false);
		}
	}
	/**
	 * Fill poly polygon.
	 *
	 * @param pointArray the point array.
	 */
	@Override
	void fillPolyPolygon(PathPoint[][] pointArray)
	{
		// pointArray must not be null here, because its length is read without a check.
		if (pointArray.length > 0)
		{
			if (recordingPath)
			{
				for (PathPoint[] points : pointArray)
				{
					ensureGroup();
					pendingGroup.addPoints(points);
					// Each sub-polygon is closed as its own figure.
					finishGroup(true);
				}
			}
			else
			{
				PathElement shape = BezierPathBuilder.createMultiPath(pointArray, true);
				commitShape(shape, true, true);
			}
		}
	}

	/**
	 * Draw the bezier path by the canvas.
	 *
	 * @param rect  the rect.
	 * @param start the start.
	 * @param end   the end.
	 */
	@Override
	void drawArc(RectangleD rect, PathPoint start, PathPoint end)
	{
		commitShape(BezierPathBuilder.createCurvePath(rect, start, end), true, false);
	}

	/**
	 * Fill a chord.
	 *
	 * @param rect the rect.
	 */
	@Override
	void fillChord(RectangleD rect)
	{
		commitShape(BezierPathBuilder.createPathFromSegments(rect), true, true);
	}

	/**
	 * Draw a chord.
	 *
	 * @param rect the rect.
	 */
	void drawChord(RectangleD rect)
	{
		commitShape(BezierPathBuilder.createPathFromSegments(rect), true, false);
	}

	/**
	 * Fill a chord by record.
	 *
	 * @param rect the rect.
	 */
	void fillChordRecord(RectangleD rect)
	{
		commitShape(BezierPathBuilder.createPathFromSegments(rect), false, true);
	}

	/**
	 * The intersection clip by the canvas.
	 *
	 * @param rect the rect.
	 */
	@Override
	void intersectClip(RectangleD rect)
	{
		// The state is saved first, so a later restoreState drops the narrowed clip.
		saveState();
		converter.getState().getClip().intersect(rect);
	}

	/**
	 * The exclude clip by the canvas.
	 *
	 * @param rect the rect.
	 */
	@Override
	void excludeClip(RectangleD rect)
	{
		saveState();

		// The clip is changed on the shared render state, so it affects everything drawn after it.
		converter.getState().getClip().exclude(rect);
	}

	/**
	 * Fill a arc.
	 *
	 * @param rect the rect.
	 * @param start the start.
	 * @param end the end.
	 */
	@Override
	void fillArc(RectangleD rect, PathPoint start, PathPoint end)
	{
		commitShape(BezierPathBuilder.createBoundaryPath(rect, start, end), true, true);
	}

	/**
	 * Draw the bezier path by the canvas.
	 *
	 * @param rect  the rect.
	 * @param width the width.
	 * @param height   the height.
	 */
	void drawRoundRect(RectangleD rect, float width, float height)
	{
		commitShape(BezierPathBuilder.createBoundaryPathF(rect, width, height), true, false);
	}

	/**
	 * Fill a sector.
	 *
	 * @param rect the rect.
	 * @param start the start.
	 * @param end the end.
	 */
	@Override
	void fillSector(RectangleD rect, PathPoint start, PathPoint end)
	{
		commitShape(BezierPathBuilder.createSinglePointPath(rect, start, end), true, true);
	}

	/**
	 * Fill a rectangle by record.
	 *
	 * @param rect the rect.
	 * @param size the size.
	 */
	@Override
	void drawRoundRect(RectangleD rect, SizeF2 size)
	{
		commitShape(BezierPathBuilder.createRoundedRectangle(rect, size), true, true);
	}

	/**
	 * Draw the embedded image page by the canvas.
	 *
	 * @param destRect the dest rect.
	 * @param srcRect       the src rect.
	 */
	@Override
	void drawEmbeddedImage(RectangleD destRect, RectangleD srcRect, byte[] data)
	{
		CanvasElement group = new CanvasElement();
		PathPoint clipOrigin = new PathPoint(srcRect.getX(), srcRect.getY());
		SizeF2 dimensions = new SizeF2(srcRect.getWidth(), srcRect.getHeight());
		group.addChild(new RasterPage(clipOrigin, dimensions, data));
		// The image takes the current world transform. destRect is not used, so placement comes
		// only from that matrix and srcRect.
		group.setRenderTransform(converter.getState().getTransformState().getMatrix());
		currentGroup.addChild(group);
	}

	/**
	 * Draw the embedded image page with a transform by the canvas.
	 *
	 * @param destRect     the dest rect.
	 * @param srcRect           the src rect.
	 * @param tmatrix      the transform matrix.
	 * @param bkColor           the back color.
	 * @param usage         the usage.
	 */
	@Override
	void drawEmbeddedImageTransformed(RectangleD destRect, RectangleD srcRect, Matrix2 tmatrix, Color2 bkColor, int usage, byte[] data)
	{
		CanvasElement group = new CanvasElement();
		PathPoint clipOrigin = new PathPoint(srcRect.getX(), srcRect.getY());
		SizeF2 dimensions = new SizeF2(srcRect.getWidth(), srcRect.getHeight());
		group.addChild(new RasterPage(clipOrigin, dimensions, data));
		group.setRenderTransform(converter.getState().getTransformState().getMatrix());
		// tmatrix is applied on top of the world transform.
		group.getRenderTransform().applyMatrix(tmatrix, 0);
		currentGroup.addChild(group);
	}

	/**
	 * Fills and stroke the shape.
	 *
	 * @param path   the path.
	 * @param strokePath  if set to <c>true</c> shape is stroked.
	 * @param fillShape   if set to <c>true</c> shape is filled.
	 */
	private void commitShape(PathElement path, boolean strokePath, boolean fillShape)
	{
		commitShape(path, strokePath, fillShape, false);
	}

	/**
	 * Fills and stroke the shape.
	 *
	 * @param path   the path.
	 * @param strokePath  if set to <c>true</c> shape is stroked.
	 * @param fillShape   if set to <c>true</c> shape is filled.
	 * @param reuseStroke  fill with the text color instead of the current brush.
	 */
	private void commitShape(PathElement path, boolean strokePath, boolean fillShape, boolean reuseStroke)
	{
		RenderState state = converter.getState();
		// A disabled part passes null, so only the requested stroke or fill is drawn.
		Pen2 outline = strokePath ? state.getPen() : null;
		Brush2 fill = fillShape ? state.getBrush() : null;
		if (reuseStroke)
		{
			// A text-color fill replaces only a fill that was asked for; a stroke-only call stays
			// unfilled.
			if (fill != null)
			{
				fill = new SolidBrush2(state.getTextColor());
			}
		}

		commitShapeWithState(path, outline, fill);
	}

	/**
	 * Fills and stroke the shape.
	 *
	 * @param path   the path.
	 * @param pen2   the outline.
	 * @param brush2 the fill.
	 */
	private void commitShapeWithState(PathElement path, Pen2 pen2, Brush2 brush2)
	{
		// With neither pen nor brush there is nothing to draw, so no element is added.
		if ((pen2 == null) && (brush2 == null))
		{
			return;
		}

		path.setPen(pen2);
		path.setBrush(brush2);

		RenderState state = converter.getState();
		// Fill mode and transform are taken when the shape is committed, so later state changes
		// don't affect it.
		path.setFillMode(EmfPlusPlayerBase.toFillMode(state.getFillMode()));
		path.setRenderTransform(state.getTransformState().getMatrix());
		currentGroup.addChild(path);
	}

	/**
	 * Updates the fill mode of the path being recorded.
	 *
	 * @param index the index.
	 */
	@Override
	void applyFont(int index)
	{
		if (recordingPath)
		{
			// Despite the name, this only refreshes the recorded path's fill mode while recording.
			// pendingShape is not null in that case, because beginPath sets both.
			pendingShape.setFillMode(EmfPlusPlayerBase.toFillMode(converter.getState().getFillMode()));
		}
	}

	/**
	 * Adds the text shape.
	 *
	 * @param text the text.
	 */
	private void addTextShape(TextItem text)
	{
		RectangleD rect = new RectangleD(text.getPosition(), text.getSize());
		PathElement shape = PathElement.fromRect(rect);
		shape.setBrush(new SolidBrush2(converter.getState().getTextColor()));
		shape.setRenderTransform(text.getBackground().getMatrix());
		// The box is raised by the font's stroke width.
		shape.getRenderTransform().translate(0, -text.getFont().getStrokeWidth(), 0);
		currentGroup.addChild(shape);
	}

	/**
	 * Gets the root group.
	 *
	 * @return the root group.
	 */
	CanvasElement getRootGroup()
	{
		return this.rootGroup;
	}

	/**
	 * Ensures the pending group.
	 */
	private void ensureGroup()
	{
		// A new figure starts lazily on the first points after the previous one is finished.
		if (this.pendingGroup == null)
		{
			this.pendingGroup = new CurveSegment();
		}
	}

	@Override
	void closeFigure()
	{
		finishGroup(true);
	}

	@Override
	void beginPath()
	{
		recordingPath = true;
		pendingShape = new PathElement();
	}

	@Override
	void endPath()
	{
		// Any open figure is finished before recording stops.
		finishGroup(false);
		ensurePathTransform();
		recordingPath = false;
	}

	@Override
	void flushPath()
	{
		ensurePathTransform();
	}

	private void ensurePathTransform()
	{
		// The transform is captured only once, from the first flush or end, and later changes
		// don't replace it.
		if (recordingPath && (pendingShape.getRenderTransform() == null))
		{
			pendingShape.setRenderTransform(converter.getState().getTransformState().getMatrix());
		}
	}

	@Override
	public void finishGroup(boolean closed)
	{
		// With no pending figure there is nothing to close, so closeFigure and repeated calls are
		// harmless.
		if (pendingGroup == null)
		{
			return;
		}

		pendingGroup.setClosed(closed);
		// pendingShape must exist here; a figure started outside beginPath would fail.
		pendingShape.addCurve(pendingGroup);
		pendingGroup = null;
	}

	@Override
	void fillPathWithBrush()
	{
		Brush2 brush = converter.getState().getBrush();
		if ((pendingShape != null) && (brush != null))
		{
			// A fill closes the last figure; a stroke or fill-and-stroke leaves it open.
			finishGroup(true);
			pendingShape.setBrush(brush);
			commitPath();
		}
	}

	@Override
	void strokePathWithPen()
	{
		Pen2 pen = converter.getState().getPen();
		if ((pendingShape != null) && (pen != null))
		{
			finishGroup(false);
			pendingShape.setPen(pen);
			commitPath();
		}
	}

	@Override
	void fillAndStrokePath()
	{
		Brush2 brush = converter.getState().getBrush();
		Pen2 pen = converter.getState().getPen();
		if ((pendingShape != null) && ((brush != null) || (pen != null)))
		{
			finishGroup(false);
			pendingShape.setBrush(brush);
			pendingShape.setPen(pen);
			commitPath();
		}
	}

	private void commitPath()
	{
		// After commit pendingShape is null, so later fill or stroke calls do nothing until the
		// next beginPath.
		currentGroup.addChild(pendingShape);
		pendingShape = null;
	}

	@Override
	void closeRecordedPath(int endCapExID)
	{
		if (pendingShape == null)
		{
			return;
		}

		finishGroup(true);
		// The recorded path becomes the clip of the current group; it is not drawn.
		addShape(pendingShape);
		pendingShape = null;
	}

	@Override
	void pushGroup()
	{
		// The old group is pushed so that restoreState can return to it.
		this.groupStack.push(currentGroup);
		CanvasElement group = new CanvasElement();
		currentGroup.addChild(group);
		currentGroup = group;
	}

	@Override
	void saveState()
	{
		// A pending clip is applied before switching groups, so it binds to the group it belongs
		// to.
		ensureClipApplied();
		this.groupStack.push(currentGroup);
		pushMaskGroup();
	}

	@Override
	void restoreState()
	{
		ensureClipApplied();
		// Pops the group stack. saveState and pushGroup each push the group to return to, so
		// every restore has a matching entry here.
		currentGroup = (CanvasElement)this.groupStack.pop();
	}

	private void addShape(PathElement pathData)
	{
		Matrix2 matrix = pathData.getRenderTransform();
		if (matrix != null)
		{
			// The transform is baked into the points, because a clip is used without its own
			// transform.
			pathData.applyTransform(matrix);
			pathData.setRenderTransform((Matrix2) null);
		}

		currentGroup.setClip(pathData);
	}

	private void ensureClipApplied()
	{
		RenderState state = converter.getState();
		// A pending clip is applied only while the current group is still empty, so elements
		// already drawn keep their state.
		if (state.isClipPending() && ((currentGroup.getChildren() == null) || (currentGroup.getChildren().getChildCount() == 0)))
		{
			addShape(PaletteCodec.readPalette(state.getClip()));
		}
	}

	private void pushMaskGroup()
	{
		// The new group becomes a sibling of the current one and shares its transform. When there
		// is no parent it is not attached to the tree.
		CanvasElement group = new CanvasElement();
		ContainerElement parent = (ContainerElement) currentGroup.getParent();
		group.setRenderTransform(currentGroup.getRenderTransform());
		if (parent != null)
		{
			parent.addChild(group);
		}

		currentGroup = group;
	}
}
