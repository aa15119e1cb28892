/*
 * A chart data label that decides which parts of its text are shown, builds that text from its
 * series and data point, and holds its optional override text, manual layout, callout shape and
 * cell link. Each constructor binds the label to a parent and its series, then copies the series'
 * default label format. Text building finds the label's position in the series label collection
 * and uses it as the data point index. The override text frame, manual layout, callout shape and
 * value cell are created lazily on first access and cached. The actual position and size fields
 * stay 0 until their package-private setters are called.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;

/** 
 <p>Represents data label</p>
*/
public class DataLabel implements IDataLabel, ParentContainer
{
	/**
	 * Always assigned by copyDefaultLabelFormat in every constructor, so methods that read the
	 * field directly, such as isVisible, hide and copyFormatFrom, do not meet a null value.
	 */
	private DataLabelFormat format;

	final String getCustomText()
	{
		return customText;
	}
	final void setCustomText(String value)
	{
		customText = value;
	}
	private String customText;
	private TextFrame textFrame;
	private ChartShapeData labelLayout;
	private GeometryShape calloutShape;
	private ParentContainer parentImmediate;
	private ChartSeries series;
	private ChartCellEntry valueCell;

	/**
	 * The argument must also be a ParentContainer and a ChartDataPoint, because it is cast to
	 * both. The series is found through the point's collection.
	 */
	public DataLabel(IChartDataPoint parentImmediate)
	{
		this.parentImmediate = (ParentContainer)parentImmediate;
		// The series has to be set before copyDefaultLabelFormat runs, because that method reads
		// the series' label collection.
		this.series = ((ChartDataPoint)parentImmediate).getPointCollection().getParentSeries();

		this.copyDefaultLabelFormat();
	}

	DataLabel(PointSource parentImmediate)
	{
		this.parentImmediate = parentImmediate;
		this.series = parentImmediate.getSeries();
		// Only this constructor creates the value cell eagerly. The other constructors leave it to
		// getValueCell.
		this.valueCell = new ChartCellEntry(this.parentImmediate);

		this.copyDefaultLabelFormat();
	}

	DataLabel(ChartDataPointLevel parentImmediate)
	{
		this.parentImmediate = parentImmediate;
		this.series = parentImmediate.getDataPoint().getPointCollection().getParentSeries();

		this.copyDefaultLabelFormat();
	}

	/**
	 * Creates the manual layout bound to the series' chart on first use. getLabelLayout, by
	 * contrast, returns null until this has been called, so callers can tell whether a layout
	 * exists.
	 */
	final ChartShapeData ensureLabelLayout()
	{
		if (this.labelLayout == null)
		{
			this.labelLayout = new ChartShapeData(this.series.getChart());
		}
		return this.labelLayout;
	}

	final ChartShapeData getLabelLayout()
	{
		return this.labelLayout;
	}

	/** 
	 <p>Gets the parent node.</p>
	*/
	public final ParentContainer getParent_Immediate()
	{
		return parentImmediate;
	}

	/** 
	 <p>Gets the reference to immediate chart object. If direct parent is presented by,
	 point or series it gets reference to parent chart.</p>
	*/
	public final IChart getChart()
	{
		return this.getSeries().getChart();
	}

	public final boolean isVisible()
	{
		// True when any one of the seven show flags is set. hide clears exactly these seven, so
		// isVisible returns false right after hide.
		return format.getShowLegendKey() || format.getShowValue() || format.getShowCategoryName() || format.getShowSeriesName() || format.getShowPercentage() || format.getShowBubbleSize() || format.getShowLabelValueFromCell();
	}

	public final void hide()
	{
		format.setShowLegendKey(false);
		format.setShowValue(false);
		format.setShowCategoryName(false);
		format.setShowSeriesName(false);
		format.setShowPercentage(false);
		format.setShowBubbleSize(false);
		format.setShowLabelValueFromCell(false);
	}

