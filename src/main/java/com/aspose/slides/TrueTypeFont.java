/*
 * Computes the effective font and fill of chart text for a ChartPortionFormat. resolve walks from
 * the format's parent component to the source whose effective data applies. That source is a
 * renderer-provided text format when the chart's first series is a category type and the renderer
 * is supported, and otherwise the axis, legend, data label or chart-level text format. loadFrom
 * copies a base effective value, layers the chart format on top, and lets the first paragraph and
 * first portion of an overriding text frame win for height, Latin font, boldness and fill, while
 * hasLocalOverrides runs the same lookup and only reports whether such a value is set. applySlide
 * then turns theme font references into concrete fonts using the chart's or the slide's theme.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.delegates.BinaryFunction;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;

final class TrueTypeFont extends AbstractPortionFormatEffective implements IChartPortionEffective {
    /**
     * Set once an explicit font height has been applied, by applyChartFormat for a title or within
     * loadFrom. loadFrom checks it to skip the 1.2x title enlargement, so a height is not scaled
     * twice.
     */
    boolean fontOverridden = false;
    /**
     * Filled by applySlide through ComponentResolver and null until then.
     */
    private Chart chart;
    /**
     * Captured in applySlide from getParentContainer as the start of the chart lookup.
     */
    private ParentContainer parentComponent;
    /**
     * Shared fallback built once at class load. resolve returns this same instance when the format
     * has no parent, and for a Chart parent outside the renderer path.
     */
    private static final TrueTypeFont EMPTY = createDefault();

    TrueTypeFont(ChartPortionFormat parent) {
        super(parent);
    }

    /**
     * Throws NotImplementedException when the parent is not a chart component, or when a parent
     * outside the handled kinds reaches the lower block. The renderer branch reads series item 0
     * of the chart data, so it needs at least one series. Legend, DataTable, ChartTitle or
     * Trendline parents not taken by the renderer branch fall through to the chart-level text
     * format at the end.
     */
    static TrueTypeFont resolve(ChartPortionFormat format) {
        IPresentationComponent parent = format.getParent_IPresentationComponent();
        if (parent == null) {
            return EMPTY;
        }

        IChartComponent chartParent;
        if (TypeChecks.isOf(parent, IChartComponent.class)) {
            chartParent = TypeChecks.castTo(parent, IChartComponent.class);
            // when the renderer supports the chart, text formatting comes from the renderer's parts
            if (ChartTypeCharacterizer.isCategoryType(((Chart)chartParent.getChart()).getChartData().getSeries().get_Item(0).getType()) && ((Chart)chartParent.getChart()).getRenderer().isSupported()) {
                Chart chart = (Chart) chartParent.getChart();
                // A ChartTitle counts as the chart's own title only when it is the same object
                // returned by getChartTitle(). Any other title uses the overlay renderer's format.
                if (TypeChecks.isOf(chartParent, ChartTitle.class)) {
                    if (((IChartComponent)chartParent).getChart().getChartTitle() == chartParent) {
                        return ((ChartPortionFormat)chart.getRenderer().getChartTitleRenderer().getTextFormat().getPortionFormat()).getEffectiveData();
                    }

                    return ((ChartPortionFormat)chart.getRenderer().getChartTitleOverlayRenderer().getTextFormat().getPortionFormat()).getEffectiveData();
                }

                // Legend entries are tested on parent and take the legend's own text format rather
                // than a renderer's.
                if (TypeChecks.isOf(parent, LegendEntryProperties.class)) {
                    return ((ChartPortionFormat)((Legend)((IChartComponent)chartParent).getChart().getLegend()).getTextFormat().getPortionFormat()).getEffectiveData();
                }

                if (TypeChecks.isOf(chartParent, Legend.class)) {
                    return ((ChartPortionFormat)chart.getRenderer().getLegendRenderer().getTextFormat().getPortionFormat()).getEffectiveData();
                }

                if (TypeChecks.isOf(chartParent, DataTable.class)) {
                    return ((ChartPortionFormat)chart.getRenderer().getDataTableRenderer().getTextFormat().getPortionFormat()).getEffectiveData();
                }

                if (TypeChecks.isOf(chartParent, Trendline.class)) {
                    return ((ChartPortionFormat)chart.getRenderer().getTrendlineRenderer().getTextFormat().getPortionFormat()).getEffectiveData();
                }

                // A single data label and a data label format both map to the data label renderer.
                if (TypeChecks.isOf(parent, DataLabel.class) || TypeChecks.isOf(parent, DataLabelFormat.class)) {
                    return ((ChartPortionFormat)chart.getRenderer().getDataLabelRenderer().getTextFormat().getPortionFormat()).getEffectiveData();
                }
            }

            // Axes go to resolveAxis whether or not the renderer branch above was entered.
            if (TypeChecks.isOf(chartParent, Axis.class)) {
                return resolveAxis(chartParent);
            }

            // Legend, DataTable, ChartTitle and Trendline parents skip this block and use the
            // chart text format below. Every other kind must be handled here or an exception is
            // thrown.
            if (!TypeChecks.isOf(chartParent, Legend.class) && !TypeChecks.isOf(chartParent, DataTable.class) && !TypeChecks.isOf(chartParent, ChartTitle.class) && !TypeChecks.isOf(chartParent, Trendline.class)) {
                if (TypeChecks.isOf(parent, LegendEntryProperties.class)) {
                    return ((ChartPortionFormat)((Legend)((IChartComponent)chartParent).getChart().getLegend()).getTextFormat().getPortionFormat()).getEffectiveData();
                }

                if (TypeChecks.isOf(chartParent, AxisElement.class)) {
                    return ((ChartPortionFormat)((AxisElement)chartParent).getAxis().getTextFormat().getPortionFormat()).getEffectiveData();
                }

                if (TypeChecks.isOf(chartParent, DataLabelFormat.class)) {
                    DataLabelFormat dLabels = TypeChecks.castTo(chartParent, DataLabelFormat.class);
                    // Labels owned by a label collection use the chart-wide text format. A label
                    // owned by a single DataLabel uses its series' default data label format.
                    if (TypeChecks.isOf(dLabels.getParentLabel(), DataLabelCollection.class)) {
                        return ((ChartPortionFormat)((Chart)dLabels.getParentLabel().getChart()).getTextFormat().getPortionFormat()).getEffectiveData();
                    } else if (TypeChecks.isOf(dLabels.getParentLabel(), DataLabel.class)) {
                        return ((ChartPortionFormat)((DataLabelFormat)((DataLabel)dLabels.getParentLabel()).getSeries().getLabels().getDefaultDataLabelFormat()).getTextFormat().getPortionFormat()).getEffectiveData();
                    } else {
                        throw new NotImplementedException();
                    }
                } else if (TypeChecks.isOf(chartParent, Chart.class)) {
                    return EMPTY;
                } else {
                    throw new NotImplementedException();
                }
            }

            return ((ChartPortionFormat)((Chart)chartParent.getChart()).getTextFormat().getPortionFormat()).getEffectiveData();
        } else {
            throw new NotImplementedException();
        }
    }

    /**
     * With a supported renderer, the method picks the axis or the secondary-axis renderer by the
     * category value of series 0's chart type. In some categories it also checks whether this axis
     * is the primary or secondary horizontal axis. The chosen result is then overlaid in place
     * with the chart text format when one exists. If the renderer is unsupported or no case set a
     * result, the chart text format's effective data is returned, and a missing chart text format
     * raises ArgumentException.
     */
    private static TrueTypeFont resolveAxis(IChartComponent ichartParent) {
        Chart chart = (Chart) ichartParent.getChart();
        boolean supported = ((Chart) ichartParent.getChart()).getRenderer().isSupported();
        ChartPortionFormat format = null;
        if (ichartParent.getChart().getTextFormat() != null) {
            format = (ChartPortionFormat)((Chart) ichartParent.getChart()).getTextFormat().getPortionFormat();
        }

        if (supported) {
            TrueTypeFont result = null;
            switch (ChartTypeCharacterizer.getCategory(ichartParent.getChart().getChartData().getSeries().get_Item(0).getType())) {
                case 1:
                    result = ((ChartPortionFormat)chart.getRenderer().getAxisRenderer().getTextFormat().getPortionFormat()).getEffectiveData();
                    break;
                case 2:
                case 7:
                case 8:
                    // In these categories the primary and secondary horizontal axes take the axis
                    // renderer, and any other axis takes the secondary-axis renderer.
                    if (ichartParent == ichartParent.getChart().getAxes().getHorizontalAxis() || ichartParent == ichartParent.getChart().getAxes().getSecondaryHorizontalAxis()) {
                        result = ((ChartPortionFormat)chart.getRenderer().getAxisRenderer().getTextFormat().getPortionFormat()).getEffectiveData();
                        break;
                    }

                    result = ((ChartPortionFormat)chart.getRenderer().getSecondaryAxisRenderer().getTextFormat().getPortionFormat()).getEffectiveData();
                    break;
                case 3:
                    result = ((ChartPortionFormat)chart.getRenderer().getSecondaryAxisRenderer().getTextFormat().getPortionFormat()).getEffectiveData();
                    break;
                case 4:
                    // This case is the reverse of the one above: horizontal axes take the
                    // secondary-axis renderer and other axes take the axis renderer.
                    if (ichartParent == ichartParent.getChart().getAxes().getHorizontalAxis() || ichartParent == ichartParent.getChart().getAxes().getSecondaryHorizontalAxis()) {
                        result = ((ChartPortionFormat)chart.getRenderer().getSecondaryAxisRenderer().getTextFormat().getPortionFormat()).getEffectiveData();
                        break;
                    }

                    result = ((ChartPortionFormat)chart.getRenderer().getAxisRenderer().getTextFormat().getPortionFormat()).getEffectiveData();
                    break;
                case 5:
                    result = ((ChartPortionFormat)chart.getRenderer().getSecondaryAxisRenderer().getTextFormat().getPortionFormat()).getEffectiveData();
            }

            // A category value with no matching case leaves result null and falls through to the
            // chart format below.
            if (result != null) {
                if (format != null) {
                    result.applyChartFormat(format);
                }

                return result;
            }
        }

        if (format == null) {
            throw new ArgumentException("Chart Portion Format cannot be null.");
        } else {
            return format.getEffectiveData();
        }
    }

    /**
     * The instance has a null parent format, so it is not tied to any chart. resetFormat runs
     * first so that the explicit fills, height and kerning set after it are not overwritten.
     */
    private static TrueTypeFont createDefault() {
        TrueTypeFont empty = new TrueTypeFont((ChartPortionFormat)null);
        AbstractPortionFormatEffective.resetFormat(empty);
        empty.fillFormat = FillColorData.createDefault();
        empty.underlineFillFormat = FillColorData.createDefault();
        empty.fontHeight = 10.0F;
        empty.kerningMinimalSize = 8.0F;
        return empty;
    }

    /**
     * Copies the base portion data and also the fontOverridden flag. o must be a TrueTypeFont or
     * the cast throws ClassCastException.
     */
    final void copyFrom3(EffectiveData o) {
        super.copyFrom(o);
        this.fontOverridden = ((TrueTypeFont)o).fontOverridden;
    }

    /**
     * The steps run in order, each winning over the earlier ones: copy the base value, apply the
     * chart format, apply the title rules, then apply the overriding text frame values. Example: a
     * chart-level title with non-uniform height 12 and no override becomes 14.4 (12 × 1.2) and is
     * marked overridden. A frame height of 20 found later then replaces it with 20.
     */
    void loadFrom(EffectiveData val, ChartPortionFormat format) {
        this.copyFrom3(val);
        this.applyChartFormat(format);
        if (format.getParentComponent() != null) {
            ITextFrame textFrame = null;
            if (TypeChecks.isOf(format.getParentComponent(), ChartTitle.class)) {
                boolean isSupported = ((Chart)TypeChecks.castTo(TypeChecks.castTo(format.getParentComponent(), ChartTitle.class).getChart(), Chart.class)).getRenderer().isSupported();
                // With a supported renderer the height is treated as final, so the 1.2x scaling
                // below is skipped.
                if (isSupported) {
                    this.fontOverridden = true;
                }

                // a title placed directly on the chart gets an enlarged font height
                if (TypeChecks.isOf(TypeChecks.castTo(format.getParentComponent(), ParentContainer.class).getParent_Immediate(), Chart.class)) {
                    if (this.uniformFontHeight) {
                        this.fontHeight = 18.0F;
                    } else if (!this.fontOverridden) {
                        // A NaN height stays NaN, but fontOverridden is still set, so scaling is
                        // not attempted again.
                        float n = this.fontHeight * 1.2F;
                        if (!ObjectHelper.equalsValue(n, Float.NaN)) {
                            this.fontHeight = n;
                        }

                        this.fontOverridden = true;
                        this.uniformFontHeight = false;
                    }
                }

                // Titles of category-type charts never force bold. Otherwise a uniform bold flag
                // makes the title bold.
                if (ChartTypeCharacterizer.isCategoryType(TypeChecks.castTo(format.getParentComponent(), ChartTitle.class).getChart().getChartData().getSeries().get_Item(0).getType())) {
                    this.uniformFontBold = false;
                }

                if (this.uniformFontBold) {
                    this.fontBold = 1;
                }

                textFrame = TypeChecks.castTo(format.getParentComponent(), ChartTitle.class).getTextFrameForOverriding();
            } else if (TypeChecks.isOf(format.getParentComponent(), Trendline.class)) {
                textFrame = TypeChecks.castTo(format.getParentComponent(), Trendline.class).getTextFrameForOverriding();
            } else if (TypeChecks.isOf(format.getParentComponent(), DataLabelFormat.class) && TypeChecks.isOf(((DataLabelFormat)format.getParentComponent()).getParent_Immediate(), DataLabel.class)) {
                textFrame = TypeChecks.castTo(((DataLabelFormat)format.getParentComponent()).getParent_Immediate(), DataLabel.class).getTextFrameForOverriding();
            }

            // values set on the overriding text frame's first paragraph and portion take precedence
            if (textFrame != null && textFrame.getParagraphs().getCount() > 0) {
                // The paragraph's default portion gives the baseline values, where NaN height,
                // null font and -1 bold or fill type mean unset. A set value on the first portion
                // replaces the paragraph default.
                float fontHeightVal = (textFrame.getParagraphs().get_Item(0)).getParagraphFormat().getDefaultPortionFormat().getFontHeight();
                IFontData latinFont = (textFrame.getParagraphs().get_Item(0)).getParagraphFormat().getDefaultPortionFormat().getLatinFont();
                byte fontBoldVal = (textFrame.getParagraphs().get_Item(0)).getParagraphFormat().getDefaultPortionFormat().getFontBold();
                IFillFormat fillFormatRef = (textFrame.getParagraphs().get_Item(0)).getParagraphFormat().getDefaultPortionFormat().getFillFormat();
                if (textFrame.getParagraphs().get_Item(0).getPortions().getCount() > 0) {
                    if (!SingleHelper.isNaN(textFrame.getParagraphs().get_Item(0).getPortions().get_Item(0).getPortionFormat().getFontHeight())) {
                        fontHeightVal = textFrame.getParagraphs().get_Item(0).getPortions().get_Item(0).getPortionFormat().getFontHeight();
                    }

                    if (textFrame.getParagraphs().get_Item(0).getPortions().get_Item(0).getPortionFormat().getLatinFont() != null) {
                        latinFont = textFrame.getParagraphs().get_Item(0).getPortions().get_Item(0).getPortionFormat().getLatinFont();
                    }

                    if (textFrame.getParagraphs().get_Item(0).getPortions().get_Item(0).getPortionFormat().getFontBold() != -1) {
                        fontBoldVal = textFrame.getParagraphs().get_Item(0).getPortions().get_Item(0).getPortionFormat().getFontBold();
                    }

                    if (textFrame.getParagraphs().get_Item(0).getPortions().get_Item(0).getPortionFormat().getFillFormat().getFillType() != -1) {
                        fillFormatRef = textFrame.getParagraphs().get_Item(0).getPortions().get_Item(0).getPortionFormat().getFillFormat();
                    }
                }

                // Only values found set are applied. Unset ones keep what the base value and chart
                // format gave.
                if (!SingleHelper.isNaN(fontHeightVal)) {
                    this.fontHeight = fontHeightVal;
                    this.uniformFontHeight = false;
                }

                if (latinFont != null) {
                    // The cast assumes the frame's font object is a FontData.
                    this.latinFontData = (FontData)latinFont;
                    this.noLatinFont = false;
                }

                if (fontBoldVal != -1) {
                    this.fontBold = fontBoldVal;
                    this.uniformFontBold = false;
                }

                if (fillFormatRef.getFillType() != -1) {
                    // The fill is merged into the existing fill data rather than replacing it.
                    this.fillFormat.applyFormat((FillFormat)fillFormatRef);
                }
            }
        }

    }

    /**
     * A format equal to the shared default chart portion format is skipped, which leaves current
     * values untouched. A title format with an explicit height also marks the font as overridden.
     */
    final void applyChartFormat(ChartPortionFormat format) {
        if (!format.equals(ChartTextFormatHelper.defaultPortionFormat)) {
            super.applyFormat(format);
            if (TypeChecks.isOf(format.getParentComponent(), ChartTitle.class) && !SingleHelper.isNaN(format.getFontHeight())) {
                this.fontOverridden = true;
            }

        }
    }

    /**
     * Runs the same lookup as loadFrom without changing anything and returns true as soon as a
     * value would be applied. A title placed directly on the chart counts as overridden under an
     * unsupported renderer without its text frame being inspected.
     */
    static boolean hasLocalOverrides(ChartPortionFormat format) {
        if (format.getParentComponent() != null) {
            ITextFrame textFrame = null;
            if (TypeChecks.isOf(format.getParentComponent(), ChartTitle.class)) {
                boolean isSupported = ((Chart)TypeChecks.castTo(TypeChecks.castTo(format.getParentComponent(), ChartTitle.class).getChart(), Chart.class)).getRenderer().isSupported();
                if (TypeChecks.isOf(TypeChecks.castTo(format.getParentComponent(), ParentContainer.class).getParent_Immediate(), Chart.class) && !isSupported) {
                    return true;
                }

                textFrame = TypeChecks.castTo(format.getParentComponent(), ChartTitle.class).getTextFrameForOverriding();
            } else if (TypeChecks.isOf(format.getParentComponent(), Trendline.class)) {
                textFrame = TypeChecks.castTo(format.getParentComponent(), Trendline.class).getTextFrameForOverriding();
            } else if (TypeChecks.isOf(format.getParentComponent(), DataLabelFormat.class) && TypeChecks.isOf(((DataLabelFormat)format.getParentComponent()).getParent_Immediate(), DataLabel.class)) {
                textFrame = TypeChecks.castTo(((DataLabelFormat)format.getParentComponent()).getParent_Immediate(), DataLabel.class).getTextFrameForOverriding();
            }

            if (textFrame != null && textFrame.getParagraphs().getCount() > 0) {
                float fontHeightVal = (textFrame.getParagraphs().get_Item(0)).getParagraphFormat().getDefaultPortionFormat().getFontHeight();
                IFontData latinFont = (textFrame.getParagraphs().get_Item(0)).getParagraphFormat().getDefaultPortionFormat().getLatinFont();
                byte fontBoldVal = (textFrame.getParagraphs().get_Item(0)).getParagraphFormat().getDefaultPortionFormat().getFontBold();
                IFillFormat fillFormatRef = (textFrame.getParagraphs().get_Item(0)).getParagraphFormat().getDefaultPortionFormat().getFillFormat();
                if (textFrame.getParagraphs().get_Item(0).getPortions().getCount() > 0) {
                    if (!SingleHelper.isNaN(textFrame.getParagraphs().get_Item(0).getPortions().get_Item(0).getPortionFormat().getFontHeight())) {
                        fontHeightVal = textFrame.getParagraphs().get_Item(0).getPortions().get_Item(0).getPortionFormat().getFontHeight();
                    }

                    if (textFrame.getParagraphs().get_Item(0).getPortions().get_Item(0).getPortionFormat().getLatinFont() != null) {
                        latinFont = textFrame.getParagraphs().get_Item(0).getPortions().get_Item(0).getPortionFormat().getLatinFont();
                    }

                    if (textFrame.getParagraphs().get_Item(0).getPortions().get_Item(0).getPortionFormat().getFontBold() != -1) {
                        fontBoldVal = textFrame.getParagraphs().get_Item(0).getPortions().get_Item(0).getPortionFormat().getFontBold();
                    }

                    if (textFrame.getParagraphs().get_Item(0).getPortions().get_Item(0).getPortionFormat().getFillFormat().getFillType() != -1) {
                        fillFormatRef = textFrame.getParagraphs().get_Item(0).getPortions().get_Item(0).getPortionFormat().getFillFormat();
                    }
                }

                // The checks run in this order and the first set value decides. Example: NaN
                // height, no Latin font and bold 1 return true at the bold check.
                if (!SingleHelper.isNaN(fontHeightVal)) {
                    return true;
                }

                if (latinFont != null) {
                    return true;
                }

                if (fontBoldVal != -1) {
                    return true;
                }

                if (fillFormatRef.getFillType() != -1) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * With a null slide no lookup happens and resolveFonts receives a null font. Otherwise the
     * owning chart is located from the parent container. A format without a Latin font takes the
     * minor Latin font of the chart's theme. An explicit font keeps its data unless its name is a
     * theme reference, which is then resolved against the slide's theme.
     */
    @Override
    void applySlide(IBaseSlide slide) {
        IFontData fontData = null;
        if (slide != null) {
            this.parentComponent = (ParentContainer)this.getParentContainer();
            // The one-element array acts as an out parameter that ComponentResolver fills with the
            // found chart.
            Chart[] chartAddress = new Chart[]{chart};
            ComponentResolver.resolve(Chart.class, this.parentComponent, chartAddress);
            this.chart = chartAddress[0];

            IFontSchemeEffectiveData fts = this.chart.createThemeEffective().getFontScheme();
            if (this.noLatinFont) {
                fontData = fts.getMinor().getLatinFont();
            } else {
                fts = slide.createThemeEffective().getFontScheme();
                fontData = this.latinFontData;
                String fontDataName = fontData.getFontName();
                // theme font references: "+mn" is the minor font, "+mj" the major font
                if (fontDataName.charAt(0) == '+') {
                    if (StringUtil.startsWith(fontDataName, "+mn")) {
                        fontData = fts.getMinor().getLatinFont();
                    }

                    if (StringUtil.startsWith(fontDataName, "+mj")) {
                        fontData = fts.getMajor().getLatinFont();
                    }
                }
            }
        }

        this.resolveFonts(slide, fontData);
    }

    /**
     * The same instance short-circuits to true. Otherwise the result is the base class's
     * isSameFormat comparison.
     */
    boolean isEqualTo(TrueTypeFont o) {
        if (ObjectHelper.referenceEquals(this, o)) {
            return true;
        } else {
            return super.isSameFormat(o);
        }
    }

    /**
     * Title formats get null here. Other formats go through resolveEffective, which receives a
     * factory that builds a new instance bound to the format and copies the source data into it.
     */
    static TrueTypeFont createEffective(ChartPortionFormat format) {
        return format.getParentComponent() != null && TypeChecks.isOf(format.getParentComponent(), ChartTitle.class) ? null : resolveEffective(TrueTypeFont.class, format, new BinaryFunction<ChartPortionFormat, TrueTypeFont, TrueTypeFont>() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.ChartPortionFormatEffectiveData.CreateEmpty(Aspose.Slides.Charts.ChartPortionFormat,Aspose.Slides.ChartPortionFormatEffectiveData)";
            }

            @Override
            public TrueTypeFont invoke(ChartPortionFormat format, TrueTypeFont source) {
                return TrueTypeFont.createCopy(format, source);
            }
        });
    }

    private static TrueTypeFont createCopy(ChartPortionFormat format, TrueTypeFont imported) {
        TrueTypeFont copy = new TrueTypeFont(format);
        copy.copyFrom3(imported);
        return copy;
    }

    @Override
    boolean isSameFormat(AbstractPortionFormatEffective arg) {
        return this.isEqualTo((TrueTypeFont)arg);
    }

    @Override
    boolean isEffectivelyEqual(BaseEffectiveData effectiveData) {
        return this.isEqualTo((TrueTypeFont)effectiveData);
    }

    @Override
    void loadFrom(EffectiveData effective, Object filler) {
        this.loadFrom(effective, (ChartPortionFormat)filler);
    }
}
