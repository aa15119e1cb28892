/*
 * Holds the text-frame settings of a shape or chart text block (margins, wrapping, anchoring,
 * autofit, columns, rotation and paragraph-level values) plus owned text style, 3-D, body, tab and
 * indent objects created in for__3. Almost every getter follows one pattern: when
 * class__2().do__4() is true it reads from the avm returned by getEffectiveFormat, otherwise from
 * the shared avm.do__4 instance. Setters first hand the avm.do__4 value and the new value to
 * class__2().do__6, then write into the effective format only if do__4() is true. Several setters
 * call notifyChanged, which bumps changeCount and informs changeListener, and computeHashCode
 * folds that counter in.
 */
package com.aspose.slides;

public class TextFrameFormat extends PVIObject
		implements
			IChartTextBlockFormat,
			ITextFrameFormat {
	/**
	 * Delegate registered in for__3 on the do__5 lists of this frame's text style and of the
	 * presentation default text style; only its delegate id is defined here.
	 */
	final ParagraphFormat.do_ parentPropertiesListener = new ParagraphFormat.do_() {
		@Override
		public String getDelegateId() {
			return "Aspose.Slides.TextFrameFormat.OnParentPropertiesChanded(Aspose.Slides.ParagraphFormat)";
		}
	};
	/**
	 * Factory passed to avl.do__15 in getEffectiveDataInternal; its do__4 forwards the format and
	 * the existing effective data to avl.do__17.
	 */
	static final com.aspose.slides.internal.en.new_<TextFrameFormat, avl, avl> emptyEffectiveDataFactory = new com.aspose.slides.internal.en.new_<TextFrameFormat, avl, avl>() {
		@Override
		public String getDelegateId() {
			return "Aspose.Slides.TextFrameFormatEffectiveData.CreateEmpty(Aspose.Slides.TextFrameFormat,Aspose.Slides.TextFrameFormatEffectiveData)";
		}

		@Override
		public avl do__4(TextFrameFormat format, avl effectiveData) {
			return avl.do__17(format, effectiveData);
		}
	};

	/**
	 * Attaches the format to an immediate parent; the public constructor below passes null
	 * instead.
	 */
	TextFrameFormat(vx parentImmediate) {
		super(parentImmediate);
	}

	public TextFrameFormat() {
		super(null);
	}

	/**
	 * Builds the owned sub-objects, each given this as owner; textStyle must exist before the
	 * listener registration below. Listeners are added only when a parent component and its
	 * presentation are both present, and the presentation and its default text style are then cast
	 * to Presentation and TextStyle.
	 */
	@Override
	void for__3() {
		this.threeDFormat = new ThreeDFormat(this);
		this.textStyle = new TextStyle(this);
		this.bodyProperties = new al3(this);
		this.tabFormat = new avn(this);
		this.indentFormat = new avo(this);
		if ((this.getParent_IPresentationComponent() != null)
				&& (this.getParent_IPresentationComponent().getPresentation() != null)) {
			this.textStyle.do__5.if__3(this.parentPropertiesListener);
			((TextStyle) ((Presentation) this.getParent_IPresentationComponent().getPresentation())
					.getDefaultTextStyle()).do__5.if__3(this.parentPropertiesListener);
		}

	}

	/**
	 * Builds a new avm from the immediate parent and the five owned sub-objects; it reads the
	 * fields directly, so they hold null until for__3 has run.
	 */
	@Override
	Object do__5() {
		return new avm(this.getParent_Immediate(), this.textStyle, this.threeDFormat, this.bodyProperties,
				this.tabFormat, this.indentFormat);
	}

	/**
	 * Casts class__2().if__3() to avm; callers in this class reach it only after
	 * class__2().do__4() is true or after class__2().for__3() has run.
	 */
	final avm getEffectiveFormat() {
		return (avm) this.class__2().if__3();
	}

	@Override
	public final ITextStyle getTextStyle() {
		return this.getStyle();
	}

	@Override
	public final IThreeDFormat getThreeDFormat() {
		// The same class__2().int__3() call precedes every read of an owned sub-object and of
		// revision.
		this.class__2().int__3();
		return this.threeDFormat;
	}

	final abv getMargins() {
		// Falls back to the margins of avm.do__4 when class__2().do__4() is false.
		return this.class__2().do__4() ? this.getEffectiveFormat().do__4() : avm.do__4.do__4();
	}

	final void setMargins(abv value) {

		// do__6 receives the fallback margins and the new ones, both through if__5(); do__4() is
		// checked after do__6 runs, and only then are the effective margins written and
		// notifyChanged fired.
		this.class__2().do__6(avm.do__4.do__4().if__5(), value.if__5());
		if (this.class__2().do__4()) {
			this.getEffectiveFormat().do__5(value.if__5());
			this.notifyChanged();
		}

	}

	/**
	 * Reads margins from any ITextFrameFormat: a TextFrameFormat uses getMargins, an avm uses its
	 * own do__4(), and any other implementation is read through the four public getters, with
	 * if__3, for__3, int__3 and new__3 holding left, top, right and bottom.
	 */
	static abv getMarginsOf(ITextFrameFormat textFrameFormat) {
		if (com.aspose.slides.internal.od.for_.if__4(textFrameFormat, TextFrameFormat.class)) {
			return com.aspose.slides.internal.od.for_.do__4(textFrameFormat, TextFrameFormat.class).getMargins();
		}
		if (com.aspose.slides.internal.od.for_.if__4(textFrameFormat, avm.class)) {
			return com.aspose.slides.internal.od.for_.do__4(textFrameFormat, avm.class).do__4();
		}

		abv result = new abv();
		result.if__3 = textFrameFormat.getMarginLeft();
		result.for__3 = textFrameFormat.getMarginTop();
		result.int__3 = textFrameFormat.getMarginRight();
		result.new__3 = textFrameFormat.getMarginBottom();
		return result;
	}

	/**
	 * Copies the four effective margins into a new abv with the same field mapping as
	 * getMarginsOf.
	 */
	static abv getEffectiveMarginsOf(ITextFrameFormatEffectiveData textFrameFormatEffectiveData) {
		abv result = new abv();
		result.if__3 = textFrameFormatEffectiveData.getMarginLeft();
		result.for__3 = textFrameFormatEffectiveData.getMarginTop();
		result.int__3 = textFrameFormatEffectiveData.getMarginRight();
		result.new__3 = textFrameFormatEffectiveData.getMarginBottom();
		return result;
	}

	@Override
	public final double getMarginLeft() {
		return this.getMargins().if__3;
	}

	@Override
	public final void setMarginLeft(double value) {
		// Each margin setter changes one side on the if__5() result of the current margins and
		// keeps the other three; for example, with left/top/right/bottom at 7.2/3.6/7.2/3.6,
		// setMarginLeft(10) sends 10/3.6/7.2/3.6 to setMargins.
		abv margins = this.getMargins().if__5();
		margins.if__3 = value;
		this.setMargins(margins.if__5());
	}

	@Override
	public final double getMarginRight() {
		return this.getMargins().int__3;
	}

	@Override
	public final void setMarginRight(double value) {
		abv margins = this.getMargins().if__5();
		margins.int__3 = value;
		this.setMargins(margins.if__5());
	}

	@Override
	public final double getMarginTop() {
		return this.getMargins().for__3;
	}

	@Override
	public final void setMarginTop(double value) {
		abv margins = this.getMargins().if__5();
		margins.for__3 = value;
		this.setMargins(margins.if__5());
	}

	@Override
	public final double getMarginBottom() {
		return this.getMargins().new__3;
	}

	@Override
	public final void setMarginBottom(double value) {
		abv margins = this.getMargins().if__5();
		margins.new__3 = value;
		this.setMargins(margins.if__5());
	}

	@Override
	public final byte getWrapText() {
		return this.class__2().do__4() ? this.getEffectiveFormat().getWrapText() : avm.do__4.getWrapText();
	}

	@Override
	public final void setWrapText(byte value) {
		// Writes the effective value without calling notifyChanged, so changeCount and
		// changeListener are left as they were; the same holds for the rotation, transform and
		// keep-flat setters and for every package-private setter from setOrientation on.
		this.class__2().do__6(avm.do__4.getWrapText(), value);
		if (this.class__2().do__4()) {
			this.getEffectiveFormat().setWrapText(value);
		}

	}

	@Override
	public final byte getAnchoringType() {
		return this.class__2().do__4() ? this.getEffectiveFormat().getAnchoringType()
				: avm.do__4.getAnchoringType();
	}

	@Override
	public final void setAnchoringType(byte value) {
		this.class__2().do__6(avm.do__4.getAnchoringType(), value);
		if (this.class__2().do__4()) {
			this.getEffectiveFormat().setAnchoringType(value);
			this.notifyChanged();
		}

	}

	@Override
	public final byte getCenterText() {
		return this.class__2().do__4() ? this.getEffectiveFormat().getCenterText()
				: avm.do__4.getCenterText();
	}

	@Override
	public final void setCenterText(byte value) {
		this.class__2().do__6(avm.do__4.getCenterText(), value);
		if (this.class__2().do__4()) {
			this.getEffectiveFormat().setCenterText(value);
			this.notifyChanged();
		}

	}

	@Override
	public final byte getTextVerticalType() {
		return this.class__2().do__4() ? this.getEffectiveFormat().getTextVerticalType()
				: avm.do__4.getTextVerticalType();
	}

	@Override
	public final void setTextVerticalType(byte value) {
		this.class__2().do__6(avm.do__4.getTextVerticalType(), value);
		if (this.class__2().do__4()) {
			this.getEffectiveFormat().setTextVerticalType(value);
			this.notifyChanged();
		}

	}

	@Override
	public final byte getAutofitType() {
		return this.class__2().do__4() ? this.getEffectiveFormat().getAutofitType()
				: avm.do__4.getAutofitType();
	}

	@Override
	public final void setAutofitType(byte value) {
		this.class__2().do__6(avm.do__4.getAutofitType(), value);
		if (this.class__2().do__4()) {
			this.getEffectiveFormat().setAutofitType(value);
			this.notifyChanged();
		}

	}

	@Override
	public final int getColumnCount() {
		return this.class__2().do__4() ? this.getEffectiveFormat().getColumnCount()
				: avm.do__4.getColumnCount();
	}

	/**
	 * Sets the number of columns of the current text box.
	 * 
	 * @param value
	 *              Numbers of columns in the text box; negative values are treated as 0
	 */
	@Override
	public final void setColumnCount(int value) {
		if (value < 0) {
			value = 0;
		}

		// After clamping, setColumnCount(-3) passes 0 to do__6 and to the effective format.
		this.class__2().do__6(avm.do__4.getColumnCount(), value);
		if (this.class__2().do__4()) {
			this.getEffectiveFormat().setColumnCount(value);
			this.notifyChanged();
		}

	}

	@Override
	public final double getColumnSpacing() {
		return this.class__2().do__4() ? this.getEffectiveFormat().getColumnSpacing()
				: avm.do__4.getColumnSpacing();
	}

	/**
	 * Sets the space between the columns of the text box.
	 * 
	 * @param value
	 *              Space between columns; negative values are treated as 0
	 */
	@Override
	public final void setColumnSpacing(double value) {
		if (value < 0.0) {
			value = 0.0;
		}

		this.class__2().do__6(avm.do__4.getColumnSpacing(), value);
		if (this.class__2().do__4()) {
			this.getEffectiveFormat().setColumnSpacing(value);
			this.notifyChanged();
		}

	}

	@Override
	public final float getRotationAngle() {
		return this.class__2().do__4() ? this.getEffectiveFormat().getRotationAngle()
				: avm.do__4.getRotationAngle();
	}

	@Override
	public final void setRotationAngle(float value) {
		this.class__2().do__6(avm.do__4.getRotationAngle(), value);
		if (this.class__2().do__4()) {
			this.getEffectiveFormat().setRotationAngle(value);
		}

	}

	@Override
	public final byte getTransform() {
		return this.class__2().do__4() ? this.getEffectiveFormat().getTransform() : avm.do__4.getTransform();
	}

	@Override
	public final void setTransform(byte value) {
		this.class__2().do__6(avm.do__4.getTransform(), value);
		if (this.class__2().do__4()) {
			this.getEffectiveFormat().setTransform(value);
		}

	}

	@Override
	public final boolean getKeepTextFlat() {
		return this.class__2().do__4() ? this.getEffectiveFormat().getKeepTextFlat()
				: avm.do__4.getKeepTextFlat();
	}

	@Override
	public final void setKeepTextFlat(boolean value) {
		this.class__2().do__6(avm.do__4.getKeepTextFlat(), value);
		if (this.class__2().do__4()) {
			this.getEffectiveFormat().setKeepTextFlat(value);
		}

	}

	@Override
	public final ITextFrameFormatEffectiveData getEffective() {
		return this.getEffectiveDataInternal();
	}

	final avn getTabFormat() {
		this.class__2().int__3();
		return this.tabFormat;
	}

	final avo getIndentFormat() {
		this.class__2().int__3();
		return this.indentFormat;
	}

	final TextStyle getStyle() {
		this.class__2().int__3();
		return this.textStyle;
	}

	final al3 getBodyProperties() {
		this.class__2().int__3();
		return this.bodyProperties;
	}

	final void setOrientation(byte value) {
		this.class__2().do__6(avm.do__4.new__3(), value);
		if (this.class__2().do__4()) {
			this.getEffectiveFormat().do__6(value);
		}

	}

	final byte getOrientation() {
		return this.class__2().do__4() ? this.getEffectiveFormat().new__3()
				: avm.do__4.new__3();
	}

	final void setVerticalAnchor(byte value) {
		// Compares against avm.do__4.try__2(), the vertical-anchor default.
		this.class__2().do__6(avm.do__4.try__2(), value);
		if (this.class__2().do__4()) {
			this.getEffectiveFormat().if__4(value);
		}

	}

	final byte getHorizontalAnchor() {
		return this.class__2().do__4() ? this.getEffectiveFormat().byte__3()
				: avm.do__4.byte__3();
	}

	final void setHorizontalAnchor(byte value) {
		this.class__2().do__6(avm.do__4.byte__3(), value);
		if (this.class__2().do__4()) {
			this.getEffectiveFormat().for__4(value);
		}

	}

	final float getSpacingBefore() {
		return this.class__2().do__4() ? this.getEffectiveFormat().char__2()
				: avm.do__4.char__2();
	}

	final void setSpacingBefore(float value) {
		this.class__2().do__6(avm.do__4.char__2(), value);
		if (this.class__2().do__4()) {
			this.getEffectiveFormat().do__7(value);
		}

	}

	final float getSpacingAfter() {
		return this.class__2().do__4() ? this.getEffectiveFormat().else__2()
				: avm.do__4.else__2();
	}

	final void setSpacingAfter(float value) {
		this.class__2().do__6(avm.do__4.else__2(), value);
		if (this.class__2().do__4()) {
			this.getEffectiveFormat().if__5(value);
		}

	}

	final byte getLineRule() {
		return this.class__2().do__4() ? this.getEffectiveFormat().goto__2()
				: avm.do__4.goto__2();
	}

	final void setLineRule(byte value) {
		this.class__2().do__6(avm.do__4.goto__2(), value);
		if (this.class__2().do__4()) {
			this.getEffectiveFormat().int__4(value);
		}

	}

	final byte getBulletType() {
		return this.class__2().do__4() ? this.getEffectiveFormat().long__2()
				: avm.do__4.long__2();
	}

	final void setBulletType(byte value) {
		this.class__2().do__6(avm.do__4.long__2(), value);
		if (this.class__2().do__4()) {
			this.getEffectiveFormat().new__4(value);
		}

	}

	final byte getBulletStyle() {
		return this.class__2().do__4() ? this.getEffectiveFormat().this__2()
				: avm.do__4.this__2();
	}

	final void setBulletStyle(byte value) {
		this.class__2().do__6(avm.do__4.this__2(), value);
		if (this.class__2().do__4()) {
			this.getEffectiveFormat().try__3(value);
		}

	}

	final byte getNumberingStyle() {
		return this.class__2().do__4() ? this.getEffectiveFormat().void__2()
				: avm.do__4.void__2();
	}

	final void setNumberingStyle(byte value) {
		this.class__2().do__6(avm.do__4.void__2(), value);
		if (this.class__2().do__4()) {
			this.getEffectiveFormat().byte__4(value);
		}

	}

	final boolean getSnapToGrid() {
		return this.class__2().do__4() ? this.getEffectiveFormat().break__2()
				: avm.do__4.break__2();
	}

	final void setSnapToGrid(boolean value) {
		this.class__2().do__6(avm.do__4.break__2(), value);
		if (this.class__2().do__4()) {
			this.getEffectiveFormat().do__8(value);
		}

	}

	final byte getTextDirection() {
		return this.class__2().do__4() ? this.getEffectiveFormat().catch__2()
				: avm.do__4.catch__2();
	}

	final void setTextDirection(byte value) {
		this.class__2().do__6(avm.do__4.catch__2(), value);
		if (this.class__2().do__4()) {
			this.getEffectiveFormat().case__4(value);
		}

	}

	final boolean getRightToLeft() {
		return this.class__2().do__4() ? this.getEffectiveFormat().class__2()
				: avm.do__4.class__2();
	}

	final void copyFrom(ITextFrameFormat format) {
		// Nothing is copied when neither this nor format has class__2().do__4() true; format must
		// be a PVIObject or the cast throws ClassCastException. Otherwise class__2().for__3() runs
		// before getEffectiveFormat is used, and do__9 copies from format.
		if (!this.class__2().do__4()
				&& !(((PVIObject) format).class__2().do__4())) {
			return;
		}

		this.class__2().for__3();
		this.getEffectiveFormat().do__9(format);
	}

	final void mergeFrom(ITextFrameFormat format) {
		// Same guard and order as copyFrom, ending in if__6 instead of do__9.
		if (!this.class__2().do__4()
				&& !(((PVIObject) format).class__2().do__4())) {
			return;
		}

		this.class__2().for__3();
		this.getEffectiveFormat().if__6(format);
	}

	final boolean compareWith(IChartTextBlockFormat other) {
		// Two formats that both have do__4() false are reported equal without comparing any field;
		// other must be a PVIObject for the cast.
		if (!this.class__2().do__4()
				&& !(((PVIObject) other).class__2().do__4())) {
			return true;
		}

		this.class__2().for__3();
		return this.getEffectiveFormat().do__10(other);
	}

	final void resetEffective() {
		// Runs class__2().for__3() without any guard before const__2 on the effective format.
		this.class__2().for__3();
		this.getEffectiveFormat().const__2();
	}

	/**
	 * Owned sub-objects, created together in for__3 and read by do__5 and by their accessors.
	 */
	private TextStyle textStyle;
	private al3 bodyProperties;
	private avn tabFormat;
	private avo indentFormat;
	private ThreeDFormat threeDFormat;
	/**
	 * Cached effective data, filled by getEffectiveDataInternal and dropped by clearEffectiveData.
	 */
	private avl effectiveData;
	/**
	 * Shared avl.for__4 instance whose margins serve as the baseline in hasChanges.
	 */
	private static avl emptyEffectiveData = avl.for__4;

	/**
	 * Read through getRevision, which computeHashCode adds in.
	 */
	private int revision = 0;

	final int getRevision() {
		this.class__2().int__3();
		return this.revision;
	}

	final byte resolveTextVerticalType() {
		// An undefined vertical type is taken from the first shape the slide finds for the same placeholder
		if (this.getTextVerticalType() == -1) {
			// The slide comes from the presentation-level parent and the shape from the parent of
			// the immediate TextFrame parent; if the slide, shape or placeholder is missing, or
			// the first match is not an AutoShape with a text frame, the local -1 is returned.
			ISlideComponent component = com.aspose.slides.internal.od.for_.do__4(
					this.getParent_IPresentationComponent(), ISlideComponent.class);
			BaseSlide slide = component != null ? (BaseSlide) component.getSlide() : null;
			vx textFrame = com.aspose.slides.internal.od.for_.do__4(this.getParent_Immediate(), TextFrame.class);
			Shape shape = textFrame != null
					? com.aspose.slides.internal.od.for_.do__4(textFrame.getParent_Immediate(), Shape.class)
					: null;
			if (slide != null && shape != null && shape.getPlaceholder() != null) {
				// Only shapes[0] is consulted, and its own format resolves recursively, so a chain
				// of undefined placeholders is followed until a defined value or a dead end.
				Shape[] shapes = slide.do__13(shape.getPlaceholder());
				if (shapes.length > 0) {
					AutoShape placeholderShape = com.aspose.slides.internal.od.for_.do__4(shapes[0], AutoShape.class);
					if (placeholderShape != null && placeholderShape.getTextFrame() != null) {
						return ((TextFrameFormat) placeholderShape.getTextFrame().getTextFrameFormat())
								.resolveTextVerticalType();
					}
				}
			}
		}

		return this.getTextVerticalType();
	}

	final boolean hasChanges(ITextFrameFormat[] styles) {
		// Returns false straight away when all four own margins pass throws_.do__5 against the
		// emptyEffectiveData margins after ai.do__17(..., 1).
		abv marginsEl = this.getMargins().if__5();
		if (com.aspose.slides.internal.oh.throws_.do__5(marginsEl.if__3,
				com.aspose.slides.ms.System.ai.do__17(emptyEffectiveData.getMarginLeft(), 1))
				&& com.aspose.slides.internal.oh.throws_.do__5(marginsEl.int__3,
						com.aspose.slides.ms.System.ai.do__17(emptyEffectiveData.getMarginRight(), 1))
				&& com.aspose.slides.internal.oh.throws_.do__5(marginsEl.for__3,
						com.aspose.slides.ms.System.ai.do__17(emptyEffectiveData.getMarginTop(), 1))
				&& com.aspose.slides.internal.oh.throws_.do__5(marginsEl.new__3,
						com.aspose.slides.ms.System.ai.do__17(emptyEffectiveData.getMarginBottom(), 1))) {
			return false;
		}

		// Styles are scanned in order, and the first whose margins do not all pass switch_.for__3
		// decides the result: true when any side differs from this format's. If no style
		// qualifies, or styles is empty, the result is true.
		for (ITextFrameFormat textFrameFormat : styles) {
			abv margins = TextFrameFormat.getMarginsOf(textFrameFormat).if__5();
			if ((com.aspose.slides.ms.System.switch_.for__3(margins.if__3)
					&& com.aspose.slides.ms.System.switch_.for__3(margins.int__3)
					&& com.aspose.slides.ms.System.switch_.for__3(margins.for__3)
					&& com.aspose.slides.ms.System.switch_.for__3(margins.new__3)) == false) {
				return !(com.aspose.slides.internal.oh.throws_.do__5(marginsEl.if__3, margins.if__3)
						&& com.aspose.slides.internal.oh.throws_.do__5(marginsEl.int__3, margins.int__3)
						&& com.aspose.slides.internal.oh.throws_.do__5(marginsEl.for__3, margins.for__3)
						&& com.aspose.slides.internal.oh.throws_.do__5(marginsEl.new__3, margins.new__3));
			}
		}

		return true;
	}

	final void resetToDefaults() {
		// Acts only when do__4() is true; copyFrom then takes avm.do__4 in, and its own guard
		// passes because this side is true.
		if (!this.class__2().do__4()) {
			return;
		}

		this.copyFrom(avm.do__4);
	}

	final avl getEffectiveDataInternal() {
		// A one-element array serves as the in-out slot for the cache: avl.do__15 may replace it,
		// and the replacement is written back before do__12 runs on a non-null cache.
		avl[] effectiveData_value = new avl[] {this.effectiveData};
		avl result = avl.do__15(avl.class, effectiveData_value, this,
				TextFrameFormat.emptyEffectiveDataFactory);
		this.effectiveData = effectiveData_value[0];
		if (this.effectiveData != null) {
			this.effectiveData
					.do__12(avl.class);
		}

		return result;
	}

	final void clearEffectiveData() {
		// Also calls char__2 on textStyle when one exists, so a call made before for__3 skips that
		// step.
		this.effectiveData = null;
		if (this.textStyle != null) {
			this.textStyle.char__2();
		}

	}

	long changeCount = 0L;

	// Sum of the change counter, the parent shape's counter and the revision, kept within 32 bits
	final long computeHashCode() {
		// Example: changeCount 4294967295, a parent Shape with else__2 = 1 and revision 3 give
		// (4294967295 + 1) masked to 0, then 0 + 3 = 3; a parent that is not a Shape contributes
		// 0.
		return ((changeCount & 0xFFFFFFFFl)
				+ (((this.getParent_IPresentationComponent() != null)
						&& (com.aspose.slides.internal.od.for_.if__4(this.getParent_IPresentationComponent(),
								Shape.class))
										? ((Shape) this.getParent_IPresentationComponent()).else__2
										: 0l) & 0xFFFFFFFFl)
				& 0xFFFFFFFFl) + (getRevision() & 0xFFFFFFFFl) & 0xFFFFFFFFl;
	}

	/**
	 * Callback base used by notifyChanged; onChanged runs synchronously after changeCount has been
	 * incremented.
	 */
	abstract static class ChangeListener extends com.aspose.slides.ms.System.e_2 {
		public abstract void onChanged();
	}

	/**
	 * Single optional listener; when it is null, changes are only counted.
	 */
	ChangeListener changeListener;

	final void notifyChanged() {
		changeCount++;
		if (changeListener != null) {
			changeListener.onChanged();
		}

	}
}
