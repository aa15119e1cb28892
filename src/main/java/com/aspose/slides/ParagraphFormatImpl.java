/*
 * Holds paragraph formatting (depth, alignment, spacing, line-break and direction flags, margins,
 * indent, tab size, font alignment) plus nested bullet, tab, default-portion, level and run
 * objects. Integral fields use -1 and float fields use NaN to mean "not set". Setters store only a
 * changed value and bump a private counter. getVersion folds that counter with the nested objects'
 * versions and, when an enclosing table cell is found, the cell format's version. copyFrom,
 * loadFrom, mergeFrom and fillMissingFrom bring values in, applyTo pushes set values out, and
 * isSameAs, isSameAsChart and equals compare formats.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.ms.System.SingleHelper;

/** 
 <p>Represents formatting of a paragraph of text.</p>
*/
class ParagraphFormatImpl implements IChartParagraphFormat, IParagraphFormat, IDomContainer, ContainerNode {
	/** 
	 Gets the source of bullet style.
	*/
	@Override
	public final BulletSource getRoot() {
		// Builds a new BulletFormatWrapper on each call, so two calls return distinct wrapper
		// objects over the same _bulletFormat.
		return new BulletFormatWrapper(_bulletFormat);
	}

	/** 
	 Gets the depth of the text.
	*/
	@Override
	public final short getFlags() {
		// Returns the same clamped depth as getDepth rather than reading a separate field.
		return getDepth();
	}

	/** 
	 Gets bullet style for this paragraph.
	*/
	@Override
	public final IBulletFormat getBullet() {
		return _bulletFormat;
	}

	/** 
	 Gets the depth of the text.
	 Min is 0, max is 9.
	*/
	@Override
	public final short getDepth() {
		// _depth holds -1 while unset, and this getter reports that as 0, so callers here cannot
		// tell "unset" from level 0; getDepthRaw exposes the -1.
		return _depth < 0 ? 0 : _depth;
	}
	/** 
	 Sets the depth of the text.
	 Min is 0, max is 9.
	*/
	@Override
	public final void setDepth(short value) {
		// Out-of-range input is clamped, not rejected: setDepth(12) stores 9 and setDepth(-3)
		// stores 0, so this setter can never bring back the unset -1; only setDepthRaw, copyFrom,
		// mergeFrom, loadFrom or fillMissingFrom can.
		if (value < 0) {
			value = 0;
		} else if (value > 9) {
			value = 9;
		}
		// The version moves only on a real change, so setting the same depth twice leaves
		// getVersion unchanged.
		if (_depth != value) {
			_depth = value;
			markModified();
		}

	}

	private short _depth;

	/** 
	 Gets the alignment for text in a paragraph.
	*/
	@Override
	public final int getAlignment() {
		return _alignment;
	}
	/** 
	 Sets the alignment for text in a paragraph.
	*/
	@Override
	public final void setAlignment(int value) {
		if (_alignment != value) {
			_alignment = value;
			markModified();
			// Any alignment change also empties _validityFlag, so the next isLoaded call evaluates
			// it again.
			_validityFlag = new com.aspose.slides.ms.System.Nullable2<Boolean>();
		}

	}

	private int _alignment;

	/** 
	 Gets the percentage of the normal line spacing to apply.
	*/
	@Override
	public final float getSpaceWithin() {
		return _spaceWithin;
	}
	/** 
	 Sets the percentage of the normal line spacing to apply.
	*/
	@Override
	public final void setSpaceWithin(float value) {
		// The comparison uses !=, and NaN never equals itself in Java, so setting NaN while the
		// field already holds NaN still counts as a change and bumps the version.
		if (_spaceWithin != value) {
			_spaceWithin = value;
			markModified();
		}

	}

	private float _spaceWithin;

	/** 
	 Gets the vertical space before text paragraphs.
	*/
	@Override
	public final float getSpaceBefore() {
		return _spaceBefore;
	}
	/** 
	 Sets the vertical space before text paragraphs.
	*/
	@Override
	public final void setSpaceBefore(float value) {
		if (_spaceBefore != value) {
			_spaceBefore = value;
			markModified();
		}

	}

	private float _spaceBefore;

	/** 
	 Gets the vertical space after text
	*/
	@Override
	public final float getSpaceAfter() {
		return _spaceAfter;
	}
	/** 
	 Sets the vertical space after text
	*/
	@Override
	public final void setSpaceAfter(float value) {
		if (_spaceAfter != value) {
			_spaceAfter = value;
			markModified();
		}

	}

	private float _spaceAfter;

	/** 
	 Specifies the kinsoku rules to apply to the text.
	*/
	@Override
	public final byte getEastAsianLineBreak() {
		return _eastAsianLineBreak;
	}
	/** 
	 Specifies the kinsoku rules to apply to the text.
	*/
	@Override
	public final void setEastAsianLineBreak(byte value) {
		if (_eastAsianLineBreak != value) {
			_eastAsianLineBreak = value;
			markModified();
		}

	}

