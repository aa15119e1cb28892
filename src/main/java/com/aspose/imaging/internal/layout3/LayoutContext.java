/*
 * Holds the shared state for one layout pass: a root page box, a queue of pending items, a node
 * factory, a line breaker and a decoration builder. The add methods build items sized to the
 * root's content width, place them at the root's top-left inside its margins and queue them.
 * collectItems then repeatedly asks the queue for a line built on a deep clone of the root and
 * turns each line into a PageSegment the size of the root. resetPending queues a break marker so
 * that the current line closes.
 */
package com.aspose.imaging.internal.layout3;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.decoration.DecorationBuilder;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.text2.CloneableTextItem;
import com.aspose.imaging.internal.text2.Margins;
import com.aspose.imaging.internal.text2.TextItem;
import com.aspose.imaging.internal.text2.TextMeasurer2;
import com.aspose.imaging.internal.text2.TextSpanGroup;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.system.collections.Generic.List;

public class LayoutContext
{
	/**
	 * Built with this during field initialisation, so the queue can reach the root and the line
	 * breaker later.
	 */
	private final PendingQueue pending = new PendingQueue(this);
	private final LineBreaker layouter;
	private final TextMeasurer2 settings;
	private final CloneableTextItem root;
	private NodeFactory nodeFactory;
	private final DecorationBuilder measurer;

	/**
	 * Package-private. It binds the given LineBreaker back to this context so the breaker can
	 * reach the queue.
	 */
	LayoutContext(FontMetrics2 metrics, Color2 foreground, LineBreaker liner, TextMeasurer2 textSettings, SizeF2 size,
		Margins pageMarging)
	{
		this.layouter = liner;
		this.layouter.setContext(this);
		this.settings = textSettings;
		this.root = new CloneableTextItem(size.copy(), pageMarging.copy(), this);
		this.nodeFactory = new NodeFactory(metrics, foreground, this);
		this.measurer = new DecorationBuilder(this);
	}

	/**
	 * The factory can be replaced, or set to null, through setNodeFactory; a null factory makes
	 * every add method fail here with ArgumentNullException.
	 */
	public NodeFactory getNodeFactory()
	{
		if (this.nodeFactory == null)
			throw new ArgumentNullException("NodesFactory", "Set NodesFactory");

		return this.nodeFactory;
	}

	public void setNodeFactory(NodeFactory value)
	{
		this.nodeFactory = value;
	}

	public LineBreaker getLayouter()
	{
		return this.layouter;
	}

	public TextMeasurer2 getSettings()
	{
		return this.settings;
	}

	public DecorationBuilder getMeasurer()
	{
		return this.measurer;
	}

	public PendingQueue getPending()
	{
		return this.pending;
	}

	/**
	 * Stops at the first null from takeLine, which means nothing could be placed on a fresh line.
	 */
	public PageSegment[] collectItems()
	{
		List<PageSegment> segments = new List<PageSegment>();

		CloneableTextItem line;
		while ((line = this.pending.takeLine()) != null)
		{
			// Every segment gets the root's full width and height, whatever the line's content
			// height.
			PageSegment segment = new PageSegment(this.root.getSize().getWidth(), this.root.getSize().getHeight());
			segment.setSize(line.getImages());
			segments.addItem(segment);
		}

		PageSegment[] result = segments.toArray(new PageSegment[0]);

		return result;
	}

	public TextSpanGroup addNode(Margins margin)
	{
		// The node is created to the root's content width and queued at the tail, so it is laid
		// out after everything already pending.
		TextSpanGroup result = getNodeFactory().createNode(margin, root);
		offsetItem(result, root);
		this.pending.enqueue(result);

		return result;
	}

	public Table addTable(int columns, Margins margins)
	{
		Table result = getNodeFactory().createTable(columns, margins, this.root);
		offsetItem(result, root);
		this.pending.enqueue(result);

		return result;
	}

	/**
	 * The column count comes from the first row; every later row still gets one cell per string it
	 * holds. The table is queued only after all rows are filled.
	 */
	public Table addTableData(String[][] data, Margins margin, Margins cellMargin)
	{
		// Fails on an empty outer array; a first row of length zero fails on the next check.
		if (data.length == 0)
			throw new ArgumentOutOfRangeException("Data cannot be empty");

		int columns = data[0].length;
		if (columns == 0)
			throw new ArgumentOutOfRangeException("Column count cannot be zero");

		Table result = getNodeFactory().createTable(columns, margin, this.root);
		offsetItem(result, root);
		for (String[] row : data)
		{
			Row2 newRow = result.addRow();
			for (String cellData : row)
				newRow.addCell().addText(0f, cellMargin).appendText(cellData);
		}
		this.pending.enqueue(result);

		return result;
	}

	public CloneableTextItem copyRoot()
	{
		// Each line starts from a deep clone, so filling a line never changes the template root.
		return (CloneableTextItem)this.root.deepClone();
	}

	protected void offsetItem(TextItem result, CloneableTextItem parent)
	{
		// The position is the root's location moved right by its left margin and down by its top
		// margin, which is the top-left of the root's content area.
		result.copyLocationTo(new PathPoint(root.getLocation().getX() + root.getMargins().getLeft(),
			root.getLocation().getY() + root.getMargins().getTop()));
	}

	public void resetPending()
	{
		// LineBreaker.tryPlace refuses a BreakMarker, so the line being filled ends there.
		this.pending.enqueue(NodeFactory.createMarker());
	}

	public void setParagraphStyle(Color2 foreground)
	{
		// Goes to the nodeFactory field directly and affects only text shaped after this call.
		this.nodeFactory.setParagraphStyle(foreground);
	}

	public void setTextStyle(FontMetrics2 metrics)
	{
		this.nodeFactory.setTextStyle(metrics);
	}
}
