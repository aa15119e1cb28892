/*
 * Reads chart parts from a presentation package and writes them back. createChart follows the
 * graphic frame's relationship id to the chart part and parses it with ChartPartParser for chartEx
 * or ChartPartParser2 for classic charts. It then loads the first related colors part and the
 * first related style part into the chart's renderer. serializeChart picks the part kind from the
 * series types, creates a numbered part and writes the chart into it. It records the new
 * relationship id on the frame, then writes the colors and style parts linked from the chart part.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.GraphicFrame;
import com.aspose.slides.internal.odf.ChartExRelIdElement;
import com.aspose.slides.internal.odf.ChartRelIdElement;
import com.aspose.slides.internal.opc.ChartColorStylePart;
import com.aspose.slides.internal.opc.ChartContentType;
import com.aspose.slides.internal.opc.ChartExContentType;
import com.aspose.slides.internal.opc.ChartStyleContentType;
import com.aspose.slides.internal.opc.DocumentLoader;
import com.aspose.slides.internal.opc.PackagePart2;
import com.aspose.slides.internal.opc.PackageRelationship2;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/**
 * Keeps no state, and all members are static.
 */
class ChartSerializer2
{
	/**
	 * Returns null only when the frame is null. Otherwise it returns whatever the parser produced,
	 * which may also be null.
	 */
	public static IChart createChart(IShapeCollection parent, GraphicFrame chartFrame, AdjustmentEntry adjustmentEntry,
			boolean isChartEx)
	{
		if (chartFrame == null)
			return null;

		String relationshipId = isChartEx ? chartFrame.getGraphic().getGraphicData().getChartEx().getRelationshipId()
				: chartFrame.getGraphic().getGraphicData().getChart().getRelationshipId();
		// The relationship id is resolved against the serialization context's part relationships,
		// and the result of getById is dereferenced directly.
		PackagePart2 chartPart = adjustmentEntry.getSerializationContext().getPartRelationships().getById(relationshipId).getPart();
		IChart chart = null;
		if (isChartEx)
		{
			// Pairs chartEx with ChartPartParser and classic charts with ChartPartParser2, the
			// same pairing the write methods use.
			ChartPartParser parser = new ChartPartParser(chartPart, adjustmentEntry.getSerializationContext());
			chart = parser.readChart(parent, null, chartFrame, adjustmentEntry);
		}
		else
		{
			ChartPartParser2 parser = new ChartPartParser2(chartPart, adjustmentEntry.getSerializationContext());
			chart = parser.readChart(parent, null, chartFrame, adjustmentEntry);
		}

		// Colors and style are loaded only when parsing produced a chart. The cast assumes the
		// concrete type is Chart.
		if (chart != null)
		{
			PackageRelationship2[] colorRelationships = chartPart.getTarget()
					.getByType(ChartColorStylePart.relationshipType);
			ChartColorStyle colorStyle = ((Chart)chart).getRenderer();
			// Only the first colors relationship is read, and any others are ignored.
			if (colorRelationships.length > 0)
			{
				ChartColorsSerializer colorsSerializer = new ChartColorsSerializer(colorRelationships[0].getPart(),
						adjustmentEntry.getSerializationContext());
				colorsSerializer.readChartColors(colorStyle);
			}

			PackageRelationship2[] styleRelationships = chartPart.getTarget()
					.getByType(ChartStyleContentType.chartStyleType);
			// The style is read after the colors, and both readers fill the same ChartColorStyle
			// object.
			if (styleRelationships.length > 0)
			{
				ChartStyleReader styleReader = new ChartStyleReader(styleRelationships[0].getPart(),
						adjustmentEntry.getSerializationContext());
				styleReader.readChartStyle(colorStyle);
			}
		}

		return chart;
	}

	public static void serializeChart(IChart chart, GraphicFrame chartFrame, ChartSerializationContext context)
	{
		// A single series of an extended chart type makes the whole chart a chartEx part.
		boolean isChartEx = false;
		{
			// Stops at the first series with an extended type. An empty series collection leaves
			// isChartEx false, so the chart is written as a classic chart part.
			Iterator<IChartSeries> seriesEnum = chart.getChartData().getSeries().iterator();

			try
			{
				while (seriesEnum.hasNext())
				{
					if (ChartTypeCharacterizer.isChartExType(seriesEnum.next().getType()))
					{
						isChartEx = true;
						break;
					}
				}
			}
			finally
			{
				// Runs even when getType throws, and disposes the iterator only if it implements
				// IDisposable.
				if (TypeChecks.isInstanceOf(seriesEnum, IDisposable.class))
					((IDisposable)seriesEnum).dispose();
			}
		}
		if (isChartEx)
			writeChartEx(chart, chartFrame, context);
		else
			writeChartPart(chart, chartFrame, context);
	}

