/*
 * Derives shape numbering for one slide from the slide it inherits from: a layout inherits from
 * its master and a normal slide from its layout. The four kind checks pick both the parent used by
 * getShapeByIndex and the parent scanned by computeNextShapeIndex. Masters and handout masters
 * have no parent, so their numbering starts from zero. The next index and a shape-by-index
 * dictionary are exposed for callers to read and change.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class SlideShapeIndexer {
	private final BaseSlide slide;
	private final com.aspose.slides.internal.odf.PageLayoutStyle pageLayout;
	private long nextShapeIndex;
	/**
	 * Starts empty, and no code in this class adds entries; only getShapesByIndex exposes it.
	 */
	private final Dictionary<Integer, Shape> shapesByIndex = new Dictionary<Integer, Shape>();

	public SlideShapeIndexer(BaseSlide slide, com.aspose.slides.internal.odf.PageLayoutStyle pageLayout) {
		if (slide == null)
			throw new ArgumentNullException("slide");

		this.slide = slide;
		// The masks in the next step keep the index in unsigned 32-bit range: a parent maximum of
		// 3 gives 4, a master or handout slide (0) gives 1, and 0xffffffff wraps to 0.
		this.pageLayout = pageLayout;
		// Numbering continues after the highest placeholder index of the parent slide.
		nextShapeIndex = (long) ((long) (computeNextShapeIndex() & 0xffffffffL) + 1) & 0xffffffffL;
	}

	public final BaseSlide getSlide() {
		return slide;
	}

	public final boolean isSlide() {
		return com.aspose.slides.internal.runtime.TypeChecks.isInstanceOf(slide, Slide.class);
	}

	public final boolean isLayoutSlide() {
		return com.aspose.slides.internal.runtime.TypeChecks.isInstanceOf(slide, LayoutSlide.class);
	}

	public final boolean isMasterSlide() {
		return com.aspose.slides.internal.runtime.TypeChecks.isInstanceOf(slide, MasterSlide.class);
	}

	public final boolean isHandoutSlide() {
		return com.aspose.slides.internal.runtime.TypeChecks.isInstanceOf(slide, MasterHandoutSlide.class);
	}

	public final Dictionary<Integer, Shape> getShapesByIndex() {
		return shapesByIndex;
	}

	public final long getNextShapeIndex() {
		return nextShapeIndex;
	}

	/**
	 * Stores the value as given, without the 32-bit mask the constructor applies.
	 */
	public final void setNextShapeIndex(long value) {
		nextShapeIndex = value;
	}

	/**
	 * Looks up a shape by index on the parent slide (master for a layout, layout for a slide).
	 */
	public final Shape getShapeByIndex(byte index) {
		// Masters and handout masters are checked first and get null; a BaseSlide that is none of
		// the four kinds ends in InvalidOperationException.
		if (isMasterSlide() || isHandoutSlide())
			return null;

		if (isLayoutSlide())
			return ((BaseSlide) ((LayoutSlide) getSlide()).getMasterSlide()).getShape(index);

		if (isSlide())
			return ((BaseSlide) ((Slide) getSlide()).getLayoutSlide()).getShape(index);

		throw new InvalidOperationException();
	}

	/**
	 * The result is the parent's highest placeholder index, or 0 when the parent has no
	 * placeholders; the constructor adds one to it.
	 */
	public final long computeNextShapeIndex() {
		if (isMasterSlide() || isHandoutSlide())
			return 0;

		if (isLayoutSlide())
			return getMaxPlaceholderIndex((BaseSlide) ((LayoutSlide) getSlide()).getMasterSlide());

		if (isSlide())
			return getMaxPlaceholderIndex((BaseSlide) ((Slide) getSlide()).getLayoutSlide());

		throw new InvalidOperationException();
	}

	/**
	 * Keeps shape-list order; the finally block disposes the iterator when it implements
	 * IDisposable, even if a cast throws.
	 */
	private List<Shape> getPlaceholders(BaseSlide slide) {
		List<Shape> placeholders = new List<Shape>();
		Iterator iterator = slide.getShapeList().iterator();
		try {
			while (iterator.hasNext()) {
				Shape shape = (Shape) iterator.next();
				if ((Placeholder) shape.getPlaceholder() != null)
					placeholders.addItem(shape);
			}
		} finally {
			if (com.aspose.slides.internal.runtime.TypeChecks.canCastTo(iterator, IDisposable.class))
				((IDisposable) iterator).dispose();
		}
		return placeholders;
	}

	private long getMaxPlaceholderIndex(BaseSlide slide) {
		return findMaxIndex(getPlaceholders(slide));
	}

	/**
	 * Compares indices as unsigned 32-bit values starting from 0, so an empty list yields 0; for
	 * indices 2, 7 and 5 the result is 7. getPlaceholder is read without a null check, which
	 * relies on getPlaceholders having dropped shapes that lack one.
	 */
	private long findMaxIndex(List<Shape> shapes) {
		long index = 0;
		Iterator iterator = shapes.iterator();
		try {
			while (iterator.hasNext()) {
				Shape shape = (Shape) iterator.next();
				if ((long) (shape.getPlaceholder().getIndex() & 0xffffffffL) > (long) (index & 0xffffffffL))
					index = shape.getPlaceholder().getIndex();
			}
		} finally {
			if (com.aspose.slides.internal.runtime.TypeChecks.canCastTo(iterator, IDisposable.class))
				((IDisposable) iterator).dispose();
		}
		return index;
	}
}