	/**
	 * -1 marks this byte as unset (see init); mergeFrom, applyTo and fillMissingFrom test for that
	 * value.
	 */
	private byte _eastAsianLineBreak;

	/** 
	 Specifies whether the text is right-to-left.
	*/
	@Override
	public final byte getRightToLeft() {
		return _rightToLeft;
	}
	/** 
	 Specifies whether the text is right-to-left.
	*/
	@Override
	public final void setRightToLeft(byte value) {
		if (_rightToLeft != value) {
			_rightToLeft = value;
			markModified();
		}

	}

	private byte _rightToLeft;

	/** 
	 Specifies that the words in the text are broken at the end of the line at the character level
	 or at the word level.
	*/
	@Override
	public final byte getLatinLineBreak() {
		return _latinLineBreak;
	}
	/** 
	 Specifies that the words in the text are broken at the end of the line at the character level
	 or at the word level.
	*/
	@Override
	public final void setLatinLineBreak(byte value) {
		if (_latinLineBreak != value) {
			_latinLineBreak = value;
			markModified();
		}

	}

	private byte _latinLineBreak;

	/** 
	 Specifies that punctuation is to appear outside the edge of the text frame
	 if required for proper alignment of the text paragraph.
	*/
	@Override
	public final byte getHangingPunctuation() {
		return _hangingPunctuation;
	}
	/** 
	 Specifies that punctuation is to appear outside the edge of the text frame
	 if required for proper alignment of the text paragraph.
	*/
	@Override
	public final void setHangingPunctuation(byte value) {
		if (_hangingPunctuation != value) {
			_hangingPunctuation = value;
			markModified();
		}

	}

	private byte _hangingPunctuation;

	/** 
	 Specifies the level of indentation for left side of text in the paragraph.
	*/
	@Override
	public final float getMarginLeft() {
		return _marginLeft;
	}
	/** 
	 Specifies the level of indentation for left side of text in the paragraph.
	*/
	@Override
	public final void setMarginLeft(float value) {
		if (_marginLeft != value) {
			_marginLeft = value;
			markModified();
		}

	}

	private float _marginLeft;

	/** 
	 Specifies the level of indentation for right side of text in the paragraph.
	*/
	@Override
	public final float getMarginRight() {
		return _marginRight;
	}
	/** 
	 Specifies the level of indentation for right side of text in the paragraph.
	*/
	@Override
	public final void setMarginRight(float value) {
		if (_marginRight != value) {
			_marginRight = value;
			markModified();
		}

	}

	private float _marginRight;

	/** 
	 Specifies indentation for the first line of text in the paragraph.
	*/
	@Override
	public final float getIndent() {
		return _indent;
	}
	/** 
	 Specifies indentation for the first line of text in the paragraph.
	*/
	@Override
	public final void setIndent(float value) {
		if (_indent != value) {
			_indent = value;
			markModified();
		}

	}

	private float _indent;

	/** 
	 Specifies the size of the tab.
	 If value is NaN then use tab size of parent or master.
	*/
	@Override
	public final float getDefaultTabSize() {
		// NaN is the unset marker here, and applyTo and fillMissingFrom treat it as "take
		// nothing".
		return _defaultTabSize;
	}
	/** 
	 Specifies the size of the tab.
	 If value is NaN then use tab size of parent or master.
	*/
	@Override
	public final void setDefaultTabSize(float value) {
		if (_defaultTabSize != value) {
			_defaultTabSize = value;
			markModified();
		}

	}

	private float _defaultTabSize;

	/** 
	 Represents a collection of {@link ITab} objects.
	*/
	@Override
	public final ITabCollection getTabs() {
		// Returns the live collection rather than a copy. Its own data version is added into
		// getVersion, so edits made through it are still noticed.
		return _tabs;
	}

	private int _fontAlignment;
	/** 
	 Gets or sets the vertical alignment of all the words on the text line.
	*/
	@Override
	public final int getFontAlignment() {
		return _fontAlignment;
	}
	/** 
	 Gets or sets the vertical alignment of all the words on the text line.
	*/
	@Override
	public final void setFontAlignment(int value) {
		if (_fontAlignment != value) {
			_fontAlignment = value;
			markModified();
		}

	}

	/** 
	 Gets default for paragraph portion format.
	*/
	@Override
	public final IPortionFormat getDefaultPortionFormat() {
		return _portionFormat;
	}
	/** 
	 Provides data about actual format of paragraph taking into account slide layout.
	*/
	@Override
	public final IParagraphFormatEffectiveData getEffective() {
		// Always throws InvalidOperationException; this class offers no resolved, layout-aware
		// values.
		throw new InvalidOperationException("Impl classes don't need GetEffective() method.");
	}


	/**
	 * Package-level accessors expose the concrete nested objects. copyFrom, fillMissingFrom and
	 * equals read them from another ParagraphFormatImpl.
	 */
	final ParagraphBulletFlags getLevelProperties() {
		return _levelProperties;
	}