	/** 
	 <p>Gets text label taking into account label formatting.</p>
	*/
	public final String getActualLabelText()
	{
		// A non-empty override text takes precedence over all show flags. Calling
		// getTextFrameForOverriding here creates the frame as a side effect if it did not exist
		// yet.
		if (getTextFrameForOverriding() != null && !com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(getTextFrameForOverriding().getText()))
		{
			return getTextFrameForOverriding().getText();
		}

		List<String> labelParts = new List<String>();
		IDataLabelFormat df = this.getDataLabelFormat();

		// Parts are added in a fixed order: series name, category, value, percentage and then
		// bubble size. For example, with series name and value shown the result is "Sales; 42".
		if (df.getShowSeriesName())
		{
			labelParts.addItem(getSeriesName());
		}

		if (df.getShowCategoryName())
		{
			labelParts.addItem(getCategoryText());
		}

		if (df.getShowValue())
		{
			labelParts.addItem(getValueText());
		}

		// The percentage is only included for pie or doughnut series, and the bubble size only for
		// bubble series, even when their flags are set.
		if ((com.aspose.slides.ChartTypeCharacterizer.isChartTypePie(getSeries().getType()) || com.aspose.slides.ChartTypeCharacterizer.isChartTypeDoughnut(getSeries().getType())) && df.getShowPercentage())
		{
			labelParts.addItem(getPercentageText());
		}

		if (ChartTypeCharacterizer.isChartTypeBubble(getSeries().getType()) && df.getShowBubbleSize())
		{
			labelParts.addItem(getBubbleSizeText());
		}

		String separator = "; ";

		// When category and percentage are shown without series name or value, the parts go on
		// separate lines, for example "East\n25%". A non-empty separator on the format overrides
		// both the default and this newline.
		if (!df.getShowSeriesName() && df.getShowCategoryName() && !df.getShowValue() && df.getShowPercentage())
		{
			separator = "\n";
		}

		if (!com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(this.getDataLabelFormat().getSeparator()))
		{
			separator = this.getDataLabelFormat().getSeparator();
		}

		return com.aspose.slides.ms.System.StringUtil.join(separator, labelParts.toArray(new String[0]));
	}

	private String getBubbleSizeText()
	{
		// The label's index in the series label collection is used as the data point index.
		int idx = this.getSeries().getLabels().indexOf(this);
		if (com.aspose.slides.ChartTypeCharacterizer.isChartTypeBubble(this.getChart().getType()))
		{
			// For bubble size with cell data, the value of the point's bubble size cell is what
			// gets returned.
			if ((com.aspose.slides.internal.typecheck.TypeChecks.cast(this.getSeries().getDataPoints(), ChartDataPointCollection.class)).getDataSourceTypeForBubbleSizes() == 0 && ((ChartData)this.getSeries().getChart().getChartData()).getDataSource().getSourceType() != 2)
			{
				return this.getSeries().getDataPoints().get_Item(idx).getBubbleSize().getAsCell().getValue().toString();
			}
			else
			{
				if (this.getSeries().getDataPoints().get_Item(idx).getBubbleSize().getAsCell() != null && this.getSeries().getDataPoints().get_Item(idx).getBubbleSize().getAsCell().getValue() != null)
				{
					return this.getSeries().getDataPoints().get_Item(idx).getBubbleSize().getAsCell().getValue().toString();
				}
				else
				{
					return "";
				}
			}
		}
		else
		{
			return "";
		}
	}

