/*
 * Holds the display settings of a chart data label: number format, position, separator and a set
 * of show flags, plus a shape format and a chart text format that it owns. Every public setter
 * stores its value and increments a private counter. getVersion folds that counter together with
 * the format and text format versions into one unsigned 32-bit number, so a change in any of the
 * three moves the sum. A static DEFAULT instance, built by the private constructor, supplies the
 * starting values that the package constructor copies, and copyFrom overwrites most settings from
 * another label format. Chart, slide and presentation are reached through the parent, which must
 * implement IChartComponent.
 */
package com.aspose.slides;

class DataLabelFormatImpl implements IDataLabelFormat, IDomContainer {
    /**
     * Shape format supplied by the caller, or created with this object as owner for DEFAULT; its
     * version is one term of getVersion.
     */
    private final Format format;
    /**
     * Text format whose combined version is one term of getVersion; copyFrom changes its content,
     * never the reference.
     */
    private final ChartTextFormat textFormat;
    /**
     * Read and written only through getApplied and setApplied; changing it does not bump the
     * version.
     */
    private boolean applied;
    private ParentContainer parent;
    /**
     * Cache for getParent_IPresentationComponent; stays null until the ancestor lookup finds a
     * component.
     */
    private IPresentationComponent parentComponent;
    /**
     * Incremented by each public setter; only its low 32 bits enter getVersion.
     */
    private long version;
    private String numberFormat;
    private boolean numberFormatLinkedToSource;
    /**
     * Holds -1 in DEFAULT; both mappers write no position element when it is -1.
     */
    private int position;
    private String separator;

    private boolean showBubbleSize;
    private boolean showCategoryName;
    private boolean showLegendKey;
    private boolean showPercentage;
    private boolean showSeriesName;
    private boolean showValue;
    private boolean showLeaderLines;
    private boolean showLabelAsDataCallout;
    private boolean showLabelValueFromCell;

    /**
     * Takes format and text format from the caller and copies every other setting from DEFAULT.
     * Values are assigned to fields, not through setters, so a new object starts with its own
     * counter at 0.
     */
    DataLabelFormatImpl(ParentContainer parent, Format format, ChartTextFormat textFormat) {
        this.parent = parent;
        this.format = format;
        this.textFormat = textFormat;

        applied = DEFAULT.getApplied();
        numberFormat = DEFAULT.getNumberFormat();
        numberFormatLinkedToSource = DEFAULT.isNumberFormatLinkedToSource();
        position = DEFAULT.getPosition();
        showLegendKey = DEFAULT.getShowLegendKey();
        showValue = DEFAULT.getShowValue();
        showCategoryName = DEFAULT.getShowCategoryName();
        showSeriesName = DEFAULT.getShowSeriesName();
        showPercentage = DEFAULT.getShowPercentage();
        showBubbleSize = DEFAULT.getShowBubbleSize();
        showLeaderLines = DEFAULT.getShowLeaderLines();
        separator = DEFAULT.getSeparator();
        showLabelAsDataCallout = DEFAULT.getShowLabelAsDataCallout();
        showLabelValueFromCell = DEFAULT.showLabelValueFromCell;
    }

    /**
     * Builds the baseline: not applied, empty number format and separator, number format linked to
     * source, position -1 and every show flag off. It reads nothing from DEFAULT, which lets it
     * run while DEFAULT itself is being initialised.
     */
    private DataLabelFormatImpl() {
        applied = false;
        numberFormat = "";
        numberFormatLinkedToSource = true;
        position = -1;
        showLegendKey = false;
        showValue = false;
        showCategoryName = false;
        showSeriesName = false;
        showPercentage = false;
        showBubbleSize = false;
        showLeaderLines = false;
        separator = "";
        showLabelAsDataCallout = false;
        showLabelValueFromCell = false;

        // Passing this makes the instance under construction, here DEFAULT, the owner of its own
        // format objects.
        format = new Format(this);
        textFormat = new ChartTextFormat(this);
    }

    /**
     * Shared template whose values each new instance copies at construction; changing it changes
     * the starting state of every later instance.
     */
    static final DataLabelFormatImpl DEFAULT = new DataLabelFormatImpl();

