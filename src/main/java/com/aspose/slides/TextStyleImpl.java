/*
 * Stores a text style's paragraph formats in a ten-slot array. Slot 0 holds the default paragraph
 * format, and slots 1 to 9 hold public levels 0 to 8. getLevel, getLevelCopy, getLevelLazy and
 * resolveLevelFormat add 1 to the level they get, while resetLevel, setLevel and the merge methods
 * index the array directly. Those editing methods call incrementVersion, and getVersion adds each
 * level's own version, so edits made inside a level format also change the result.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.InvalidOperationException;

class TextStyleImpl implements ITextStyle, IDomContainer
{

    /**
     Returns the paragraph format for the specified level.
     
     @param level Level number of current instance. Possible values start
     with 0 up to 8.
     @return paragraph format for the specified level.
    */
    public final IParagraphFormat getLevel(int level)
    {
        // Level 0 maps to slot 1. Level -1 reaches the default slot, and level 9 or above throws
        // ArrayIndexOutOfBoundsException.
        return levels[(level + 1)];
    }

    /** Returns the default property values for a paragraph.
     
     @return the default property values for a paragraph*/
    public final IParagraphFormat getDefaultParagraphFormat()
    {
        return levels[0];
    }

    /**
     Not supported by implementation classes; always throws InvalidOperationException.
    */
    public final ITextStyleEffectiveData getEffective()
    {
        throw new InvalidOperationException("Impl classes don't need GetEffective() method.");
    }

    final ParagraphFormat[] getLevels() {
        return levels;
    }

    private ParagraphFormat[] levels;

    /**
     * The given default format goes into slot 0 as is; the other nine slots start null.
     */
    TextStyleImpl(ParentContainer parent, ParagraphFormat defaultFormat, TextStyle textStyle)
    {
        this.parent = parent;
        this.textStyle = textStyle;
        tabStops = new com.aspose.slides.ms.System.Nullable<Integer>();
        levels = new ParagraphFormat[10];
        levels[0] = defaultFormat;
    }

    /**
     * Used only for EMPTY. It sets no parent and no owning TextStyle, and slot 0 gets a fresh
     * format owned by this instance.
     */
    private TextStyleImpl()
    {
        tabStops = new com.aspose.slides.ms.System.Nullable<Integer>();
        levels = new ParagraphFormat[10];
        levels[0] = new ParagraphFormat(this);
    }

    final com.aspose.slides.ms.System.Nullable<Integer> getTabStops() {
        return tabStops;
    }

    private com.aspose.slides.ms.System.Nullable<Integer> tabStops;
    final void copyTabStopsTo(com.aspose.slides.ms.System.Nullable<Integer> tabStops)
    {
        this.tabStops.copyTo(tabStops);
    }

    /**
     * Takes a raw slot index, unlike getLevel, so 0 replaces the default format.
     */
    final void resetLevel(int level) {
        levels[level] = new ParagraphFormat(textStyle);
        incrementVersion();
    }

    final ParagraphFormat getLevelCopy(int level) {
        // Returns a new format for textStyle built from the stored one, or null for an empty slot;
        // level -1 reads the default format.
        return levels[(level + 1)] != null ? new ParagraphFormat((ParagraphFormat)levels[(level + 1)], textStyle) : null;
    }

    /**
     * Takes a raw slot index and stores a new ParagraphFormat built from value for textStyle.
     */
    final void setLevel(int level, ParagraphFormat value)
    {        
        levels[level] = new ParagraphFormat(value, textStyle);
        incrementVersion();
    }

    /**
     * Walks rhsStyle slot by slot. A null source slot clears ours; otherwise our slot is created
     * if needed and then copyFrom is called on it. Slots beyond rhsStyle's length stay untouched.
     */
    final void mergeStyle(TextStyle rhsStyle)
    {                
        for (int level = 0; level < rhsStyle.getLevelFormats().length; level++)
        {
            if (rhsStyle.getLevelFormats()[level] != null)
            {
                if (levels[level] == null)
                    levels[level] = new ParagraphFormat(textStyle);
                levels[level].copyFrom(rhsStyle.getLevelFormats()[level]);
            }
            else
                levels[level] = null;
        }
        incrementVersion();
    }

    /**
     * Same walk as mergeStyle, including clearing slots that are null in the source, but it calls
     * mergeFrom on the target slot.
     */
    final void assignStyle(TextStyle rhsStyle) {
        for (int level = 0; level < rhsStyle.getLevelFormats().length; level++)
        {            
            if (rhsStyle.getLevelFormats()[level] != null)
            {
                if (levels[level] == null)
                    levels[level] = new ParagraphFormat(textStyle);
                levels[level].mergeFrom(rhsStyle.getLevelFormats()[level]);
            }
            else
                levels[level] = null;
        }
        incrementVersion();
    }

    /**
     * Never clears a slot. Null source slots are skipped, existing slots take applyFrom, and empty
     * slots get a new format built from the source.
     */
    final void mergeStyleIfAbsent(TextStyle rhsStyle)
    {
        for (int level = 0; level < rhsStyle.getLevelFormats().length; level++)
        {            
            if (rhsStyle.getLevelFormats()[level] != null)
            {
                if (levels[level] != null)
                    levels[level].applyFrom(rhsStyle.getLevelFormats()[level]);
                else
                    levels[level] = new ParagraphFormat(rhsStyle.getLevelFormats()[level], textStyle);
            }
        }
        incrementVersion();
    }

    /** Returns format of the specified level, creates it if absent
     
     @param level level number*/
    final IParagraphFormat getLevelLazy(int level)
    {
        // resetLevel takes a raw slot index, which is why level + 1 is passed here too.
        if (levels[(level + 1)] == null)
            resetLevel(level + 1);
        return levels[(level + 1)];
    }

    private TextStyle textStyle;

    final ParagraphFormat resolveDefaultFormat(IParagraphFormat userFormat)
    {
        // With no user format the caller gets a copy of the default; otherwise the default format
        // derives the result from userFormat.
        if (userFormat == null)
            return getLevelCopy(-1);
        else
            return levels [0].deriveFrom(userFormat);
    }    

    final IParagraphFormat resolveLevelFormat(int level, IParagraphFormat userFormat)
    {
        if (userFormat == null)
            return getLevelCopy(level);
        else
        {
            // An empty level slot returns userFormat itself rather than a derived object.
            if (levels [level + 1] != null)
                return levels [level + 1].deriveFrom(userFormat);
            else
                return userFormat;
        }
    }

    final void clearLevels() {
        // Slot 0, the default format, stays in place, and the version is not incremented.
        for (int level = 0; level < 9; level++)
            levels[level + 1] = null;
    }

    private long version;
    private void incrementVersion() {
        version++;
    }

    private ParentContainer parent;
    /** The direct parent of the current instance.
        @return parent object*/
    public final ParentContainer getParent_Immediate()
    {
        return parent;
    }

    private IPresentationComponent parentComponent;
    public final IPresentationComponent getParent_IPresentationComponent()
    {
        // Resolved lazily from the immediate parent and cached. The one-element array carries the
        // result out of resolve. A null result is tried again on the next call.
        if (parentComponent == null)
        {
            IPresentationComponent[] __component = new IPresentationComponent[] { this.parentComponent };
            ComponentResolver.resolve(IPresentationComponent.class, this.parent, __component);
            this.parentComponent = __component[0];
        }
        return this.parentComponent;
    }

    public final long getVersion()
    {
        // Adds the own counter and each non-null level's version modulo 2^32: 3 plus 0xFFFFFFFF
        // plus 2 gives 4. When every slot is null, the raw counter is returned.
        long ver = this.version;
        for (ParagraphFormat level : levels) {
            // versions are summed as unsigned 32-bit values
            if (level != null)
                ver = (ver & 0xffffffffL) + (level.getVersion() & 0xffffffffL) & 0xffffffffL;
        }

        return ver;
    }

    /**
     * Shared instance that holds only a default format.
     */
    static final TextStyleImpl EMPTY = new TextStyleImpl();

    @Override
    public boolean equals(Object obj) {
        // Only a TextStyle can compare equal. This array's ten slots are compared pairwise with
        // the other style's level formats through ObjectHelper.objectsEqual.
        TextStyle textStyle = com.aspose.slides.internal.typing.TypeChecks.tryCast(obj, TextStyle.class);
        if (textStyle == null)
            return false;

        for (int i = 0; i < levels.length; i++) {
            if (!com.aspose.slides.ms.System.ObjectHelper.objectsEqual(levels[i], textStyle.getLevelFormats()[i]))
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        return "TextStyle: " + tabStops.toString();
    }
}
