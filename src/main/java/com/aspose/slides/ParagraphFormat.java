/*
 * Holds paragraph formatting (depth, alignment, spacing, margins, indent, tabs, line-break and
 * direction flags) as attributes on a PVIObject state holder, together with child formats for
 * bullets, default portion, tabs, spacing and alignment. The public getters and setters go through
 * getAttributeValue and setAttributeValue. The package-level methods copy, merge, compare, apply
 * and reset a ParagraphState, and most of them first force the object to own a state. When no own
 * state exists, several methods return fixed answers (depth -1, tab count 0, equality true)
 * instead of creating one. Effective data is kept in a field until clearEffectiveData, and the
 * owning cell is looked up once and remembered.
 */
package com.aspose.slides;

import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/** 
 Represents the paragraph format.
 
*/
public class ParagraphFormat extends PVIObject implements IChartParagraphFormat, IParagraphFormat
{
	abstract static class ParagraphFormatBase extends com.aspose.slides.ms.System.ConversionBase
	{
	}
	
	
	/**
	 * Set after the first getCell call, so the parent search runs once even when it finds no cell.
	 */
	private boolean cellResolved;
	private Cell cell;
	
	ParagraphFormat(ParentContainer parent)
	{
		super(parent);
	}
	
	/** 
	 Default constructor.
	*/
	public ParagraphFormat()
	{
		super(null);
	}
	
    /**
     * Builds a format whose state is seeded from paraprop. ensureInitialized runs before the state
     * is created, so the child format fields handed to ParagraphState are read after
     * initialization.
     */
    ParagraphFormat(IParagraphFormat paraprop, ParentContainer parent)
        {
            super(parent);
            this.getStateHolder().ensureInitialized();
           
			this.getStateHolder().setState(new ParagraphState(paraprop, parent, this.bulletFormat, this.portionFormat, this.tabs, this.spacingFormat, this.alignmentFormat));
        }

        /**
         * Bullet format
         */
        private BulletFormat bulletFormat;
        
        /**
         * Default portion format.
         */
        private PortionFormat portionFormat;
        
        /**
         * Tab collection
         */
        private TabCollection tabs;
        
        private SpacingFormat spacingFormat;        
        private AlignmentFormat alignmentFormat;

	/**
	 * Creates the five child formats, each with this object as parent. The getters that return
	 * these fields call ensureInitialized first.
	 */
	@Override
	void initChildren()
	{
		this.bulletFormat = new BulletFormat(this);
		this.portionFormat = new PortionFormat(this);
		this.tabs = new TabCollection(this);
		this.spacingFormat = new SpacingFormat(this);
		this.alignmentFormat = new AlignmentFormat(this);
	}
	
	/**
	 * The snapshot state is built from the immediate parent and the current child formats. No
	 * values are copied in from another format.
	 */
	@Override
	Object createSnapshot()
	{
		return new ParagraphState(this.getParent_Immediate(), this.bulletFormat, this.portionFormat, this.tabs, this.spacingFormat, this.alignmentFormat);
	}
	
    private ParagraphState getState()
        {
            return (ParagraphState)this.getStateHolder().getState();
        }	

	@Override
	public final IBulletFormat getBullet()
	{
		return this.getBulletFormatInternal();
	}
	
	/** 
	 Gets level depth.
	*/
	@Override
	public final short getDepth()
	{
		return this.getAttributeValue(ParagraphAttributes.DEPTH).shortValue();
	}
	
	/** 
	 Sets level depth.
	 
	 @param value The level depth.
	*/
	@Override
	public final void setDepth(short value)
        {
		this.setAttributeValue(ParagraphAttributes.DEPTH, value);
	}
	
	/** 
	 Gets alignment.
	*/
	@Override
	public final int getAlignment()
	{
		return this.getAttributeValue(ParagraphAttributes.ALIGNMENT).intValue();
	}
	
