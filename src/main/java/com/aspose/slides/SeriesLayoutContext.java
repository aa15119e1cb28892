/*
 * Gathers what is needed to draw a trendline's label for one chart series: a text color, font,
 * rotation angle and label text, all resolved once in the constructor from the trendline and the
 * chart's style, plus a display name generated on request. TrendlineLabelLineFormat reads the
 * color and trendline back through the getters, and setVisible keeps the series' visibility in
 * step with this object's own flag.
 */
package com.aspose.slides;

class SeriesLayoutContext {
    private Trendline trendline;
    private ChartSeries2 context;
    private com.aspose.slides.internal.fs.FontInfo numberFormat;
    // NaN marks an angle not yet taken from the text frame
    private float rotationAngle = Float.NaN;
    private String labelText;
    private String seriesName;
    private boolean visible = true;
    /**
     * Holds the color resolved in the constructor by resolveThemeColor and then resolveFontColor;
     * the getter and setter both copy, so callers never share the stored instance.
     */
    private com.aspose.slides.internal.fs.ArgbColor labelOffset = new com.aspose.slides.internal.fs.ArgbColor();
    com.aspose.slides.internal.fs.PointF2 defaultValue = com.aspose.slides.internal.fs.PointF2.EMPTY.copy();

    public SeriesLayoutContext(Trendline trendline, ChartSeries2 context) {
        this.trendline = trendline;
        ChartRenderContext lc = context.getRenderContext();
        Chart lo = lc.getChart();
        this.context = context;
        TextFrame textFrame = (TextFrame) trendline.getTextFrameForOverriding();
        // Chart styles above 40 pass 1 to resolveThemeColor and others pass 0: style 40 gives 41 >
        // 40 and so 1, while style 39 gives 40 and so 0.
        setLabelOffset(lo.resolveThemeColor(lc.getChart().getStyle() + 1 > 40 ? (byte) 1 : (byte) 0).copy());
        // The trendline's text format may override the theme color, which is passed in as the
        // fallback, so these two calls must stay in this order.
        setLabelOffset(lo.resolveFontColor(trendline.getTextFormat(), getLabelOffset().copy()).copy());
        seriesName = context.getSeriesName();
        numberFormat = lo.resolveFont(trendline.getTextFormat());
        // The field starts as NaN, so the frame's rotation is read whenever an override text frame
        // exists.
        if (com.aspose.slides.ms.System.SingleHelper.isNaN(rotationAngle) && (textFrame != null)) {
            rotationAngle = ((TextFrameFormat) textFrame.getTextFrameFormat()).getRotationAngle();
        }
        // A missing angle becomes 0 and any other angle is negated, so a frame rotation of 30 is
        // stored as -30.
        rotationAngle = com.aspose.slides.ms.System.SingleHelper.isNaN(rotationAngle) ? 0 : -1 * rotationAngle;
        // A null frame, or one whose text is empty, yields an empty label; otherwise the raw text
        // is used with each carriage return replaced by the platform line separator.
        labelText = textFrame == null || "".equals(textFrame.getText()) ? "" : com.aspose.slides.ms.System.StringUtil.replaceString(textFrame.getRawText(), "\r", com.aspose.slides.ms.System.Environment.getNewLine());
    }

    final ChartSeries2 getContext() {
        return context;
    }

    public final com.aspose.slides.internal.fs.ArgbColor getLabelOffset() {
        return labelOffset.copy();
    }

    public final void setLabelOffset(com.aspose.slides.internal.fs.ArgbColor value) {
        labelOffset = value.copy();
    }

    public final Trendline getTrendline() {
        return trendline;
    }

    /**
     * A non-empty trendline name wins; otherwise a name is built from the type code and series
     * name, so type 3 with period 2 on series "Sales" gives "2 per. Mov. Avg.(Sales)", and an
     * unknown type gives an empty string.
     */
    public final String getDisplayText() {
        if (com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(trendline.getTrendlineName())) {
            switch (trendline.getTrendlineType()) {
                case 0:
                    return com.aspose.slides.ms.System.StringUtil.concatAll("Expon.(", seriesName, ")");

                case 1:
                    return com.aspose.slides.ms.System.StringUtil.concatAll("Linear(", seriesName, ")");

                case 2:
                    return com.aspose.slides.ms.System.StringUtil.concatAll("Log.(", seriesName, ")");

                case 3:
                    return com.aspose.slides.ms.System.StringUtil.concatAll(com.aspose.slides.ms.System.Numbers.toString(trendline.getPeriod()), " per. Mov. Avg.(", seriesName, ")");

                case 4:
                    return com.aspose.slides.ms.System.StringUtil.concatAll("Poly.(", seriesName, ")");

                case 5:
                    return com.aspose.slides.ms.System.StringUtil.concatAll("Power(", seriesName, ")");
                default:
                    return "";
            }
        } else
            return trendline.getTrendlineName();
    }

    /**
     * Only a real change is acted on, and the series is updated only when its own visibility
     * differs, so passing the current value does nothing.
     */
    final void setVisible(boolean value) {
        if (visible != value) {
            visible = value;
            if (getContext() != null && getContext().isVisible() != value)
                getContext().setVisible(value);
        }
    }

    public final com.aspose.slides.internal.fs.FontInfo getNumberFormat() {
        return numberFormat;
    }

    /**
     * The value is already negated and free of NaN from the constructor.
     */
    public final float getRotationAngle2() {
        return rotationAngle;
    }
}
