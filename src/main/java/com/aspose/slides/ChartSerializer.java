/*
 * Moves chart content between an IChart and chart-space element data in both directions.
 * writeChartToPresentation copies a parsed ChartSpaceElementData into the chart: chart-level
 * properties, graphic frame, shape properties and theme override, title and legend, then plot
 * area, workbook, data and axes. updateChartFromPresentation goes the other way, filling a chart
 * space and graphic frame from the chart after first storing its workbook as an embedded part or
 * an external link. Each step hands off to a helper class, with resources and write arguments
 * taken from the load or layout context. getSeriesTypeCode maps a series layout id to a numeric
 * type code.
 */
package com.aspose.slides;

import com.aspose.slides.internal.chartml.ChartElementData;
import com.aspose.slides.internal.odf.ChartExSeriesElement;
import com.aspose.slides.internal.odf.ChartSpaceElementData;
import com.aspose.slides.internal.odf.ExternalDataElement;
import com.aspose.slides.internal.chartml.GraphicFrameElementData;
import com.aspose.slides.internal.chartml.PlotAreaElementData;
import com.aspose.slides.internal.odf.ShapePropertiesElementData;
import com.aspose.slides.internal.opc.BinaryWorkbookContentType;
import com.aspose.slides.internal.opc.MacroEnabledWorkbookContentType;
import com.aspose.slides.internal.opc.PackagePart2;
import com.aspose.slides.internal.opc.PackageRelationship2;
import com.aspose.slides.internal.opc.PartContentType;
import com.aspose.slides.internal.opc.WorkbookContentType;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.StringUtil;

class ChartSerializer
{
	public static void writeChartToPresentation(IChart chart, GraphicFrameElementData presentationGraphicFrame,
	                                            ChartSpaceElementData chartSpace, ChartLoadContext context)
	{
		// A null chart space leaves the chart untouched.
		if (chartSpace == null)
		{
			return;
		}

		// Steps run in this fixed order; the later ones draw on context.getEntry(), directly or
		// through its resources.
		applyChartProperties(chart, chartSpace);
		ChartGraphicFrameHelper.readFrame(chart, presentationGraphicFrame, context.getEntry());
		applyChartTheme(chart, chartSpace, context.getEntry());
		applyChartTitles(chart, chartSpace, context);
		applyPlotAndData(chart, chartSpace, context);
	}

	private static void applyChartTheme(IChart chart, ChartSpaceElementData chartSpace,
	                                    AdjustmentEntry adjustment)
	{
		ResourceRegistry resources = adjustment.getResources();
		// Chart-area shape properties are applied before the theme override is loaded into the
		// chart's theme manager.
		ConnectorPositioner.applyShapeProperties(chart, chartSpace.getSpPr(), resources);
		ChartThemeOverrideHelper.loadThemeOverride(chart.getThemeManager(), resources);
	}

	private static void applyChartProperties(IChart chart, ChartSpaceElementData chartSpace)
	{
		// Extension list and format overrides are kept on the chart's group context, from which
		// writeEmbeddedWorkbook later writes them back.
		ChartReadContext style = ((Chart)chart).getGroupContext();
		style.setEffectFormat(chartSpace.getExtLst());
		style.setTextFormat(chartSpace.getFmtOvrs());
		ColorMapHelper.applyChartMapping((Chart)chart, chartSpace.getClrMapOvr());
	}

	private static void applyChartTitles(IChart chart, ChartSpaceElementData chartSpace,
	                                     ChartLoadContext context)
	{
		// Title and legend are read from the chart elements using the entry's resources.
		ChartElementData chartElements = chartSpace.getChartElements();
		ChartTitleHelper.applyTitle(chart.getChartTitle(), chartElements.getTitle(),
			context.getEntry().getResources());
		LegendSerializer.readLegend(chart, chartElements.getLegend(),
			context.getEntry().getResources());
	}

	private static void applyPlotAndData(IChart chart, ChartSpaceElementData chartSpace,
	                                     ChartLoadContext modifier)
	{
		ChartElementData chartSpaceElements = chartSpace.getChartElements();
		PlotAreaElementData plotArea = chartSpaceElements.getPlotArea();
		// The workbook is updated from the chart space before chart data is read, and axes are
		// read last against the same plot area element.
		PlotAreaFormatHelper.applyPlotArea(chart.getPlotArea(), plotArea,
			modifier.getEntry().getResources());
		ChartWorkbookUpdater.updateWorkbookFromSheet(chart,
			modifier.getEntry().getResources(), chartSpace);
		ChartDataSerializer.readChartData(chart.getChartData(), chartSpace, modifier);
		ChartAxesSerializer.readAxes(chart.getAxes(), plotArea, modifier);
	}

