/*
 * Holds the style data of one chart and turns its color style into a ColorFormat per series. It
 * owns a Chart reference, twenty-nine ChartElementFormat objects and a ChartLabelFormat, each
 * built with this object as owner, plus two replaceable pieces of state: sheetData, filled by
 * applyStyle or setSheetData, and formatData, filled by loadStyle or setFormatData.
 * buildColorFormat reads the method in formatData to choose between cycling palette colors with
 * variations and shading the first palette color by series position, so formatData must be set
 * before it is called.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.ChartStyleElementData;
import com.aspose.slides.internal.odf.ColorStyleElementData;
import com.aspose.slides.internal.odf.ColorTransformList2;
import com.aspose.slides.internal.chartml.DmlElement2;
import com.aspose.slides.internal.common.NumberConverter;
import com.aspose.slides.internal.io.ByteArrayStream;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.Xml.XmlReader;

class ChartColorStyle
{
	private final Chart chart;
	private final ChartElementFormat elementFormat1;
	private final ChartElementFormat elementFormat2;
	private final ChartElementFormat elementFormat3;
	private final ChartElementFormat elementFormat4;
	private final ChartElementFormat elementFormat5;
	private final ChartLabelFormat labelFormat;
	private final ChartElementFormat elementFormat6;
	private final ChartElementFormat elementFormat7;
	private final ChartElementFormat elementFormat8;
	private final ChartElementFormat elementFormat9;
	private final ChartElementFormat elementFormat10;
	private final ChartElementFormat elementFormat11;
	private final ChartElementFormat elementFormat12;
	private final ChartElementFormat elementFormat13;
	private final ChartElementFormat elementFormat14;
	private final ChartElementFormat elementFormat15;
	private final ChartElementFormat elementFormat16;
	private final ChartElementFormat elementFormat17;
	private final ChartElementFormat elementFormat18;
	private final ChartElementFormat elementFormat19;
	private final ChartElementFormat elementFormat20;
	private final ChartElementFormat elementFormat21;
	private final ChartElementFormat elementFormat22;
	private final ChartElementFormat elementFormat23;
	private final ChartElementFormat elementFormat24;
	private final ChartElementFormat elementFormat25;
	private final ChartElementFormat elementFormat26;
	private final ChartElementFormat elementFormat27;
	private final ChartElementFormat elementFormat28;
	private final ChartElementFormat elementFormat29;
	/**
	 * Set by applyStyle; returned by getChart and checked by hasFormatData.
	 */
	private ChartStyleElementData sheetData;
	/**
	 * Parsed color style; read by buildColorFormat and both color helpers, which throw
	 * NullPointerException while it is unset.
	 */
	private ColorStyleElementData formatData;

	/**
	 * Every format object is created eagerly with this instance as owner; the chart reference is
	 * later used by applyStyle.
	 */
	public ChartColorStyle(Chart chart)
	{
		this.chart = chart;
		this.elementFormat1 = new ChartElementFormat(this);
		this.elementFormat2 = new ChartElementFormat(this);
		this.elementFormat3 = new ChartElementFormat(this);
		this.elementFormat4 = new ChartElementFormat(this);
		this.elementFormat5 = new ChartElementFormat(this);
		this.labelFormat = new ChartLabelFormat(this);
		this.elementFormat6 = new ChartElementFormat(this);
		this.elementFormat7 = new ChartElementFormat(this);
		this.elementFormat8 = new ChartElementFormat(this);
		this.elementFormat9 = new ChartElementFormat(this);
		this.elementFormat10 = new ChartElementFormat(this);
		this.elementFormat11 = new ChartElementFormat(this);
		this.elementFormat12 = new ChartElementFormat(this);
		this.elementFormat13 = new ChartElementFormat(this);
		this.elementFormat14 = new ChartElementFormat(this);
		this.elementFormat15 = new ChartElementFormat(this);
		this.elementFormat16 = new ChartElementFormat(this);
		this.elementFormat17 = new ChartElementFormat(this);
		this.elementFormat18 = new ChartElementFormat(this);
		this.elementFormat19 = new ChartElementFormat(this);
		this.elementFormat20 = new ChartElementFormat(this);
		this.elementFormat21 = new ChartElementFormat(this);
		this.elementFormat22 = new ChartElementFormat(this);
		this.elementFormat23 = new ChartElementFormat(this);
		this.elementFormat24 = new ChartElementFormat(this);
		this.elementFormat25 = new ChartElementFormat(this);
		this.elementFormat26 = new ChartElementFormat(this);
		this.elementFormat27 = new ChartElementFormat(this);
		this.elementFormat28 = new ChartElementFormat(this);
		this.elementFormat29 = new ChartElementFormat(this);
	}

	/**
	 * Returns sheetData, the value setSheetData stores.
	 */
	public final ChartStyleElementData getChart()
	{
		return sheetData;
	}
	public final void setSheetData(ChartStyleElementData value)
	{
		sheetData = value;
	}

	public final ColorStyleElementData getFormatData()
	{
		return formatData;
	}
	public final void setFormatData(ColorStyleElementData value)
	{
		formatData = value;
	}

	/**
	 * True only when both sheetData and formatData are set.
	 */
	public final boolean hasFormatData()
	{
		return sheetData != null && formatData != null;
	}

	public final Chart getChartRef()
	{
		return chart;
	}

	public final ChartElementFormat getElementFormat1()
	{
		return elementFormat1;
	}

	public final ChartLabelFormat getLabelFormat()
	{
		return labelFormat;
	}

	public final ChartElementFormat getElementFormat2()
	{
		return elementFormat2;
	}

	public final ChartElementFormat getElementFormat3()
	{
		return elementFormat3;
	}

	public final ChartElementFormat getElementFormat4()
	{
		return elementFormat4;
	}

	public final ChartElementFormat getElementFormat5()
	{
		return elementFormat5;
	}

	public final ChartElementFormat getElementFormat6()
	{
		return elementFormat6;
	}

	public final ChartElementFormat getElementFormat7()
	{
		return elementFormat7;
	}

	public final ChartElementFormat getElementFormat8()
	{
		return elementFormat8;
	}

	public final ChartElementFormat getElementFormat9()
	{
		return elementFormat9;
	}

	public final ChartElementFormat getElementFormat10()
	{
		return elementFormat10;
	}

	public final ChartElementFormat getElementFormat11()
	{
		return elementFormat11;
	}

	public final ChartElementFormat getElementFormat12()
	{
		return elementFormat12;
	}

	public final ChartElementFormat getElementFormat13()
	{
		return elementFormat13;
	}

	public final ChartElementFormat getElementFormat14()
	{
		return elementFormat14;
	}

	public final ChartElementFormat getElementFormat15()
	{
		return elementFormat15;
	}

	public final ChartElementFormat getElementFormat16()
	{
		return elementFormat16;
	}

	public final ChartElementFormat getElementFormat17()
	{
		return elementFormat17;
	}

	public final ChartElementFormat getElementFormat18()
	{
		return elementFormat18;
	}

	public final ChartElementFormat getElementFormat19()
	{
		return elementFormat19;
	}

	public final ChartElementFormat getElementFormat20()
	{
		return elementFormat20;
	}

	public final ChartElementFormat getElementFormat21()
	{
		return elementFormat21;
	}

	public final ChartElementFormat getElementFormat22()
	{
		return elementFormat22;
	}

	public final ChartElementFormat getElementFormat23()
	{
		return elementFormat23;
	}

	public final ChartElementFormat getElementFormat24()
	{
		return elementFormat24;
	}

	public final ChartElementFormat getElementFormat25()
	{
		return elementFormat25;
	}

	public final ChartElementFormat getElementFormat26()
	{
		return elementFormat26;
	}

	public final ChartElementFormat getElementFormat27()
	{
		return elementFormat27;
	}

	public final ChartElementFormat getElementFormat28()
	{
		return elementFormat28;
	}

	public final ChartElementFormat getElementFormat29()
	{
		return elementFormat29;
	}

	/**
	 * A new ColorFormat over container is built on each call. Methods 1 and 2 put positions up to
	 * the midpoint on transform type 1, methods 3 and 4 put them on type 0; any other method
	 * returns the format with no color applied.
	 */
	public final ColorFormat buildColorFormat(ParentContainer container, int seriesGroupIndex,
	                                          int seriesIndex)
	{
		ColorFormat colorFormat = new ColorFormat(container);
		switch (formatData.getMethod())
		{
			case 0:
				applySingleColor(colorFormat, seriesGroupIndex, seriesIndex);
				break;
			case 1:
			case 2: applyGradientColor(colorFormat, seriesGroupIndex, seriesIndex, false);
				break;
			case 3:
			case 4: applyGradientColor(colorFormat, seriesGroupIndex, seriesIndex, true);
				break;
			default:
				break;
		}
		return colorFormat;
	}

	// Cycles through the palette colors; each full pass over the palette moves to the next variation.
	private void applySingleColor(ColorFormat format, int seriesGroupIndex, int seriesIndex)
	{
		// The variation index advances once per full pass over the palette and wraps over the
		// variations; with no variations it stays 0.
		DmlElement2[] colors = formatData.getColors();
		ColorTransformList2[] variations = formatData.getVariations();
		int variationIndex = variations.length > 0
			? (seriesGroupIndex / colors.length) % variations.length
			: 0;
		// Subtracting whole passes leaves the palette slot: 6 colors, 4 variations and group 13
		// give variation 2 and slot 1; group 30 gives variation 5 % 4 = 1 and slot 0. An empty
		// palette makes this modulo throw ArithmeticException.
		int paletteIndex = (seriesGroupIndex - variationIndex * colors.length) % colors.length;
		ColorTransformHelper.applyColorElement(format, colors[paletteIndex]);
		// Variation transforms are applied after the base color.
		if (variations.length > 0)
		{
			ColorTransformHelper.applyTransforms(format, variations[variationIndex].getTransforms());
		}
	}

	// Shades the first palette color from 30% up to 100% across the series, switching transform past the middle.
	private void applyGradientColor(ColorFormat format, int seriesGroupIndex, int seriesIndex,
	                                boolean highEndFirst)
	{
		// With an empty palette the format is left unchanged.
		DmlElement2[] colors = formatData.getColors();
		if (colors.length > 0)
		{
			ColorTransformHelper.applyColorElement(format, colors[0]);
			// seriesIndex sets the midpoint of the ramp and seriesGroupIndex the position on it:
			// seriesIndex 6 gives midPoint 3.5 and a step of 70 / 3.5 = 20.
			double midPoint = (double)seriesIndex / 2.0D + 0.5D;
			int startColor = 30;
			double colorStep = 70.0D / midPoint;
			int offset = NumberConverter.clampToInt(colorStep, 14);
			// The position becomes one-based, so group 0 lands one step above 30.
			seriesGroupIndex++;
			// Up to the midpoint the stop rises from 30: group 0 becomes position 1 and gets 30 +
			// 20 = 50. Past it the stop falls back from 100 with the other transform type: group 4
			// becomes position 5 and gets 100 - 20 * 1.5 = 70.
			if (seriesGroupIndex <= midPoint)
			{
				addColorStop(format, highEndFirst ? 0 : 1, startColor + (double)offset * seriesGroupIndex);
			}
			else
			{
				addColorStop(format, highEndFirst ? 1 : 0,
					100.0D - offset * (seriesGroupIndex - midPoint));
			}
		}
	}

	/**
	 * Rounds the value up to a whole percent and adds it as a fraction, so 50 becomes 0.5; a stop
	 * of exactly 100 adds nothing and leaves the base color as it is.
	 */
	private static void addColorStop(ColorFormat format, int transformType, double value)
	{
		int stop = NumberConverter.clampToInt(MathHelper.ceiling(value), 14);
		if (stop != 100)
		{
			format.getColorTransform().add(transformType, (float)stop / 100.0F);
		}
	}

	/**
	 * Replaces sheetData with the style data for this chart's type and styleId, then hands this
	 * object to ChartStyleReader with a ResourceRegistry over the chart's presentation and
	 * InterruptionToken.getNone().
	 */
	final void applyStyle(int styleId)
	{
		this.setSheetData(
			(new ChartStyleDataProvider(this.chart.getType())).getStyleData(styleId));
		ChartStyleReader.applyStyleEntries(this,
			new ResourceRegistry(this.chart.getPresentation(),
				InterruptionToken.getNone()));
	}

	final void loadStyle(int styleId)
	{
		ChartColorStyles colorStyles = new ChartColorStyles();
		// The color style at index 0 of ChartColorStyles is parsed from its bytes into formatData,
		// replacing any earlier value.
		XmlReader reader = XmlReader.create(new ByteArrayStream(colorStyles.getColorStyle(0)));
		try
		{
			reader.moveToContent();
			this.setFormatData(new ColorStyleElementData(reader));
		}
		finally
		{
			// The reader is disposed even when parsing throws.
			if (reader != null)
			{
				reader.dispose();
			}
		}

	}
}
