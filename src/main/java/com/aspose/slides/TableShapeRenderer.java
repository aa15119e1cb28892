/*
 * Lays out and draws a table shape. layoutRowHeights measures every cell's text to find each row's
 * top and height, and stores the results in the rows and the table totals. updateFrame uses those
 * totals to resize the table's frame. drawWithFlags then paints fills, borders, diagonals and cell
 * text in table space, once per effect pass, with a per-cell frame cache that is emptied at the
 * end of each pass. The layoutPending, updated and inUpdate flags decide when updateFrame does
 * real work.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.pen.Matrix;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.ms.System.FloatUtils;
import com.aspose.slides.ms.System.MathHelper;

/**
 * Renders a Table: sizes rows from measured cell text, and draws the shape itself, its outer
 * effects and its inner shadow as separate passes that share one drawing routine.
 */
class TableShapeRenderer extends ShapeRenderer
{
	public TableShapeRenderer(Table table)
	{
		super(table);
	}
	
	public final Table getTable()
	{
		return (Table) super.getShape();
	}
	
	
	/**
	 * Works in two passes over owner cells, skipping spanned ones. The first pass builds
	 * cumulative row tops from minimal heights and measured text. The second pass stores tops and
	 * heights in the rows and re-measures each text frame in its final box. rc_1 may be null, as
	 * in updateFrame.
	 */
	public final void layoutRowHeights(ShapeContext3 rc_1)
	{
		Table table = getTable();
		RowCollection rows = table.rowsInternal;
		int rowCt = rows.size();
		int colCt = table.columnsInternal.size();
		if (rowCt < 1)
			return;

		// heights[i] is the top of row i, heights[rowCt] is the total height
		double[] heights = new double[rowCt + 1];

		for (int i = 0; i <= rowCt; i++)
			heights[i] = 0;

		for (int row = 0; row < rowCt; row++) {
			// Each row is at least 2 units tall, so the row tops strictly increase.
			double rowHeight = heights[row] + MathHelper.max(rows.getRow(row).getMinimalHeight(), 2.0);

			// heights[row + 1] may already hold the bottom of a cell from an earlier row that
			// spans into this one; only a larger value replaces it.
			if (heights[row + 1] < rowHeight) {
				heights[row + 1] = rowHeight;
			}

			Row rowObj = rows.getRow(row);
			for (int col = 0; col < colCt; ) {

				final Cell defaultCell = rowObj.getCellAt(col);

				// Merged cells are never used for rendering.
				if (defaultCell.isSpannedCell()) {
					col += defaultCell.getSpanOwner().getColSpan();
					continue;
				}

				// Invalidates the cell's cached layout before it is measured again.
				defaultCell.setLayoutValid(false);
				TextFrame cellTextFrame = (TextFrame) defaultCell.getTextFrame();
				// 1, 2, 4, 5 and 6 are the vertical text types
				switch (defaultCell.getTextVerticalType()) {
					case 1:
					case 2:
					case 4:
					case 5:
					case 6:
					{
						// Vertical text is measured without a width limit, because its line length
						// runs along the cell's height.
						cellTextFrame.helper.measureUnconstrained();
						break;
					}
					default:
					{
						// Horizontal text wraps to the cell width minus its left and right
						// margins; a height of 0 leaves the height free.
						SizeD sz = new SizeD(defaultCell.getWidth() - defaultCell.getMarginLeft() - defaultCell.getMarginRight(), 0.0);
						cellTextFrame.helper.measure(sz.toSizeF().copy(), rc_1);
					}
				}
				final double cellHeight = cellTextFrame.helper.getMeasuredSize().height;

				// Used as an index into heights, so it names the row boundary just below the last
				// row the cell covers.
				int rowSpan = defaultCell.getRowSpanEnd();

				double bottom = cellHeight + (heights[row] + defaultCell.getMarginTop() +
						defaultCell.getMarginBottom());

				// A cell's bottom counts against the boundary under its last spanned row. Example:
				// the row top is 0, the text is 15 tall and both margins are 3.6, so bottom =
				// 22.2. If that row's minimal height gave 10, the boundary becomes 22.2.
				heights[rowSpan] = MathHelper.max(heights[rowSpan], bottom);

				col += defaultCell.getColSpan();
			}
		}

		// Apply new row height
		for (int row = 0; row < rowCt; row++) {
			// Writes the final geometry and clears the row's pending-layout flag.
			Row rowObj = rows.getRow(row);

			rowObj.top = heights[row];
			rowObj.setHeightInternal(heights[row + 1] - heights[row]);
			rowObj.layoutPending = false;
			for (int col = 0; col < colCt; ) {

				final Cell defaultCell = rowObj.getCellAt(col);

				// Merged cells are never used for rendering.
				if (defaultCell.isSpannedCell()) {
					col += defaultCell.getSpanOwner().getColSpan();
					continue;
				}

				int rowSpan = defaultCell.getRowSpanEnd();

				// Measure
				SizeD sz = SizeD.EMPTY.copy();
				{
					// The available box covers every row the cell spans, minus its margins.
					// Example: row tops 0 and 30 with span end 2 at 60, and margins of 3.6, give a
					// height of 52.8.
					sz.width = defaultCell.getWidth() - defaultCell.getMarginLeft() - defaultCell.getMarginRight();
					sz.height = heights[rowSpan] - heights[row] - defaultCell.getMarginTop() - defaultCell.getMarginBottom();
				}
				TextFrameLayout layout = ((TextFrame) defaultCell.getTextFrame()).helper;

				// Vertical text is measured with swapped dimensions
				switch (defaultCell.getTextVerticalType()) {
					case 1:
					case 2:
					case 4:
					case 5:
					case 6:
					{
						// Vertical text gets width and height exchanged, so the layout sees its
						// line length as the width.
						sz.swap();
						break;
					}
					default:
					{
						break;
					}
				}

				// This second measure lays the text out in its final box; the first pass only
				// found the needed height.
				layout.measure(sz.toSizeF().copy(), rc_1);
				
				col += defaultCell.getColSpan();
			}
		}
		table.columnsInternal.refreshLayout();
		// Set the total table height
		rows.totalHeight = heights[rowCt];
		// Total height is the last boundary, and heightValid marks the cached totals as current.
		rows.heightValid = true;
	}
	
	
	
	
	/**
	 * Returns true as soon as any cell's text frame contains a math portion. It walks every grid
	 * position, spanned cells included.
	 */
	private boolean hasOverflowingText()
	{
		for (int row = 0; row < getTable().getRows().size(); row++)
		{
			for (int col = 0; col < getTable().getColumns().size(); col++)
			{
				final Cell cell = (Cell) getTable().get_Item(col, row);
				if (cell.getTextFrame() != null && ((TextFrame) cell.getTextFrame()).hasMathPortion())
					return true;
			}

		}

		return false;
	}