	final String getValueText()
	{
		// Value-coordinate series return formatted values. Y-value series return the Y cell's text
		// unformatted. Any other series type returns "".
		int idx = this.getSeries().getLabels().indexOf(this);
		if (com.aspose.slides.ChartTypeCharacterizer.isSeriesUsesValueCoordinate(this.getSeries().getType()))
		{
			String fmtCode = this.getDataLabelFormat().getNumberFormat();
			// An empty or "General" label format falls back to the series value format. If that is
			// still "General", the point's own non-General format code is used instead.
			if (com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(fmtCode) || ("General").equals(fmtCode))
			{
				fmtCode = this.getSeries().getNumberFormatOfValues();
			}

			if ((com.aspose.slides.internal.typecheck.TypeChecks.cast(this.getSeries().getDataPoints(), ChartDataPointCollection.class)).getDataSourceTypeForValues() == 0 && ((ChartData)this.getSeries().getChart().getChartData()).getDataSource().getSourceType() != 2)
			{
				ChartDataPoint dp = (com.aspose.slides.internal.typecheck.TypeChecks.cast(this.getSeries().getDataPoints().get_Item(idx), ChartDataPoint.class));
				if (("General").equals(fmtCode) && !"General".equals(dp.getValueEntry().getFormatCode()) && !com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(dp.getValueEntry().getFormatCode()))
				{
					fmtCode = dp.getValueEntry().getFormatCode();
				}

				// Cell-backed values go through ValueFormatter with the chosen format. When the
				// value source type is 2, the literal double is formatted instead. In the
				// remaining case the raw cell value is returned unformatted.
				return com.aspose.slides.ValueFormatter.formatValue(dp.getValueEntry().getCell(), fmtCode, false);
			}
			else
			{
				if ((com.aspose.slides.internal.typecheck.TypeChecks.cast(this.getSeries().getDataPoints(), ChartDataPointCollection.class)).getDataSourceTypeForValues() == 2)
				{
					return com.aspose.slides.ValueFormatter.formatValue(this.getSeries().getDataPoints().get_Item(idx).getValue().getAsLiteralDouble(), fmtCode, false);
				}
				else
				{
					if (this.getSeries().getDataPoints().get_Item(idx).getValue().getAsCell() != null && this.getSeries().getDataPoints().get_Item(idx).getValue().getAsCell().getValue() != null)
					{
						return this.getSeries().getDataPoints().get_Item(idx).getValue().getAsCell().getValue().toString();
					}
					else
					{
						return "";
					}
				}
			}
		}
		else
		{
			if (com.aspose.slides.ChartTypeCharacterizer.isSeriesUsesYValueCoordinate(this.getSeries().getType()))
			{
				if ((com.aspose.slides.internal.typecheck.TypeChecks.cast(this.getSeries().getDataPoints(), ChartDataPointCollection.class)).getDataSourceTypeForYValues() == 0 && ((ChartData)this.getSeries().getChart().getChartData()).getDataSource().getSourceType() != 2)
				{
					return (com.aspose.slides.internal.typecheck.TypeChecks.cast(this.getSeries().getDataPoints().get_Item(idx), ChartDataPoint.class)).getYValueEntry().getCell().toString();
				}
				else
				{
					if (this.getSeries().getDataPoints().get_Item(idx).getYValue().getAsCell() != null && this.getSeries().getDataPoints().get_Item(idx).getYValue().getAsCell().getValue() != null)
					{
						return this.getSeries().getDataPoints().get_Item(idx).getYValue().getAsCell().getValue().toString();
					}
					else
					{
						return "";
					}
				}
			}
			else
			{
				return "";
			}
		}
	}

	private String getCategoryText()
	{
		int idx = this.getSeries().getLabels().indexOf(this);
		// For Y-value series the category is the point's X value, read the same way getValueText
		// reads the Y value.
		if (com.aspose.slides.ChartTypeCharacterizer.isSeriesUsesYValueCoordinate(this.getSeries().getType()))
		{
			if ((com.aspose.slides.internal.typecheck.TypeChecks.cast(this.getSeries().getDataPoints(), ChartDataPointCollection.class)).getDataSourceTypeForXValues() == 0 && ((ChartData)this.getSeries().getChart().getChartData()).getDataSource().getSourceType() != 2)
			{
				return (com.aspose.slides.internal.typecheck.TypeChecks.cast(this.getSeries().getDataPoints().get_Item(idx), ChartDataPoint.class)).getXValueEntry().getCell().toString();
			}
			else
			{
				if (this.getSeries().getDataPoints().get_Item(idx).getXValue().getAsCell() != null && this.getSeries().getDataPoints().get_Item(idx).getXValue().getAsCell().getValue() != null)
				{
					return this.getSeries().getDataPoints().get_Item(idx).getXValue().getAsCell().getValue().toString();
				}
				else
				{
					return "";
				}
			}
		}
		else
		{
			// For series types 28 and 31, the last label in the collection is always "Other".
			if ((idx == this.getSeries().getLabels().getCount() - 1) && (this.getSeries().getType() == 28 || this.getSeries().getType() == 31))
			{
				return "Other";
			}
			List<AxisItem> cats = new List<AxisItem>();

			// Categories come from the secondary axis set when the series plots on the second
			// axis. With more than one grouping level they are flattened, so each index maps to a
			// single category.
			if (this.getSeries().getPlotOnSecondAxis())
			{
				com.aspose.slides.ChartRenderContext.collectCategories(this.getChart().getChartData().getSecondaryCategories(), cats, (com.aspose.slides.Chart)this.getChart());
				if (this.getChart().getChartData().getSecondaryCategories().getGroupingLevelCount() > 1)
				{
					com.aspose.slides.ChartRenderContext.flattenGroupedCategories(cats);
				}
			}
			else
			{
				com.aspose.slides.ChartRenderContext.collectCategories(this.getChart().getChartData().getCategories(), cats, (com.aspose.slides.Chart)this.getChart());
				if (this.getChart().getChartData().getCategories().getGroupingLevelCount() > 1)
				{
					com.aspose.slides.ChartRenderContext.flattenGroupedCategories(cats);
				}
			}

			if (idx < cats.size())
			{
				AxisItem item = cats.get_Item(idx);
				return com.aspose.slides.ValueFormatter.formatValue(item.getValue(), item.getNumberFormat(), false);
			}
			else
			{
				// When there are fewer categories than labels, the 1-based point number is shown.
				// For example, index 4 with 3 categories gives "5".
				return com.aspose.slides.ms.System.IntFormat.format(idx + 1, com.aspose.slides.internal.globalization.DefaultFormat.getCultureInfo());
			}

		}
	}

