/*
 * Builds, sizes and formats the text shape for one chart data label, taking its text, colors,
 * formats and layout sizes from a shared DataLabelHelper. getLabelText builds the text once and
 * caches it, using either the helper's built text or the subclass default. layoutText sizes the
 * label and may cut that text down to fit a fixed box. formatShape then copies text, margins,
 * fill, line and effects onto an AutoShape. layoutText should run before formatShape, because the
 * textShrunk flag it sets stops formatShape from replacing the shortened text with the full built
 * text.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.FontInfo;
import com.aspose.slides.internal.events2.Operators;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

/**
 * Represents base data label.
 */
abstract class DataLabelBase extends ChartElementWriterBase {
    /**
     * Source of the label's text, colors, formats and layout sizes; it is set once in the
     * constructor.
     */
    private final DataLabelHelper labelContext;
    /**
     * Cached label text; null means it is rebuilt on the next getLabelText call.
     */
    private String text;

    /**
     * Characters at which shrinkTextToFit may cut a label back to a whole word.
     */
    private char[] separators = { ' ', '-', '\r', '\n' };
    /**
     * Set once shrinkTextToFit removes any characters; from then on formatShape keeps the
     * shortened text instead of the full built text.
     */
    private boolean textShrunk;

    protected abstract String defaultText();

    /**
     * Gets the text phrase to render the data label.
     * @return Data label text.
     */
    public final String getLabelText() {
        // The text is built only once; a null or empty built text falls back to defaultText, so
        // the subclass default shows when the helper yields nothing.
        if (text == null) {
            String builtText = labelContext.buildLabelText().getText();
            if (!StringUtil.isNullOrEmpty(builtText)) {
                text = builtText;
            } else {
                text = defaultText();
            }
        }

        return text;
    }

    /**
     * Sets the text phrase to render the data label.
     * @param data Data label text.
     */
    public final void setText(String data) {
        // Replaces the cached text, so getLabelText returns it without rebuilding; passing null
        // makes the next call rebuild.
        this.text = data;
    }

    /**
     * Gets whether the label has visible text.
     * @return True if the label text is visible.
     */
    @Override
    public boolean isDataLabelVisible() {
        return labelContext.hasVisibleText();
    }
    public final float getLeftMargin() {
        return getTextMargins().left;
    }
    protected DataLabelBase(DataLabelHelper labelContext) {
        this.labelContext = labelContext;
    }
    /**
     * Three-step lookup: the label's own separator, then the series default label format's
     * separator, then the caller's fallback, each used only when the one before it is null or
     * empty.
     */
    protected final String resolveSeparator(String fallback) {
        DataLabel lbl = labelContext.getLabel();
        String sep = lbl.getDataLabelFormat().getSeparator();
        if (StringUtil.isNullOrEmpty(sep))
            sep = lbl.getSeries().getLabels().getDefaultDataLabelFormat().getSeparator();
        if (StringUtil.isNullOrEmpty(sep))
            sep = fallback;
        return sep;
    }
    @Override
    protected ArgbColor getTextStyle() {
        return labelContext.getTextColor();
    }
    @Override
    protected FontInfo getLabelIndex() {
        return labelContext.getTextSize();
    }
    final FontInfo getIndex() {
        return getLabelIndex();
    }
    @Override
    protected float getFontSize() {
        return labelContext.getRotation();
    }

    /**
     * Applies format.
     */
    @Override
    protected void formatShape(AutoShape shape) {
        // The shape text comes from a fresh buildLabelText call rather than the cached text, and
        // it is skipped when layoutText has shortened the text.
        applyTextFormat(labelContext.getLabel().getTextFormat());
        if (!StringUtil.isNullOrEmpty(labelContext.buildLabelText().getText())) {
            if (!textShrunk)
                shape.getTextFrameInternal().setText(labelContext.buildLabelText());

            shape.getTextFrame().getTextFrameFormat().setTextVerticalType((byte) -1);
        }

        Vector4f margins = getTextMargins().copy();

        TextFrameFormat frame = (TextFrameFormat)shape.getTextFrameInternal().getTextFrameFormat();
        // NaN entries in the frame's own margins are filled from getTextMargins, so margins
        // already set on the frame take precedence over the defaults.
        Vector4d newMargins = frame.getMargins().replaceNaN(margins.toVector4d().copy()).copy();
        // A label with both width and height set has a fixed box, so the y and w margin components
        // are zeroed.
        if (!SingleHelper.isNaN(labelContext.getLabel().getWidth())
                && !SingleHelper.isNaN(labelContext.getLabel().getHeight()))
            newMargins.y = newMargins.w = 0;

        frame.setMargins(newMargins.copy());
        frame.setAnchoringType((byte) 1);

        ((FillFormat)shape.getFillFormat()).copyFrom(labelContext.getFillFormat2());
        ((LineFormat)shape.getLineFormat()).copyFrom(labelContext.getLineFormat());
        ((EffectFormat)shape.getEffectFormat()).copyFrom(labelContext.getEffectFormat());

        // Copies the label text format's portion effects onto every portion, unless that format
        // has no effects; in that case portion effects are left untouched.
        Iterator paragraphIterator = autoShape.getTextFrame().getParagraphs().iterator();
        try {
            while (paragraphIterator.hasNext()) {
                Iterator portionIterator = ((IParagraph) paragraphIterator.next()).getPortions().iterator();
                try {
                    while (portionIterator.hasNext()) {
                        IPortion portion = (IPortion) portionIterator.next();
                        if (!labelContext.getLabel().getTextFormat().getPortionFormat().getEffectFormat().isNoEffects())
                            ((EffectFormat)portion.getPortionFormat().getEffectFormat()).copyFrom(labelContext.getLabel().getTextFormat()
                                    .getPortionFormat().getEffectFormat());
                    }
                } finally {
                    // Iterators are disposed when they implement IDisposable, even if the copy
                    // throws.
                    if (Operators.is(portionIterator, IDisposable.class))
                        ((IDisposable) portionIterator).dispose();
                }
            }
        } finally {
            if (Operators.is(paragraphIterator, IDisposable.class))
                ((IDisposable) paragraphIterator).dispose();
        }

        // A callout label whose fill and line fill types are both undefined gets a white solid
        // fill and an opaque (191, 191, 191) solid outline.
        if (labelContext.getLabel().getDataLabelFormat().getShowLabelAsDataCallout()
                && shape.getFillFormat().getFillType() == FillType.NotDefined
                && shape.getLineFormat().getFillFormat().getFillType() == FillType.NotDefined) {
            shape.getFillFormat().setFillType(FillType.Solid);
            ((ColorFormat)shape.getFillFormat().getSolidFillColor())
                    .setColor(ArgbColor.white().toColor());
            shape.getLineFormat().getFillFormat().setFillType(FillType.Solid);
            ((ColorFormat)shape.getLineFormat().getFillFormat().getSolidFillColor())
                    .setColor(ArgbColor.fromArgb(255, 191, 191, 191).toColor());
        }
    }