	/**
	 * Returns false at the first cell whose text frame is not a math frame, and true only when all
	 * cell text frames are math frames.
	 */
	private boolean allTextFramesSimple()
	{
		for (int row = 0; row < getTable().getRows().size(); row++)
		{
			for (int col = 0; col < getTable().getColumns().size(); col++)
			{
				final Cell cell = (Cell) getTable().get_Item(col, row);
				if (cell.getTextFrame() != null)
				{
					if (!TextLayoutUtil.isMathFrame((TextFrame) cell.getTextFrame()))
						return false;
				}
			}

		}

		return true;
	}

	/**
	 * Returns true if any cell's text frame reports that it is initialized.
	 */
	private boolean hasSpecialText()
	{
		for (int row = 0; row < getTable().getRows().size(); row++)
		{
			for (int col = 0; col < getTable().getColumns().size(); col++)
			{
				final Cell cell = (Cell) getTable().get_Item(col, row);
				if (cell.getTextFrame() != null && ((TextFrame) cell.getTextFrame()).isInitialized())
					return true;
			}

		}

		return false;
	}
	
	/**
	 * Refreshes the frame with force set, so nothing happens while layout is marked pending.
	 */
	@Override
	void noOp()
	{
		updateFrame(true);
	}
	
	/**
	 * Set by markDirty and cleared by reset and by drawWithFlags.
	 */
	private boolean layoutPending;
	/**
	 * Guards updateFrame against re-entry: a nested call made while an update is running does
	 * nothing.
	 */
	private boolean inUpdate;
	/**
	 * Set after a successful frame update and cleared by markStale and reset, so the frame is
	 * recomputed at most once until then.
	 */
	private boolean updated;
	
	final void updateFrame(boolean force)
	{
		// Skips when the frame is already updated, or when force is set and layout is pending.
		if (force && layoutPending || updated)
			return;
		
		if (!inUpdate)
		{
			inUpdate = true;
			try
			{
				// Row layout must run first, because the new frame takes its height from the total
				// that this call stores.
				this.layoutRowHeights(null);
				final ShapeFrame frame = getFrame2();
				// Keeps position, flips and rotation. Only the size is replaced, by the summed
				// column widths and row heights.
				ShapeFrame newFrame = new ShapeFrame(
						frame.getX(),
						frame.getY(),
						(float)getTable().columnsInternal.getTotalWidth(),
						(float)getTable().rowsInternal.getTotalHeight(),
						frame.getFlipH(),
						frame.getFlipV(),
						frame.getRotation());
				getTable().setFrameInternal(newFrame);
				updated = true;
			}
			finally
			{
				inUpdate = false;
			}
		}
	}
	
