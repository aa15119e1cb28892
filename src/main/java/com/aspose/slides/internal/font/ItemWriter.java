/*
 * Appends drawing items to the layout's current glyph and tags each with the active item group,
 * which flush registers with the layout. Each add method builds one item from its source's
 * coordinates. addTransformed deep-clones before translating, so the source list stays unchanged.
 */
package com.aspose.slides.internal.font;

class ItemWriter {
	private FontItemCollection items = new FontItemCollection();
	private LayoutCache layout;

	public ItemWriter(LayoutCache metrics) {
		layout = metrics;
		metrics.setResolution(1000);
	}

	public final void setOffset(double dx, double dy) {
		layout.setOffsetX(dx);
		layout.setOffsetY(dy);
	}

	/**
	 * After flush the group is null, so a second flush adds nothing and items added later carry a
	 * null group.
	 */
	public final void flush() {
		if (items != null) {
			layout.getGroups().add(items);
		}

		items = null;
	}

	public final void addSizedItem(SizeSource info) {
		SizedItem rule = new SizedItem(info.getX(), info.getY());
		rule.setGroup(items);
		layout.getCurrentGlyph().getItems().add(rule);
	}

	public final void addPositionedItem(PositionSource info) {
		PositionedItem glyph = new PositionedItem(info.getX(), info.getY());
		glyph.setGroup(items);
		layout.getCurrentGlyph().getItems().add(glyph);
	}

	public final void addCurve(CurveSegment curve) {
		MultiPointItem curve2 = new MultiPointItem(curve.getX1(), curve.getY1(),
				curve.getX2(), curve.getY2(), curve.getX3(), curve.getY3());
		curve2.setGroup(items);
		layout.getCurrentGlyph().getItems().add(curve2);
	}

	public final void addImage(ImageSource info) {
		ImageItem image = new ImageItem(info.getX(), info.getY());
		image.setGroup(items);
		layout.getCurrentGlyph().getItems().add(image);
	}

	/**
	 * Adds the same instances without cloning or setting a group, so they stay shared with the
	 * source list.
	 */
	final void addItems(ItemList list) {
		for (IMatrix item : (Iterable<IMatrix>) list.getItems()) {
			layout.getCurrentGlyph().getItems().add(item);
		}
	}

	final void addTransformed(ItemList list, double dx, double dy) {
		for (IMatrix item : (Iterable<IMatrix>) list.getItems()) {
			IMatrix fontItem2 = item.deepClone();
			fontItem2.translate(dx, dy);
			layout.getCurrentGlyph().getItems().add(fontItem2);
		}
	}
}