	final String getPercentageText()
	{
		int idx = this.getSeries().getLabels().indexOf(this);
		// Pie and doughnut series get percentages; other types get an empty string.
		if (com.aspose.slides.ChartTypeCharacterizer.isChartTypePie(this.getSeries().getType()) || com.aspose.slides.ChartTypeCharacterizer.isChartTypeDoughnut(this.getSeries().getType()))
		{
			ChartData cd = (ChartData)this.getSeries().getChart().getChartData();
			double[] percents = new double[this.getSeries().getDataPoints().size()];

			// The sum adds signed values, while each share below uses the absolute value divided
			// by that sum.
			double sum = 0;
			double percentSum = 0;
			int roundDigits = 2;

			for (int i = 0; i < this.getSeries().getDataPoints().size(); i++)
			{
				sum += (cd.getDataSource().getSourceType() != 2 ? com.aspose.slides.ms.System.NumericUtil.parseDouble((com.aspose.slides.internal.typecheck.TypeChecks.cast(this.getSeries().getDataPoints().get_Item(i), ChartDataPoint.class)).getValueEntry().getCell()) : DoubleChartValue.toDouble(this.getSeries().getDataPoints().get_Item(i).getValue()));
			}

			// Percentages are rounded to 2 decimals (whole percents). If the rounded shares add up
			// to more than 1, the excess is taken from the point with the largest rounding error.
			// For values 42, 42 and 41, the shares 0.336, 0.336 and 0.328 round to 0.34, 0.34 and
			// 0.33, which sum to 1.01. Point 0 is the first with the largest error, so it becomes
			// 0.33.
			float maxRoundError = 0;
			int pointIdx = -1;

			for (int i = 0; i < this.getSeries().getDataPoints().size(); i++)
			{
				percents[i] = com.aspose.slides.ms.System.MathHelper.abs(cd.getDataSource().getSourceType() != 2 ? com.aspose.slides.ms.System.NumericUtil.parseDouble((com.aspose.slides.internal.typecheck.TypeChecks.cast(this.getSeries().getDataPoints().get_Item(i), ChartDataPoint.class)).getValueEntry().getCell()) : DoubleChartValue.toDouble(this.getSeries().getDataPoints().get_Item(i).getValue())) / sum;

				double roundedPercent = com.aspose.slides.ms.System.MathHelper.round(percents[i], roundDigits, (short)1);
				percentSum += roundedPercent;

				float roundError = (float)com.aspose.slides.ms.System.MathHelper.abs(roundedPercent - percents[i]);

				// A strict greater-than comparison is used, so when errors are equal the earliest
				// point is the one adjusted.
				if (roundError > maxRoundError)
				{
					maxRoundError = roundError;
					pointIdx = i;
				}
			}

			if (percentSum > 1 && pointIdx != -1)
			{
				percents[pointIdx] = com.aspose.slides.ms.System.MathHelper.round(percents[pointIdx], roundDigits, (short)1) - (percentSum - 1);
			}

			// An empty number format falls back to "0%". Points that were not adjusted keep their
			// unrounded share, and the format rounds it for display.
			String fmt = ("").equals(this.getDataLabelFormat().getNumberFormat()) ? "0%" : this.getDataLabelFormat().getNumberFormat();

			return com.aspose.slides.ValueFormatter.formatValue(percents[idx], fmt, false);
		}
		return "";
	}