	/**
	 * Clears both flags and the cell frame cache, so the next updateFrame recomputes everything.
	 */
	final void reset()
	{
		updated = false;
		layoutPending = false;
		cellFrames = null;
	}
	
	final void markDirty()
	{
		layoutPending = true;
	}
	
	final void markStale()
	{
		updated = false;
	}
	
	/**
	 * Draws nothing for a hidden table. Otherwise it paints outer effects first, then the shape,
	 * then the inner shadow, so later passes paint over earlier ones.
	 */
	@Override
	void renderShape(GraphicsRenderer g, ShapeContext3 rc, InterruptionToken it)
    {
		if (getTable().getHidden())
			return;
		
		drawOuterEffects(g, rc, it);
		drawWithFlags(g, rc, it, (byte) 1, null);
		drawInnerShadows(g, rc, it);
		
	}
	
	// required: 1 = shape itself, 2 = outer effects, 4 = inner shadow
	private void drawWithFlags(GraphicsRenderer g, ShapeContext3 rc, InterruptionToken it, byte required, IEffectEffectiveData effect)
	{

		// Returns early when the requested pass has no matching effect; see shouldApplyEffect.
		if (!shouldApplyEffect(getTable().getEffectFormat().getEffective(), required))
			return;

		// Draws the alternate shape in place of the table when all of these hold: a cell has a
		// math portion, not every frame is a math frame, this is the shape pass, no frame is
		// initialized, and an alternate shape exists. The container is attached only for that
		// call.
		if (hasOverflowingText() && !allTextFramesSimple() && (required & 1) != 0 && !hasSpecialText() && getTable().getAlternateShape() != null)
		{
			getTable().getAlternateShape().setContainer(getTable().getContainer());
			getTable().getAlternateShape().getRenderer().renderShape(g, rc, it);
			getTable().getAlternateShape().setContainer(null);
			return;
		}
		
		// Clears the flag that makes forced updateFrame calls skip.
		layoutPending = false;
		
		final ShapeFrame fr = getFrame2();
		
		float x = fr.getX();
		float y = fr.getY();
		float cx = fr.getWidth();
		float cy = fr.getHeight();
		
		// A frame with any NaN coordinate or size draws nothing.
		if (FloatUtils.isNaN(x) || FloatUtils.isNaN(y) || FloatUtils.isNaN(cx) || FloatUtils.isNaN(cy))
		{
			return;
		}
		
		// Each flip mirrors about the frame centre with scale -1 and an offset of twice the
		// centre. Example: with centreX = 50, x maps to 100 - x, so 0 goes to 100.
		Matrix m = new Matrix(fr.getFlipH() == 1? -1f : 1f, 0f, 0f, fr.getFlipV() == 1? -1f : 1f, fr.getFlipH() == 1? fr.getCenterX() * 2f : 0f, fr.getFlipV() == 1? fr.getCenterY() * 2f : 0f);
		
		if (!FloatUtils.isNaN(fr.getRotation()))
		{
			// Exactly one flip reverses the rotation direction, so the angle is negated in that
			// case only.
			m.rotateAt(((fr.getFlipH() == 1) ^ (fr.getFlipV() == 1)) ? -fr.getRotation() : fr.getRotation(), new PointF2(fr.getCenterX(), fr.getCenterY()), 0);
		}
		
		// m2, the original object, gets the frame offset and becomes the table transform. m keeps
		// an untranslated copy that later serves as the base of each cell's text transform.
		final Matrix m2 = m; m = m.copy(); m2.translate(x, y);

		g.pushTransform(m2);

		int rowCt = getTable().rowsInternal.size();
		int colCt = getTable().columnsInternal.size();
	
		final BaseSlide slide = (BaseSlide)getTable().getSlide();
		final IThemeEffectiveData themeData = slide.createThemeEffective();

		// Layout runs before any drawing, because fills, borders and text all read row tops and
		// heights from it.
		layoutRowHeights(rc);
		
		FillRenderer defaultFillRenderer = null;
		FillRenderer tableFillRenderer = null;

		final LineRun layer = getTable().getLineRun(); IFillParamSource defaultFill = null;
		
		// A table style background with a non-zero fill type takes priority over the table's own
		// fill format.
		if (layer != null && layer.getTableStyle().getBackground().getFillType() != 0)
		{
			defaultFill = layer.getTableStyle().getBackground().getFillSource(slide, themeData);
		}
		else
		{
			defaultFill = getTable().getTableFormat().getFillFormat();
		}
		
		IFillParamSource fillEffectiveData = defaultFill;
		// Both renderers cover the whole table frame at origin 0,0. They stay null when no default
		// fill is found.
		if (fillEffectiveData != null)
		{
			defaultFillRenderer = new FillRenderer(new RenderRequest(new ShapeFrame(0, 0, fr.getWidth(), fr.getHeight(), fr.getFlipH(), fr.getFlipV(), fr.getRotation()), null, null, slide, rc), fillEffectiveData);
			tableFillRenderer = new FillRenderer(new RenderRequest(new ShapeFrame(0, 0, fr.getWidth(), fr.getHeight(), fr.getFlipH(), fr.getFlipV(), fr.getRotation()), null, null, slide, rc), getTable().getTableFormat().getFillFormat().getEffective());
		}
        //
        // If background fill exist, we fill whole table area with default fill.
        //
		if ((required & 1) != 0)
		{
			// The shape pass paints the default fill under the whole table before the cell fills.
			g.fillRectangle(new FloatRectangle(0, 0, fr.getWidth(), fr.getHeight()), null, defaultFillRenderer);
		}

		// The inner shadow pass first shades the whole table rectangle with the table's own fill.
		if ((required & 4) != 0)
		{
			final Geometry geometry = new Geometry();

			try
			{
				geometry.addRectangle(new FloatRectangle(0, 0, fr.getWidth(), fr.getHeight()));
				applyInnerShadow(g, geometry, effect, tableFillRenderer, null, fr);
			}
			finally
			{
				if (geometry != null) geometry.dispose();
			}
		}

		// Antialiasing is turned off while the cell rectangles are filled and turned back on for
		// borders.
		g.setAntialiasing(false);

		for (int rowInd = 0; rowInd < rowCt; rowInd++)
		{
			final Row row = getTable().rowsInternal.getRow(rowInd);
			double rowHeight = row.getTop();

			for (int colInd = 0; colInd < colCt; )
			{
				final Cell defaultCell = row.getCellAt(colInd);

				// Merged cells are never used for rendering.
				if (defaultCell.isSpannedCell())
				{
					colInd += defaultCell.getSpanOwner().getColSpan();
					continue;
				}

				// The cell's rectangle in table space, taken from its column offset and the row
				// top and mirrored for right-to-left tables.
				final ShapeFrame cellRect = getCellFrame(defaultCell, rowHeight);
				final FloatRectangle r1 = cellRect.getRect().Clone();
				RenderRequest shp = getCellShape(defaultCell, rowHeight, rc);

				// Fill cell
				final FillRenderer cellFill = new FillRenderer(shp, defaultCell.getCellFormatImpl().getFillFormatImpl().getEffectiveData());
				// Rebinds the cell's fill renderer to the cell's own frame.
				final FillRenderer cellFill2 = cellFill != null ? cellFill.withFrame(cellRect) : defaultFillRenderer;

				Geometry geometry = new Geometry();
				try
				{
					geometry.addRectangle(r1.Clone());

					if ((required & 2) != 0)
						applyEffectData(g, geometry, effect, cellFill2, null, fr);
					if ((required & 1) != 0)
						g.fillRectangle(r1.Clone(), null, cellFill2);
					if ((required & 4) != 0)
					{
						// Per-cell inner shadows are drawn only in the first row, and only when
						// the table fill is absent or has fill state 0.
						if (rowInd == 0 && (tableFillRenderer == null || tableFillRenderer.getFillState() == 0))
						{
							applyInnerShadow(g, geometry, effect, cellFill2, null, fr);
						}
					}
				}
				finally
				{
					if (geometry != null) geometry.dispose();
				}

				colInd += defaultCell.getColSpan();
			}
		}

		g.setAntialiasing(true);

		// Draw borders
		// Start of the current border segment, shared by the vertical and horizontal passes
		float lineStart = 0;
		// Vertical Borders
		{
			// One pass per column edge, from 0 to colCt inclusive. Each edge is split into
			// segments wherever the pen changes from one row to the next.
			for (int nested = 0; nested <= colCt; nested++)
			{
				LineFormat format = null;
				ArrowheadBuilder formatPrev = null;

				float borderThickness = getColumnX(colCt, nested);
				float y2;

				for (int row = 0; row < rowCt; row++)
				{
					y2 = getRowY(row);

					boolean isNeighbourInRange = nested < colCt;
					// The cell right of the edge is the neighbour. At the outer right edge, nested
					// == colCt, the last column's cell is used instead.
					Cell neighbour = isNeighbourInRange ? getTable().getCellInternal(nested, row) : getTable().getCellInternal(nested - 1, row);
					RenderRequest shp = getCellShape(neighbour, y2, rc);
					Cell leftCell = null;

					if (!isNeighbourInRange)
						leftCell = neighbour;
					else
					{
						if (nested >= 1)
							leftCell = getTable().getCellInternal(nested - 1, row);
					}

					Cell rightCell = null;

					if (isNeighbourInRange && nested < colCt)
						rightCell = neighbour;

					// Gets the border that the cells on both sides of the edge share; either side
					// is null at an outer edge.
					format = (LineFormat) Table.getSharedBorder(leftCell, rightCell, true);
				
					ArrowheadBuilder border = null;

					// No pen is built where the edge runs through the inside of a merged cell. An
					// edge keeps its pen at the table's outer edge, at a cell that is not spanned,
					// and at the first column of a span's owner.
					if (!isNeighbourInRange || !neighbour.isSpannedCell() ||
							neighbour.isSpannedCell() &&
									neighbour.getSpanOwner().getFirstColumnIndex() == nested)
						border = new ArrowheadBuilder(shp, format.getEffective());

					// Pens are compared by reference, so each new pen closes the current segment.
					// When the first row yields a pen, the first flush draws with a null previous
					// pen, which drawBorder skips, and moves lineStart to the edge's top.
					if (border != formatPrev)
					{
						Geometry geometry = new Geometry();
						try
						{
							geometry.addLine(new PointF2(borderThickness, lineStart), new PointF2(borderThickness, y2));
							if ((required & 2) != 0)
								applyEffectData(g, geometry, effect, null, formatPrev, fr);
							if ((required & 1) != 0)
								drawBorder(new PointF2(borderThickness, lineStart), new PointF2(borderThickness, y2), formatPrev, g);
						}
						finally
						{
							if (geometry != null) geometry.dispose();
						}

						formatPrev = border;
						lineStart = y2;
					}

				}

				Geometry geometry = new Geometry();
				try
				{
					// Closes the last segment down to the table's total height. Example: row tops
					// 0, 30 and 60 with a total of 90 and pens A, B and C give segments 0-30 with
					// A, 30-60 with B and 60-90 with C.
					geometry.addLine(new PointF2(borderThickness, lineStart), new PointF2(borderThickness, (float)getTable().rowsInternal.getTotalHeight()));
					if ((required & 2) != 0)
						applyEffectData(g, geometry, effect, null, formatPrev, fr);
					if ((required & 1) != 0)
						drawBorder(new PointF2(borderThickness, lineStart), new PointF2(borderThickness, (float)getTable().rowsInternal.getTotalHeight()), formatPrev, g);
				}
				finally
				{
					if (geometry != null) geometry.dispose();
				}
			}
		}
		// Horizontal Borders
		{
			// Horizontal segments run toward x2, which is the left side (0) for right-to-left
			// tables and the total width otherwise.
			float x2 = getTable().getRightToLeft() ? 0 : (float)(getTable().columnsInternal.getTotalWidth());

			for (int nested = 0; nested <= rowCt; nested++)
			{
				LineFormat format = null;
				ArrowheadBuilder formatPrev = null;
				// Here borderThickness holds the y of the horizontal edge: a row top, or the total
				// height for the bottom edge.
				float borderThickness = nested < rowCt ? (float)getTable().rowsInternal.getRow(nested).getTop() : (float)getTable().rowsInternal.getTotalHeight();
				float x2Cur;

				for (int col = 0; col < colCt; col++)
				{
					x2Cur = getColumnX(colCt, col);
					boolean isNeighbourInRange = nested < rowCt;
					Cell neighbour = isNeighbourInRange ? getTable().getCellInternal(col, nested) : getTable().getCellInternal(col, nested - 1);
					RenderRequest shp = getCellShape(neighbour, borderThickness, rc);
					Cell topCell = null;

					if (!isNeighbourInRange)
					{
						// Outer border line
						topCell = neighbour;
					} else
					{
						// Inside border line
						if (nested >= 1)
							topCell = getTable().getCellInternal(col, nested - 1);
					}

					Cell bottomCell = null;

					if (isNeighbourInRange && nested < rowCt)
					{
						bottomCell = neighbour;
					}

					format = (LineFormat) Table.getSharedBorder(topCell, bottomCell, false);
					ArrowheadBuilder border = null;

					// As for vertical edges, an edge inside a merged cell gets no pen unless it is
					// the span owner's first row.
					if (!isNeighbourInRange || !neighbour.isSpannedCell() ||
							neighbour.isSpannedCell() &&
									neighbour.getSpanOwner().getFirstRowIndex() ==
											nested)
						border = new ArrowheadBuilder(shp, format.getEffective());

					// Same segment logic as the vertical pass, running along x, with the column x
					// positions as breakpoints.
					if (border != formatPrev)
					{			
						Geometry geometry = new Geometry();
						try
						{

							geometry.addLine(new PointF2(lineStart, borderThickness),
							new PointF2(x2Cur, borderThickness));
							if ((required & 2) != 0)
								applyEffectData(g, geometry, effect, null, formatPrev, fr);
							if ((required & 1) != 0)
								drawBorder(new PointF2(lineStart, borderThickness), new PointF2(x2Cur, borderThickness), formatPrev, g);
						}
						finally
						{
							if (geometry != null) geometry.dispose();
						}
						formatPrev = border;
						lineStart = x2Cur;
					}
				}

				Geometry geom = new Geometry();
				try
				{
					// Closes the last segment of this edge out to x2.
					geom.addLine(new PointF2(lineStart, borderThickness), new PointF2(x2, borderThickness));
					if ((required & 2) != 0)
						applyEffectData(g, geom, effect, null, formatPrev, fr);
					if ((required & 1) != 0)
						drawBorder(new PointF2(lineStart, borderThickness), new PointF2(x2, borderThickness), formatPrev, g);
				}
				finally
				{
					if (geom != null) geom.dispose();
				}
			}
		}
		// Diagonal lines
		for (int rowInd = 0; rowInd < rowCt; rowInd++)
		{
			final Row row = getTable().rowsInternal.getRow(rowInd);
			double rowHeight = row.getTop();

			for (int colInd = 0; colInd < colCt; )
			{
				final Cell defaultCell = row.getCellAt(colInd);

				// Merged cells are never used for rendering.
				if (defaultCell.isSpannedCell())
				{
					colInd += defaultCell.getSpanOwner().getColSpan();
					continue;
				}

				ShapeFrame cellRect = getCellFrame(defaultCell, rowHeight);
				FloatRectangle r1 = cellRect.getRect().Clone();
				RenderRequest shp = getCellShape(defaultCell, rowHeight, rc);

				// The down diagonal runs from the cell's top-left corner to its bottom-right
				// corner.
				ArrowheadBuilder border = new ArrowheadBuilder(shp, ((LineFormat) defaultCell.getCellFormat().getBorderDiagonalDown()).getEffective());
				if (border != null)
					g.drawLine(border, new PointF2(r1.getLeft(), r1.getTop()),
						new PointF2(r1.getRight(), r1.getBottom()));

				border = new ArrowheadBuilder(shp, ((LineFormat) defaultCell.getCellFormat().getBorderDiagonalUp()).getEffective());
				if (border != null)
				{
					// The up diagonal runs from top-right to bottom-left and is drawn only in the
					// shape pass.
					if ((required & 1) != 0)
						g.drawLine(border, new PointF2(r1.getRight(), r1.getTop()),
							new PointF2(r1.getLeft(), r1.getBottom()));
				}

				colInd += defaultCell.getColSpan();
			}
		}
		
		if ((required & 1) != 0)
		{
			for (int rowInd = 0; rowInd < rowCt; rowInd++)
			{
				final Row row = getTable().rowsInternal.getRow(rowInd);
				double rowHeight = row.getTop();

				for (int colInd = 0; colInd < colCt; )
				{
					final Cell defaultCell = row.getCellAt(colInd);

					// Merged cells are never used for rendering.
					if (defaultCell.isSpannedCell())
					{
						colInd += defaultCell.getSpanOwner().getColSpan();
						continue;
					}

					final ShapeFrame cellRect = getCellFrame(defaultCell, rowHeight);
					final FloatRectangle r = cellRect.getRect().Clone();

					// Text is placed from the untranslated base matrix. Types 1, 4, 5 and 6 anchor
					// at the inner top-right corner and turn 90 degrees. Type 2 anchors at the
					// inner bottom-left corner and turns 270 degrees. Other types anchor at the
					// inner top-left corner.
					Matrix tMatrix = m.copy();
					switch (defaultCell.getTextVerticalType())
					{
						case 1:
						case 4:
						case 5:
						case 6:
						{
							tMatrix.translate(r.getX() + r.getWidth() - (float) defaultCell.getMarginRight(),
								r.getY() + (float) defaultCell.getMarginTop());
							tMatrix.rotate(90);
							break;
						}
						case 2:
						{
							tMatrix.translate(r.getX() + (float) defaultCell.getMarginLeft(),
								r.getY() + r.getHeight() -
										(float) defaultCell.getMarginBottom());
							tMatrix.rotate(270);
							break;
						}
						default:
						{
							tMatrix.translate(r.getX() + (float) defaultCell.getMarginLeft(),
								r.getY() + (float) defaultCell.getMarginTop());
							break;
						}
					}

					g.pushTransform(tMatrix);

					// The render context bounds are set to the cell's size in the cell's rotated
					// local space.
					rc.setBounds(new FloatRectangle(0, 0, (float)defaultCell.getWidth(),
						(float)defaultCell.getHeight()));
					// When the text frame's render returns false, the cell is filled with the
					// presentation's placeholder image as a picture fill.
					if (!((TextFrame) defaultCell.getTextFrame()).helper.render(g, rc))
					{
						final FillFormat fillFormat = new FillFormat(getTable());
						fillFormat.setFillType((byte) 4);
						fillFormat.getPictureFillFormat().getPicture().setImage(((ImageCollection)getTable().getPresentation().getImages()).getPlaceholderImage());
						fillFormat.getPictureFillFormat().setPictureFillMode(1);
						final FillRenderer pictureBrushImpl = new FillRenderer(new RenderRequest(new ShapeFrame(0d, 0d, cellRect.getWidth() - defaultCell.getMarginLeft() - defaultCell.getMarginRight(), cellRect.getHeight() - defaultCell.getMarginTop() - defaultCell.getMarginBottom(), cellRect.getFlipH(), cellRect.getFlipV(), cellRect.getRotation()), null, null, slide, rc), fillFormat);
						g.fillRectangle(new FloatRectangle(0, 0, cellRect.getWidth(), cellRect.getHeight()), null, pictureBrushImpl);
					}
	
					g.popTransform();

					colInd += defaultCell.getColSpan();
				}

			}
		}	

		// Pops the table transform and drops the cell frame cache, so the next pass rebuilds
		// frames from fresh row tops.
		g.popTransform();

		cellFrames = null;
	}
	
