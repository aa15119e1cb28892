/*
 * Lays out a MathMatrix as a grid of child boxes. The constructor creates one child per cell in
 * row-major order, which cellAt relies on, and derives the column gap and row spacing from the
 * settings weight. measureContent reads each child's measured state, sizes rows and columns,
 * positions each cell with layoutAt and returns the grid's total width and height.
 */
package com.aspose.slides;

import com.aspose.slides.internal.runtime.DefaultValueFactory;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.MathHelper;

final class MatrixLayout extends MathElementBox
{
	public final MathMatrix getMatrix()
	{
		return (MathMatrix)element;
	}

	private final LayoutContext2 settings;

	private final PointF2 gap;
	private final float rowSpacing;

	static
	{
		// default instances for Bounds values created in arrays
		TypeChecks.registerDefaultFactory(Bounds.class, new DefaultValueFactory()
		{
			public Bounds create()
			{
				return new Bounds();
			}

			@Override
			public Object createInstance()
			{
				return create();
			}
		});
	}

	public MatrixLayout(MathMatrix expr, MathContext context, LayoutContext2 settings)
	{
		super(expr, context);

		this.settings = new LayoutContext2();
		this.gap = new PointF2();

		settings.copyTo(this.settings);

		for (int row = 0; row < expr.getRowCount(); row++)
		{
			for (int col = 0; col < expr.getColumnCount(); col++)
			{
				createChild(expr.get_Item(row, col), settings.copy());
			}
		}

		// With weight 96 the scale is 1 and the gap is (97, 68); with weight 48 it halves to
		// (48.5, 34).
		float scale = settings.weight / 96.0f;

		PointF2 tmp = new PointF2(97f * scale, 68f * scale);
		tmp.copyTo(this.gap);

		// Row spacing is scaled per 72 rather than per 96, so a weight of 72 gives 23.
		this.rowSpacing = 23f * settings.weight / 72f;
	}

	@Override
	protected LineStyleState measureContent(PointF2 rect)
	{
		MathMatrix expr = getMatrix();

		// Each row's extent is the element-wise maximum of its cells' border bounds, computed by
		// Bounds.maxSize.
		Bounds[] rows = (Bounds[])ArrayHolder.createArray(ArrayHolder.newArrayInstance(TypeChecks.typeOf(Bounds.class), expr.getRowCount()));
		for (int row = 0; row < expr.getRowCount(); row++)
		{
			Bounds row_size = new Bounds(0, 0);
			for (int col = 0; col < expr.getColumnCount(); col++)
			{
				MathElementBox cell = cellAt(row, col);
				Bounds cell_size = cell.getFormatState().border.copy();
				Bounds.maxSize(row_size.copy(), cell_size).copyTo(row_size);
			}
			row_size.copyTo(rows[row]);
		}

		float totalWidth = 0;

		float[] columnWidth = new float[expr.getColumnCount()];
		// A column is as wide as its widest cell. The horizontal gap is added between columns but
		// not after the last, so widths 10 and 20 with gap 97 total 127.
		for (int col = 0; col < expr.getColumnCount(); col++)
		{
			float max = 0;
			for (int row = 0; row < expr.getRowCount(); row++)
			{
				max = MathHelper.max(max, cellAt(row, col).getFormatState().width);
			}
			totalWidth += max;
			if (col + 1 < expr.getColumnCount())
			{
				totalWidth += gap.x;
			}
			columnWidth[col] = max;
		}

		float top = 0;
		for (int row = 0; row < expr.getRowCount(); row++)
		{
			Bounds row_size = rows[row].copy();

			float left = 0;
			for (int col = 0; col < expr.getColumnCount(); col++)
			{
				float col_w = columnWidth[col];
				MathElementBox cell = cellAt(row, col);
				LineStyleState cell_state = cell.getFormatState().copy();
				// Cells are centred in their column, so a 30-wide cell in a 40-wide column starts
				// 5 past left. Vertically, each cell is shifted by the difference between the
				// row's x extent and its own.
				cell.layoutAt(left + (col_w - cell_state.width) / 2f, top + row_size.x - cell_state.border.x);
				left += col_w;
				if (col + 1 < expr.getColumnCount())
				{
					left += gap.x;
				}
			}

			top += row_size.getHeight();

			if (row + 1 < expr.getRowCount())
			{
				// Between rows the advance is the larger of rowSpacing and gap.y minus the row's
				// width component; nothing is added after the last row.
				top += MathHelper.max(rowSpacing, gap.y - row_size.width);
			}
		}

		GlyphMetrics metrics = getContext().getMetrics(settings.weight);

		LineStyleState result = new LineStyleState();
		GeometryUtil2.makeSize(top, metrics.getDigitWidth()).copyTo(result.border);
		result.width = totalWidth;
		return result;
	}

	private MathElementBox cellAt(int row, int column)
	{
		// Row-major index: with 3 columns, row 1 column 2 maps to child 5.
		return childrenView.get_Item(row * getMatrix().getColumnCount() + column);
	}
}