	final ParagraphFormatWatcher getRunProperties() {
		return _runProperties;
	}

	final TabCollection getTabCollection() {
		return _tabs;
	}

	final PortionFormat getPortionFormat() {
		return _portionFormat;
	}

	/** 
	 Gets the stored depth, which is -1 when not set.
	*/
	final short getDepthRaw() {
		return _depth;
	}

	/**
	 * Writes without clamping and without markModified, so it can reset depth to -1 and leaves
	 * getVersion unchanged.
	 */
	final void setDepthRaw(short depth) {
		this._depth = depth;
	}



	/**
	 * Tri-state cache read by isLoaded. Cleared to empty by setAlignment; set to false by init and
	 * by isLoaded itself.
	 */
	private com.aspose.slides.ms.System.Nullable2<Boolean> _validityFlag = new com.aspose.slides.ms.System.Nullable2<Boolean>();

	/**
	 * Result of the ancestor lookup in getCell. It may stay null when no enclosing Cell exists.
	 */
	private Cell cell;

	/**
	 * Kept apart from cell because null is a valid lookup result. Without this flag a paragraph
	 * outside any table would repeat the ancestor search on every getVersion call.
	 */
	private boolean cellInitialized;

	final Cell getCell() {
		if (!cellInitialized) {
			// findAncestorOfType returns its result through a one-element array used as an out
			// parameter, so the value is read back from index 0.
			Cell[] tmpCell = new Cell[]{cell};
			ComponentResolver.<Cell>findAncestorOfType(Cell.class, _parent, tmpCell);
			cell = tmpCell[0];

			cellInitialized = true;
		}

		return cell;
	}

	final boolean isLoaded() {
		// A loaded default portion format is enough to report the paragraph as loaded.
		if (getPortionFormat().isLoaded()) {
			return true;
		}

		// Otherwise the answer comes from _validityFlag. An empty flag is first set to false, so
		// the branch ends with a value.
		if (!_validityFlag.hasValue()) {
			_validityFlag = new com.aspose.slides.ms.System.Nullable2<Boolean>(false);
		}

		return _validityFlag.getValue();
	}

	/** 
	 <p>Copies format properties from other paragraph format</p>
	*/
	final void copyFrom(IParagraphFormat format) {
		// copyFrom assigns every field unconditionally, including -1 and NaN unset markers, so
		// this format becomes a full copy rather than an overlay.
		_bulletFormat.copyFrom(format.getBullet());
		// Depth is read raw from either concrete type so an unset -1 carries over instead of
		// becoming 0 through getDepth. A source of any other IParagraphFormat type makes the
		// ParagraphFormatImpl cast throw ClassCastException.
		_depth = (com.aspose.slides.internal.events2.TypeChecks.isInstance(format, ParagraphFormat.class)) ? ((ParagraphFormat) format).getDepthValue() : ((ParagraphFormatImpl) format).getDepthRaw();
		_alignment = format.getAlignment();
		_spaceWithin = format.getSpaceWithin();
		_spaceBefore = format.getSpaceBefore();
		_spaceAfter = format.getSpaceAfter();
		_eastAsianLineBreak = format.getEastAsianLineBreak();
		_rightToLeft = format.getRightToLeft();
		_latinLineBreak = format.getLatinLineBreak();
		_hangingPunctuation = format.getHangingPunctuation();
		_marginLeft = format.getMarginLeft();
		_marginRight = format.getMarginRight();
		_indent = format.getIndent();
		_defaultTabSize = format.getDefaultTabSize();
		// Tabs and default portion format are cast to the concrete TabCollection and PortionFormat
		// types and copied by their own copyFrom.
		_tabs.copyFrom((TabCollection)format.getTabs());
		_fontAlignment = format.getFontAlignment();
		_portionFormat.copyFrom((PortionFormat)format.getDefaultPortionFormat());

		// The run and level flags come from getAlignmentFormat and getSpacingFormat on a
		// ParagraphFormat, or from the run and level properties on another ParagraphFormatImpl.
		getRunProperties().setEnabled(com.aspose.slides.internal.events2.TypeChecks.isInstance(format, ParagraphFormat.class) ? ((ParagraphFormat) format).getAlignmentFormat().getEnabled() : ((ParagraphFormatImpl) format).getRunProperties().getEnabled());
		getRunProperties().setOwner(com.aspose.slides.internal.events2.TypeChecks.isInstance(format, ParagraphFormat.class) ? ((ParagraphFormat) format).getAlignmentFormat().getOwner() : ((ParagraphFormatImpl) format).getRunProperties().getOwner());
		getLevelProperties().setBulletHardColor(com.aspose.slides.internal.events2.TypeChecks.isInstance(format, ParagraphFormat.class) ? ((ParagraphFormat) format).getSpacingFormat().getBulletHardColor() : ((ParagraphFormatImpl) format).getLevelProperties().getBulletHardColor());
		getLevelProperties().setBulletHardFont(com.aspose.slides.internal.events2.TypeChecks.isInstance(format, ParagraphFormat.class) ? ((ParagraphFormat) format).getSpacingFormat().getBulletHardFont() : ((ParagraphFormatImpl) format).getLevelProperties().getBulletHardFont());
		// One version bump after all fields are copied, so a copy moves getVersion by exactly one
		// from this counter.
		markModified();
	}