	/**
	 * The shape pass (flag 1) always proceeds. Flag 2 needs an outer shadow or a reflection, and
	 * flag 4 needs an inner shadow. Any other value, or a format with no effects, gives false.
	 */
	private boolean shouldApplyEffect(IEffectFormatEffectiveData effectFormat, byte required)
	{
		if ((required & 1) != 0)
			return true;

		boolean result = false;

		if (!effectFormat.isNoEffects())
		{
			if (required == 2)
			{
				if (effectFormat.getOuterShadowEffect() != null || effectFormat.getReflectionEffect() != null)
					result = true;
			}
			else if (required == 4)
			{
				if (effectFormat.getInnerShadowEffect() != null)
					result = true;
			}
		}

		return result;
	}
	
	/**
	 * In right-to-left tables x is mirrored. Example: with a table width of 300, a cell at offset
	 * 0 and width 100 starts at x = 200.
	 */
	private ShapeFrame getCellFrame(Cell cell, double rowHeight)
	{
		if (getTable().getRightToLeft())
			return new ShapeFrame(
				getTable().getWidth() - cell.getWidth() - (float)cell.getOffsetX(),
				rowHeight,
				cell.getWidth(), cell.getHeight(),
				(byte) 0, (byte) 0, 0f);
		else
			return new ShapeFrame(
				cell.getOffsetX(),
				rowHeight,
				cell.getWidth(), cell.getHeight(),
				(byte) 0, (byte) 0, 0f);
	}
	
	
	
