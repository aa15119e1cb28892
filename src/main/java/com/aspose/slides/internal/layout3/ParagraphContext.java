/*
 * Gathers, once per layout node, the context its line layout needs by walking parent links: the
 * nearest cursor, text format, line metrics and enclosing text line, and whether any ancestor is a
 * LineLayout2. getLines then picks the branch list from the first available source in a fixed
 * order and records in resultKind which one supplied it.
 */
package com.aspose.slides.internal.layout3;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.bitmap2.TextFormat;
import com.aspose.slides.internal.layout4.Branch;
import com.aspose.slides.internal.layout4.LineLayout2;
import com.aspose.slides.internal.layout4.ResultCache;
import com.aspose.slides.internal.layout5.LayoutCursor;
import com.aspose.slides.internal.events2.TypeChecks;

public class ParagraphContext
{
	private LayoutNode node;
	public final LayoutNode getNode()
	{
		return node;
	}

	/**
	 * When set, takes precedence over every other source in getLines.
	 */
	private List<Branch> items = null;
	public final List<Branch> getItems()
	{
		return items;
	}
	public final void setItems(List<Branch> value)
	{
		items = value;
	}

	private TextFormat format = null;
	public final TextFormat getFormat()
	{
		return format;
	}

	private LayoutCursor cursor = null;
	public final LayoutCursor getCursor()
	{
		return cursor;
	}

	private LineMetrics metrics = null;
	public final LineMetrics getMetrics()
	{
		return metrics;
	}

	private TextLine lineItem;
	private boolean linked = false;
	public final boolean isLinked()
	{
		return linked;
	}

	/**
	 * Cursor and format searches include the node itself, while the metrics, line and linked
	 * searches start at its parent.
	 */
	public ParagraphContext(LayoutNode node)
	{
		this.node = node;
		this.cursor = findCursorAncestor(this.node);
		this.format = findFormatAncestor(this.node);
		this.metrics = findMetricsAncestor(this.node);
		this.lineItem = findLineAncestor(this.node);
		this.linked = findLinkedAncestor(this.node) != null;
	}

	public final int getIndent()
	{
		return node.getStyle().getLayout().getSettings().getIndentWidth();
	}

	private LayoutCursor findCursorAncestor(LayoutNode value)
	{
		if (value == null)
		{
			return null;
		}

		LayoutCursor cursor = TypeChecks.cast(value, LayoutCursor.class);
		if (cursor != null)
		{
			return cursor;
		}
		else
		{
			return findCursorAncestor(value.getParent());
		}
	}

	/**
	 * Public and static so a format can be looked up from any node; returns the node itself when
	 * it is a TextFormat.
	 */
	public static TextFormat findFormatAncestor(LayoutNode value)
	{
		if (value == null)
		{
			return null;
		}
		else
		{
			TextFormat format = TypeChecks.cast(value, TextFormat.class);
			if (format != null)
			{
				return format;
			}
			else
			{
				return findFormatAncestor(value.getParent());
			}
		}
	}

	// stops at the nearest enclosing TextLine
	private LineMetrics findMetricsAncestor(LayoutNode value)
	{
		value = value.getParent();
		if (value != null && !(TypeChecks.isInstance(value, TextLine.class)))
		{
			if (TypeChecks.isInstance(value, LineMetrics.class))
			{
				return TypeChecks.cast(value, LineMetrics.class);
			}
			else
			{
				return findMetricsAncestor(value);
			}
		}
		else
		{
			return null;
		}
	}

	private LineLayout2 findLinkedAncestor(LayoutNode value)
	{
		value = value.getParent(); if (value == null)
		{
			return null;
		}
		else if (TypeChecks.isInstance(value, LineLayout2.class))
		{
			return TypeChecks.cast(value, LineLayout2.class);
		}
		else
		{
			return findLinkedAncestor(value);
		}
	}

	private TextLine findLineAncestor(LayoutNode value)
	{
		value = value.getParent(); if (value == null)
		{
			return null;
		}
		else if (TypeChecks.isInstance(value, TextLine.class))
		{
			return TypeChecks.cast(value, TextLine.class);
		}
		else
		{
			return findLineAncestor(value);
		}
	}

	public final List<Branch> getCompletedItems()
	{
		if (metrics == null)
		{
			return null;
		}
		else
		{
			return metrics.getBreaks();
		}
	}

	public final List<Branch> getPendingItems()
	{
		return getItemsFiltered(false);
	}

	/**
	 * With ignore false, a measured enclosing line contributes nothing; with ignore true its
	 * segments are returned regardless. Without an enclosing line the result is null.
	 */
	public final List<Branch> getItemsFiltered(boolean ignore)
	{
		if (lineItem != null)
		{
			if (!ignore && lineItem.isMeasured())
			{
				return null;
			}
			else
			{
				return lineItem.getSegments();
			}
		}
		else
		{
			return null;
		}
	}

	// records which source supplied the last result of getLines
	private int resultKind = 0;

	/**
	 * Priority order: explicit items (kind 1), cached breaks for the cursor while the cache is not
	 * flushed (3), metrics breaks (4), then pending segments of the enclosing line (2). The kind
	 * stays 0 when every source is null and null is returned.
	 */
	public final List<Branch> getLines()
	{
		Object result = null;
		resultKind = 0;
		if (items != null)
		{
			resultKind = 1;
			return items;
		}
		// A cache lookup that finds nothing falls through to the metrics breaks rather than
		// returning null.
		if (cursor != null && !ResultCache.getInstance().isFlushed())
		{
			result = ResultCache.getInstance().getBreaks(cursor);
			if (result != null)
			{
				resultKind = 3;
				return(List) result;
			}
		}
		result = getCompletedItems();
		if (result != null)
		{
			resultKind = 4;
			return(List) result;
		}
		else
		{
			result = getPendingItems();
			if (result != null)
			{
				resultKind = 2;
			}
			return(List) result;
		}
	}


}