	private String getSeriesName()
	{
		// When the name's data source type is 0 and the chart source type is not 2, the series'
		// joined-names value is returned. Otherwise the name object's string form is used.
		if (this.getSeries().getName().getDataSourceType() == 0 && ((ChartData)this.getSeries().getChart().getChartData()).getDataSource().getSourceType() != 2)
		{
			return this.getSeries().getJoinedCategoryNames();
		}
		else
		{
			return this.getSeries().getName().toString();
		}
	}

	/** 
	 <p>Add text frame for overriding. If text frame exists text will be added as new paragraph.</p>
	*/
	public final ITextFrame addTextFrameForOverriding(String text)
	{
		((com.aspose.slides.ParagraphCollection)getTextFrameForOverriding().getParagraphs()).addText(text);
		// Gets or creates the override frame, appends the text as a new paragraph, and returns the
		// same frame.
		return this.textFrame;
	}

	/** 
	 <p>Get text frame for overriding.</p>
	*/
	public final ITextFrame getTextFrameForOverriding()
	{
		// Created on first request and owned by this label. getTextFrame, unlike this method,
		// returns null until it exists.
		if (this.textFrame == null)
		{
			this.textFrame = new TextFrame(this);
		}
		return this.textFrame;
	}

	/** 
	 <p>
	 Returns the associated ITextFrame object that allows setting the text for this data label.
	 </p>
	*/
	final ITextFrame getTextFrame()
	{
		return this.textFrame;
	}

	/** 
	 <p>Gets text format for data label.</p>
	*/
	public final IChartTextFormat getTextFormat()
	{
		return this.format.getTextFormat();
	}

	public final float getX()
	{
		// Each layout getter and setter, including getRight and getBottom, goes through
		// ensureLabelLayout, so even reading a coordinate creates the manual layout.
		return this.ensureLabelLayout().getX();
	}
	public final void setX(float value)
	{
		this.ensureLabelLayout().setX(value);
	}

	public final float getY()
	{
		return this.ensureLabelLayout().getY();
	}
	public final void setY(float value)
	{
		this.ensureLabelLayout().setY(value);
	}

	public final float getWidth()
	{
		return this.ensureLabelLayout().getWidth();
	}
	public final void setWidth(float value)
	{
		this.ensureLabelLayout().setWidth(value);
	}

	public final float getHeight()
	{
		return this.ensureLabelLayout().getHeight();
	}
	public final void setHeight(float value)
	{
		this.ensureLabelLayout().setHeight(value);
	}

	public final float getRight()
	{
		return this.ensureLabelLayout().getRight();
	}

	public final float getBottom()
	{
		return this.ensureLabelLayout().getBottom();
	}

	/** 
	 <p>Returns the DataLabelFormat object that represents the formatting of this data label.</p>
	*/
	public final IDataLabelFormat getDataLabelFormat()
	{
		// The constructors already assign format, so this lazy branch only guards against a null
		// field.
		if (this.format == null)
		{
			this.format = new DataLabelFormat(this);
		}
		return this.format;
	}

	/** 
	 <p>
	 Gets value of DataLabel, if it is linked to cell (<see cref="IDataLabelFormat.getShowLabelValueFromCell()"/> equals to true),
	 otherwise - null.
	 </p>
	*/
	public final IChartDataCell getValueFromCell()
	{
		// Reading or writing the cell creates the ChartCellEntry, bound to the immediate parent,
		// on first use.
		return this.getValueCell().getCell();
	}
	/** 
	 <p>
	 Sets value of DataLabel, if it is linked to cell (<see cref="IDataLabelFormat.getShowLabelValueFromCell()"/> equals to true).
	 </p>
	*/
	public final void setValueFromCell(IChartDataCell value)
	{
		this.getValueCell().setCell((ChartDataCell)value);
	}

	/** 
	 <p>A reference to the series that contains the specified data label.</p>
	*/
	final ChartSeries getSeries()
	{
		return this.series;
	}