	/** 
	 <p>Merges set format properties from other paragraph format</p>
	*/
	final void mergeFrom(IParagraphFormat format) {
		// Overlays only the values the source has set. The bullet and default portion formats
		// merge first through their own mergeFrom.
		_bulletFormat.mergeFrom(format.getBullet());
		_portionFormat.mergeFrom((PortionFormat)format.getDefaultPortionFormat());

		// Depth is taken only when the source depth is set, so an unset source depth (-1) never
		// overwrites this one.
		if (((ParagraphFormat) format).getDepthValue() != -1) {
			this._depth = ((ParagraphFormat) format).getDepthValue();
		}
		// -1 is the unset marker for int and byte fields, so a source alignment of -1 keeps the
		// current one.
		if (format.getAlignment() != -1) {
			_alignment = format.getAlignment();
		}
		if (format.getFontAlignment() != -1) {
			_fontAlignment = format.getFontAlignment();
		}
		// A float is taken unless CommonUtils.floatsEqual reports it equal to NaN, the unset
		// marker set by init.
		if (!CommonUtils.floatsEqual(format.getSpaceWithin(), Float.NaN)) {
			this._spaceWithin = format.getSpaceWithin();
		}
		if (!CommonUtils.floatsEqual(format.getSpaceBefore(), Float.NaN)) {
			this._spaceBefore = format.getSpaceBefore();
		}
		if (!CommonUtils.floatsEqual(format.getSpaceAfter(), Float.NaN)) {
			this._spaceAfter = format.getSpaceAfter();
		}
		if (format.getEastAsianLineBreak() != -1) {
			_eastAsianLineBreak = format.getEastAsianLineBreak();
		}
		if (format.getRightToLeft() != -1) {
			_rightToLeft = format.getRightToLeft();
		}
		if (format.getLatinLineBreak() != -1) {
			_latinLineBreak = format.getLatinLineBreak();
		}
		if (format.getHangingPunctuation() != -1) {
			_hangingPunctuation = format.getHangingPunctuation();
		}
		if (!CommonUtils.floatsEqual(format.getMarginLeft(), Float.NaN)) {
			this._marginLeft = format.getMarginLeft();
		}
		if (!CommonUtils.floatsEqual(format.getMarginRight(), Float.NaN)) {
			this._marginRight = format.getMarginRight();
		}
		if (!CommonUtils.floatsEqual(format.getIndent(), Float.NaN)) {
			this._indent = format.getIndent();
		}
		if (!CommonUtils.floatsEqual(format.getDefaultTabSize(), Float.NaN)) {
			this._defaultTabSize = format.getDefaultTabSize();
		}
		// The source's tabs are copied in only when it has at least one tab; an empty source
		// leaves the existing tabs.
		if (((TabCollection)format.getTabs()).size() != 0) {
			this._tabs.copyFrom((TabCollection)format.getTabs());
		}
		// Boolean flags are merged only when true, so a merge can turn a flag on but never off.
		// The owner is taken only when it is non-null.
		if (((ParagraphFormat) format).getAlignmentFormat().getEnabled()) {
			getRunProperties().setEnabled(((ParagraphFormat) format).getAlignmentFormat().getEnabled());
		}
		if (((ParagraphFormat) format).getAlignmentFormat().getOwner() != null) {
			getRunProperties().setOwner(((ParagraphFormat) format).getAlignmentFormat().getOwner());
		}
		if (((ParagraphFormat) format).getSpacingFormat().getBulletHardColor()) {
			getLevelProperties().setBulletHardColor(((ParagraphFormat) format).getSpacingFormat().getBulletHardColor());
		}
		if (((ParagraphFormat) format).getSpacingFormat().getBulletHardFont()) {
			getLevelProperties().setBulletHardFont(((ParagraphFormat) format).getSpacingFormat().getBulletHardFont());
		}
		// Bumps the version even when no source field was set.
		markModified();
	}