	/** 
	 Sets alignment.
	 
	 @param value The alignment.
	*/
	@Override
	public final void setAlignment(int value)
        {
		this.setAttributeValue(ParagraphAttributes.ALIGNMENT, value);
	}
	
	/** 
	 Gets space within.
	*/
	@Override
	public final float getSpaceWithin()
	{
		return this.getAttributeValue(ParagraphAttributes.SPACE_WITHIN).floatValue();
	}
	
	/** 
	 Sets space within.
	 
	 @param value The space within.
	*/
	@Override
	public final void setSpaceWithin(float value)
        {
		this.setAttributeValue(ParagraphAttributes.SPACE_WITHIN, value);
	}
	
	/** 
	 Gets space before.
	*/
	@Override
	public final float getSpaceBefore()
	{
		return this.getAttributeValue(ParagraphAttributes.SPACE_BEFORE).floatValue();
	}
	
	/** 
	 Sets space before.
	 
	 @param value The space before.
	*/
	@Override
	public final void setSpaceBefore(float value)
        {
		this.setAttributeValue(ParagraphAttributes.SPACE_BEFORE, value);
	}
	
	/** 
	 Gets space after.
	*/
	@Override
	public final float getSpaceAfter()
	{
		return this.getAttributeValue(ParagraphAttributes.SPACE_AFTER).floatValue();
	}
	
	/** 
	 Sets space after.
	 
	 @param value The space after.
	*/
	@Override
	public final void setSpaceAfter(float value)
        {
		this.setAttributeValue(ParagraphAttributes.SPACE_AFTER, value);
	}
	
	/** 
	 Gets east Asian line break.
	*/
	@Override
	public final byte getEastAsianLineBreak()
	{
		return this.getAttributeValue(ParagraphAttributes.EAST_ASIAN_LINE_BREAK).byteValue();
	}
	
	/** 
	 Sets east Asian line break.
	 
	 @param value The east Asian line break.
	*/
	@Override
	public final void setEastAsianLineBreak(byte value)
        {
		this.setAttributeValue(ParagraphAttributes.EAST_ASIAN_LINE_BREAK, value);
	}
	
	/** 
	 Gets right to left.
	*/
	@Override
	public final byte getRightToLeft()
	{
		return this.getAttributeValue(ParagraphAttributes.RIGHT_TO_LEFT).byteValue();
	}
	
	/** 
	 Sets right to left.
	 
	 @param value The right to left.
	*/
	@Override
	public final void setRightToLeft(byte value)
        {
		this.setAttributeValue(ParagraphAttributes.RIGHT_TO_LEFT, value);
	}
	
	/** 
	 Gets latin line break.
	*/
	@Override
	public final byte getLatinLineBreak()
	{
		return this.getAttributeValue(ParagraphAttributes.LATIN_LINE_BREAK).byteValue();
	}
	
	/** 
	 Sets latin line break.
	 
	 @param value The Latin line break.
	*/
	@Override
	public final void setLatinLineBreak(byte value)
        {
		this.setAttributeValue(ParagraphAttributes.LATIN_LINE_BREAK, value);
	}
	
	/** 
	 Gets the paragraph's hanging punctuation.
	*/
	@Override
	public final byte getHangingPunctuation()
	{
		return this.getAttributeValue(ParagraphAttributes.HANGING_PUNCTUATION).byteValue();
	}
	
	/** 
	 Sets the paragraph's hanging punctuation.
	 
	 @param value The hanging punctuation.
	*/
	@Override
	public final void setHangingPunctuation(byte value)
        {
		this.setAttributeValue(ParagraphAttributes.HANGING_PUNCTUATION, value);
	}
	
	/** 
	 Gets the left margin.
	*/
	@Override
	public final float getMarginLeft()
	{
		return this.getAttributeValue(ParagraphAttributes.MARGIN_LEFT).floatValue();
	}
	
