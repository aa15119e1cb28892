/*
 * Loads series point values from cached chart data sources into each ChartDataPoint's value
 * holders, and writes them back as numeric or string references. An integer value kind picks, in
 * the same way in every switch here, which formula on the ChartDataPointCollection and which
 * holder on each point are used: 0 is X values, 1 Y values, through to 7 X categories.
 * getPointValueHolder also accepts 8 and 9. Loading stores the formula, creates points up to a
 * count taken from the cache's point count, the last cached index and the fill flag, then copies
 * each in-range cached value. Writing uses a numeric reference for numeric sources, or when every
 * non-null value parses as a number, and a string reference otherwise. The custom offset stored on
 * load becomes the point count written back.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.common.TypeHelper;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.odf.StrCache;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.NumericUtil;
import com.aspose.slides.ms.System.StringUtil;

/** 
 Loads and writes series point data of a chart.
*/
class SeriesDataSynchronizer extends ChartSeriesWriter
{
	/** 
	 Loads all series point data for series.
	 
	 @param series The series to load.
	 @param dataSource The series values data source.
	 @param valueKind The value data kind.
	 @param resourceRegistry The series resource registry.
	 @param fill Is infill filling of data is necessary.
	*/
	@Override
	void writeSeriesPoints(IChartSeries series, com.aspose.slides.internal.odf.ChartNode dataSource, int valueKind, ResourceRegistry resourceRegistry, boolean fill)
	{
		// The formula for this value kind is stored first, so supportsValueIndex reports the kind
		// even if the cache holds no points.
		writeSeriesDataSource(series, dataSource, valueKind);
		ChartDataPointCollection dataPoints = TypeHelper.cast(series.getDataPoints(), ChartDataPointCollection.class);
		switch (valueKind)
		{
			case 0:
				dataPoints.setXValuesFormula(dataSource.getFormula());
				break;
			case 1:
				dataPoints.setYValuesFormula(dataSource.getFormula());
				break;
			case 2:
				dataPoints.setValuesFormula(dataSource.getFormula());
				break;
			case 3:
				dataPoints.setColorValuesFormula(dataSource.getFormula());
				break;
			case 4:
				dataPoints.setSizeValuesFormula(dataSource.getFormula());
				break;
			case 5:
				dataPoints.setCategoryFormula(dataSource.getFormula());
				break;
			case 6:
				dataPoints.setBubbleSizesFormula(dataSource.getFormula());
				break;
			case 7:
				dataPoints.setXCategoryFormula(dataSource.getFormula());
				break;
		}

		// Only NumDataSource and AxDataSourceElementData sources get point values. Any other
		// source type has only its formula recorded above.
		if (TypeHelper.isInstance(dataSource, com.aspose.slides.internal.odf.NumDataSource.class) || TypeHelper.isInstance(dataSource, com.aspose.slides.internal.odf.AxDataSourceElementData.class))
		{
			com.aspose.slides.internal.odf.NumRef numRef;
			if (TypeHelper.isInstance(dataSource, com.aspose.slides.internal.odf.NumDataSource.class))
			{
				numRef = (com.aspose.slides.internal.odf.NumRef)(TypeHelper.cast(dataSource, com.aspose.slides.internal.odf.NumDataSource.class).getDataSource().getValue()) ;
			}
			else // else dataSource is AxDataSource
			{
				com.aspose.slides.internal.odf.AxDataSourceElementData axDataSource = TypeHelper.cast(dataSource, com.aspose.slides.internal.odf.AxDataSourceElementData.class);

				if (TypeHelper.isInstance(axDataSource.getDataSource().getValue(), com.aspose.slides.internal.odf.NumRef.class))
				{
					// Numeric values
					numRef = (com.aspose.slides.internal.odf.NumRef)(axDataSource.getDataSource().getValue()) ;
				}
				else if (TypeHelper.isInstance(axDataSource.getDataSource().getValue(), com.aspose.slides.internal.odf.MultiLevelRef.class))
				{
					// Multi-level categories
					com.aspose.slides.internal.odf.MultiLevelRef multiLevel = (com.aspose.slides.internal.odf.MultiLevelRef)(axDataSource.getDataSource().getValue()) ;
					// For multi-level categories the cache's ptCount decides how many points
					// exist. Only level 0 of the cache is copied into the holders.
					long count = multiLevel.getCache().getPtCountElement().getValue();
					for (long index = 0; index < count; index++)
						series.getDataPoints().getOrCreateDataPointByIdx(index);

					for (com.aspose.slides.internal.odf.Pt point : multiLevel.getCache().getLevels()[0].getPoints())
					{
						// Cached indices outside the created points are ignored.
						if (point.getIdx() < 0 || point.getIdx() >= series.getDataPoints().size())
							continue;
						int idx = (int)point.getIdx();
						getPointValueHolder((ChartDataPoint)series.getDataPoints().get_Item(idx), valueKind).setValue(point.getValue());
					}
					return;
				}
				else
				{
					// String values
					com.aspose.slides.internal.odf.StrRefContent strRef = (com.aspose.slides.internal.odf.StrRefContent)(axDataSource.getDataSource().getValue());
					// The count is the smaller of the cache's ptCount and the last cached index +
					// 1. Example: ptCount 12 with last index 7 gives 8. If the cache has no
					// points, getLastPointIndex returns 4294967295, and adding 1 then masking
					// wraps to 0, so no points are created.
					long count = MathHelper.minUnsigned(strRef.getCache().getPtCountElement().getValue(), (getLastPointIndex(dataSource) + 1) & 0xffffffffL);
					for (long index = 0; index < count; index++)
						series.getDataPoints().getOrCreateDataPointByIdx(index);

					for (com.aspose.slides.internal.odf.Pt point : strRef.getCache().getPoints())
					{
						if (point.getIdx() < 0 || point.getIdx() >= series.getDataPoints().size())
							continue;
						int idx = (int)point.getIdx();
						getPointValueHolder((ChartDataPoint)series.getDataPoints().get_Item(idx), valueKind).setValue(point.getValue());
					}
					return;
				}
			}

			// Without a numeric cache, only the formula recorded earlier remains.
			if (numRef.getNumCache() == null)
				return;

			// Loading X values sets the collection's custom flag.
			if (valueKind == 0)
				TypeHelper.cast(series.getDataPoints(),ChartDataPointCollection.class).setCustomFlag(true);

			if (numRef.getNumCache().getPoints() == null)
				return;

			long count = numRef.getNumCache().getPtCountElement().getValue();

			// The cache's ptCount is kept as the custom offset; writeNumericValues writes it back
			// as the point count.
			TypeHelper.cast(series.getDataPoints(), ChartDataPointCollection.class).setCustomOffset(numRef.getNumCache().getPtCountElement().getValue());

			// The point count must not exceed the last cached point index + 1 (unsigned arithmetic)
			if (valueKind == 1 || valueKind == 2)
				count = (long)MathHelper.minUnsigned(numRef.getNumCache().getPtCountElement().getValue(), (getLastPointIndex(dataSource) + 1) & 0xffffffffL);

			// For kinds 4 to 7 no new points are created; values go only into points that already
			// exist.
			if (valueKind == 4 || valueKind == 5 || valueKind == 6 || valueKind == 7)
				count = series.getDataPoints().size();

			// Fill overrides every count above with the last cached index + 1. Example: last index
			// 9 gives 10 points, even if ptCount is smaller.
			if (fill)
				count = (getLastPointIndex(dataSource) + 1) & 0xffffffffL;

			for (long index = 0; index < count; index++)
				series.getDataPoints().getOrCreateDataPointByIdx(index);

			for (com.aspose.slides.internal.odf.NumericPoint point : numRef.getNumCache().getPoints())
			{
				int pointIdx = (int)point.getIndex();

				// Out-of-range indices are skipped. pointIdx is used only after this check.
				if (point.getIndex() >= 0 && point.getIndex() < dataPoints.size())
				{
					PointValueHolder pointValueHolder = getPointValueHolder((ChartDataPoint)series.getDataPoints().get_Item(pointIdx), valueKind);
					double dValue = 0;
					String sFormatCode = "";
					// A one-element array stands in for an output argument: element 0 is read back
					// as the parsed value.
					double[] dDiv = { 0 };
					sFormatCode = point.getFormatCode();
					// "#N/A" is kept as text instead of being parsed. It pairs with
					// writeNumericValues, which writes NaN as "#N/A".
					if ("#N/A" .equals(point.getValue()))
					{
						pointValueHolder.setValue(point.getValue());
						pointValueHolder.setFormatCode(sFormatCode);
					}
					else
					{
						dDiv[0] = dValue;
						boolean isDouble = tryParseNumber(point.getValue(), dDiv);
						dValue = dDiv[0];
						if (!isDouble)
						{
							// An unparsable, non-empty value is stored as a string; a null or
							// empty value leaves the holder unchanged.
							if (!StringUtil.isNullOrEmpty(point.getValue()))
							{
								pointValueHolder.setValue(point.getValue());
								pointValueHolder.setFormatCode(sFormatCode);
							}
						}
						else
						{
							pointValueHolder.setValue(dValue);
							pointValueHolder.setFormatCode(sFormatCode);
						}
					}
				}
			}

			// An empty cache with a single point gets a NaN value
			if (numRef.getNumCache().getPoints().length == 0 && count == 1 && valueKind < 2)
				getPointValueHolder((ChartDataPoint)series.getDataPoints().get_Item(0), valueKind).setValue(Double.NaN);

			return;
		}

	}
	/**
	 * Returns the index of the last point in the cache array's order, not the largest index.
	 * Multi-level references, empty caches and other source types all fall through to the unsigned
	 * 32-bit maximum.
	 */
	private long getLastPointIndex(com.aspose.slides.internal.odf.ChartNode dataSource)
	{
		if (TypeHelper.isInstance(dataSource, com.aspose.slides.internal.odf.NumDataSource.class) || TypeHelper.isInstance(dataSource, com.aspose.slides.internal.odf.AxDataSourceElementData.class))
		{
			com.aspose.slides.internal.odf.NumRef numRef = null;
			if (TypeHelper.isInstance(dataSource, com.aspose.slides.internal.odf.NumDataSource.class))
			{
				numRef = (com.aspose.slides.internal.odf.NumRef)(TypeHelper.cast(dataSource, com.aspose.slides.internal.odf.NumDataSource.class).getDataSource().getValue());
				if (numRef.getNumCache().getPoints().length > 0)
					return numRef.getNumCache().getPoints()[numRef.getNumCache().getPoints().length - 1].getIndex();
			}
			else
			{
				com.aspose.slides.internal.odf.AxDataSourceElementData axDataSource = TypeHelper.cast(dataSource, com.aspose.slides.internal.odf.AxDataSourceElementData.class);
				if (TypeHelper.isInstance(axDataSource.getDataSource().getValue(), com.aspose.slides.internal.odf.NumRef.class))
				{
					// Numeric values
					numRef = (com.aspose.slides.internal.odf.NumRef)(axDataSource.getDataSource().getValue()) ;
					if (numRef.getNumCache().getPoints().length > 0)
						return numRef.getNumCache().getPoints()[numRef.getNumCache().getPoints().length - 1].getIndex();
				}
				else if (TypeHelper.isInstance(axDataSource.getDataSource().getValue(), com.aspose.slides.internal.odf.StrRefContent.class))
				{
					// String values
					com.aspose.slides.internal.odf.StrRefContent strRef = (com.aspose.slides.internal.odf.StrRefContent)(axDataSource.getDataSource().getValue());
					if (strRef.getCache().getPoints().length > 0)
						return strRef.getCache().getPoints()[strRef.getCache().getPoints().length - 1].getIdx();
				}
			}
		}

		// No cached points: unsigned 32-bit maximum
		return 4294967295L;
	}

