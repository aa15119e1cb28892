/*
 * Represents a spreadsheet range as two endpoint references plus an optional sheet name. The range
 * can be shifted, intersected with one cell, written as A1 text, or passed to a ReferenceVisitor.
 * Both endpoints must be the same kind (two cell addresses, two rows or two columns) for A1
 * output; mixed kinds make toA1String throw. Intersection works only for ranges of two cell
 * addresses that lie in a single row or a single column.
 */
package com.aspose.slides;

class CellRange implements CellReference2
{
	/**
	 * Stays null when the two-argument constructor is used; only the three-argument constructor
	 * sets it.
	 */
	private String name;

	@Override
	public final String getName()
	{
		return name;
	}

	private final CellReference2 first;

	public final CellReference2 getFirst()
	{
		return first;
	}

	private final CellReference2 last;

	public final CellReference2 getLast()
	{
		return last;
	}

	@Override
	public final boolean isAbsolute()
	{
		// One relative endpoint makes the whole range relative.
		return getFirst().isAbsolute() && getLast().isAbsolute();
	}

	public CellRange(CellReference2 first, CellReference2 last)
	{
		this.first = first;
		this.last = last;
	}

	public CellRange(CellReference2 first, CellReference2 last, String worksheet)
	{
		this(first, last);
		this.name = worksheet;
	}

	@Override
	public final CellReference2 offset(CellAddress offset)
	{
		// Both endpoints move by the same offset. The new range takes the offset address's name as
		// its sheet name, not this range's name.
		return new CellRange(getFirst().offset(offset), getLast().offset(offset), offset.getName());
	}

	@Override
	public final CellAddress intersect(CellAddress point)
	{
		// Row and column ranges skip this block and return null.
		if (com.aspose.slides.internal.runtime.TypeHelper.isInstance(getFirst(), CellAddress.class) && com.aspose.slides.internal.runtime.TypeHelper.isInstance(getLast(), CellAddress.class))
		{
			CellAddress first = (CellAddress)getFirst();
			CellAddress last = (CellAddress)getLast();

			int startRow = first.getRow().getIndex();
			int startColumn = first.getColumn().getIndex();

			int endRow = last.getRow().getIndex();
			int endColumn = last.getColumn().getIndex();

			// For a one-row range the point's row is ignored, and its column only has to lie
			// between the two ends, in either order. For example, row 3 spanning columns 5 down to
			// 2, with a point in column 4, gives row 3, column 4.
			if (startRow == endRow)
			{
				int minColumn = com.aspose.slides.ms.System.MathUtils.min(startColumn, endColumn);
				int maxColumn = com.aspose.slides.ms.System.MathUtils.max(startColumn, endColumn);

				int column = point.getColumn().getIndex();

				if (column >= minColumn && column <= maxColumn)
				{
					// The result takes the range's sheet name, as the column case below does.
					return new CellAddress(startRow, column, getName());
				}
			}
			else if (startColumn == endColumn)
			{
				// This mirrors the row case for a one-column range. A range spanning several rows
				// and columns, or a point outside the span, falls through to null.
				int minRow = com.aspose.slides.ms.System.MathUtils.min(startRow, endRow);
				int maxRow = com.aspose.slides.ms.System.MathUtils.max(startRow, endRow);

				int row = point.getRow().getIndex();

				if (row >= minRow && row <= maxRow)
				{
					return new CellAddress(row, startColumn, getName());
				}
			}
		}

		return null;
	}

	@Override
	public final String toA1String(CellAddress baseAddress)
	{
		// The kind of both endpoints picks the formatter; cell addresses format themselves against
		// the base address.
		if (com.aspose.slides.internal.runtime.TypeHelper.isInstance(getFirst(), CellAddress.class) && com.aspose.slides.internal.runtime.TypeHelper.isInstance(getLast(), CellAddress.class))
		{
			return formatCellRange((CellAddress)getFirst(), (CellAddress)getLast(), baseAddress);
		}

		if (com.aspose.slides.internal.runtime.TypeHelper.isInstance(getFirst(), RowReference.class) && com.aspose.slides.internal.runtime.TypeHelper.isInstance(getLast(), RowReference.class))
		{
			return formatRowRange((RowReference)getFirst(), (RowReference)getLast(), baseAddress);
		}

		if (com.aspose.slides.internal.runtime.TypeHelper.isInstance(getFirst(), ColumnReference.class) && com.aspose.slides.internal.runtime.TypeHelper.isInstance(getLast(), ColumnReference.class))
		{
			return formatColumnRange((ColumnReference)getFirst(), (ColumnReference)getLast(), baseAddress);
		}

		String msg = "The cell range reference is not supported for A1-style.";
		throw new CellInvalidReferenceException(msg, this.toString());
	}

	@Override
	public final CellRange3 accept(ReferenceVisitor visitor)
	{
		return visitor.visitRange(this);
	}

	@Override
	public String toString()
	{
		// Uses the endpoints' own text and leaves out the range's sheet name.
		return com.aspose.slides.ms.System.StringUtils.format("{0}:{1}", getFirst(), getLast());
	}

	private String formatCellRange(CellAddress first, CellAddress last, CellAddress baseAddress)
	{
		return com.aspose.slides.ms.System.StringUtils.concat(first.toA1String(baseAddress), ":", last.toA1String(baseAddress));
	}

	private String formatRowRange(RowReference first, RowReference last, CellAddress baseAddress)
	{
		String firstRow, lastRow;

		if (first.isAbsolute())
		{
			// An absolute row prints its stored index after "$", without adding the base.
			firstRow = com.aspose.slides.ms.System.StringUtils.concat("$", com.aspose.slides.ms.System.IntegerUtils.toString(first.getIndex()));
		}
		else
		{
			// A relative row is stored relative to the base, so index 2 with base row 5 prints
			// "7".
			firstRow = com.aspose.slides.ms.System.IntegerUtils.toString(first.getIndex() + baseAddress.getRow().getIndex());
		}

		if (last.isAbsolute())
		{
			lastRow = com.aspose.slides.ms.System.StringUtils.concat("$", com.aspose.slides.ms.System.IntegerUtils.toString(last.getIndex()));
		}
		else
		{
			lastRow = com.aspose.slides.ms.System.IntegerUtils.toString(last.getIndex() + baseAddress.getRow().getIndex());
		}

		return com.aspose.slides.ms.System.StringUtils.concat(firstRow, ":", lastRow);
	}

	private String formatColumnRange(ColumnReference first, ColumnReference last, CellAddress baseAddress)
	{
		String firstColumn, lastColumn;

		if (first.isAbsolute())
		{
			// Absolute columns get "$" and keep their own index; CellNameUtils turns the index
			// into the column letters.
			firstColumn = com.aspose.slides.ms.System.StringUtils.concat("$", CellNameUtils.getColumnName(first.getIndex()));
		}
		else
		{
			// A relative column adds the base column index before it is turned into letters.
			firstColumn = CellNameUtils.getColumnName(first.getIndex() + baseAddress.getColumn().getIndex());
		}

		if (last.isAbsolute())
		{
			lastColumn = com.aspose.slides.ms.System.StringUtils.concat("$", CellNameUtils.getColumnName(last.getIndex()));
		}
		else
		{
			lastColumn = CellNameUtils.getColumnName(last.getIndex() + baseAddress.getColumn().getIndex());
		}

		return com.aspose.slides.ms.System.StringUtils.concat(firstColumn, ":", lastColumn);
	}
}