	/** 
	 <p>Loads paragraph format properties from the given paragraph data</p>
	*/
	final void loadFrom(ParagraphFormatData format) {
		// Loads from a plain data object. Fields are assigned as given, so unset markers in the
		// data stay unset here.
		_bulletFormat.loadFrom(format.bulletData);
		_depth = format.getDepth();
		_alignment = format.alignment;
		_spaceWithin = format.spaceWithin;
		_spaceBefore = format.spaceBefore;
		_spaceAfter = format.spaceAfter;
		_eastAsianLineBreak = format.eastAsianLineBreak;
		_rightToLeft = format.rightToLeft;
		_latinLineBreak = format.latinLineBreak;
		_hangingPunctuation = format.hangingPunctuation;
		_marginLeft = format.marginLeft;
		_marginRight = format.marginRight;
		_indent = format.indent;
		_defaultTabSize = format.defaultTabSize;
		// The tabs are cleared first so the result holds only the loaded tabs. Each
		// EffectiveTabData becomes a new Tab with its position and alignment.
		_tabs.clear();
		for (int i = 0; i < format.tabs.size(); i++) {
			EffectiveTabData efTab = format.tabs.getValues().get_Item(i);
			_tabs.add(new Tab(efTab.getPosition(), efTab.getAlignment()));
		}
		_fontAlignment = format.fontAlignment;
		_portionFormat.loadFrom(format.defaultPortionFormat);
		// Run and level properties are not touched by this load; only the fields above and the
		// nested bullet and portion formats change.
		markModified();
	}

	/** 
	 <p>Checks if paragraph format is same as other</p>
	
	 @return Is same 
	*/
	final boolean isSameAs(IParagraphFormat format) {
		// Returns false at the first difference. Bullet, tabs and portion format use their own
		// comparisons, and floats use CommonUtils.floatsEqual.
		if (!(_bulletFormat.isSameAs(format.getBullet()))) {
			return false;
		}
		// Compares the raw _depth with getDepthValue, so an unset -1 and an explicit 0 differ
		// here, whereas equals sees both as 0 through getDepth.
		if (_depth != ((ParagraphFormat) format).getDepthValue()) {
			return false;
		}

		if (_alignment != format.getAlignment()) {
			return false;
		}
		if (!CommonUtils.floatsEqual(_spaceWithin, format.getSpaceWithin())) {
			return false;
		}
		if (!CommonUtils.floatsEqual(_spaceBefore, format.getSpaceBefore())) {
			return false;
		}
		if (!CommonUtils.floatsEqual(_spaceAfter, format.getSpaceAfter())) {
			return false;
		}
		if (_eastAsianLineBreak != format.getEastAsianLineBreak()) {
			return false;
		}
		if (_rightToLeft != format.getRightToLeft()) {
			return false;
		}
		if (_latinLineBreak != format.getLatinLineBreak()) {
			return false;
		}
		if (_hangingPunctuation != format.getHangingPunctuation()) {
			return false;
		}
		if (!CommonUtils.floatsEqual(_marginLeft, format.getMarginLeft())) {
			return false;
		}
		if (!CommonUtils.floatsEqual(_marginRight, format.getMarginRight())) {
			return false;
		}
		if (!CommonUtils.floatsEqual(_indent, format.getIndent())) {
			return false;
		}
		if (!CommonUtils.floatsEqual(_defaultTabSize, format.getDefaultTabSize())) {
			return false;
		}
		if (!_tabs.equals(format.getTabs())) {
			return false;
		}
		if (_fontAlignment != format.getFontAlignment()) {
			return false;
		}
		if (!_portionFormat.equals(format.getDefaultPortionFormat())) {
			return false;
		}

		return true;
	}


	/**
	 * Same field checks as isSameAs minus bullet, depth and default portion format, which the
	 * chart paragraph comparison does not cover.
	 */
	final boolean isSameAsChart(IChartParagraphFormat format) {
		if (_alignment != format.getAlignment()) {
			return false;
		}
		if (!CommonUtils.floatsEqual(_spaceWithin, format.getSpaceWithin())) {
			return false;
		}
		if (!CommonUtils.floatsEqual(_spaceBefore, format.getSpaceBefore())) {
			return false;
		}
		if (!CommonUtils.floatsEqual(_spaceAfter, format.getSpaceAfter())) {
			return false;
		}
		if (_eastAsianLineBreak != format.getEastAsianLineBreak()) {
			return false;
		}
		if (_rightToLeft != format.getRightToLeft()) {
			return false;
		}
		if (_latinLineBreak != format.getLatinLineBreak()) {
			return false;
		}
		if (_hangingPunctuation != format.getHangingPunctuation()) {
			return false;
		}
		if (!CommonUtils.floatsEqual(_marginLeft, format.getMarginLeft())) {
			return false;
		}
		if (!CommonUtils.floatsEqual(_marginRight, format.getMarginRight())) {
			return false;
		}
		if (!CommonUtils.floatsEqual(_indent, format.getIndent())) {
			return false;
		}
		if (!CommonUtils.floatsEqual(_defaultTabSize, format.getDefaultTabSize())) {
			return false;
		}
		if (!_tabs.equals(format.getTabs())) {
			return false;
		}
		if (_fontAlignment != format.getFontAlignment()) {
			return false;
		}

		return true;
	}