	/** 
	 Writes metadata of the series: name...
	 
	 @param data
	*/
	@Override
	void writeSeriesMetadata(IChartSeries series, com.aspose.slides.internal.odf.SerElementBase data)
	{
		// Category names are written only when the joined names string is non-empty.
		ChartSeries cs = (ChartSeries)series;
		if (StringUtil.isNullOrEmpty(cs.getJoinedCategoryNames()))
			return;

		// writing category names
		com.aspose.slides.internal.odf.StrRefContent catStrRef = (com.aspose.slides.internal.odf.StrRefContent)(data.getSerData().getOrCreate().getChildren().getChild("strRef").getValue()) ;
		// The strRef formula is the series' package name. ptCount equals the number of names, and
		// every name is written with its position as index.
		catStrRef.setFormula(cs.getPackageName()) ;
		StrCache catStrCache = catStrRef.getStrCache().getOrCreate();
		catStrCache.getPtCountSlot().getOrCreate().setPtCount(cs.categoryNames.size());
		for (int index = 0; index < cs.categoryNames.size(); index++)
		{
			com.aspose.slides.internal.odf.Pt pt = catStrCache.getPointAdder().addNew();
			pt.setIdx(index);
			pt.setValue(NumericUtil.toInvariantString(cs.categoryNames.get_Item(index), DefaultFormat.getFormatProvider()));
		}
	}
	/** 
	 Writes reference to the values of the series: name...
	 
	 @param data The series data source.
	 @param type The type of the series: name, xvalues...
	*/
	@Override
	void writeSeriesSourceType(IChartSeries series, com.aspose.slides.internal.odf.ChartNode data, int type)
	{
		// A NumDataSource always gets a numeric reference. Otherwise the source is cast to
		// AxDataSourceElementData, which gets a numeric reference only if allValuesNumeric holds,
		// and a string reference if not.
		if (TypeHelper.isInstance(data, com.aspose.slides.internal.odf.NumDataSource.class))
		{
			writeNumericValues((ChartSeries)series,(com.aspose.slides.internal.odf.NumRef)(((com.aspose.slides.internal.odf.NumDataSource)data).dataSourceDelegate.getChild("numRef").getValue()), type) ;
		}
		else if (allValuesNumeric(series, type))
		{
			writeNumericValues((ChartSeries)series,(com.aspose.slides.internal.odf.NumRef)(((com.aspose.slides.internal.odf.AxDataSourceElementData)data).children.getChild("numRef").getValue()), type) ;
		}
		else
		{
			writeStringValues((ChartSeries)series,(com.aspose.slides.internal.odf.StrRefContent)(((com.aspose.slides.internal.odf.AxDataSourceElementData)data).children.getChild("strRef").getValue()), type) ;
		}
	}
	/** 
	 Is value of this kind exists for this series.
	 
	 @param valueKind Value kind.
	*/
	@Override
	boolean supportsValueIndex(IChartSeries series, int valueKind)
	{
		// A value kind counts as present when its formula is non-null. Kinds outside 0 to 7 never
		// count as present.
		ChartDataPointCollection dpc = TypeHelper.cast(series.getDataPoints(), ChartDataPointCollection.class);
		switch (valueKind)
		{
			case 0:
				return dpc.getXValuesFormula() != null;
			case 1:
				return dpc.getYValuesFormula() != null;
			case 2:
				return dpc.getValuesFormula() != null;
			case 3:
				return dpc.getColorValuesFormula() != null;
			case 4:
				return dpc.getSizeValuesFormula() != null;
			case 5:
				return dpc.getCategoryFormula() != null;
			case 6:
				return dpc.getBubbleSizesFormula() != null;
			case 7:
				return dpc.getXCategoryFormula() != null;
			default:
				return false;
		}
	}