    /**
     * Copies the shape format, number format and its linked flag, position, separator and six show
     * flags from source. Each value is read through DataLabelFormatImpl when source is one,
     * otherwise through a cast to DataLabelFormat, so any other IDataLabelFormat implementation
     * raises ClassCastException. Only the linked flag goes through its setter, so the own counter
     * rises by one; the other fields are assigned directly.
     */
    final void copyFrom(IDataLabelFormat source) {
        format.copyFrom(com.aspose.slides.internal.events2.TypeChecks.isInstance(source, DataLabelFormatImpl.class) ? ((DataLabelFormatImpl) source).getFormat() : ((DataLabelFormat) source).getFormat());

        setNumberFormatLinkedToSource(
                com.aspose.slides.internal.events2.TypeChecks.isInstance(source, DataLabelFormatImpl.class) ? ((DataLabelFormatImpl) source).isNumberFormatLinkedToSource() : ((DataLabelFormat) source).isNumberFormatLinkedToSource());
        numberFormat = com.aspose.slides.internal.events2.TypeChecks.isInstance(source, DataLabelFormatImpl.class) ? ((DataLabelFormatImpl) source).getNumberFormat() : ((DataLabelFormat) source).getNumberFormat();
        position = com.aspose.slides.internal.events2.TypeChecks.isInstance(source, DataLabelFormatImpl.class) ? ((DataLabelFormatImpl) source).getPosition() : ((DataLabelFormat) source).getPosition();
        separator = com.aspose.slides.internal.events2.TypeChecks.isInstance(source, DataLabelFormatImpl.class) ? ((DataLabelFormatImpl) source).getSeparator() : ((DataLabelFormat) source).getSeparator();
        showBubbleSize = com.aspose.slides.internal.events2.TypeChecks.isInstance(source, DataLabelFormatImpl.class) ? ((DataLabelFormatImpl) source).getShowBubbleSize() : ((DataLabelFormat) source).getShowBubbleSize();
        showCategoryName = com.aspose.slides.internal.events2.TypeChecks.isInstance(source, DataLabelFormatImpl.class) ? ((DataLabelFormatImpl) source).getShowCategoryName() : ((DataLabelFormat) source).getShowCategoryName();
        showLegendKey = com.aspose.slides.internal.events2.TypeChecks.isInstance(source, DataLabelFormatImpl.class) ? ((DataLabelFormatImpl) source).getShowLegendKey() : ((DataLabelFormat) source).getShowLegendKey();
        showPercentage = com.aspose.slides.internal.events2.TypeChecks.isInstance(source, DataLabelFormatImpl.class) ? ((DataLabelFormatImpl) source).getShowPercentage() : ((DataLabelFormat) source).getShowPercentage();
        showSeriesName = com.aspose.slides.internal.events2.TypeChecks.isInstance(source, DataLabelFormatImpl.class) ? ((DataLabelFormatImpl) source).getShowSeriesName() : ((DataLabelFormat) source).getShowSeriesName();
        showValue = com.aspose.slides.internal.events2.TypeChecks.isInstance(source, DataLabelFormatImpl.class) ? ((DataLabelFormatImpl) source).getShowValue() : ((DataLabelFormat) source).getShowValue();

        // the text format is copied through an intermediate text frame
        TextFrame sourceTextFrame = new TextFrame((DataLabel) parent);
        // The temporary frame is built from the parent cast to DataLabel, so copyFrom needs a
        // DataLabel parent. Either branch has the source write its text settings into that frame.
        if (com.aspose.slides.internal.events2.TypeChecks.isInstance(source, DataLabelFormatImpl.class)) {
            ((DataLabelFormatImpl) source).getTextFormat().copyTo(sourceTextFrame);
        } else {
            ((DataLabelFormat) source).getTextFormat().copyTo(sourceTextFrame);
        }

        // Reads back what the source wrote, so this text format takes on the source's text
        // settings.
        textFormat.copyFrom(sourceTextFrame);
    }

    @Override
    public final boolean isNumberFormatLinkedToSource() {
        return numberFormatLinkedToSource;
    }

    @Override
    public final void setNumberFormatLinkedToSource(boolean value) {
        numberFormatLinkedToSource = value;
        bumpVersion();
    }

    @Override
    public final String getNumberFormat() {
        return numberFormat;
    }

    @Override
    public final void setNumberFormat(String value) {
        numberFormat = value;
        bumpVersion();
    }

    @Override
    public final IFormat getFormat() {
        return format;
    }

