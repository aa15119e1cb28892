/*
 * A placeholder range for a covered position. It reports itself as skipped, a placeholder and not
 * an anchor, and it refuses conversion to SpanCell. Its metrics come from its source, and its
 * start and end positions are empty.
 */
package com.aspose.slides.internal.tablelayout;

import com.aspose.slides.exceptions.NotSupportedException;

public class MergedCell extends CellRange
{
	public MergedCell(EexecBase table, CellContainer container, int ordinal)
	{
            super(table, 0, 0);
            setContainer(container);
	}

	@Override
	protected void loadFields()
	{
            widthMetrics = CellMetrics.create(this.source);
            heightMetrics = CellMetrics.create(this.source);
            startPosition = GridPosition.empty();
            endPosition = GridPosition.empty();
	}

	@Override
	public SpanCell asCell()
	{
            throw new NotSupportedException();
	}

	@Override
	public boolean isAnchor()
	{
            return false;
	}

	@Override
	public boolean isPlaceholder()
	{
            return true;
	}

	@Override
	public boolean isSkipped()
	{
        return true;
	}
}
