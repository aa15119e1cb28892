/*
 * Copies a chart legend between the parsed chart XML model and the chart object, in both
 * directions. applyLegend turns the legend on or off and then reads overlay, position, fill, text
 * format and per-entry hide or text settings into it. saveLegend writes the same properties out,
 * adding an entry element only for legend entries that carry non-default data. Each direction
 * finishes through a shared helper that moves the layout frame and the legend's extension list, so
 * layout options survive a load and save round trip.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.FormatException;
import com.aspose.slides.internal.odf.BooleanElementData;
import com.aspose.slides.internal.ooxml.LegendEntry;
import com.aspose.slides.internal.odf.LegendParser;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.TextBodyElement;
import com.aspose.slides.internal.runtime.NameIndex;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.StringExtensions;

import java.util.Iterator;

class LegendSerializer
{
	/**
	 * The order matters: index 0 is the hide flag and index 1 the text body, and the switch in
	 * applyLegend relies on it.
	 */
	private static final NameIndex entryElementNames = new NameIndex("delete", "txPr");

	public static void applyLegend(IChart chart, LegendParser legendData, ResourceRegistry resources)
	{
		// A missing legend element means the chart has no legend, so nothing else is read.
		if (legendData == null)
		{
			chart.setLegend(false);
			return;
		}

		chart.setLegend(true);
		ILegend legend = chart.getLegend();

		applyLegendCommon(legend, legendData);

		// An explicit overlay value wins; otherwise the default is derived from the presentation's
		// application version.
		if (legendData.getOverlay() != null)
		{
			legend.setOverlay(legendData.getOverlay().getValue());
		}
		else
		{
			// documents from application version 12 or older get no overlay by default
			boolean overlay = false;
			Slide slide = com.aspose.slides.internal.runtime.TypeChecks.as(chart.getSlide(), Slide.class);
			if (slide != null)
			{
				DocumentProperties docProps = (DocumentProperties) slide.getPresentation().getDocumentProperties();
				String appVersion = docProps.getAppVersion();
				if (appVersion != null && !StringExtensions.areEqual(appVersion, StringExtensions.EMPTY))
				{
					// Only the part before the first dot is compared: "12.0000" parses to 12 and
					// sets the flag, while "16.0" leaves it false. A non-numeric major part is
					// caught and keeps the default.
					String[] chunks = StringExtensions.split(appVersion, '.');
					if (chunks.length > 0)
					{
						try
						{
							if (IntegerHelper.parse(chunks[0]) <= 12)
								overlay = true;
						}
						catch (FormatException e)
						{
						}
					}
				}
			}
			// The flag holds the opposite of the overlay setting, so this negation is what applies
			// the version rule to the legend.
			legend.setOverlay(!overlay);
		}

		if (legendData.getLegendPos() != null)
			legend.setPosition(legendData.getLegendPos().getValue());

		ChartFormatSerializer.load(legend.getFormat(), legendData.getSpPr(), resources);
		ChartTextFormatHelper.applyTextProperties(legend.getTextFormat(), legendData.getTxPr(), resources);

		// Entries whose index is at or past the legend's entry count are skipped rather than
		// failing.
		for (LegendEntry entry : legendData.getLegendEntries())
		{
			if (com.aspose.slides.internal.runtime.TypeChecks.convert(entry.getIndex().getValue(), 10) <
				legend.getEntries().getCount())
			{
				ILegendEntryProperties entryProps = legend.getEntries()
					.get_Item(com.aspose.slides.internal.runtime.TypeChecks.castToInt(entry.getIndex().getValue(), 10));

				NamedElement2 entryElement = entry.getChoice();
				if (entryElement != null)
				{
					// An entry element that is neither name throws, with the unknown name in the
					// message.
					switch (entryElementNames.indexOf(entryElement.getName()))
					{
						case 0:
							entryProps.setHide(((BooleanElementData)entryElement.getValue()).getValue());
							break;
						case 1:
							ChartTextFormatHelper.applyTextProperties(entryProps.getTextFormat(),
								((TextBodyElement)entryElement.getValue()), resources);
							break;
						default:
							throw new com.aspose.slides.exceptions.Exception(
								StringExtensions.concat("Unknown element: ", entryElement.getName()));
					}
				}

				((LegendEntryProperties)entryProps).getExtensions().setList(entry.getExtLst());
			}
		}
	}

	private static void applyLegendCommon(ILegend legend, LegendParser legendData)
	{
		// The frame receives the parsed layout and stores the legend-level extension list as its
		// layout options, which saveLegendCommon writes back.
		LegendLayoutFrame laf = ((Legend)legend).getLayoutFrame();
		LayoutSerializer.load(laf, legendData.getLayout());
		laf.setLayoutOptions(legendData.getExtLst());
	}

	public static void saveLegend(IChart chart, LegendParser.LegendAdderDelegate factory, ConnectorWriteArgs writeArgs)
	{
		// Without a legend the factory is never called, so the destination gets no legend element.
		if (!chart.hasLegend()) return;

		ILegend sourceLegend = chart.getLegend();
		LegendParser destLegend = factory.create();

		destLegend.getOverlayElement().create().setValue(sourceLegend.getOverlay());
		destLegend.getLegendPosElement().create().setValue(sourceLegend.getPosition());

		ChartFormatSerializer.save(sourceLegend.getFormat(), destLegend.getSpPrElement(), writeArgs, null, false);
		ChartTextFormatHelper.applyTextFormatIfPresent(sourceLegend.getTextFormat(), destLegend.getTxPrElement(), writeArgs);

		List<LegendEntryProperties> legendEntries = new List<LegendEntryProperties>();
		// A single series with varied point colours or a pie type takes its entries from its data
		// points; every other chart lists each series, followed by all trendlines.
		if (chart.getChartData().getSeries().size() == 1 &&
			(LegendLayout.hasVariedPointColors((Chart)chart)
				|| ChartTypeCharacterizer.isChartTypePie(chart.getChartData().getSeries().get_Item(0).getType())))
		{
			for (IChartDataPoint chartDataPoint : chart.getChartData().getSeries().get_Item(0).getDataPoints())
			{
				legendEntries.addItem((LegendEntryProperties)chartDataPoint.getRelatedLegendEntry());
			}
		}
		else
		{
			// Trendline entries are collected separately and appended after all series, so series
			// keep the first indices; for example, two series with one trendline each give series
			// indices 0 and 1 and trendline indices 2 and 3.
			List<LegendEntryProperties> trendlinesEntries = new List<LegendEntryProperties>();

			for (IChartSeriesGroup chartSeriesGroup : chart.getChartData().getSeriesGroups())
			{
				for (IChartSeries chartSeries : chartSeriesGroup.getSeries())
				{
					legendEntries.addItem((LegendEntryProperties)chartSeries.getRelatedLegendEntry());
					if (chartSeries.getTrendLines() != null)
					{
						Iterator enumerator2 = chartSeries.getTrendLines().iterator();
						try
						{
							while (enumerator2.hasNext())
							{
								ITrendline trendLine =
									(ITrendline)enumerator2.next();
								trendlinesEntries.addItem((LegendEntryProperties)trendLine.getRelatedLegendEntry());
							}
						}
						finally
						{
							// Disposal runs in finally even if a cast fails mid-loop, but only
							// when the iterator implements IDisposable.
							if (com.aspose.slides.internal.runtime.TypeChecks.isInstanceOf(enumerator2, IDisposable.class))
							{
								((IDisposable)enumerator2).dispose();
							}
						}
					}
				}
			}

			legendEntries.addRange(trendlinesEntries);
		}

		Iterator enumerator = legendEntries.iterator();
		try
		{
			while (enumerator.hasNext())
			{
				LegendEntryProperties entry = (LegendEntryProperties)enumerator.next();
				// Entries with no hide flag, no text formatting and no extension list are left out
				// of the output.
				if (entry.getHide() || ChartTextFormatHelper.hasTextFormatting(entry.getTextFormat()) ||
					entry.getExtensions().getList() != null)
				{
					LegendEntry destEntry = destLegend.getLegendEntryAdder().create();
					// The written index is the entry's position in the combined list, which is the
					// index applyLegend later uses to look the entry up.
					destEntry.getIndex().setValue(com.aspose.slides.internal.runtime.TypeChecks.convert(legendEntries.indexOf(entry), 9));

					// Hide and text formatting share one choice element, so a hidden entry's text
					// formatting is not written.
					if (entry.getHide())
						destEntry.getChoiceElement().select("delete");
					else
						ChartTextFormatHelper.applyNamedTextFormat(entry.getTextFormat(),
							destEntry.getChoiceElement(), "txPr", writeArgs);

					destEntry.getExtLstElement().set(entry.getExtensions().getList());
				}
			}
		}
		finally
		{
			if (com.aspose.slides.internal.runtime.TypeChecks.isInstanceOf(enumerator, IDisposable.class))
			{
				((IDisposable)enumerator).dispose();
			}
		}

		// The layout frame and extension list are written after all entries.
		saveLegendCommon(sourceLegend, destLegend);
	}

	private static void saveLegendCommon(ILegend legend, LegendParser legendData)
	{
		LegendLayoutFrame laf = ((Legend)legend).getLayoutFrame();
		LayoutSerializer.save(laf, legendData.getLayoutElement());
		// Writes the frame's layout options into the destination's extension list.
		legendData.getExtLstElement().set(laf.getLayoutOptions());
	}
}