    /**
     * Updates the layout of this chart element based on maximum available space.
     * @param layoutContext Reference to the {@link LayoutContext} object.
     */
    @Override
    protected void layoutText(LayoutContext layoutContext) {

        PointF2 size;
        // Three cases: empty text gives a zero size; a label with both width and height set gets a
        // fixed box; otherwise the text is measured within the layout's maximum width and height.
        if (StringUtil.isNullOrEmpty(getLabelText())) {
            setWidth(0.0f);
            setHeight(0.0f);
        } else if (!SingleHelper.isNaN(labelContext.getLabel().getWidth())
                && !SingleHelper.isNaN(labelContext.getLabel().getHeight())) {
            IChart chart = getContainer().getChartData().getChart();
            // Label width and height are fractions of the chart size. For a 500 by 300 chart with
            // label width 0.2 and height 0.1, the box is 100 by 30.
            float width = (float)(chart.getWidth() * labelContext.getLabel().getWidth());
            float height = (float)(chart.getHeight() * labelContext.getLabel().getHeight());
            // A tall measuring height of 1000 lets size.y show the text's full wrapped height,
            // which is then compared with the box height.
            final float manyHeight = 1000;

            String label = getLabelText();
            size = (StringUtil.isNullOrEmpty(label)) ? PointF2.ZERO.copy() : fitText(label, width, manyHeight, true).copy();
            // Cut off characters until text fits vertical space.
            if (size.y > height && label.length() > 1)
                label = shrinkTextToFit(size.copy(), height, label, width);

            // Size of text supposed to fit container given.
            fitText(label, width, height, false);
            // The possibly shortened text replaces the cache, and the box size, not the measured
            // text size, becomes the label size.
            setText(label);
            setSize(new PointF2(width, height));
        } else {
            size = ((StringUtil.isNullOrEmpty(getLabelText())) ? PointF2.ZERO
                    : measureText(getLabelText(), layoutContext.getMaxWidth(), layoutContext.getMaxHeight())).copy();
            setSize(size);
        }
    }

    /**
     * Cuts the label repeatedly while its measured height at the given width exceeds height and it
     * has more than one character. If the label contains a separator, everything from the last
     * separator on is removed; otherwise only the last character is dropped. For example, "North
     * East Region" becomes "North East", then "North", then "Nort". Each cut sets textShrunk and
     * remeasures into the passed size object.
     */
    private String shrinkTextToFit(PointF2 size, float height, String label0, float width) {

        String label = label0;

        while (size.y > height && label.length() > 1) {

            String[] parts = StringUtil.splitChars(label, separators);
            if (parts.length > 1) {

                int lastSepPos = label.length() - 1;
                while (lastSepPos > 0 && ArrayHolder.indexOf(ArrayHolder.wrap(separators), label.charAt(lastSepPos)) < 0) {
                    --lastSepPos;
                }
                label = StringUtil.substring(label, 0, lastSepPos);
            } else {
                label = StringUtil.substring(label, 0, label.length() - 1);
            }

            textShrunk = true;
            size.copyFrom(measureText(label, width, 1000.0f));
        }

        return label;
    }

    /**
     * Margins come from the label's text block format; a NaN side defaults to 3 for left and right
     * and 1.5 for top and bottom. All NaN gives (3, 1.5, 3, 1.5) in left, top, right, bottom
     * order.
     */
    private Vector4f getTextMargins() {
        IChartTextBlockFormat blockFormat = labelContext.getLabel().getTextFormat().getTextBlockFormat();
        float defaultHorizontalMargins = 3.0f;
        float left = DoubleHelper.isNaN(blockFormat.getMarginLeft()) ? defaultHorizontalMargins
                : ((float)blockFormat.getMarginLeft());
        float right = DoubleHelper.isNaN(blockFormat.getMarginRight()) ? defaultHorizontalMargins
                : ((float)blockFormat.getMarginRight());
        float top = DoubleHelper.isNaN(blockFormat.getMarginTop()) ? defaultHorizontalMargins / 2
                : ((float)blockFormat.getMarginTop());
        float bottom = DoubleHelper.isNaN(blockFormat.getMarginBottom()) ? defaultHorizontalMargins / 2
                : ((float)blockFormat.getMarginBottom());
        return new Vector4f(left, top, right, bottom);
    }
}