	/** 
	 Sets the left margin.
	 
	 @param value The margin left.
	*/
	@Override
	public final void setMarginLeft(float value)
        {
		this.setAttributeValue(ParagraphAttributes.MARGIN_LEFT, value);
	}
	
	/** 
	 Gets the right margin.
	*/
	@Override
	public final float getMarginRight()
	{
		return this.getAttributeValue(ParagraphAttributes.MARGIN_RIGHT).floatValue();
	}
	
	/** 
	 Sets the right margin.
	 
	 @param value The margin right.
	*/
	@Override
	public final void setMarginRight(float value)
        {
		this.setAttributeValue(ParagraphAttributes.MARGIN_RIGHT, value);
	}
	
	/** 
	 Gets the indentation.
	*/
	@Override
	public final float getIndent()
	{
		return this.getAttributeValue(ParagraphAttributes.INDENT).floatValue();
	}
	
	/** 
	 Sets the indentation.
	 
	 @param value The indent.
	*/
	@Override
	public final void setIndent(float value)
        {
		this.setAttributeValue(ParagraphAttributes.INDENT, value);
	}
	
	/** 
	 Gets a default tab size.
	*/
	@Override
	public final float getDefaultTabSize()
	{
		return this.getAttributeValue(ParagraphAttributes.DEFAULT_TAB_SIZE).floatValue();
	}
	
	/** 
	 Sets a default tab size.
	 
	 @param value Size of the default tab.
	*/
	@Override
	public final void setDefaultTabSize(float value)
        {
		this.setAttributeValue(ParagraphAttributes.DEFAULT_TAB_SIZE, value);
	}
		
	/** 
	 Gets tab collection.
	*/
	@Override
	public final ITabCollection getTabs()
	{
		// Returns the child tab collection. This is not the state's local tab list, which
		// getTabCollection returns.
		this.getStateHolder().ensureInitialized();
		return this.tabs;
	}
	
	/** 
	 Gets text vertical alignment.
	*/
	@Override
	public final int getFontAlignment()
	{
		return this.getAttributeValue(ParagraphAttributes.FONT_ALIGNMENT).intValue();
	}
	
	/** 
	 Sets text vertical alignment.
	 
	 @param value The font alignment.
	*/
	@Override
	public final void setFontAlignment(int value)
        {
		this.setAttributeValue(ParagraphAttributes.FONT_ALIGNMENT, value);
	}
	
	/** 
	 Gets the default portion format.
	*/
	@Override
	public final IPortionFormat getDefaultPortionFormat()
	{
		this.getStateHolder().ensureInitialized();
		return this.portionFormat;
	}
	
	@Override
	public final IParagraphFormatEffectiveData getEffective()
	{
		return this.getEffectiveData();
	}
	
	final BulletFormat getBulletFormatInternal()
	{
		this.getStateHolder().ensureInitialized();
		return this.bulletFormat;
	}
	
	
	final PortionFormat getPortionFormat()
	{
		this.getStateHolder().ensureInitialized();
		return this.portionFormat;
	}
	
	final TabCollection getTabCollection()
	{
		 // Forces an own state, then returns the tabs kept in that state.
		 this.getStateHolder().ensureOwnState();
		 return this.getState().getLocalTabs();
	}
	
	final short getDepthValue()
	{
		// Without an own state the result is -1 rather than a stored depth.
		if(this.getStateHolder().hasOwnState())
		{
			return this.getState().getLocalDepth();
		}
		else
		{
			return -1;
		}
	}
	
	final void setDepthValue(short value)
        {
		// The holder is notified first. The local depth is written only if the holder has an own
		// state after that call.
		this.getStateHolder().updateValue(-1, value);
		if(this.getStateHolder().hasOwnState())
		{
			this.getState().setLocalDepth(value);
		}
	}
	
	final boolean hasOwnValues()
	{
		if(this.getStateHolder().hasOwnState())
		{
			return this.getState().hasValues();
		}
		else
		{
			return false;
		}
	}
	