	static String getUnsupportedPositionMessage(IChartSeries Series, int LabelPosition)
	{
		// Returns "" when the position is -1 or is allowed for the series type. Otherwise it
		// returns the allowed position names joined by ", ". For example, series type 1 with
		// position 6 returns the names of positions 2, 3 and 4.
		if (LabelPosition == -1) //TODO: magic number
		{
			return "";
		}


		if (Series.getType() == 0 || Series.getType() == 34 || Series.getType() == 79 || Series.getType() == 76)
		{
			if (!(LabelPosition == 2 || LabelPosition == 3 || LabelPosition == 4 || LabelPosition == 6))
			{
				return com.aspose.slides.ms.System.StringUtil.concat(com.aspose.slides.ms.System.Enums.toEnumString(LegendDataLabelPosition.class, 2L), ", ", com.aspose.slides.ms.System.Enums.toEnumString(LegendDataLabelPosition.class, 3L), ", ", com.aspose.slides.ms.System.Enums.toEnumString(LegendDataLabelPosition.class, 4L), ", ", com.aspose.slides.ms.System.Enums.toEnumString(LegendDataLabelPosition.class, 6L));
			}
			else
			{
				return "";
			}
		}
		else if (Series.getType() == 1 || Series.getType() == 2 || Series.getType() == 35 || Series.getType() == 32)
		{
			if (!(LabelPosition == 2 || LabelPosition == 3 || LabelPosition == 4))
			{
				return com.aspose.slides.ms.System.StringUtil.concat(com.aspose.slides.ms.System.Enums.toEnumString(LegendDataLabelPosition.class, 2L), ", ", com.aspose.slides.ms.System.Enums.toEnumString(LegendDataLabelPosition.class, 3L), ", ", com.aspose.slides.ms.System.Enums.toEnumString(LegendDataLabelPosition.class, 4L));
			}
			else
			{
				return "";
			}
		}
		else if (Series.getType() == 26 || Series.getType() == 27 || Series.getType() == 28 || Series.getType() == 31 || Series.getType() == 29 || Series.getType() == 30 || ((Series.getType() == 66 || Series.getType() == 67) && (Series.getDoughnutHoleSize() & 255) == 0))
		{
			if (!(LabelPosition == 2 || LabelPosition == 4 || LabelPosition == 1 || LabelPosition == 6))
			{
				return com.aspose.slides.ms.System.StringUtil.concat(com.aspose.slides.ms.System.Enums.toEnumString(LegendDataLabelPosition.class, 2L), ", ", com.aspose.slides.ms.System.Enums.toEnumString(LegendDataLabelPosition.class, 4L), ", ", com.aspose.slides.ms.System.Enums.toEnumString(LegendDataLabelPosition.class, 1L), ", ", com.aspose.slides.ms.System.Enums.toEnumString(LegendDataLabelPosition.class, 6L));
			}
			else
			{
				return "";
			}
		}
		else if (Series.getType() == 22 || Series.getType() == 23 || Series.getType() == 24 || Series.getType() == 19 || Series.getType() == 21 || Series.getType() == 20 || Series.getType() == 53 || Series.getType() == 55 || Series.getType() == 54 || Series.getType() == 57 || Series.getType() == 56 || Series.getType() == 58 || Series.getType() == 59 || Series.getType() == 60 || Series.getType() == 61 || Series.getType() == 68 || Series.getType() == 69)
		{
			if (!(LabelPosition == 2 || LabelPosition == 0 || LabelPosition == 8 || LabelPosition == 5 || LabelPosition == 7))
			{
				return com.aspose.slides.ms.System.StringUtil.concat(com.aspose.slides.ms.System.Enums.toEnumString(LegendDataLabelPosition.class, 2L), ", ", com.aspose.slides.ms.System.Enums.toEnumString(LegendDataLabelPosition.class, 0L), ", ", com.aspose.slides.ms.System.Enums.toEnumString(LegendDataLabelPosition.class, 8L), ", ", com.aspose.slides.ms.System.Enums.toEnumString(LegendDataLabelPosition.class, 5L), ", ", com.aspose.slides.ms.System.Enums.toEnumString(LegendDataLabelPosition.class, 7L));
			}
			else
			{
				return "";
			}
		}
		else if (Series.getType() == 78)
		{
			if (!(LabelPosition == 5 || LabelPosition == 7 || LabelPosition == 8 || LabelPosition == 0))
			{
				return com.aspose.slides.ms.System.StringUtil.concat(com.aspose.slides.ms.System.Enums.toEnumString(LegendDataLabelPosition.class, 5L), ", ", com.aspose.slides.ms.System.Enums.toEnumString(LegendDataLabelPosition.class, 7L), ", ", com.aspose.slides.ms.System.Enums.toEnumString(LegendDataLabelPosition.class, 8L), ", ", com.aspose.slides.ms.System.Enums.toEnumString(LegendDataLabelPosition.class, 0L));
			}
			else
			{
				return "";
			}
		}

		// Series types outside every group above accept no position except -1.
		return "supports only default value";
	}