    @Override
    public final int getPosition() {
        return position;
    }

    @Override
    public final void setPosition(int value) {
        position = value;
        bumpVersion();
    }

    @Override
    public final boolean getShowLegendKey() {
        return showLegendKey;
    }

    @Override
    public final void setShowLegendKey(boolean value) {
        showLegendKey = value;
        bumpVersion();
    }

    @Override
    public final boolean getShowValue() {
        return showValue;
    }

    @Override
    public final void setShowValue(boolean value) {
        showValue = value;
        bumpVersion();
    }

    @Override
    public final boolean getShowCategoryName() {
        return showCategoryName;
    }

    @Override
    public final void setShowCategoryName(boolean value) {
        showCategoryName = value;
        bumpVersion();
    }

    @Override
    public final boolean getShowSeriesName() {
        return showSeriesName;
    }

    @Override
    public final void setShowSeriesName(boolean value) {
        showSeriesName = value;
        bumpVersion();
    }

    @Override
    public final boolean getShowPercentage() {
        return showPercentage;
    }

    @Override
    public final void setShowPercentage(boolean value) {
        showPercentage = value;
        bumpVersion();
    }

    @Override
    public final boolean getShowBubbleSize() {
        return showBubbleSize;
    }

    @Override
    public final void setShowBubbleSize(boolean value) {
        showBubbleSize = value;
        bumpVersion();
    }

    @Override
    public final boolean getShowLeaderLines() {
        return showLeaderLines;
    }

    @Override
    public final void setShowLeaderLines(boolean value) {
        showLeaderLines = value;
        bumpVersion();
    }

    @Override
    public final String getSeparator() {
        return separator;
    }

    @Override
    public final void setSeparator(String value) {
        separator = value;
        bumpVersion();
    }

    @Override
    public final boolean getShowLabelAsDataCallout() {
        return showLabelAsDataCallout;
    }

    @Override
    public final void setShowLabelAsDataCallout(boolean value) {
        showLabelAsDataCallout = value;
        bumpVersion();
    }

    @Override
    public final boolean getShowLabelValueFromCell() {
        return showLabelValueFromCell;
    }

    @Override
    public final void setShowLabelValueFromCell(boolean value) {
        showLabelValueFromCell = value;
        bumpVersion();
    }

    @Override
    public final IChartTextFormat getTextFormat() {
        return textFormat;
    }

    @Override
    public final IChart getChart() {
        // The parent must implement IChartComponent, or the cast fails.
        return ((IChartComponent)parent).getChart();
    }

    @Override
    public final IBaseSlide getSlide() {
        // Returns null when the parent reports no chart; getChart runs twice, once for the test
        // and once for the value.
        return getChart() != null ? getChart().getSlide() : null;
    }

    @Override
    public final IPresentation getPresentation() {
        return getChart() != null ? getChart().getPresentation() : null;
    }

    final boolean getApplied() {
        return applied;
    }

    final void setApplied(boolean value) {
        applied = value;
    }

    /**
     * Each term is masked to 32 bits, and each partial sum is wrapped again. Example: own
     * 0xFFFFFFFF plus format 1 wraps to 0, and adding text format 5 gives 5. A change in any
     * counter changes the result unless the changes cancel modulo 2^32.
     */
    @Override
    public final long getVersion() {
        // unsigned 32-bit sum of the own, format and text format versions
        return ((version & 0xffffffffL) + (format.getVersion() & 0xffffffffL) & 0xffffffffL)
                + (textFormat.getCombinedVersion() & 0xffffffffL) & 0xffffffffL;
    }

    /**
     * Called by every public setter after it stores the value.
     */
    private void bumpVersion() {
        ++version;
    }

    @Override
    public final ParentContainer getParent_Immediate() {
        return parent;
    }

    /**
     * Resolved once and cached. The resolver hands its result back through slot 0 of a one-element
     * array seeded with the current null cache; if the lookup leaves that slot null, the search
     * runs again on the next call.
     */
    @Override
    public final IPresentationComponent getParent_IPresentationComponent() {
        if (parentComponent == null) {
            IPresentationComponent[] presCmp = new IPresentationComponent[] { parentComponent };
            ComponentResolver.findAncestorOfType(IPresentationComponent.class, parent, presCmp);
            parentComponent = presCmp[0];
        }
        return parentComponent;
    }
}