	final  SpacingFormat getSpacingFormat()
	{
		this.getStateHolder().ensureInitialized();
		return this.spacingFormat;
	}
	
	final  AlignmentFormat getAlignmentFormat()
	{
		this.getStateHolder().ensureInitialized();
		return this.alignmentFormat;
	}
	
	
	final void copyFrom(IParagraphFormat source)
        {
		// When neither side has its own state there is nothing local to copy, so the method
		// returns without creating a state for this object. A source that is not a PVIObject is
		// always copied.
		if(!this.getStateHolder().hasOwnState() && TypeChecks.isInstanceOf(source, PVIObject.class) && !((PVIObject)source).getStateHolder().hasOwnState())
		{
			return;
		}
		this.getStateHolder().ensureOwnState(); 
		this.getState().assign(source);
	}	
	
	final void mergeFrom(IParagraphFormat source)
        {
		if(!this.getStateHolder().hasOwnState() && TypeChecks.isInstanceOf(source, PVIObject.class) && !((PVIObject)source).getStateHolder().hasOwnState())
		{
			return;
		}
		this.getStateHolder().ensureOwnState(); 
		this.getState().merge(source);
	}
	
	final void setEffective(ParagraphEffectiveData libValue)
        {
		this.getStateHolder().ensureOwnState();
		this.getState().applyEffective(libValue);
	}
	
	final boolean isEqualTo(IParagraphFormat source)
	{
		// Two formats without own state count as equal, and no state is created for them.
		// Otherwise this object is given an own state before the comparison.
		if (!this.getStateHolder().hasOwnState() && !((PVIObject) source)
				.getStateHolder().hasOwnState())
			return true;
		
		this.getStateHolder().ensureOwnState();
		return this.getState().equalsFormat(source);
	}
	
	final boolean isChartEqualTo(IChartParagraphFormat source)
	{
		if (!this.getStateHolder().hasOwnState() && !((PVIObject) source)
				.getStateHolder().hasOwnState())
			return true;
		
		this.getStateHolder().ensureOwnState();
		return this.getState().equalsChartFormat(source);
	}
	
	final void setFrom(IParagraphFormat source)
	{
		this.getStateHolder().ensureOwnState();
		this.getState().fillFrom(source);
	}
	
	final void applyFrom(IParagraphFormat source)
	{
		this.getStateHolder().ensureOwnState();
		this.getState().applyFormat(source);
	}
	
	@Override
	public long getVersion()
	{
		// Without an own state, the version is 1 plus the owning cell container's version (or 1
		// when there is no cell), kept to 32 unsigned bits. For example, a container version of 5
		// gives 6, and 0xffffffff wraps to 0.
		if (!this.getStateHolder().hasOwnState())
			return ((long)(0x1L + ((getCell() != null ? getCell().getContainer().getVersionSource()
					.getVersion() : 0) & 0xffffffffL)) & 0xffffffffL);
		return this.getState().getVersion();

	}
	
	final int getTabCount()
	{
		// Counts tabs only when an own state exists. Otherwise it returns 0 without allocating a
		// state.
		if (this.getStateHolder().hasOwnState())
		{
			return this.getState().getTabs().size();
		}
		else
		{
			return 0;
		}
	}
	
	final ParagraphFormat deriveFrom(IParagraphFormat localProp)
	{
		// The new format wraps localProp under this object. This object's own state is then filled
		// from it, and the new format is returned.
		ParagraphFormat ft = new ParagraphFormat(localProp, this);
    		
    		this.setFrom(ft);
    		
    		return ft;
	}
	
	final Cell getCell()
	{
		if (!this.cellResolved)
		{
			// A one-element array serves as the out parameter for findParent, which searches
			// upward from the immediate parent for a Cell.
			Cell[] cell1 = new Cell[]{this.cell};
			ComponentResolver.findParent(Cell.class, this
					.getParent_Immediate(), cell1);
			this.cell = cell1[0];
			this.cellResolved = true;
		}
		return this.cell;
	}