	final void copyFormatFrom(IDataLabel label)
	{
		// Copies directly onto the existing format object, which the constructors always create.
		this.format.copyFrom(label.getDataLabelFormat());
	}
	final GeometryShape getCalloutShape()
	{
		// Returns null while callout display is off. Once created, the shape is cached and reused
		// if callout display is turned off and on again.
		if (!this.getDataLabelFormat().getShowLabelAsDataCallout())
		{
			return null;
		}
		if (this.calloutShape == null)
		{
			this.calloutShape = new AutoShape(this);
			calloutShape.setShapeType(117);
		}

		return this.calloutShape;
	}

	private void copyDefaultLabelFormat()
	{
		// The defaults are copied only when the series default label format reports auto-default
		// flags. Otherwise the new format keeps its own initial values.
		boolean takeDefault = com.aspose.slides.internal.typecheck.TypeChecks.cast(this.series.getLabels().getDefaultDataLabelFormat(), PVIObject.class).getFlags().isAutoDefault();
		this.format = new DataLabelFormat(this);
		if (takeDefault)
		{
			( (Format)this.getDataLabelFormat().getFormat()).copyFrom(this.series.getLabels().getDefaultDataLabelFormat().getFormat());
			this.format.setNumberFormatLinkedToSource(this.series.getLabels().getDefaultDataLabelFormat().isNumberFormatLinkedToSource());
			this.format.setNumberFormat(this.series.getLabels().getDefaultDataLabelFormat().getNumberFormat());
			this.format.setPosition(this.series.getLabels().getDefaultDataLabelFormat().getPosition());
			this.format.setSeparator(this.series.getLabels().getDefaultDataLabelFormat().getSeparator());
			this.format.setShowBubbleSize(this.series.getLabels().getDefaultDataLabelFormat().getShowBubbleSize());
			this.format.setShowCategoryName(this.series.getLabels().getDefaultDataLabelFormat().getShowCategoryName());
			this.format.setShowLegendKey(this.series.getLabels().getDefaultDataLabelFormat().getShowLegendKey());
			this.format.setShowPercentage(this.series.getLabels().getDefaultDataLabelFormat().getShowPercentage());
			this.format.setShowSeriesName(this.series.getLabels().getDefaultDataLabelFormat().getShowSeriesName());
			this.format.setShowValue(this.series.getLabels().getDefaultDataLabelFormat().getShowValue());

			// The text format is copied through a temporary text frame: the default is written
			// into it, and then read back into this label's text format.
			TextFrame tempTF = new TextFrame(this);
			((ChartTextFormat)this.series.getLabels().getDefaultDataLabelFormat().getTextFormat()).copyTo(tempTF);
			((ChartTextFormat)this.format.getTextFormat()).copyFrom(tempTF);
		}
	}

	private ChartCellEntry getValueCell()
	{
		if (this.valueCell == null)
		{
			this.valueCell = new ChartCellEntry(this.parentImmediate);
		}
		return this.valueCell;
	}



	/**
	 * Like the other actual-size fields, this stays 0 until its package-private setter is called.
	 */
	private float actualX;

	/** 
	 <p>Actual label left position.</p>
	*/
	public final float getActualX()
	{
		return this.actualX;
	}
	final void setActualX(float value)
	{
		this.actualX = value;
	}

	private float actualY;

	/** 
	 <p>Actual label top position.</p>
	*/
	public final float getActualY()
	{
		return this.actualY;
	}
	final void setActualY(float value)
	{
		this.actualY = value;
	}

	private float actualWidth;

	/** 
	 <p>Actual label width.</p>
	*/
	public final float getActualWidth()
	{
		return this.actualWidth;
	}
	final void setActualWidth(float value)
	{
		this.actualWidth = value;
	}

	private float actualHeight;

	/** 
	 <p>Actual label height.</p>
	*/
	public final float getActualHeight()
	{
		return this.actualHeight;
	}
	final void setActualHeight(float value)
	{
		this.actualHeight = value;
	}
	/**
	 * Slide and presentation are taken from the owning series.
	 */
	public final IBaseSlide getSlide()
	{
		return this.series.getSlide();
	}
	public final IPresentation getPresentation()
	{
		return this.series.getPresentation();
	}
}
