/*
 * Keeps the effective fill and eight line formats of a table part and resolves them from table
 * style properties. Each slot starts as its own instance owned by this object. The apply methods
 * copy resolved values from style holders into those instances and report whether anything was
 * copied, while the static has methods only test whether a holder would resolve to something.
 * copyFrom, applyToSlide and isSameAs walk the slots in the same fixed order, and resetData swaps
 * the instances for shared constants.
 */
package com.aspose.slides;

/**
 * The self-referencing TEffectiveData bound lets matches and isSameAs compare against the concrete
 * subclass type.
 */
abstract class EffectiveDataBase<TLocalData, TEffectiveData extends EffectiveDataBase<TLocalData, TEffectiveData> & IBaseTableFormatEffectiveData>
		extends EffectiveBase implements IBaseTableFormatEffectiveData {

	/**
	 * The shadow and glow slots are line formats too, created like the borders, and each new
	 * format gets this object as its parent.
	 */
	EffectiveDataBase(Object parent) {
		super(parent);

		this.fillFormat = new FillFormatImpl(this);
		this.borderLeft = new LineFormatEffective(this);
		this.borderTop = new LineFormatEffective(this);
		this.borderRight = new LineFormatEffective(this);
		this.borderBottom = new LineFormatEffective(this);
		this.borderDiagonalDown = new LineFormatEffective(this);
		this.borderDiagonalUp = new LineFormatEffective(this);
		this.shadowFormat = new LineFormatEffective(this);
		this.glowFormat = new LineFormatEffective(this);
	}

	FillFormatImpl fillFormat;

	final FillFormatImpl getFillFormatData() {
		return fillFormat;
	}

	@Override
	public final IFillFormatEffectiveData getFillFormat() {
		return getFillFormatData();
	}

	LineFormatEffective borderLeft;

	final LineFormatEffective getBorderLeftData() {
		return borderLeft;
	}

	@Override
	public final ILineFormatEffectiveData getBorderLeft() {
		return getBorderLeftData();
	}

	LineFormatEffective borderTop;

	final LineFormatEffective getBorderTopData() {
		return borderTop;
	}

	@Override
	public final ILineFormatEffectiveData getBorderTop() {
		return getBorderTopData();
	}

	LineFormatEffective borderRight;

	final LineFormatEffective getBorderRightData() {
		return borderRight;
	}

	@Override
	public final ILineFormatEffectiveData getBorderRight() {
		return getBorderRightData();
	}

	LineFormatEffective borderBottom;

	final LineFormatEffective getBorderBottomData() {
		return borderBottom;
	}

	@Override
	public final ILineFormatEffectiveData getBorderBottom() {
		return getBorderBottomData();
	}

	LineFormatEffective borderDiagonalDown;

	final LineFormatEffective getBorderDiagonalDownData() {
		return borderDiagonalDown;
	}

	@Override
	public final ILineFormatEffectiveData getBorderDiagonalDown() {
		return getBorderDiagonalDownData();
	}

	LineFormatEffective borderDiagonalUp;

	final LineFormatEffective getBorderDiagonalUpData() {
		return borderDiagonalUp;
	}

	@Override
	public final ILineFormatEffectiveData getBorderDiagonalUp() {
		return getBorderDiagonalUpData();
	}

	LineFormatEffective shadowFormat;

	final LineFormatEffective getShadowFormatData() {
		return shadowFormat;
	}

	LineFormatEffective glowFormat;

	final LineFormatEffective getGlowFormatData() {
		return glowFormat;
	}

	/**
	 * Unlike the constructor, this points every slot at shared static instances rather than new
	 * ones.
	 */
	static <TEffectiveData extends EffectiveDataBase> void resetData(
			TEffectiveData data) {
		data.fillFormat = FillFormatImpl.EMPTY;
		data.borderLeft = LineFormatEffective.EMPTY_FORMAT;
		data.borderTop = LineFormatEffective.EMPTY_FORMAT;
		data.borderRight = LineFormatEffective.EMPTY_FORMAT;
		data.borderBottom = LineFormatEffective.EMPTY_FORMAT;
		// Diagonal borders use the default format rather than the empty one
		data.borderDiagonalDown = LineFormatEffective.DEFAULT_FORMAT;
		data.borderDiagonalUp = LineFormatEffective.DEFAULT_FORMAT;
		data.shadowFormat = LineFormatEffective.EMPTY_FORMAT;
		data.glowFormat = LineFormatEffective.EMPTY_FORMAT;
	}

	/**
	 * Copies values into the existing slot objects instead of replacing references; data must be
	 * an EffectiveDataBase, or the cast throws ClassCastException.
	 */
	final void copyFrom(IEffectData data) {
		final EffectiveDataBase<?, ?> source = (EffectiveDataBase<?, ?>) data;

		this.fillFormat.copyFrom(source.fillFormat);

		this.borderLeft.copyValues(source.borderLeft);
		this.borderTop.copyValues(source.borderTop);
		this.borderRight.copyValues(source.borderRight);
		this.borderBottom.copyValues(source.borderBottom);
		this.borderDiagonalDown.copyValues(source.borderDiagonalDown);
		this.borderDiagonalUp.copyValues(source.borderDiagonalUp);
		this.shadowFormat.copyValues(source.shadowFormat);
		this.glowFormat.copyValues(source.glowFormat);
	}

	static boolean hasFillFor(IDomContainer container, TableStyleProperties properties) {
		return hasFill(container, properties.getFill());
	}

	/**
	 * True only when the holder is non-null, resolves a fill for the slide found from container,
	 * and that fill's type is not 0.
	 */
	static boolean hasFill(IDomContainer container, FillFormatHolder attribute) {
		if (attribute != null) {
			final FillFormatImpl fillFormat = attribute.getFillPicture(findSlide(container));

			if (fillFormat != null && fillFormat.getFillType() != 0)
				return true;
		}

		return false;
	}

	/**
	 * Non-short-circuit | resolves every line holder even after one has matched; the result is
	 * true if any of the eight resolves to a non-null format.
	 */
	static boolean hasAnyProperty(IDomContainer container, TableStyleProperties properties) {
		return hasValue(container, properties.getTopLine())
				| hasValue(container, properties.getLeftLine())
				| hasValue(container, properties.getBottomLine())
				| hasValue(container, properties.getRightLine())
				| hasValue(container, properties.getDiagonalDownLine())
				| hasValue(container, properties.getDiagonalUpLine())
				| hasValue(container, properties.getInsideHorizontalLine())
				| hasValue(container, properties.getInsideVerticalLine());
	}

	/**
	 * Resolves the fill relative to the local data, which must be an IDomContainer for the cast to
	 * succeed.
	 */
	final boolean applyFill(TableStyleProperties properties) {
		return applyFillFrom((IDomContainer) getLocalData(),
				getFillFormatData(), properties.getFill());
	}

	/**
	 * Same test as hasFill, with the same null and zero-type rules.
	 */
	static boolean hasFillOf(IDomContainer context, FillFormatHolder attribute) {
		if (attribute != null) {
			FillFormatImpl fillFormat = attribute.getFillPicture(findSlide(context));

			if (fillFormat != null && fillFormat.getFillType() != 0)
				return true;
		}

		return false;
	}

	/**
	 * Copies the resolved fill into targetFormat and returns true, or leaves it unchanged and
	 * returns false when the holder is null, resolves nothing, or resolves fill type 0. For a
	 * holder of type 2 whose resolved fill has type 3, the switch has no matching case, so the
	 * copied color is kept.
	 */
	static boolean applyFillFrom(IDomContainer context, FillFormatImpl targetFormat,
			FillFormatHolder sourceHolder) {
		if (sourceHolder != null) {
			final FillFormatImpl format = sourceHolder.getFillPicture(findSlide(context));

			if (format != null && format.getFillType() != 0) {
				targetFormat.copyFrom(format);

				// For holder type 2, a solid fill takes the holder's own color
				if (sourceHolder.getFillType() == 2)
					switch (targetFormat.getFillType()) {
					case 1:
						targetFormat.getColorData()
								.assignColor((ColorFormat) sourceHolder.getColorFormat());
						break;
					}

				return true;
			}
		}

		return false;
	}

	/**
	 * Only checks that the holder resolves a non-null line source; the contents of that source are
	 * not inspected.
	 */
	static boolean hasValue(IDomContainer context, LineFormatHolder lineHolder) {
		if (lineHolder != null) {
			final ILineFormatEffectiveData value = lineHolder.getLineSource(findSlide(context));

			if (value != null)
				return true;
		}

		return false;
	}

	/**
	 * Pairs holders with slots as written: top line into borderLeft, left into borderTop, bottom
	 * into borderRight, right into borderBottom, inside horizontal into shadowFormat, and inside
	 * vertical into glowFormat. |= applies every holder even after one succeeds, so the result is
	 * true if any slot was updated.
	 */
	final boolean applyAllProperties(TableStyleProperties properties) {
		boolean result = applyAttribute(getBorderLeftData(), properties.getTopLine());
		result |= applyAttribute(getBorderTopData(), properties.getLeftLine());
		result |= applyAttribute(getBorderRightData(), properties.getBottomLine());
		result |= applyAttribute(getBorderBottomData(), properties.getRightLine());
		result |= applyAttribute(getBorderDiagonalDownData(), properties.getDiagonalDownLine());
		result |= applyAttribute(getBorderDiagonalUpData(), properties.getDiagonalUpLine());
		result |= applyAttribute(getShadowFormatData(), properties.getInsideHorizontalLine());
		result |= applyAttribute(getGlowFormatData(), properties.getInsideVerticalLine());

		return result;
	}

	/**
	 * Resolves the line against getSlide() rather than a container lookup; returns false and
	 * leaves targetFormat unchanged when the holder or its resolved source is null.
	 */
	final boolean applyAttribute(LineFormatEffective targetFormat, LineFormatHolder lineHolder) {
		if (lineHolder != null) {
			final LineFormatEffective sourceFormat = lineHolder.getLineSource(getSlide());

			if (sourceFormat != null) {
				targetFormat.copyValues(sourceFormat);

				// For holder type 2, a solid line fill takes the holder's own color
				if (lineHolder.getLineType() == 2)
					switch (targetFormat.getFillFormat().getFillType()) {
					case 1:
						((LineFillFormat) targetFormat.getFillFormat()).getColorFormat()
								.assignColor((ColorFormat) lineHolder.getColorFormat());
						break;
					}

				return true;
			}
		}

		return false;
	}

	/**
	 * Pushes the fill first, then the four borders, the diagonals, shadow and glow, each to the
	 * same slide and render context.
	 */
	@Override
	void applyToSlide(IBaseSlide slide, RenderContext2 renderContext) {
		getFillFormatData().applyToSlide(slide, renderContext);

		getBorderLeftData().applyToSlide(slide, renderContext);
		getBorderTopData().applyToSlide(slide, renderContext);
		getBorderRightData().applyToSlide(slide, renderContext);
		getBorderBottomData().applyToSlide(slide, renderContext);

		getBorderDiagonalDownData().applyToSlide(slide, renderContext);
		getBorderDiagonalUpData().applyToSlide(slide, renderContext);

		getShadowFormatData().applyToSlide(slide, renderContext);
		getGlowFormatData().applyToSlide(slide, renderContext);
	}

	/**
	 * After erasure the cast checks only for EffectiveDataBase, so any such instance passes here
	 * and any other effect throws ClassCastException; null passes and isSameAs returns false.
	 */
	@Override
	boolean matches(EffectData effect) {
		return isSameAs((TEffectiveData) effect);
	}

	/**
	 * A null other gives false; otherwise slots are compared in the fixed order, and the first
	 * unequal one ends the check.
	 */
	boolean isSameAs(TEffectiveData other) {
		if (other == null) {
			return false;
		}

		return this.getFillFormatData().isEqualTo(other.getFillFormatData())
				&& this.getBorderLeftData().isEqualTo(other.getBorderLeftData())
				&& this.getBorderTopData().isEqualTo(other.getBorderTopData())
				&& this.getBorderRightData().isEqualTo(other.getBorderRightData())
				&& this.getBorderBottomData().isEqualTo(other.getBorderBottomData())
				&& this.getBorderDiagonalDownData().isEqualTo(other.getBorderDiagonalDownData())
				&& this.getBorderDiagonalUpData().isEqualTo(other.getBorderDiagonalUpData())
				&& this.getShadowFormatData().isEqualTo(other.getShadowFormatData())
				&& this.getGlowFormatData().isEqualTo(other.getGlowFormatData());
	}
}
