/*
 * Models one table row as an ordered list of cells with a minimal and a laid-out height, inside a
 * RowCollection that supplies the table, the columns, the row indexes and the tops. Reading the
 * height first makes the table's layout manager run. Changing the minimal height, inserting cells
 * or removing cells marks the layout invalid, so the next read recomputes it. The setTextFormat
 * overloads merge a format into the matching format of every cell.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.NullReferenceException;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/**
 * Represents an individual row of the table.
 */
public final class Row extends CellCollection implements IRow
{
	/**
	 * These are caches that the parent collection refreshes before getIndex and getTop return
	 * them, so reading the fields directly may give stale values.
	 */
	int index = -1;
	double top = 0.0;
	List<ICell> cells = new List<ICell>();
	
	// <summary>
	// Specifies the minimum height that the row should have when displayed;
	// the row may be taller than this if other rows spanning this row require it.
	// </summary>
	private double minimalHeight;
	
	// <summary>
	// Specifies the exact height of the current row.
	// </summary>
	private double height;
	
	/**
	 Initializes a new instance of Row class
	 */
	Row(RowCollection parentImmediate, double height)
	{
		super(parentImmediate);
		// A new row starts with its exact height equal to the requested minimum until layout
		// changes it.
		minimalHeight = height;
		this.height = minimalHeight;
		format = new RowFormat(this);
	}

	/**
	 Gets the row height.
	 */
	@Override
	final public double getHeight() {
		// The layout is brought up to date first, so the result reflects content and spans, not
		// just the minimum.
		getTable().getLayoutManager().ensureLayout(false);
		return height;
	}

	@Override
	final public double getMinimalHeight() {
		return minimalHeight;
	}
	@Override
	final public void setMinimalHeight(double value) {
		// NaN is stored as 0.0. Layout is requested only when the new minimum differs from the
		// current exact height.
		if (!com.aspose.slides.ms.System.DoubleHelper.isNaN(value)) {
			minimalHeight = value;
		} else {
			minimalHeight = 0.0;
		}
		if (minimalHeight != height)
			updateLayout();
	}