	/** 
	 <p>Applies this paragraph format to the specified paragraph format</p>
	*/
	final void applyTo(IParagraphFormat paragraphFormat) {
		// Pushes only set values into the target through its setters, so the target's own change
		// tracking runs; each unset field leaves the target's value as it was.
		_bulletFormat.applyTo(paragraphFormat.getBullet());
		if (_depth != -1) {
			((ParagraphFormat) paragraphFormat).setDepthValue(_depth);
		}
		if (_alignment != -1) {
			paragraphFormat.setAlignment(_alignment);
		}
		// SingleHelper.isNaN detects the float unset marker, so a NaN spacing is never written
		// into the target.
		if (!SingleHelper.isNaN(_spaceWithin)) {
			paragraphFormat.setSpaceWithin(_spaceWithin);
		}
		if (!SingleHelper.isNaN(_spaceBefore)) {
			paragraphFormat.setSpaceBefore(_spaceBefore);
		}
		if (!SingleHelper.isNaN(_spaceAfter)) {
			paragraphFormat.setSpaceAfter(_spaceAfter);
		}
		if (_eastAsianLineBreak != -1) {
			paragraphFormat.setEastAsianLineBreak(_eastAsianLineBreak);
		}
		if (_rightToLeft != -1) {
			paragraphFormat.setRightToLeft(_rightToLeft);
		}
		if (_latinLineBreak != -1) {
			paragraphFormat.setLatinLineBreak(_latinLineBreak);
		}
		if (_hangingPunctuation != -1) {
			paragraphFormat.setHangingPunctuation(_hangingPunctuation);
		}
		if (!SingleHelper.isNaN(_marginLeft)) {
			paragraphFormat.setMarginLeft(_marginLeft);
		}
		if (!SingleHelper.isNaN(_marginRight)) {
			paragraphFormat.setMarginRight(_marginRight);
		}
		if (!SingleHelper.isNaN(_indent)) {
			paragraphFormat.setIndent(_indent);
		}
		if (!SingleHelper.isNaN(_defaultTabSize)) {
			paragraphFormat.setDefaultTabSize(_defaultTabSize);
		}
		// Tabs are appended to those the target already holds, not swapped in: a target with 2
		// tabs and this format with 3 ends with 5. Each is copied as a new Tab.
		for (int i = 0; i < _tabs.size(); i++) {
			paragraphFormat.getTabs().add(new Tab(_tabs.get_Item(i).getPosition(), _tabs.get_Item(i).getAlignment()));
		}
		if (_fontAlignment != -1) {
			paragraphFormat.setFontAlignment(_fontAlignment);
		}
		// The default portion format is applied last, through its own applyTo.
		_portionFormat.applyTo((PortionFormat)paragraphFormat.getDefaultPortionFormat());
	}

	/** 
	 <p>Fills missing format properties from other paragraph format</p>
	*/
	final void fillMissingFrom(IParagraphFormat parentFormat) {
		// Inherits from a parent. A field is taken only when it is unset here: _alignment -1 with
		// a parent alignment of 2 becomes 2, while a set alignment of 1 stays 1.
		_bulletFormat.fillMissingFrom(parentFormat.getBullet());

		// The parent's depth is read raw through getDepthValue, so an unset parent depth leaves
		// this one at -1.
		if (_depth == -1) {
			_depth = ((ParagraphFormat) parentFormat).getDepthValue();
		}

		if (_alignment == -1) {
			_alignment = parentFormat.getAlignment();
		}
		if (SingleHelper.isNaN(_spaceWithin)) {
			_spaceWithin = parentFormat.getSpaceWithin();
		}
		if (SingleHelper.isNaN(_spaceBefore)) {
			_spaceBefore = parentFormat.getSpaceBefore();
		}
		if (SingleHelper.isNaN(_spaceAfter)) {
			_spaceAfter = parentFormat.getSpaceAfter();
		}
		if (_eastAsianLineBreak == -1) {
			_eastAsianLineBreak = parentFormat.getEastAsianLineBreak();
		}
		if (_rightToLeft == -1) {
			_rightToLeft = parentFormat.getRightToLeft();
		}
		if (_latinLineBreak == -1) {
			_latinLineBreak = parentFormat.getLatinLineBreak();
		}
		if (_hangingPunctuation == -1) {
			_hangingPunctuation = parentFormat.getHangingPunctuation();
		}
		if (SingleHelper.isNaN(_marginLeft)) {
			_marginLeft = parentFormat.getMarginLeft();
		}
		if (SingleHelper.isNaN(_marginRight)) {
			_marginRight = parentFormat.getMarginRight();
		}
		if (SingleHelper.isNaN(_indent)) {
			_indent = parentFormat.getIndent();
		}
		if (SingleHelper.isNaN(_defaultTabSize)) {
			_defaultTabSize = parentFormat.getDefaultTabSize();
		}
		// The parent's tabs are always appended, whether or not this format already has tabs. The
		// loop bound comes from getTabCount on the ParagraphFormat cast.
		for (int i = 0; i < ((ParagraphFormat) parentFormat).getTabCount(); i++) {
			_tabs.add(new Tab(parentFormat.getTabs().get_Item(i).getPosition(), parentFormat.getTabs().get_Item(i).getAlignment()));
		}
		if (_fontAlignment == -1) {
			_fontAlignment = parentFormat.getFontAlignment();
		}
		_portionFormat.fillMissingFrom((PortionFormat)parentFormat.getDefaultPortionFormat());

		// Unlike the scalar fields, the run and level flags are overwritten from the parent
		// unconditionally. This method does not call markModified, so its own counter stays as it
		// was.
		getRunProperties().setEnabled(com.aspose.slides.internal.events2.TypeChecks.isInstance(parentFormat, ParagraphFormat.class) ? ((ParagraphFormat) parentFormat).getAlignmentFormat().getEnabled() : ((ParagraphFormatImpl) parentFormat).getRunProperties().getEnabled());
		getRunProperties().setOwner(com.aspose.slides.internal.events2.TypeChecks.isInstance(parentFormat, ParagraphFormat.class) ? ((ParagraphFormat) parentFormat).getAlignmentFormat().getOwner() : ((ParagraphFormatImpl) parentFormat).getRunProperties().getOwner());
		getLevelProperties().setBulletHardColor(com.aspose.slides.internal.events2.TypeChecks.isInstance(parentFormat, ParagraphFormat.class) ? ((ParagraphFormat) parentFormat).getSpacingFormat().getBulletHardColor() : ((ParagraphFormatImpl) parentFormat).getLevelProperties().getBulletHardColor());
		getLevelProperties().setBulletHardFont(com.aspose.slides.internal.events2.TypeChecks.isInstance(parentFormat, ParagraphFormat.class) ? ((ParagraphFormat) parentFormat).getSpacingFormat().getBulletHardFont() : ((ParagraphFormatImpl) parentFormat).getLevelProperties().getBulletHardFont());
	}

