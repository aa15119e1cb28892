/*
 * Turns parsed references into CellRangeAdapter views over a ChartWorksheet, choosing another
 * sheet of the workbook when a reference names one. Whole rows span columns 1 to
 * Integer.MAX_VALUE, and whole columns span rows 1 to Integer.MAX_VALUE. A range with mixed
 * endpoint kinds, or with endpoints naming different sheets, resolves to null.
 */
package com.aspose.slides;

class ReferenceRangeResolver implements ReferenceVisitor
{
	private ChartWorksheet worksheet;

	public ReferenceRangeResolver(ChartWorksheet worksheet)
	{
		this.worksheet = worksheet;
	}

	@Override
	public final CellRange3 visitCellRef(CellAddress cellRef)
	{
		ChartWorksheet sheet = resolveContext(cellRef);
		// A single cell is a range whose start and end coincide.
		return new CellRangeAdapter(sheet, cellRef.getRow().getIndex(), cellRef.getColumn().getIndex(), cellRef.getRow().getIndex(), cellRef.getColumn().getIndex());
	}

	@Override
	public final CellRange3 visitRowRef(RowReference rowRef)
	{
		ChartWorksheet sheet = resolveContext(rowRef);
		// Indices start at 1 here, and Integer.MAX_VALUE stands for the open right end.
		return new CellRangeAdapter(sheet, rowRef.getIndex(), 1, rowRef.getIndex(), Integer.MAX_VALUE);
	}

	@Override
	public final CellRange3 visitColumnRef(ColumnReference columnRef)
	{
		ChartWorksheet sheet = resolveContext(columnRef);
		return new CellRangeAdapter(sheet, 1, columnRef.getIndex(), Integer.MAX_VALUE, columnRef.getIndex());
	}

	@Override
	public final CellRange3 visitRange(CellRange range)
	{
		// The endpoint kinds are matched in the same order as in CellRange.toA1String.
		if (com.aspose.slides.internal.runtime.TypeHelper.isInstance(range.getFirst(), CellAddress.class) && com.aspose.slides.internal.runtime.TypeHelper.isInstance(range.getLast(), CellAddress.class))
		{
			return resolveCells((CellAddress)range.getFirst(), (CellAddress)range.getLast());
		}

		if (com.aspose.slides.internal.runtime.TypeHelper.isInstance(range.getFirst(), RowReference.class) && com.aspose.slides.internal.runtime.TypeHelper.isInstance(range.getLast(), RowReference.class))
		{
			return resolveRows((RowReference)range.getFirst(), (RowReference)range.getLast());
		}

		if (com.aspose.slides.internal.runtime.TypeHelper.isInstance(range.getFirst(), ColumnReference.class) && com.aspose.slides.internal.runtime.TypeHelper.isInstance(range.getLast(), ColumnReference.class))
		{
			return resolveColumns((ColumnReference)range.getFirst(), (ColumnReference)range.getLast());
		}

		return null;
	}

	private CellRange3 resolveCells(CellAddress first, CellAddress second)
	{
		// An unnamed first endpoint is accepted whatever the second one names, and the sheet
		// always comes from the first endpoint.
		if (first.getName() == null || com.aspose.slides.ms.System.StringUtils.areEqual(first.getName(), second.getName()))
		{
			ChartWorksheet sheet = resolveContext(first);
			return new CellRangeAdapter(sheet, first.getRow().getIndex(), first.getColumn().getIndex(), second.getRow().getIndex(), second.getColumn().getIndex());
		}

		return null;
	}

	private CellRange3 resolveRows(RowReference first, RowReference second)
	{
		if (first.getName() == null || com.aspose.slides.ms.System.StringUtils.areEqual(first.getName(), second.getName()))
		{
			ChartWorksheet sheet = resolveContext(first);
			return new CellRangeAdapter(sheet, first.getIndex(), 1, second.getIndex(), Integer.MAX_VALUE);
		}

		return null;
	}

	private CellRange3 resolveColumns(ColumnReference first, ColumnReference second)
	{
		if (first.getName() == null || com.aspose.slides.ms.System.StringUtils.areEqual(first.getName(), second.getName()))
		{
			ChartWorksheet sheet = resolveContext(first);
			return new CellRangeAdapter(sheet, 1, first.getIndex(), Integer.MAX_VALUE, second.getIndex());
		}

		return null;
	}

	private ChartWorksheet resolveContext(CellReference2 reference)
	{
		ChartWorksheet sheet = worksheet;

		// An unnamed reference, or one naming the current sheet, stays on the current sheet; any
		// other name is looked up in the workbook.
		if (reference.getName() != null && !com.aspose.slides.ms.System.StringUtils.areEqual(reference.getName(), worksheet.getName()))
		{
			sheet = worksheet.getWorkbook().getWorksheet(reference.getName());
		}

		return sheet;
	}
}
