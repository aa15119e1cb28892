/*
 * Moves numeric literal series values between a chart series and a numeric-literal data element,
 * in both directions. writeSeriesPoints reads the element's literal points into the series data
 * points. writeSeriesSourceType, through writeDataPoints, writes the series values out into the
 * "numLit" NumData. Both accept either an AxDataSourceElementData or a NumDataSource element.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.exceptions.NullReferenceException;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.internal.odf.AxDataSourceElementData;
import com.aspose.slides.internal.odf.ChartNode;
import com.aspose.slides.internal.odf.NumData;
import com.aspose.slides.internal.odf.NumDataSource;
import com.aspose.slides.internal.odf.NumericPoint;
import com.aspose.slides.internal.odf.SerElementBase;
import com.aspose.slides.ms.System.NumericUtil;

class NumericLiteralSeriesHandler extends ChartSeriesWriter {
	/**
	 * Fills the series from the element: each literal point sets the value at its own index,
	 * creating the data point for that index if needed.
	 */
	@Override
	void writeSeriesPoints(IChartSeries series, ChartNode delement, int level, ResourceRegistry resources, boolean forXLabels) {
		// The inherited writeSeriesDataSource runs first, before any literal value is read.
		writeSeriesDataSource(series, delement, level);
		NumData numData;
		if (TypeChecks.isInstance(delement, AxDataSourceElementData.class))
			numData = (NumData) ((AxDataSourceElementData) delement).getDataSource().getValue();
		else if (TypeChecks.isInstance(delement, NumDataSource.class))
			numData = (NumData) ((NumDataSource) delement).getDataSource().getValue();
		else
			numData = null;

		if (numData != null) {
			for (NumericPoint point : numData.getPoints()) {
				ISingleCellChartValue pointValue = getPointValue(series.getDataPoints().getOrCreateDataPointByIdx(point.getIndex()), level);

				// Points holding "#N/A" are skipped, leaving that data point's value as it was.
				if (!"#N/A".equals(point.getValue())) {
					if (TypeChecks.isInstance(pointValue, IDoubleChartValue.class))
						((IDoubleChartValue) pointValue).setAsLiteralDouble(NumericUtil.parseDouble(point.getValue(), DefaultFormat.getInvariant()));
					else if (TypeChecks.isInstance(pointValue, IStringOrDoubleChartValue.class))
						((IStringOrDoubleChartValue) pointValue).setAsLiteralDouble(NumericUtil.parseDouble(point.getValue(), DefaultFormat.getInvariant()));
				}
			}
		} else {
			// Thrown both for other element kinds and when the data source value is null.
			throw new NullReferenceException("DataElement couldn't be empty.");
		}
	}

	/**
	 * This series kind does not support metadata writing; every call throws.
	 */
	@Override
	void writeSeriesMetadata(IChartSeries series, SerElementBase crseries) {
		throw new NotImplementedException();

	}

	/**
	 * Reads the "numLit" child from either element kind; any other kind throws a generic
	 * exception.
	 */
	@Override
	void writeSeriesSourceType(IChartSeries series, ChartNode delement, int level) {
		if (TypeChecks.isInstance(delement, AxDataSourceElementData.class))
			writeDataPoints(series.getDataPoints(), (NumData) ((AxDataSourceElementData) delement).children.getChild("numLit").getValue(), level);
		else if (TypeChecks.isInstance(delement, NumDataSource.class))
			writeDataPoints(series.getDataPoints(), (NumData) ((NumDataSource) delement).dataSourceDelegate.getChild("numLit").getValue(), level);
		else
			throw new com.aspose.slides.exceptions.Exception();
	}

	private void writeDataPoints(IChartDataPointCollection points, NumData chartdata, int level) {
		// The format code is always set to "General", whatever format the series values carry.
		chartdata.setFormatCode("General");
		for (int sourceIndex = 0; sourceIndex < points.size(); sourceIndex++) {
			ISingleCellChartValue point = getPointValue(points.get_Item(sourceIndex), level);

			// written points keep their source index; the count covers all source points
			if (TypeChecks.isInstance(point, DoubleChartValue.class)) {
				DoubleChartValue doublpoint = (DoubleChartValue) point;
				if (!DoubleChartValue.isEmpty(doublpoint, false)) {
					NumericPoint resultPoint = chartdata.getPointCollection().addPoint();
					// The mask widens the int index to a long as an unsigned 32-bit value; since
					// the loop index is never negative, the number is unchanged.
					resultPoint.setIndex(sourceIndex & 0xffffffffL);
					resultPoint.setValue(DoubleChartValue.getStringValue(doublpoint));
				}
			} else {
				// Any value that is not a DoubleChartValue is cast to StringOrDoubleChartValue, so
				// any other kind would throw ClassCastException.
				StringOrDoubleChartValue stringdoublepoint = (StringOrDoubleChartValue) point;
				if (!StringOrDoubleChartValue.isEmpty(stringdoublepoint, false)) {
					NumericPoint resultPoint = chartdata.getPointCollection().addPoint();
					resultPoint.setIndex(sourceIndex & 0xffffffffL);
					resultPoint.setValue(StringOrDoubleChartValue.getStringValue(stringdoublepoint));
				}
			}
		}
		// The count is the number of source points, not the number of points actually written. For
		// example, with five source points of which the second is empty, four points are written
		// with indexes 0, 2, 3 and 4, and the count is 5.
		chartdata.getPointCountElement().getCount().setCount(points.size() & 0xffffffffL);
	}
}
