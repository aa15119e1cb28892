/*
 * Writes chart series data into chart XML reference elements, each holding a cell formula plus a
 * cache of point values. writeSeriesSourceType gathers the cells that the data points reference
 * for one value index, then writes a numeric or string cache depending on the target node type and
 * whether every value is numeric; writeSeriesMetadata does the same for the series name. Each
 * non-null cell becomes a cache point carrying its position index, alongside a point count, and
 * number format codes come from the series, the first cell or each single cell.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.odf.AxDataSourceElementData;
import com.aspose.slides.internal.chartxml.CTNumItem;
import com.aspose.slides.internal.chartxml.CTNumRefElement;
import com.aspose.slides.internal.chartxml.CTStrItem;
import com.aspose.slides.internal.chartxml.CTStrRefElement;
import com.aspose.slides.internal.odf.ChartNode;
import com.aspose.slides.internal.odf.NumDataSource;
import com.aspose.slides.internal.chartxml.NumberCache;
import com.aspose.slides.internal.odf.SerElementBase;
import com.aspose.slides.internal.chartxml.StringCache;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

class SeriesDataBinder extends ChartSeriesWriter {
	@Override
	void writeSeriesPoints(IChartSeries series, ChartNode node, int index, ResourceRegistry registry, boolean flag) {
		throw new NotImplementedException();
	}

	@Override
	void writeSeriesMetadata(IChartSeries series, SerElementBase node) {
		// A name with no cells writes nothing, so no reference is created.
		if (series.getName().getAsCells().getCount() == 0) {
			return;
		}

		CTStrRefElement strRef = (CTStrRefElement)node.getRootContent().getWorkbookRoot().getChartNodes().getFormulaContainer("strRef").getElement();
		strRef.setFormula(series.getName().getCellsAddressInWorkbook());
		StringCache stringCache = strRef.getStrCacheFactory().getStrCache();
		IChartCellCollection valuesForWrite = series.getName().getAsCells();
		// Here the point count is the full cell count, including cells whose null value gets no
		// point entry.
		stringCache.getPtCountAdder().getPtCount().setCount((long)(valuesForWrite.getCount()));
		for (int i = 0; i < valuesForWrite.getCount(); ++i)
		{
			if (valuesForWrite.get_Item(i).getValue() != null)
			{
				CTStrItem item = stringCache.getPtAdder().getPt();

				item.setIdx((long)(i));
				// Invariant formatting keeps decimal separators independent of the current locale.
				item.setValue(com.aspose.slides.ms.System.NumericUtil.toStringWithProvider(valuesForWrite.get_Item(i).getValue(), com.aspose.slides.internal.globalization.DefaultFormat.getInvariant()));
			}
		}
	}

	@Override
	boolean supportsValueIndex(IChartSeries series, int valueIndex) {
		Iterator iterator = series.getDataPoints().iterator();
		try
		{
			while (iterator.hasNext())
			{
				if (getPointValue((IChartDataPoint)iterator.next(), valueIndex).getAsCell() != null)
				{
					return true;
				}
			}
			return false;
		}
		finally
		{
			if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}
	}

	@Override
	void writeSeriesSourceType(IChartSeries series, ChartNode definitionRoot, int index) {
		IChartCellCollection writeRange = series.getChart().getChartData().getChartDataWorkbook().getCellCollection("", true);
		Iterator iterator = series.getDataPoints().iterator();
		try
		{
			while (iterator.hasNext())
			{
				// Points whose value has no backing cell are skipped, so the range holds only
				// cell-backed values.
				ISingleCellChartValue currentValue = getPointValue((IChartDataPoint)iterator.next(), index);
				if (currentValue.getAsCell() != null)
				{
					writeRange.add(currentValue.getAsCell());
				}
			}
		}
		finally
		{
			if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}

		// A category data source gets a numeric cache only when allValuesNumeric holds, otherwise
		// a string cache; a numeric data source always gets a numeric cache; other node types
		// throw.
		if (TypeChecks.isAssignable(definitionRoot, AxDataSourceElementData.class))
		{
			if (allValuesNumeric(series, index))
			{
				writeNumericCache(series, writeRange, (CTNumRefElement)((AxDataSourceElementData)definitionRoot).axisDataSourceFactory.getFormulaContainer("numRef").getElement(), index);
			}
			else
			{
				CTStrRefElement strRef = (CTStrRefElement)(((AxDataSourceElementData)definitionRoot).axisDataSourceFactory.getFormulaContainer("strRef").getElement());
				writeStringCache(writeRange, strRef);
			}
		}
		else if (TypeChecks.isAssignable(definitionRoot, NumDataSource.class))
		{
			writeNumericCache(series, writeRange, (CTNumRefElement)(((NumDataSource)definitionRoot).dataSourceDelegate.getFormulaContainer("numRef").getElement()), index);
		}
		else
		{
			throw new com.aspose.slides.exceptions.Exception();
		}
	}

	/**
	 * Format precedence: when the series has a values format, the series-level code picked by
	 * dataIndex (0 X, 1 Y, 3 values) is applied if not blank, then the first cell's custom format,
	 * if not blank, overrides it. Each cell with a stored value then becomes a point.
	 */
	private void writeNumericCache(IChartSeries series, IChartCellCollection dataRange, CTNumRefElement numRef, int dataIndex) {
		numRef.setFormula(dataRange.getCellsAddress());
		NumberCache numberingCache = numRef.getNumCacheFactory().getNumCache();

		if (series.getNumberFormatOfValues() != null)
		{
			switch (dataIndex)
			{
				case 1:
					if (!"".equals(StringUtil.trim(series.getNumberFormatOfYValues())))
					{
						numberingCache.setFormatCode(series.getNumberFormatOfYValues());
					}
					break;

				case 3:
					if (!"".equals(StringUtil.trim(series.getNumberFormatOfValues())))
					{
						numberingCache.setFormatCode(series.getNumberFormatOfValues());
					}
					break;

				case 0:
					if (!"".equals(StringUtil.trim(series.getNumberFormatOfXValues())))
					{
						numberingCache.setFormatCode(series.getNumberFormatOfXValues());
					}
					break;
			}
		}

		if (dataRange.getCount() > 0 && !"".equals(StringUtil.trim(dataRange.get_Item(0).getCustomNumberFormat())))
		{
			numberingCache.setFormatCode(dataRange.get_Item(0).getCustomNumberFormat());
		}

		long pointCount = (long)(dataRange.getCount());
		for (int r = 0; r < dataRange.getCount(); ++r)
		{
			ChartDataCell cell = (ChartDataCell)dataRange.get_Item(r);
			if (cell.getCellData().getStoredValue().value != null)
			{
				CTNumItem point = numberingCache.getPtAdder().getPt();
				point.setIndex((long)(r));

				// Indices are compared as unsigned 32-bit values; the count only rises when index
				// + 1 exceeds it, and because it starts at the range size, any index inside the
				// range leaves it unchanged.
				if (((point.getIndex() & 0xffffffffL) + 1 & 0xffffffffL) > (pointCount & 0xffffffffL))
				{
					pointCount = (point.getIndex() & 0xffffffffL) + 1 & 0xffffffffL;
				}

				String valueStr = com.aspose.slides.ms.System.NumericUtil.toStringWithProvider(cell.getCellData().getStoredValue().value, com.aspose.slides.internal.globalization.DefaultFormat.getInvariant());

				double[] value = { 0.0 };
				// A value that fails tryParseNumber is written as "0" so the cache still holds a
				// number.
				if (tryParseNumber(valueStr, value)) {
					point.setValue(valueStr);
				} else {
					point.setValue("0");
				}

				// A per-point format is written only when labels link their number format to the
				// source, the cell is not General, and its code differs from the cache-wide code.
				if (series.getLabels().getDefaultDataLabelFormat().isNumberFormatLinkedToSource() && !cell.isGeneralFormat())
				{
					String formatCode = cell.getNumberFormatCode(false);
					if (!StringUtil.sameOrEqual(numberingCache.getFormatCode(), formatCode))
					{
						point.setFormatCode(formatCode);
					}
				}
			}
		}
		numberingCache.getPtCountAdder().getPtCount().setCount(pointCount);
	}

	private void writeStringCache(IChartCellCollection dataRange, CTStrRefElement strRef) {
		strRef.setFormula(dataRange.getCellsAddress());
		StringCache resultList = strRef.getStrCacheFactory().getStrCache();

		// Starting at 0, the count ends at the highest non-null index + 1: four cells with a null
		// at 1 give 4, while four cells whose last is null give 3.
		long pointCount = (long)0;
		for (int r = 0; r < dataRange.getCount(); ++r)
		{
			if (dataRange.get_Item(r).getValue() != null)
			{
				CTStrItem xValue = resultList.getPtAdder().getPt();
				xValue.setIdx((long)(r));
				xValue.setValue(com.aspose.slides.ms.System.NumericUtil.toStringWithProvider(dataRange.get_Item(r).getValue(), com.aspose.slides.internal.globalization.DefaultFormat.getInvariant()));

				if (((xValue.getIdx() & 0xffffffffL) + 1 & 0xffffffffL) > (pointCount & 0xffffffffL))
				{
					pointCount = (xValue.getIdx() & 0xffffffffL) + 1 & 0xffffffffL;
				}
			}
		}
		resultList.getPtCountAdder().getPtCount().setCount((long)(pointCount));
	}

	/**
	 * Points holding a double count as numeric without parsing; others parse their cell's value
	 * text, and any failure makes the result false; a series with no points gives true.
	 */
	private boolean allValuesNumeric(IChartSeries series, int valueIndex) {
		boolean allAreParsed = true;
		for (int i = 0; i < series.getDataPoints().size(); i++)
		{
			ISingleCellChartValue v = getPointValue(series.getDataPoints().get_Item(i), valueIndex);
			if (DoubleChartValue.isDoubleValue(v) || StringOrDoubleChartValue.isDoubleValue(v))
			{
				continue;
			}

			double[] doubleValue = { 0.0 };
			allAreParsed &= tryParseNumber(com.aspose.slides.ms.System.NumericUtil.toStringWithProvider(v.getAsCell().getValue(), com.aspose.slides.internal.globalization.DefaultFormat.getInvariant()), doubleValue);
		}
		return allAreParsed;
	}
}