	public static void updateChartFromPresentation(IChart chart, ChartSpaceElementData chartSpace,
	                                               GraphicFrameElementData graphicFrame,
	                                               GroupLayoutContext layoutContext)
	{
		// The workbook step runs first and also writes the extension list and format overrides
		// back from the group context.
		writeEmbeddedWorkbook(chart, chartSpace,
			layoutContext.getWriteEntry().getWriteArgs());
		ChartGraphicFrameHelper.writeFrame(chart, graphicFrame, layoutContext.getWriteEntry());
		updateChartFormats(chart, chartSpace, layoutContext);
		updateTitleAndLegend(chart, chartSpace, layoutContext);
		updatePlotAndAxes(chart, chartSpace, layoutContext);
	}

	private static void updateTitleAndLegend(IChart chart, ChartSpaceElementData chartSpace,
	                                         GroupLayoutContext layoutContext)
	{
		ChartElementData chartSpaceElements = chartSpace.getChartElements();
		// Title and legend elements are added through the chart elements' add delegates only when
		// the chart has them.
		if (chart.hasTitle())
		{
			ChartTitleHelper.saveTitle(chart.getChartTitle(), chartSpaceElements.getTitleAddDelegate(),
				layoutContext.getWriteEntry().getWriteArgs());
		}

		if (chart.hasLegend())
		{
			LegendSerializer.writeLegend(chart, chartSpaceElements.getLegendAddDelegate(),
				layoutContext.getWriteEntry().getWriteArgs());
		}
	}

	private static void updateChartFormats(IChart chart, ChartSpaceElementData chartSpace,
	                                       GroupLayoutContext layoutContext)
	{
		ConnectorWriteArgs args = layoutContext.getWriteEntry().getWriteArgs();
		IFillFormat fillFormat = chart.getFillFormat();
		// Shape properties are only written when the chart area has any formatting set
		if (fillFormat.getFillType() != -1
			|| !chart.getLineFormat().isFormatNotDefined()
			|| !chart.getEffectFormat().isNoEffects()
			|| ThreeDFormatCopier.isModified(chart.getThreeDFormat(), true))
		{
			// A new shape-properties element comes from the add delegate and receives fill, line,
			// effects and 3-D settings.
			ShapePropertiesElementData properties =
				chartSpace.getSpPrAddDelegate().invoke();
			ShapeFillLoader.saveFill(fillFormat, properties.getFill(), args);
			ShapeAttributeLoader.saveLine(chart.getLineFormat(),
				properties.getLn());
			EffectListSerializer.saveEffects(chart.getEffectFormat(),
				properties.getEffectLst(), args);
			ThreeDFormatCopier.saveThreeDFormat(chart.getThreeDFormat(), properties.getScene3d(),
				properties.getSp3d(), null);
		}

		// The theme override is saved whether or not shape properties were written.
		ChartThemeOverrideHelper.saveThemeOverride(chart.getThemeManager(), args.getChartPart(), args);
	}

	private static void updatePlotAndAxes(IChart chart, ChartSpaceElementData chartSpace,
	                                      GroupLayoutContext layoutContext)
	{
		// Plot area, chart data and axes are written in that order into the same chart elements.
		PlotAreaFormatHelper.extractPlotArea(chart.getPlotArea(), chartSpace, layoutContext);
		ChartDataSerializer.writeChartData(chart, chartSpace, layoutContext);
		ChartAxesSerializer.writeAxes(chart, chartSpace.getChartElements()
			.getPlotArea(), layoutContext.getWriteEntry().getWriteArgs());
	}

