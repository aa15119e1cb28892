/*
 * Works out how one chart data label is drawn: the constructor fixes its font, rotation and text
 * color, and the getters then give the label's effective fill, line, effect, wrap and position.
 * Most getters first read the label's own format and fall back to the series' default data label
 * format when the label's value is undefined (fill type -1, an undefined line, no effects, wrap
 * -1). buildLabelText makes a new TextFrame. It starts from the label's override frame and puts
 * the current series name, category name, percentage, cell text and value text into the field
 * portions. hasVisibleText calls buildLabelText, so each call rebuilds that text.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.odf.DlblFieldTableEntry;
import com.aspose.slides.internal.odf.Pt;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

class DataLabelHelper
{
	com.aspose.slides.internal.fs.PointF2 defaultX=com.aspose.slides.internal.fs.PointF2.EMPTY.copy();
	com.aspose.slides.internal.fs.PointF2 defaultY=com.aspose.slides.internal.fs.PointF2.EMPTY.copy();
    /**
     * Built last in the constructor, from the label's own DataLabelFormat format together with the
     * render context and the label.
     */
    FillApplier labelFormat;
    ChartRenderContext chartContext;

	public final ChartRenderContext getChartContext() {
		return chartContext;
	}

	private DataLabel label;

	public final DataLabel getLabel() {
		return label;
	}

	public DataLabelHelper(DataLabel label, ChartRenderContext chartContext) {

		Chart chart = chartContext.getChart();
		this.label = label;
		this.chartContext = chartContext;
		TextFrame defaultTextFrame = (TextFrame) label.getTextFrameForOverriding();

        DataLabelFormat defaultDataLabelFormat = (DataLabelFormat) label.getSeries().getLabels().getDefaultDataLabelFormat();
		// Resolved from the label's own text format, not the series default; computeTextSize later
		// scales this font.
		textSize = chart.resolveFont(((DataLabelFormat) label.getDataLabelFormat()).getTextFormat());

        // The series-default angle is only a fallback, used when neither the label nor its
        // override frame gives an angle. Vertical type 1 adds 90 and type 2 adds 270; a NaN angle
        // becomes just that base, so an angle of 10 with type 1 gives 100.
        float textRotationAngle = defaultDataLabelFormat.getTextFormat().getTextBlockFormat().getRotationAngle();
        switch (defaultDataLabelFormat.getTextFormat().getTextBlockFormat().getTextVerticalType()) {
            case 1:
                textRotationAngle = SingleHelper.isNaN(textRotationAngle) ? 90 : 90 + textRotationAngle;
                break;
            case 2:
                textRotationAngle = SingleHelper.isNaN(textRotationAngle) ? 270 : 270 + textRotationAngle;
                break;
        }

        // The label's own angle gets the same vertical-type adjustment and takes priority over the
        // other sources.
        rotation = ((TextFrameFormat) label.getTextFormat().getTextBlockFormat()).getRotationAngle();
        switch (((TextFrameFormat) label.getTextFormat().getTextBlockFormat()).getTextVerticalType()) {
            case 1:
                rotation = SingleHelper.isNaN(rotation) ? 90 : 90 + rotation;
                break;
            case 2:
                rotation = SingleHelper.isNaN(rotation) ? 270 : 270 + rotation;
                break;
        }

        // Only when the label gives no angle is the override text frame's angle tried, with the
        // same adjustment.
        if (SingleHelper.isNaN(rotation) && defaultTextFrame != null) {
			rotation = ((TextFrameFormat) defaultTextFrame.getTextFrameFormat()).getRotationAngle();
            switch (((TextFrameFormat) defaultTextFrame.getTextFrameFormat()).getTextVerticalType()) {
                case 1:
                    rotation = SingleHelper.isNaN(rotation) ? 90 : 90 + rotation;
                    break;
                case 2:
                    rotation = SingleHelper.isNaN(rotation) ? 270 : 270 + rotation;
                    break;
            }
		}
        if (SingleHelper.isNaN(rotation) && !SingleHelper.isNaN(textRotationAngle))
                rotation = textRotationAngle;
		// A NaN that is still left becomes 0; any other value has its sign flipped, so 100 ends up
		// as -100 in getRotation.
		rotation = SingleHelper.isNaN(rotation) ? 0 : rotation * -1;

		// The chart style plus one is compared with 40. Style 40 gives 41 and picks theme color 1;
		// style 39 gives 40, which is not greater, and picks theme color 0.
		int themeFontColor = 40;
		if ((chart.getStyle() + 1) > themeFontColor)
		{
			chart.resolveThemeColor((byte)1).applyTo(textColor);
		}
		else
		{
			chart.resolveThemeColor((byte)0).applyTo(textColor);
		}

		// For series types 80 and 75 with position 2, 3, 4 or -1, the text color depends on how
		// bright the point's fill is.
		if ((label.getSeries().getType() == 80 || label.getSeries().getType() == 75)
				&& (label.getDataLabelFormat().getPosition() == 2 || label.getDataLabelFormat().getPosition() == 3 || label.getDataLabelFormat().getPosition() == 4 || label.getDataLabelFormat().getPosition() == -1))
		{
			com.aspose.slides.internal.fs.ArgbColor fillColor = new com.aspose.slides.internal.fs.ArgbColor(); 
			// The fill color comes from the level format when the label's parent is a
			// ChartDataPointLevel. Otherwise the parent is treated as a ChartDataPoint, which
			// gives its solid fill color for fill type 1 and its format color in all other cases.
			if (TypeChecks.isInstanceOf(TypeChecks.castTo(label, ParentContainer.class).getParent_Immediate(), ChartDataPointLevel.class))
			{
				((ColorFormat)TypeChecks.castTo(TypeChecks.castTo(label, ParentContainer.class).getParent_Immediate(), ChartDataPointLevel.class).
					getLevelFormat().getSolidFillColor()).getColorFormat().applyTo(fillColor);
			}
			else
			{
				ChartDataPoint point = TypeChecks.castTo(TypeChecks.castTo(label, ParentContainer.class).getParent_Immediate(), ChartDataPoint.class);
				if (point.getFormat().getFill().getFillType() == 1)
				{
					((ColorFormat)point.getFormat().getFill().getSolidFillColor()).getColorFormat().applyTo(fillColor);
				}
				else
				{
					point.getFormatColor().applyTo(fillColor);
				}
			}
			// Perceived brightness uses weights of 299, 587 and 114 per thousand. Pure red
			// (255,0,0) gives 76.245, below 190, so theme color 1 is used; white gives 255 and
			// keeps the color chosen earlier.
			float value = (((fillColor.getRed()&0xff) * 299) + ((fillColor.getGreen()&0xff) * 587) + ((fillColor.getBlue()&0xff) * 114)) / 1000.0f;

			if (value < 190)
			{
                chart.resolveThemeColor((byte) 1).applyTo(textColor);
			}
			
			// An explicit portion fill (type not -1) overrides the brightness choice, and the
			// color chosen so far is passed to resolveFontColor.
			if ( ((DataLabelFormat)label.getDataLabelFormat()).getTextFormat().getPortionFormat().getFillFormat().getFillType() != -1 )
			{
				chart.resolveFontColor(((DataLabelFormat)label.getDataLabelFormat()).getTextFormat(), textColor.getColor()).applyTo(textColor);
			}
		}
		else if ( chart.getType() == 74 )
		{
            // For chart type 74, theme color 1 is the base, and only an explicit portion fill on
            // the label replaces it.
            chart.resolveThemeColor((byte) 1).applyTo(textColor);
			if ( ((DataLabelFormat)label.getDataLabelFormat()).getTextFormat().getPortionFormat().getFillFormat().getFillType() != -1 )
			{
				chart.resolveFontColor(((DataLabelFormat)label.getDataLabelFormat()).getTextFormat(), textColor.getColor()).applyTo(textColor);
			}
		}
		else
		{
			// The series default's font color is applied first and the label's own second, each
			// taking the result so far as input, so the label's setting sits on top of the
			// default's.
			chart.resolveFontColor(((DataLabelFormat)label.getSeries().getLabels().getDefaultDataLabelFormat()).getTextFormat(), textColor.getColor()).applyTo(textColor);
			chart.resolveFontColor(((DataLabelFormat)label.getDataLabelFormat()).getTextFormat(), textColor.getColor()).applyTo(textColor);
		}
		
		labelFormat = new FillApplier((Format)label.getDataLabelFormat().getFormat(), chartContext, label);
	}

	/**
	 * If the override frame is missing or its text is empty, the result is an empty TextFrame tied
	 * to the label; otherwise the override is copied and its field portions are filled in.
	 */
	public final TextFrame buildLabelText() {
		int categoryType = ((ChartData) label.getSeries().getChart().getChartData()).getCategories()
				.getDataType();
		// If the category data type is not 2, the series display name is used; if it is 2, the raw
		// series name is used.
		boolean showSeriesName = categoryType != 2;

		TextFrame labelText = new TextFrame(getLabel());
		TextFrame customTextFrame = (TextFrame) label.getTextFrameForOverriding();
		if (customTextFrame != null && !"".equals(customTextFrame.getText())) {
			labelText.copyFrom(label.getTextFrameForOverriding());

			for (int i = 0; i < labelText.getParagraphs().getCount(); i++) {
				Iterator iterator = labelText.getParagraphs().get_Item(i).getPortions().iterator();
				try {
					while (iterator.hasNext()) {
						IPortion portion = (IPortion) iterator.next();
						if ((portion).getField() != null) {
							if ("SERIESNAME".equals((portion).getField().getType().getInternalString())) {
								(portion).setText(showSeriesName ? label.getSeries().getSeriesDisplayName()
										: label.getSeries().getName().toString());
							}

							if ("CATEGORYNAME".equals((portion).getField().getType().getInternalString())) {
								List<AxisItem> categoryItems = label.getSeries().getPlotOnSecondAxis()
										? chartContext.getSecondAxisItems() : chartContext
												.getPrimaryAxisItems();

								// The category index is the label's position within its series'
								// labels. If it runs past the axis items, a 1-based number is
								// shown instead: index 5 with 3 items gives "6".
								int categoryIndex = label.getSeries().getLabels().indexOf(label);

								if (label.getSeries().getLabels().indexOf(label) < categoryItems
										.size()) {
									(portion).setText(
											categoryItems.get_Item(categoryIndex).getCategoryName()
													.toString());
								} else {
									(portion).setText(IntegerHelper.toString(categoryIndex + 1));
								}
							}

							if ("PERCENTAGE".equals(((IPortion) portion).getField().getType().getInternalString())) {
								(portion).setText(label.getPercentageText());
							}

							// These text checks run only for portions that have a field. A
							// "[CELLRANGE]" portion takes the label's custom text, or an empty
							// string when there is none.
							if ("[CELLRANGE]".equals(((IPortion) portion).getText())) {
								if (!StringUtil.isNullOrEmpty(label.getCustomText())) {
									(portion).setText(label.getCustomText());
								} else {
									(portion).setText("");
								}
							}

							// The portion is cleared first, then the text of every cached point in
							// every field-table entry is added on in order.
							if ("[CELLREF]".equals(((IPortion) portion).getText())
									&& label.ensureLabelLayout().getFieldTable() != null) {
								(portion).setText("");
								for (DlblFieldTableEntry tableEntry : label.ensureLabelLayout()
										.getFieldTable().getEntries()) {
									for (Pt point : tableEntry.getFieldTableCache().getPoints()) {
										(portion).setText(StringUtil.concat((portion).getText(), point.getText()));
									}
								}
							}

							if ("VALUE".equals((portion).getField().getType().getInternalString())) {
								(portion).setText(label.getValueText());
							}
						}
					}
				} finally {
					// The iterator is disposed in finally, so this also happens when a
					// substitution throws.
					if (TypeChecks.isOfType(iterator, IDisposable.class)) {
						((IDisposable) iterator).dispose();
					}
				}
			}
		}

		return labelText;
	}

	private com.aspose.slides.internal.fs.FontInfo textSize;

	public final com.aspose.slides.internal.fs.FontInfo getTextSize() {
		return textSize;
	}

	/**
	 * The em size is multiplied by 0.75 and divided by the default gradient scale, so 16 with a
	 * scale of 1 gives 12; the family and style stay the same.
	 */
	public final com.aspose.slides.internal.fs.FontInfo computeTextSize() {
        float size = 0.75f * getTextSize().getEmSize() / GradientFill.getDefaultScale();
		com.aspose.slides.internal.fs.FontInfo font = com.aspose.slides.internal.fs.FontInfo.fromFamily(getTextSize().getFamily(), size, getTextSize().getStyle());
		return font;
	}

	private com.aspose.slides.internal.fs.ArgbColor textColor = new com.aspose.slides.internal.fs.ArgbColor();

	public final com.aspose.slides.internal.fs.ArgbColor getTextColor() {
		return textColor;
    }

    private float rotation;

    public final float getRotation() {
        return rotation;
    }

    /**
     * A position of -1 on a non-3D chart becomes the default alignment for the series type; 3D
     * charts and explicit positions are returned as they are.
     */
    public final int getPosition5() {
        if (label.getDataLabelFormat().getPosition() == -1 && !ChartTypeCharacterizer.is3DChart(getChartContext().getChart().getType()))
            return DataLabelLayout2.getDefaultAlignment(label.getSeries().getType());
        else
            return label.getDataLabelFormat().getPosition();
    }

    private boolean autoPosition = true;

	/**
	 * Returns true only when both X and Y are NaN; if either coordinate is set, it returns false.
	 */
	public final boolean hasValidCoordinates() {
		boolean posXNaN = SingleHelper.isNaN(getLabel().getX());
		boolean posYNaN = SingleHelper.isNaN(getLabel().getY());

        if (posXNaN && posYNaN)
            return true;

        return false;
	}

	/**
	 * The visible flag is checked first; only when it is false is the text built, which can be
	 * costly, to test whether it is non-empty.
	 */
	public final boolean hasVisibleText() {
		return getLabel().isVisible() || !StringUtil.isNullOrEmpty(buildLabelText().getText());
	}

	/**
	 * A fill type of -1 on the label means the series default's fill is returned.
	 */
	public final FillFormat getFillFormat2() {
		IDataLabelFormat currentFormat = (IDataLabelFormat) label.getDataLabelFormat();
		IDataLabelFormat defaultFormat = (IDataLabelFormat) label.getSeries().getLabels().getDefaultDataLabelFormat();
		if (currentFormat.getFormat().getFill().getFillType() == -1)
			return (FillFormat) defaultFormat.getFormat().getFill();
		else
			return (FillFormat) currentFormat.getFormat().getFill();
	}

	/**
	 * An undefined line on the label falls back to the series default's line.
	 */
	public final LineFormat getLineFormat() {
		IDataLabelFormat currentFormat = (IDataLabelFormat) label.getDataLabelFormat();
		IDataLabelFormat defaultFormat = (IDataLabelFormat) label.getSeries().getLabels().getDefaultDataLabelFormat();
		if (currentFormat.getFormat().getLine().isFormatNotDefined())
			return (LineFormat) defaultFormat.getFormat().getLine();
		else
			return (LineFormat) currentFormat.getFormat().getLine();
	}

	/**
	 * If the label has no effects, the series default's effects are returned.
	 */
	public final IEffectFormat getEffectFormat() {
		IDataLabelFormat currentFormat = (IDataLabelFormat) label.getDataLabelFormat();
		IDataLabelFormat defaultFormat = (IDataLabelFormat) label.getSeries().getLabels().getDefaultDataLabelFormat();
		if (currentFormat.getFormat().getEffect().isNoEffects())
			return defaultFormat.getFormat().getEffect();
		else
			return currentFormat.getFormat().getEffect();
	}

	/**
	 * A wrap value of -1 on the label defers to the series default. Any other nonzero value means
	 * wrap and 0 means no wrap, so -1 on both levels gives true.
	 */
	public final boolean isWrapText() {
		byte defaultWrapText = getLabel().getSeries().getLabels().getDefaultDataLabelFormat().getTextFormat().getTextBlockFormat().getWrapText();
		byte currentWrapText = getLabel().getDataLabelFormat().getTextFormat().getTextBlockFormat().getWrapText();
		if (currentWrapText == -1) {
			if (defaultWrapText != 0)
				return true;
			return false;
		}
		else
		{
			if (currentWrapText != 0)
				return true;
			return false;
		}
	}
}