	/** 
	 Write numeric data that meant for straightforward numerical values/content, arbitrary in nature and describes quantity.
	 
	 @param series The Series
	 @param numRef Series values source
	 @param valueKind Value index
	*/
	private void writeNumericValues(ChartSeries series, com.aspose.slides.internal.odf.NumRef numRef, int valueKind)
	{
		// The numeric cache and its format code element are created if missing. An explicit format
		// code is set only for kinds 0 to 3, and only when the series' matching number format is
		// non-empty.
		com.aspose.slides.internal.odf.NumData numData = numRef.getNumCacheElement().getOrCreate() ;

		ChartDataPointCollection points = TypeHelper.cast(series.getDataPoints(), ChartDataPointCollection.class);

		numData.getFormatCodeElement().getOrCreate();
		switch (valueKind)
		{
			case 0:
				if (!"" .equals(StringUtil.nullToEmpty(series.getNumberFormatOfXValues())))
					numData.setFormatCode(series.getNumberFormatOfXValues());
				numRef.setFormula(points.getXValuesFormula());
				break;
			case 1:
				if (!"" .equals(StringUtil.nullToEmpty(series.getNumberFormatOfYValues())))
					numData.setFormatCode(series.getNumberFormatOfYValues());
				numRef.setFormula(points.getYValuesFormula());
				break;
			case 2:
				if (!"" .equals(StringUtil.nullToEmpty(series.getNumberFormatOfBubbleSizes())))
					numData.setFormatCode(series.getNumberFormatOfBubbleSizes());
				numRef.setFormula(points.getValuesFormula());
				break;
			case 3:
				if (!"" .equals(StringUtil.nullToEmpty(series.getNumberFormatOfValues())))
					numData.setFormatCode(series.getNumberFormatOfValues());
				numRef.setFormula(points.getColorValuesFormula());
				break;
			case 4:
				numRef.setFormula(points.getSizeValuesFormula());
				break;
			case 5:
				numRef.setFormula(points.getCategoryFormula());
				break;
			case 6:
				numRef.setFormula(points.getBubbleSizesFormula());
				break;
			case 7:
				numRef.setFormula(points.getXCategoryFormula());
				break;
		}

		// ptCount comes from the custom offset set during loading, not from the number of points
		// written below.
		numData.getPtCountElement().setPtCount(TypeHelper.cast(series.getDataPoints(), ChartDataPointCollection.class).getCustomOffset());

		for (int index = 0; index < series.getDataPoints().size(); index++)
		{
			PointValueHolder holder = getPointValueHolder(TypeHelper.cast(series.getDataPoints().get_Item(index), ChartDataPoint.class), valueKind);
			Object pointValue = holder.getValue();
			String formatCode = holder.getFormatCode();

			// Points with a null value are left out, so the written cache is sparse with explicit
			// indices.
			if (pointValue != null)
			{
				// A NaN double is written as "#N/A", which loading keeps as text.
				if (TypeHelper.isInstance(pointValue, Double.class) && DoubleHelper.isNaN(TypeHelper.castTo(pointValue, double.class).doubleValue()))
					pointValue = "#N/A";

				com.aspose.slides.internal.odf.NumericPoint point = numData.getPointAdder().addNew();
				point.setIndex(index);
				point.setValue(NumericUtil.toStringValue(pointValue, DefaultFormat.getFormatProvider()));
				// A per-point format code is written only when it is non-empty.
				if (!StringUtil.isNullOrEmpty(formatCode))
					point.setFormatCode(formatCode);
			}
		}
	}

