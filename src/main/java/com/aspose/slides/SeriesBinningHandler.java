/*
 * Moves histogram binning settings between a chart series' layout properties and the chart's
 * horizontal axis. The aggregation type code links both methods: 0 is aggregation, 1 is automatic
 * binning, 2 is binning by bin size and 3 is binning by bin count. readBinning sets the axis from
 * a parsed BinningParser or AggregationData value. writeBinning builds new layout properties from
 * the axis and attaches them to the series element. Overflow and underflow bins go both ways as
 * either "auto" or a number written as XML.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.NotImplementedException;

class SeriesBinningHandler extends SeriesBinningBase
{
	/**
	 * Index 0 is binSize and index 1 is binCount, matching the switch cases in readBinning.
	 */
	private static final com.aspose.slides.internal.runtime.NameIndex binParamNames = new com.aspose.slides.internal.runtime.NameIndex("binSize", "binCount");

	@Override
	void readBinning(ChartSeries series, com.aspose.slides.internal.odf.SeriesLayoutPropertiesData layoutPrData)
	{
		//Should be initialized for only first series
		if (series.getChart().getChartData().getSeries().size() > 1)
			return;

		// Every binning setting is read into and written from the horizontal axis.
		final IAxis axis = series.getChart().getAxes().getHorizontalAxis();

		if (com.aspose.slides.internal.runtime.TypeChecks.isType(layoutPrData.getAggregationOrBinning().getValue(), com.aspose.slides.internal.odf.BinningParser.class))
		{
			com.aspose.slides.internal.odf.BinningParser parser = (com.aspose.slides.internal.odf.BinningParser)layoutPrData.getAggregationOrBinning().getValue();

			// A binning entry without a bin value means automatic binning, type 1.
			if (parser.getBinValue() == null)
			{
				axis.setAggregationType(1);
			}
			else
			{
				switch (binParamNames.indexOf(parser.getBinValue().getName()))
				{
					case 0:
						axis.setBinWidth(com.aspose.slides.internal.runtime.TypeChecks.unbox(parser.getBinValue().getValue(), double.class));
						axis.setAggregationType(2);
						break;
					case 1:
						axis.setNumberOfBins(com.aspose.slides.internal.runtime.TypeChecks.unbox(parser.getBinValue().getValue(), long.class));
						axis.setAggregationType(3);
						break;
					default:
						// A bin value with any other name throws NotImplementedException.
						throw new NotImplementedException();
				}
			}

			if (parser.getOverflow() != null)
			{
				// A non-null overflow enables the bin; "auto" marks it automatic, and any other
				// text is parsed as its number.
				axis.setOverflowBin(true);
				if ("auto".equals(parser.getOverflow()))
				{
					axis.setAutomaticOverflowBin(true);
				}
				else
				{
					axis.setAutomaticOverflowBin(false);
					axis.setOverflowBin(com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseDouble(parser.getOverflow()));
				}
			}

			if (parser.getUnderflow() != null)
			{
				axis.setUnderflowBin(true);
				if ("auto".equals(parser.getUnderflow()))
				{
					axis.setAutomaticUnderflowBin(true);
				}
				else
				{
					axis.setAutomaticUnderflowBin(false);
					axis.setUnderflowBin(com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseDouble(parser.getUnderflow()));
				}
			}
		}

		if (com.aspose.slides.internal.runtime.TypeChecks.isType(layoutPrData.getAggregationOrBinning().getValue(), com.aspose.slides.internal.odf.AggregationData.class))
		{
			// An aggregation value sets type 0 and leaves the other binning settings on the axis
			// as they were.
			axis.setAggregationType(0);
		}
	}

	@Override
	void writeBinning(ChartSeries series, com.aspose.slides.internal.odf.ChartExSeriesElement seriesEx)
	{
		final IAxis axis = series.getChart().getAxes().getHorizontalAxis();
		com.aspose.slides.internal.odf.SeriesLayoutPropertiesData seriesPrData = new com.aspose.slides.internal.odf.SeriesLayoutPropertiesData();
		com.aspose.slides.internal.odf.BinningParser parser = null;

		// Each type writes what readBinning expects back. For example, type 2 with width 5 writes
		// binSize 5, which reads back as type 2 with width 5.
		switch (axis.getAggregationType())
		{
			case 0:
				seriesPrData.getAggregationOrBinningAdder().add("aggregation");
				break;
			case 1:
				parser = com.aspose.slides.internal.runtime.TypeChecks.asType(seriesPrData.getAggregationOrBinningAdder().add("binning").getValue(), com.aspose.slides.internal.odf.BinningParser.class);
				break;
			case 2:
				parser = com.aspose.slides.internal.runtime.TypeChecks.asType(seriesPrData.getAggregationOrBinningAdder().add("binning").getValue(), com.aspose.slides.internal.odf.BinningParser.class);
				parser.getBinValueAdder().add("binSize").setValue(axis.getBinWidth());
				break;
			case 3:
				parser = com.aspose.slides.internal.runtime.TypeChecks.asType(seriesPrData.getAggregationOrBinningAdder().add("binning").getValue(), com.aspose.slides.internal.odf.BinningParser.class);
				parser.getBinValueAdder().add("binCount").setValue(axis.getNumberOfBins());
				break;
			default:
				break;
		}

		// Only binning types reach this block, so aggregation never gets an interval or overflow
		// settings.
		if (parser != null)
		{
			parser.setIntervalClosed(2);

			if (axis.isOverflowBin())
			{
				parser.setOverflow(axis.isAutomaticOverflowBin() ? "auto" : com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatDouble(axis.getOverflowBin()));
			}

			if (axis.isUnderflowBin())
			{
				parser.setUnderflow(axis.isAutomaticUnderflowBin() ? "auto" : com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatDouble(axis.getUnderflowBin()));
			}
		}

		// The properties are attached even for unknown types, which leave them without an
		// aggregation or binning entry.
		seriesEx.getLayoutPrSetter().set(seriesPrData);
	}
}