	private static void writeChartEx(IChart chart, GraphicFrame chartFrame, ChartSerializationContext context)
	{
		ChartExRelIdElement relIdElement = chartFrame.getGraphic().getGraphicData().chartExElement.get();

		// Declared final because the anonymous provider captures it. The provider's delegate id
		// joins the identity hash of args with fixed text, so ids differ for each args object.
		final ConnectorWriteArgs args = context.getSerializationContext();

		// The provider supplies the next free file number for the part name.
		PackagePart2 chartPart = args.getPackage().createPart(
				"/ppt/charts/chartEx{0}.xml", new DocumentLoader.Provider() {@Override public String getDelegateId() { return String.valueOf(System.identityHashCode(args)) + "Aspose.Slides.PptxSerialization.PptxSerializationContext.GetNextChartExFileNumber()"; } @Override public int getValue() { return args.getNextChartExFileNumber(); }}, new ChartExContentType());

		// The chart content is written into the part before the owner relationship exists.
		ChartPartParser parser = new ChartPartParser(chartPart, args);
		parser.writeChart(chart, chartFrame, context);

		// The relationship is added to the owner's relationships, and its id is stored on the
		// frame. On load, createChart follows this id back to the part.
		relIdElement.setRelationshipId(args.getOwnerRelationships().addRelationship(chartPart).getId());

		// Auxiliary parts are written only after the chart part and its relationship are in place.
		writeChartAuxParts(chart, args, chartPart);
	}

	/**
	 * The classic-chart counterpart of writeChartEx, using the chart file counter and
	 * ChartPartParser2.
	 */
	private static void writeChartPart(IChart chart, GraphicFrame chartFrame, ChartSerializationContext context)
	{
		ChartRelIdElement relIdElement = chartFrame.getGraphic().getGraphicData().chartElement.get();

		final ConnectorWriteArgs args = context.getSerializationContext();

		PackagePart2 chartPart = args.getPackage().createPart(
				"/ppt/charts/chart{0}.xml", new DocumentLoader.Provider() {@Override public String getDelegateId() { return String.valueOf(System.identityHashCode(args)) + "Aspose.Slides.PptxSerialization.PptxSerializationContext.GetNextChartFileNumber()"; } @Override public int getValue() { return args.getNextChartFileNumber(); }}, new ChartContentType());

		ChartPartParser2 parser = new ChartPartParser2(chartPart, args);
		parser.writeChart(chart, chartFrame, context);

		// Gives the frame's chart element the id of the new owner relationship.
		relIdElement.setRelationshipId(args.getOwnerRelationships().addRelationship(chartPart).getId());

		writeChartAuxParts(chart, args, chartPart);
	}

	/**
	 * Writes the colors part only when getFormatData is not null and the style part only when
	 * getChart is not null. Each is linked from the chart part's own relationships, which is where
	 * createChart looks them up by type.
	 */
	private static void writeChartAuxParts(IChart chart, final ConnectorWriteArgs args, PackagePart2 chartPart)
	{
		ChartColorStyle colorStyle = ((Chart)chart).getRenderer();

		if (colorStyle.getFormatData() != null)
		{
			PackagePart2 colorsPart = args.getPackage().createPart(
					"/ppt/charts/colors{0}.xml", new DocumentLoader.Provider() {@Override public String getDelegateId() { return String.valueOf(System.identityHashCode(args)) + "Aspose.Slides.PptxSerialization.PptxSerializationContext.GetNextChartColorsFileNumber()"; } @Override public int getValue() { return args.getNextChartColorsFileNumber(); }}, new ChartColorStylePart());
			ChartColorsSerializer colorsSerializer = new ChartColorsSerializer(colorsPart, args);
			colorsSerializer.writeChartColors(colorStyle);
			chartPart.getTarget().addRelationship(colorsPart);
		}

		if (colorStyle.getChart() != null)
		{
			PackagePart2 stylePart = args.getPackage().createPart(
					"/ppt/charts/style{0}.xml", new DocumentLoader.Provider() {@Override public String getDelegateId() { return String.valueOf(System.identityHashCode(args)) + "Aspose.Slides.PptxSerialization.PptxSerializationContext.GetNextChartStyleFileNumber()"; } @Override public int getValue() { return args.getNextChartStyleFileNumber(); }}, new ChartStyleContentType());
			// ChartStyleReader handles writing as well as reading, through writeChartStyle.
			ChartStyleReader styleWriter = new ChartStyleReader(stylePart, args);
			styleWriter.writeChartStyle(colorStyle);
			// Without this link the style part would be written but never found again on load.
			chartPart.getTarget().addRelationship(stylePart);
		}
	}
}