	/**
	 * The nested objects are handed in through init and assigned, not copied, so this format
	 * shares them with the caller.
	 */
	private BulletFormat _bulletFormat;
	private PortionFormat _portionFormat;
	private TabCollection _tabs;
	private ParagraphBulletFlags _levelProperties;
	private ParagraphFormatWatcher _runProperties;

	/** 
	 Gets a value indicating current data state version.
	*/
	@Override
	public final long getVersion() {
		long v;

		// 32-bit wrapping sum of own and nested versions
		v = version & 0xFFFFFFFFL;
		v = (v + (_tabs.getDataVersion() & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
		v = (v + (_portionFormat.getVersion() & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
		v = (v + (_bulletFormat.getVersion() & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
		v = (v + (_runProperties.getVersion() & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
		// The owning cell's format version is added only when getCell finds an enclosing Cell. A
		// change to that format then changes this value too.
		v = (v + (((getCell() != null) ? getCell().getOwner().getFormat().getVersion() : 0L) & 0xFFFFFFFFL)) & 0xFFFFFFFFL;

		return v;
	}

	/**
	 * Raised by markModified. Only its low 32 bits enter getVersion.
	 */
	private long version;

	/**
	 * Called by the setters and by copyFrom, mergeFrom and loadFrom after a change.
	 */
	private void markModified() {
		version++;
	}

	private ParentContainer _parent;

	@Override
	public final ParentContainer getParent_Immediate() {
		return _parent;
	}

	private IPresentationComponent _parentComponent;

	@Override
	public final IPresentationComponent getParent_IPresentationComponent() {
		// Resolved lazily from _parent and cached. With no flag like cellInitialized, a null
		// result triggers a fresh search on every call.
		if (_parentComponent == null) {
			IPresentationComponent[] tmpParentComponent = new IPresentationComponent[]{_parentComponent};
			ComponentResolver.<IPresentationComponent>findAncestorOfType(IPresentationComponent.class, _parent, tmpParentComponent);
			_parentComponent = tmpParentComponent[0];

		}

		return _parentComponent;
	}

	// Constructors

	private void init(ParentContainer parent, BulletFormat bulletFormat, PortionFormat portionFormat, TabCollection tabs, ParagraphBulletFlags levelProperties, ParagraphFormatWatcher runProperties) {
		// Every scalar starts at its unset marker, -1 or NaN, so a new format inherits and applies
		// nothing until values are set or loaded.
		_depth = -1;
		_alignment = -1;
		_spaceWithin = Float.NaN;
		_spaceBefore = Float.NaN;
		_spaceAfter = Float.NaN;
		_eastAsianLineBreak = -1;
		_rightToLeft = -1;
		_latinLineBreak = -1;
		_hangingPunctuation = -1;
		_marginLeft = Float.NaN;
		_marginRight = Float.NaN;
		_indent = Float.NaN;
		_defaultTabSize = Float.NaN;
		_fontAlignment = -1;

		this._parent = parent;
		this._bulletFormat = bulletFormat;
		this._portionFormat = portionFormat;
		// Starts the cache as false rather than empty.
		_validityFlag = new com.aspose.slides.ms.System.Nullable2<Boolean>(false);
		this._tabs = tabs;
		this._levelProperties = levelProperties;
		this._runProperties = runProperties;
	}

	ParagraphFormatImpl(ParentContainer parent, BulletFormat bulletFormat, PortionFormat portionFormat, TabCollection tabs, ParagraphBulletFlags levelProperties, ParagraphFormatWatcher runProperties) {
		init(parent, bulletFormat, portionFormat, tabs, levelProperties, runProperties);
	}

	ParagraphFormatImpl(IParagraphFormat format, ParentContainer parent, BulletFormat bulletFormat, PortionFormat portionFormat, TabCollection tabs, ParagraphBulletFlags levelProperties, ParagraphFormatWatcher runProperties) {
		// init runs first so the nested objects exist before copyFrom writes into them.
		init(parent, bulletFormat, portionFormat, tabs, levelProperties, runProperties);
		copyFrom(format);
	}

	@Override
	public boolean equals(Object obj) {
		// Anything that is not an IParagraphFormat, null included, compares unequal.
		IParagraphFormat paragraphFormat = com.aspose.slides.internal.events2.TypeChecks.asType(obj, IParagraphFormat.class);
		if (paragraphFormat == null) {
			return false;
		}

		// The bullet hard color, bullet hard font and run-enabled flags are compared only when the
		// other object is a ParagraphFormatImpl or a ParagraphFormat. Other implementations skip
		// straight to the value checks.
		if (com.aspose.slides.internal.events2.TypeChecks.isInstance(paragraphFormat, ParagraphFormatImpl.class)) {
			if (getLevelProperties().getBulletHardColor() != ((ParagraphFormatImpl) paragraphFormat).getLevelProperties().getBulletHardColor() || getLevelProperties().getBulletHardFont() != ((ParagraphFormatImpl) paragraphFormat).getLevelProperties().getBulletHardFont() || getRunProperties().getEnabled() != ((ParagraphFormatImpl) paragraphFormat).getRunProperties().getEnabled()) {
				return false;
			}

		} else
		{
			if (com.aspose.slides.internal.events2.TypeChecks.isInstance(paragraphFormat, ParagraphFormat.class)) {
				if (getLevelProperties().getBulletHardColor() != ((ParagraphFormat) paragraphFormat).getSpacingFormat().getBulletHardColor() || getLevelProperties().getBulletHardFont() != ((ParagraphFormat) paragraphFormat).getSpacingFormat().getBulletHardFont() || getRunProperties().getEnabled() != ((ParagraphFormat) paragraphFormat).getAlignmentFormat().getEnabled()) {
					return false;
				}

			}
		}

		// Compares through the public getters, so depth is clamped and an unset -1 equals 0.
		// Integral values go through floatsEqual after widening. Tabs are compared only by count,
		// so tab sets of equal size but different positions still match. Bullet and portion
		// formats use CommonUtils.objectsEqual.
		if (CommonUtils.floatsEqual(this.getDepth(), paragraphFormat.getDepth()) && CommonUtils.floatsEqual(this.getAlignment(), paragraphFormat.getAlignment()) && CommonUtils.floatsEqual(this.getSpaceAfter(), paragraphFormat.getSpaceAfter()) && CommonUtils.floatsEqual(this.getSpaceBefore(), paragraphFormat.getSpaceBefore()) && CommonUtils.floatsEqual(this.getSpaceWithin(), paragraphFormat.getSpaceWithin()) && CommonUtils.floatsEqual(this.getEastAsianLineBreak(), paragraphFormat.getEastAsianLineBreak()) && CommonUtils.floatsEqual(this.getRightToLeft(), paragraphFormat.getRightToLeft()) && CommonUtils.floatsEqual(this.getLatinLineBreak(), paragraphFormat.getLatinLineBreak()) && CommonUtils.floatsEqual(this.getHangingPunctuation(), paragraphFormat.getHangingPunctuation()) && CommonUtils.floatsEqual(this.getMarginLeft(), paragraphFormat.getMarginLeft()) && CommonUtils.floatsEqual(this.getMarginRight(), paragraphFormat.getMarginRight()) && CommonUtils.floatsEqual(this.getIndent(), paragraphFormat.getIndent()) && CommonUtils.floatsEqual(this.getDefaultTabSize(), paragraphFormat.getDefaultTabSize()) && CommonUtils.floatsEqual(this.getFontAlignment(), paragraphFormat.getFontAlignment()) && CommonUtils.floatsEqual(this.getTabs().size(), paragraphFormat.getTabs().size()) && CommonUtils.objectsEqual(this.getBullet(), paragraphFormat.getBullet()) && CommonUtils.objectsEqual(this.getDefaultPortionFormat(), paragraphFormat.getDefaultPortionFormat())) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Falls back to Object's hash code rather than one built from the compared fields.
		return super.hashCode();
	}


}