	/**
	 * Runs a full flag-2 pass for the reflection and another for the outer shadow, when each is
	 * present.
	 */
	private void drawOuterEffects(GraphicsRenderer g, ShapeContext3 rc, InterruptionToken it)
	{

		final IEffectFormatEffectiveData effective = getTable().getEffectFormat().getEffective();

		if (effective.isNoEffects())
		{
			return;
		}

		if (effective.getReflectionEffect() != null)
		{
			drawWithFlags(g, rc, it, (byte) 2, effective.getReflectionEffect());
		}

		if (effective.getOuterShadowEffect() != null)
		{
			drawWithFlags(g, rc, it, (byte) 2, effective.getOuterShadowEffect());
		}
	}

	/**
	 * Acts only when the effect is OuterShadowData or GlowData; any other effect type draws
	 * nothing here.
	 */
	private void applyEffectData(GraphicsRenderer g, Geometry geometry, IEffectEffectiveData effect, FillRenderer fillBrush, ArrowheadBuilder borderPen, IShapeFrame fr)
	{
		if (effect == null)
		{
			return;
		}

		final OuterShadowData outerShadowData = (TypeChecks.asType(effect, OuterShadowData.class));
		if (outerShadowData != null)
		{
			final OuterExShadowRenderer shadowImpl = new OuterExShadowRenderer(outerShadowData);
			// When a visible fill exists, the shadow is cast from the fill alone and the border
			// pen is dropped.
			if (fillBrush != null && fillBrush.getFillState() != 0)
			{
				borderPen = null;
			}
			shadowImpl.render(g, geometry, fillBrush, borderPen);
			
		}

		// Glow receives both the fill and the pen, plus the table frame.
		final GlowData glowData = (TypeChecks.asType(effect, GlowData.class));
		if (glowData != null)
		{
			final GlowRenderer glowImpl = new GlowRenderer(glowData);
			glowImpl.render(g, geometry, fillBrush, borderPen, fr);
		}
	}