	/**
	 Sets the format of the text.
	 */
	@Override
	final public void setTextFormat(IPortionFormat source) {
		// Merges into cells, then paragraphs, then portions. Each iterator is disposed in finally,
		// even when a merge throws. The source must be a BasePortionFormat, or the cast throws.
		Iterator iterator = cells.iterator();
		try {
			while (iterator.hasNext()) {
				Iterator paragraphs = ((Cell) iterator.next()).getTextFrame().getParagraphs().iterator();
				try {
					while (paragraphs.hasNext()) {
						Iterator portions = ((Paragraph) paragraphs.next()).getPortions().iterator();
						try {
							while (portions.hasNext()) {
								((PortionFormat) ((Portion) portions.next()).getPortionFormat()).mergeFrom((BasePortionFormat) source);
							}
						} finally {
							if (TypeChecks.implementsType(portions, IDisposable.class)) {
								((IDisposable) portions).dispose();
							}
						}
					}
				} finally {
					if (TypeChecks.implementsType(paragraphs, IDisposable.class)) {
						((IDisposable) paragraphs).dispose();
					}
				}
			}
		} finally {
			if (TypeChecks.implementsType(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}
	}

	/**
	 Sets the format of the text.
	 */
	@Override
	final public void setTextFormat(IParagraphFormat source) {
		Iterator iterator = cells.iterator();
		try {
			while (iterator.hasNext()) {
				Iterator paragraphs = ((Cell) iterator.next()).getTextFrame().getParagraphs().iterator();
				try {
					while (paragraphs.hasNext()) {
						((ParagraphFormat) ((Paragraph) paragraphs.next()).getParagraphFormat()).mergeFrom(source);
					}
				} finally {
					if (TypeChecks.implementsType(paragraphs, IDisposable.class)) {
						((IDisposable) paragraphs).dispose();
					}
				}
			}
		} finally {
			if (TypeChecks.implementsType(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}
	}

	/**
	 Sets the format of the text frame.
	 */
	@Override
	final public void setTextFormat(ITextFrameFormat source) {
		Iterator iterator = cells.iterator();
		try {
			while (iterator.hasNext()) {
				Cell rCell = (Cell) iterator.next();
				((TextFrameFormat)rCell.getTextFrame().getTextFrameFormat()).mergeFrom(source);
				rCell.applyTextFrameFormat(source);
			}
		} finally {
			if (TypeChecks.implementsType(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}
	}
	
	private RowFormat format;
	@Override
	final public IRowFormat getRowFormat() {
		return format;
	}

	final RowCollection getParentRows() {
		return TypeChecks.asType(getParent_Immediate(), RowCollection.class);
	}

	final int getIndex() {
		getParentRows().updateIndexes();
		return index;
	}

	final double getTop() {
		getParentRows().updateTops();
		return top;
	}

	@Override
	Table getTable() {
		return getParentRows().getTable();
	}

	@Override
	int getCellCount() {
		return cells.size();
	}

	/**
	 * The count only grows: with 3 cells and a count of 5, two cells are appended, and a smaller
	 * count removes nothing.
	 */
	final void ensureCellCount(int count) {
		if (cells.size() < count)
			insertCells(-1, count - cells.size());
	}

	final void insertCells(int index, int count) {
		if (count < 1)
			return;
		Cell cell;
		int c = count;
		// An out-of-range index appends cells. Each appended cell takes the column at its own
		// final position and gets empty text, which inserted cells do not.
		if (index < 0 || index >= size())
			while (c > 0) {
				cell = new Cell((Row)this, (Column)getParentRows().columns.get_Item(cells.size()));
				c--;
				cells.addItem(cell);
				cell.getTextFrame().setText("");
			}
		else {
			// Existing cells shift right. Index 2 with a count of 2 uses columns 2 and 3.
			int id = index;
			while (c > 0) {
				cell = new Cell((Row)this, (Column)getParentRows().columns.get_Item(id));
				c--;
				cells.insertItem(id++, cell);
			}
		}
		this.getTable().invalidateLayout();
	}

	@Override
	Cell getCellAt(int index) {
		// Out-of-range indexes return null instead of throwing.
		if ((index >= 0) && (index < size()))
			return (Cell)cells.get_Item(index);
		return null;
	}

	final void removeCells(int index, int count) {
		int id;
		
		id = index;
		// Cells are detached one by one, so an index past the end throws partway, after the
		// earlier cells have already been detached.
		for (int i = 0; i < count; ++i) {
			Cell rCell = getCellAt(id++);
			if (rCell == null) {
				throw new NullReferenceException("Cell couldn't be empty.");
			}
			rCell.detach();
		}
		cells.removeRange(index, count);
		this.getTable().invalidateLayout();
	}

	@Override
	IGenericEnumerator<ICell> getCellEnumerator() {
		return new com.aspose.slides.internal.markup.FilteredEnumerator<>(cells.iterator().Clone(), table, null);
	}
	
	@Override
	IGenericEnumerator<ICell> getJavaCellEnumerator() {
		return new com.aspose.slides.internal.markup.SynchronizedEnumerator<>(cells.iteratorJava().Clone(), table, null);
	}

	@Override
	void copyCellsTo(com.aspose.slides.ms.System.ArrayHolder array, int index) {
		if (size() < 1)
			return;
		cells.copyTo(array, index);
	}
	
	final void setHeightInternal(double value) {
		// Only a real change marks the collection's layout invalid.
		if (height != value) {
			getParentRows().layoutValid = false;
		}
		height = value;
	}
	
	final void updateLayout() {
		// Once set, this flag makes later calls return at once, and this class never resets it.
		if (this.layoutPending) {
			return;
		}
		this.layoutPending = true;
		Cell rCell;
		// Steps over merged cells by the column span of each span origin.
		for (int i = 0; i < size(); i += rCell.getColSpan()) {
			if (getCellAt(i) == null) {
				throw new NullReferenceException("Cell couldn't be empty.");
			}
			// The span origin, not the cell at i, is invalidated, and the origin's column span
			// sets the next step.
			rCell = getCellAt(i).getSpanOrigin();
			rCell.invalidateLayout();
		}
		this.getTable().invalidateLayout();
	}
	
	boolean layoutPending = false;
}