	private void writeStringValues(ChartSeries series, com.aspose.slides.internal.odf.StrRefContent strRef, int valueKind)
	{
		ChartDataPointCollection points = TypeHelper.cast(series.getDataPoints(), ChartDataPointCollection.class);
		switch (valueKind)
		{
			case 0:
				strRef.setFormula(points.getXValuesFormula());
				break;
			case 1:
				strRef.setFormula(points.getYValuesFormula());
				break;
			case 2:
				strRef.setFormula(points.getValuesFormula());
				break;
			case 3:
				strRef.setFormula(points.getColorValuesFormula());
				break;
			case 4:
				strRef.setFormula(points.getSizeValuesFormula());
				break;
			case 5:
				strRef.setFormula(points.getCategoryFormula());
				break;
			case 6:
				strRef.setFormula(points.getBubbleSizesFormula());
				break;
			case 7:
				strRef.setFormula(points.getXCategoryFormula());
				break;
		}

		StrCache strCache = strRef.getStrCache().getOrCreate() ;

		// The string cache's ptCount is the highest written index + 1. Example: values only at
		// points 0 and 3 give ptCount 4.
		long maxCount = 0;
		for (int index = 0; index < points.size(); index++)
		{
			PointValueHolder holder = getPointValueHolder((ChartDataPoint)points.get_Item(index), valueKind);

			if (holder.getValue() != null)
			{
				com.aspose.slides.internal.odf.Pt pt = strCache.getPointAdder().addNew();
				pt.setIdx(index);
				pt.setValue(NumericUtil.toStringValue(holder.getValue(), DefaultFormat.getFormatProvider()));
				if ((pt.getIdx() + 1) > maxCount)
					maxCount = pt.getIdx() + 1;
			}
		}

		strCache.getPtCountSlot().getOrCreate().setPtCount(maxCount);
	}