	private void drawInnerShadows(GraphicsRenderer g, ShapeContext3 rc, InterruptionToken it)
	{
		final IEffectFormatEffectiveData effective = getTable().getEffectFormat().getEffective();

		if (effective.isNoEffects())
		{
			return;
		}

		if (effective.getInnerShadowEffect() != null)
		{
			drawWithFlags(g, rc, it, (byte) 4, effective.getInnerShadowEffect());
		}
	}

	/**
	 * Draws nothing without a fill or with fill state 0. It only acts on InnerShadowData.
	 */
	private void applyInnerShadow(GraphicsRenderer g, Geometry geometry, IEffectEffectiveData effect, FillRenderer fillBrush, ArrowheadBuilder borderPen, IShapeFrame fr)
	{
		if (fillBrush == null || fillBrush.getFillState() == 0)
		{
			return;
		}

		if (TypeChecks.isType(effect, InnerShadowData.class))
		{
			InnerShadowRenderer innerShadow = new InnerShadowRenderer((InnerShadowData) effect);
			innerShadow.render(g, geometry, fillBrush, borderPen, fr);
		}
	}
	
	/**
	 * Caches one render request per cell during a pass; reset and the end of drawWithFlags clear
	 * it.
	 */
	private Dictionary<Cell, RenderRequest> cellFrames;
	