	final void scale(float scale)
	{
		// Scales the default portion format first. Margins, indent, default tab size and every tab
		// position then get the same factor, so with scale 0.5 a left margin of 36 becomes 18.
		this.getPortionFormat().applyScale(scale);
		
		this.setMarginLeft(this.getMarginLeft() * scale);
		this.setMarginRight(this.getMarginRight() * scale);
		
		this.setIndent(this.getIndent() * scale);
		
		// Only negative spacing values are scaled. With scale 2, a space before of -12 becomes
		// -24, while 12 stays 12.
		if (this.getSpaceBefore() < 0)
		    this.setSpaceBefore(this.getSpaceBefore() * scale);
		
        if (this.getSpaceAfter() < 0)
            this.setSpaceAfter(this.getSpaceAfter() * scale);
		
		this.setDefaultTabSize(this.getDefaultTabSize() * scale);
		
		// getTabs returns the child collection, so tab positions are changed in place.
		Iterator iterator = this.getTabs().iterator();
		try
		{
			while (iterator.hasNext())
			{
				ITab tab = (ITab) iterator.next();
				tab.setPosition(tab.getPosition() * scale);
			}
		}
		finally
		{
			// The iterator is disposed only when it implements IDisposable, including when a tab
			// update throws.
			if (TypeChecks.canCastTo(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
	}
	
	final ParagraphFormat copy()
	{
		// The copy has no parent. If this object has no own state, copyFrom returns early and the
		// copy has none either.
		ParagraphFormat result = new ParagraphFormat();
		
		result.copyFrom(this);
		
		return result;
	}
	
	final void reset()
	{
		// There is nothing to discard when no own state exists.
		if(!this.getStateHolder().hasOwnState())
		{
			return;
		}
		
		// The depth is saved before the state is set to null and handed back to setDepthValue
		// afterwards, rather than being dropped with the other local values.
		short depth = this.getDepthValue();
		this.getStateHolder().setState(null);
		this.setDepthValue(depth);
	}
	
    private ParagraphEffectiveData effectiveData;

    /**
     * Factory passed to resolveCached. It builds effective data from this format and the
     * previously stored value.
     */
    static final com.aspose.slides.internal.delegates.BinaryFunction<ParagraphFormat, ParagraphEffectiveData, ParagraphEffectiveData> effectiveDataFactory = new com.aspose.slides.internal.delegates.BinaryFunction<ParagraphFormat, ParagraphEffectiveData, ParagraphEffectiveData>()
    {
		@Override
		public String getDelegateId()
		{
			return "Aspose.Slides.ParagraphFormatEffectiveData.CreateEmpty(Aspose.Slides.ParagraphFormat,Aspose.Slides.ParagraphFormatEffectiveData)";
		}
		
		@Override
		public ParagraphEffectiveData invoke(ParagraphFormat style,
				ParagraphEffectiveData effective)
		{
			return ParagraphEffectiveData.create(style, effective);
		}
    };
    
    final ParagraphEffectiveData getEffectiveData()
    {
    	// The stored value travels in a one-element array so resolveCached can replace it. The
    	// possibly new value is written back to the field.
    	ParagraphEffectiveData[] obj = new ParagraphEffectiveData[] { this.effectiveData };

    	ParagraphEffectiveData result = ParagraphEffectiveData.resolveCached(ParagraphEffectiveData.class, obj, this, ParagraphFormat.effectiveDataFactory);

    	this.effectiveData = obj[0];
    	
    	if (effectiveData != null)
    	{
    		// After each resolution, checkType is called on the stored value with the expected
    		// class.
    		effectiveData.checkType(ParagraphEffectiveData.class);
        }
        
    	return result;
    }
    
    /**
     * Dropping the stored value makes the next getEffectiveData call pass null to resolveCached.
     */
    final void clearEffectiveData()
    {
    	this.effectiveData = null;
    }

}
