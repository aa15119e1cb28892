/*
 * Groups the formatting of one table cell: a fill holder, an effect holder and six border line
 * holders (top, bottom, left, right and both diagonals). All eight are passed in at construction
 * and never replaced. The cell goes to the DomObject base. Each getter returns the stored instance
 * itself, so changes made through it land in this object's state.
 */
package com.aspose.slides;

class CellFormatHolder extends DomObject<Cell> {
	private final FillFormatHolder fillHolder;
	private final TransformTarget effectHolder;
	private final LineFormatHolder topBorder;
	private final LineFormatHolder bottomBorder;
	private final LineFormatHolder leftBorder;
	private final LineFormatHolder rightBorder;
	private final LineFormatHolder diagonalDownBorder;
	private final LineFormatHolder diagonalUpBorder;

	/**
	 * The holders are stored as given, not copied, so the caller and this object share the same
	 * instances.
	 */
	CellFormatHolder(Cell cell, FillFormatHolder fillHolder, TransformTarget effectHolder,
			LineFormatHolder topBorder, LineFormatHolder bottomBorder, LineFormatHolder leftBorder,
			LineFormatHolder rightBorder, LineFormatHolder diagonalDownBorder, LineFormatHolder diagonalUpBorder) {
		super(cell);

		this.fillHolder = fillHolder;
		this.effectHolder = effectHolder;
		this.topBorder = topBorder;
		this.bottomBorder = bottomBorder;
		this.leftBorder = leftBorder;
		this.rightBorder = rightBorder;
		this.diagonalDownBorder = diagonalDownBorder;
		this.diagonalUpBorder = diagonalUpBorder;
	}

	/**
	 * Fill and effect holders are package-private, while the six border getters are public.
	 */
	final FillFormatHolder getFillHolder() {
		return this.fillHolder;
	}

	final TransformTarget getEffectHolder() {
		return this.effectHolder;
	}

	public final LineFormatHolder getTopBorder() {
		return this.topBorder;
	}

	public final LineFormatHolder getBottomBorder() {
		return this.bottomBorder;
	}

	public final LineFormatHolder getLeftBorder() {
		return this.leftBorder;
	}

	public final LineFormatHolder getRightBorder() {
		return this.rightBorder;
	}

	public final LineFormatHolder getDiagonalDownBorder() {
		return this.diagonalDownBorder;
	}

	public final LineFormatHolder getDiagonalUpBorder() {
		return this.diagonalUpBorder;
	}
}
