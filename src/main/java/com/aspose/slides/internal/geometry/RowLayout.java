/*
 * Places text-group entries one after another along the second coordinate. It keeps the running
 * sum of their heights in totalWidth and the largest entry width in maxHeight. createEntry fills
 * in defaults when the data source lacks a value.
 */
package com.aspose.slides.internal.geometry;

final class RowLayout extends LayoutNode
{
	private final GeometryState dataSource;
	private final RenderState state;
	private double totalWidth;
	private double maxHeight;

	public RowLayout(GeometryState dataSource, RenderState state)
	{
		this.dataSource = dataSource;
		this.state = state;
		totalWidth = 0;
		maxHeight = 0;
	}

	@Override
	public Size2 getOffset()
	{
		return new Size2(maxHeight, totalWidth);
	}

	public final TextGroup createEntry()
	{
		// The part count is the scene value plus 1, or 1 when there is no scene. The default width
		// is 347663 per part, so a scene value of 1 gives 695326.
		int maxParts = dataSource.getScene() != null ? dataSource.getScene().getValue() + 1 : 1;
		double width = dataSource.getTransform() != null ? dataSource.getTransform().getValue() : 347663 * maxParts;
		double kerning = dataSource.getOutline() != null ? dataSource.getOutline().getValue() : 0;
		// Lead applies only on axis 0, where it defaults to −342900 when no text style is set.
		double lead = getAxis() == 0
				? (dataSource.getTextStyle() != null ? dataSource.getTextStyle().getValue() : -342900)
				: 0;

		return new TextGroup(lead, width, kerning);
	}

	public final void addEntry(TextGroup column)
	{
		// Each entry is placed at the current running total before its own height is added, so
		// entries never overlap.
		column.setOrigin(new Point2(0, totalWidth));
		layoutChild(column);
		totalWidth += column.getOffset().getHeight();
		updateMaxHeight();
	}

	private void updateMaxHeight()
	{
		// Recomputed over every child after each addition.
		maxHeight = 0;
		for (LayoutItem child : getChildren())
			if (child.getOffset().getWidth() > maxHeight)
				maxHeight = child.getOffset().getWidth();
	}
}