	private static void writeEmbeddedWorkbook(IChart chart, ChartSpaceElementData chartSpace,
	                                          ConnectorWriteArgs connectorContext)
	{
		ChartReadContext style = ((Chart)chart).getGroupContext();
		chartSpace.getExtLstDelegate().invoke(style.getEffectFormat());
		chartSpace.getFmtOvrsDelegate().invoke(style.getTextFormat());
		ChartData chartData = ((ChartData)chart.getChartData());
		ChartDataWorkbook workbook = null;
		// Source type 2 marks a workbook object held by the chart data; its stream is embedded
		// instead of the source's own stream.
		boolean hasExternalWorkbook = (chartData.getWorkbookSource().getSourceType() == 2 ? 1 : 0) != 0;
		if (hasExternalWorkbook)
		{
			// The held workbook's file format then takes part in choosing the content type and
			// extension.
			workbook = (ChartDataWorkbook)chartData.getWorkbookSource().getWorkbook();
		}

		PartContentType workbookTarget;
		// Format 1, from either the held workbook or the source, selects the macro-enabled type
		// and is checked first; format 4 selects the binary type; anything else gets the standard
		// workbook type.
		if ((workbook != null && workbook.getFileFormat() == 1)
			|| chartData.getWorkbookSource().getWorkbookFormat() == 1)
		{
			workbookTarget = new MacroEnabledWorkbookContentType();
		}

		else if ((workbook != null && workbook.getFileFormat() == 4)
			|| chartData.getWorkbookSource().getWorkbookFormat() == 4)
		{
			workbookTarget = new BinaryWorkbookContentType();
		}

		else
		{
			workbookTarget = new WorkbookContentType();
		}

		PackageRelationship2 relationship;
		// For any group-context chart type other than 1 the workbook is stored as a new package
		// part related to the chart part; type 1 gets an external relationship built from the
		// context's formula and display name.
		if (style.getChartType() != 1)
		{
			String fileExtension;
			// A held workbook supplies its own extension; otherwise format 1 gives .xlsm, 4 gives
			// .xlsb and any other value .xlsx.
			if (hasExternalWorkbook)
			{
				fileExtension = workbook.getFileExtension();
			}
			else
			{
				switch (chartData.getWorkbookSource().getWorkbookFormat())
				{
					case 0:
					case 2:
					case 3:
					default:
					{
						fileExtension = ".xlsx";
						break;
					}
					case 1:
					{
						fileExtension = ".xlsm";
						break;
					}
					case 4:
					{
						fileExtension = ".xlsb";
						break;
					}
				}
			}

			// The part name joins the fixed prefix, the embedding index and the extension: index 3
			// with format 1 gives /ppt/embeddings/Microsoft_Excel_Worksheet3.xlsm.
			PackagePart2 embeddingPart =
				connectorContext.getPackage().createPart(
					StringUtil.concat("/ppt/embeddings/Microsoft_Excel_Worksheet"
					, IntegerHelper.toString(connectorContext.getEmbeddingIndex()), fileExtension),
					null, workbookTarget);
			if (hasExternalWorkbook)
			{
				// Both branches copy a stream into the part as a byte array: the chart data's
				// external workbook stream, or the source's workbook stream.
				embeddingPart.setContent(((ChartData)chart.getChartData()).getExternalWorkbookStream()
					.toArray());
			}

			else
			{
				embeddingPart.setContent(chartData.getWorkbookSource().getWorkbookStream().toArray());
			}

			relationship = connectorContext.getChartPart().createRelationship(embeddingPart);
		}
		else
		{
			relationship = connectorContext.getChartPart()
				.createExternalRelationship(style.getFormula(), style.getDisplayName(),
				(byte)1);
		}

		// The externalData element carries the relationship id and is added through the chart
		// data's delegate; autoUpdate is set to 0 on that same instance after it is handed over.
		ExternalDataElement oleObjectElement = new ExternalDataElement();
		oleObjectElement.setRelId(relationship.getId());
		chartSpace.getChartData().getExternalDataAddDelegate().invoke(oleObjectElement);
		oleObjectElement.setAutoUpdate((byte)0);
	}

	/**
	 * Layout ids 1 to 8 map one-to-one onto codes 74 to 81 in a fixed order, for example 3 to 80
	 * and 7 to 74; any other id throws.
	 */
	static int getSeriesTypeCode(PlotAreaElementData plotArea, ChartExSeriesElement series)
	{
		int result;
		switch (series.getLayoutId())
		{
			case 1:
			{
				result = 78;
				break;
			}
			case 2:
			{
				result = 76;
				break;
			}
			case 3:
			{
				result = 80;
				break;
			}
			case 4:
			{
				result = 77;
				break;
			}
			case 5:
			{
				result = 81;
				break;
			}
			case 6:
			{
				result = 75;
				break;
			}
			case 7:
			{
				result = 74;
				break;
			}
			case 8:
			{
				result = 79;
				break;
			}
			default:
			{
				throw new com.aspose.slides.exceptions.Exception("Unknown series type");
			}
		}

		return result;
	}
}