	/**
	 * Null holders and null values are ignored. An empty series, or one with no values at all,
	 * counts as numeric. The first value that fails to parse returns false.
	 */
	private boolean allValuesNumeric(IChartSeries series, int valueKind)
	{
		for (int index = 0; index < series.getDataPoints().size(); index++)
		{
			PointValueHolder holder = getPointValueHolder((ChartDataPoint)series.getDataPoints().get_Item(index), valueKind);
			if (holder != null && holder.getValue() != null)
			{
				double[] tempVar = { 0 };
				boolean b = tryParseNumber(NumericUtil.toStringValue(holder.getValue(), DefaultFormat.getFormatProvider()), tempVar);
				if (!b)
				{
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Maps a value kind to one holder on the point. Kinds above 9 or below 0 throw
	 * ArgumentOutOfRangeException.
	 */
	static PointValueHolder getPointValueHolder(ChartDataPoint point, int valuesKind)
	{
		switch (valuesKind)
		{
			case 0:
				return point.getXValueHolder();
			case 1:
				return point.getYValueHolder();
			case 2:
				return point.getValuesHolder();
			case 3:
				return point.getColorValueHolder();
			case 4:
				return point.getSizeValueHolder();
			case 5:
				return point.getCategoryValueHolder();
			case 6:
				return point.getBubbleSizeHolder();
			case 7:
				return point.getXCategoryHolder();
			case 8:
				return point.getCustomFlagHolder();
			case 9:
				return point.getCustomOffsetHolder();
			default:
				throw new ArgumentOutOfRangeException();
		}
	}
}