	/**
	 * Creates the cache on first use.
	 */
	private RenderRequest getCellShape(Cell cell, double rowY, ShapeContext3 rc)
	{
		if (cellFrames == null)
			cellFrames = new Dictionary<Cell, RenderRequest>();

		// The first call for a cell fixes its frame; later calls return the cached frame even if
		// rowY differs.
		if (!cellFrames.containsKey(cell))
		{
			final ShapeFrame f = getCellFrame(cell, rowY);
			RenderRequest s = new RenderRequest(f.cloneT(), null, null, getTable().getSlide(), rc);
			
			cellFrames.addItem(cell, s);
		}
		
		return cellFrames.get_Item(cell);
	}
	
	/**
	 * Gives the x of the left edge of column col, or the table's right edge when col == colCt;
	 * both are mirrored against the table width in right-to-left tables.
	 */
	private float getColumnX(int colCt, int col)
	{
		if (col < colCt)
		{
			final Column column = getTable().columnsInternal.getColumn(col);
			if (getTable().getRightToLeft())
			{
				return (float)(getTable().getWidth() - column.getOffset());
			}
			else
			{
				return (float)column.getOffset();
			}
		}
		else
		{
			if (getTable().getRightToLeft())
			{
				return (float)(getTable().getWidth() - getTable().columnsInternal.getTotalWidth());
			}
			else
			{
				return (float)getTable().columnsInternal.getTotalWidth();
			}
		}
	}
	
	private float getRowY(int row)
	{
		return (float)getTable().rowsInternal.getRow(row).getTop();
	}
	
	/**
	 * A null pen marks a segment that must not be drawn, so nothing happens for it.
	 */
	private void drawBorder(PointF2 p1, PointF2 p2, ArrowheadBuilder borderPen, GraphicsRenderer g)
	{
		if (borderPen != null)
		{
			g.drawLine(borderPen, p1.copy(), p2.copy());
		}
	}
}
