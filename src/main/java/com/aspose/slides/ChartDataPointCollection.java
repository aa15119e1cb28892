package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

/**

      Represents the collection of data points of the chart series.

*/
public class ChartDataPointCollection extends DomObject<ChartSeries> implements IChartDataPointCollection
{
	@Override	
	public final IChartDataPoint get_Item(int index)
	{
		return dataPoints.get_Item(index);
	}
	
	@Override
	public final int get_Item(IChartDataPoint pt)
	{
		// Returns the list position of the point, found by indexOf on the underlying list.
		return dataPoints.indexOf(pt);
	}
	
	/** Gets the type of data source for x-values
	 
	*/	
	@Override
	public final int getDataSourceTypeForXValues()
	{
		return xValuesSetting.getDataSourceType();
	}

	/** Sets the type of data source for x-values
	 
	 @param value */	
	@Override		
	public final void setDataSourceTypeForXValues(int value)
	{
		// Unlike the Y values, bubble sizes and values, X values take any data source type without
		// a check, since they may also be string literals (1).
		xValuesSetting.setDataSourceType(value);
	}

	/** Gets the type of data source for y-values
	 
	*/	
	@Override			public final int getDataSourceTypeForYValues()
	{
		return yValuesSetting.getDataSourceType();
	}

	/** Sets the type of data source for y-values
	 
	 @param value */	
	@Override	
	public final void setDataSourceTypeForYValues(int value)
	{
		// Only the values 0 and 2 are accepted; the message names them Worksheet and
		// DoubleLiterals. Any other value throws and leaves the current setting unchanged.
		if (value == 0 || value == 2)
			yValuesSetting.setDataSourceType(value);
		else 
			throw new InvalidOperationException(StringUtil.concat("DataSourceTypeForYValues can be ", "DataSourceType.Worksheet or DataSourceType.DoubleLiterals"));
	}

	/** Gets the type of data source for bubble sizes
	 
	*/	
	@Override			public final int getDataSourceTypeForBubbleSizes()
	{
		return bubbleSizesSetting.getDataSourceType();
	}

	/** Sets the type of data source for bubble sizes.
	 
	 @param value */	
	@Override		
	public final void setDataSourceTypeForBubbleSizes(int value)
	{

		// Same rule as the Y values: bubble sizes come from worksheet cells (0) or double literals
		// (2) only.
		if (value == 0 || value == 2)
			bubbleSizesSetting.setDataSourceType(value);
		else 
			throw new InvalidOperationException(StringUtil.concat("DataSourceTypeForBubbleSizes can be ", "DataSourceType.Worksheet or DataSourceType.DoubleLiterals"));
	}

	/** Gets the type of data source for values
	 
	*/	
	@Override			
	public final int getDataSourceTypeForValues()
	{
		return valuesSetting.getDataSourceType();
	}

	/** Sets the type of data source for values.
	 
	 @param value */	
	@Override	
	public final void setDataSourceTypeForValues(int value)
	{

		// Same rule as the Y values: values come from worksheet cells (0) or double literals (2)
		// only.
		if (value == 0 || value == 2)
			valuesSetting.setDataSourceType(value);
		else 
			throw new InvalidOperationException(StringUtil.concat("DataSourceTypeForValues can be ", "DataSourceType.Worksheet or DataSourceType.DoubleLiterals"));
	}

	/** Gets the interface to defining  data source type
	 for custom error bar values.
	 
	*/	
	@Override			
	public final IDataSourceTypeForErrorBarsCustomValues getDataSourceTypeForErrorBarsCustomValues()
	{
		// Custom error bar value settings are exposed only while the X or the Y error bars of the
		// parent series use custom values. Otherwise null is returned, even though the settings
		// object always exists.
		if ((getParentSeries().getErrorBarsXFormat() != null && getParentSeries().getErrorBarsXFormat().getValueType() == ErrorBarValueType.Custom) || (getParentSeries().getErrorBarsYFormat() != null && getParentSeries().getErrorBarsYFormat().getValueType() == ErrorBarValueType.Custom))
		{
			return errorBarsCustomValues;
		}
		return null;
	}

	/** Gets the data point by index.
	 Creates it if it did not exist. Thus, 
	 can be used for creating new data points.
	 
	 @param index Index of data point.
	 @return If created, the data point is a default data point.*/	
	@Override	
	public final IChartDataPoint getOrCreateDataPointByIdx(long index)
	{
		// The index is read as an unsigned 32-bit value, so only its low 32 bits take part in the
		// range test that follows.
		if ((index & 0xffffffffL) < 0L)
			throw new ArgumentOutOfRangeException();
		// An index at or past the end grows the list with default points until the index is valid.
		// For example, with 3 points and index 5, missing = 5 - 3 + 1 = 3, so points 3, 4 and 5
		// are appended.
		if ((index & 0xffffffffL) >= dataPoints.size())
		{
			// The count includes the requested slot itself, hence the + 1. Every gap point before
			// it is filled too, so indices stay dense.
			int missing = (int)index - dataPoints.size() + 1;
			for (int k = 0; k < missing; k++)
			{
				dataPoints.addItem(new ChartDataPoint(this));
			}
		}
		// After padding, the requested point is either a point that already existed or the last
		// default point appended above.
		return dataPoints.get_Item((int)index);
	}

	/** Returns the number of elements in object.
	 
	 @return The number of elements in object.*/	
	@Override	
	public final int size()
	{
		return dataPoints.size();
	}

	/** Copies the elements of the object to an array, starting at a particular array index.
	 
	 @param array The one-dimensional array that is the destination of the elements copied from object.
	 The array must have zero-based indexing.
	 @param arrayIndex The zero-based index in array at which copying begins.*/	
	@Override	
	public final void copyTo(ArrayHolder array, int arrayIndex)
	{
		dataPoints.copyTo(array, arrayIndex);
	}

	/** Gets a value indicating whether access to the object is synchronized (thread safe).
	 
	*/	
	@Override	
	public final boolean isSynchronized()
	{
		// Always false: this collection reports itself as not synchronized.
		return false;
	}

	/** Gets an object that can be used to synchronize access to the object.
	 
	*/	
	@Override	
	public final Object getSyncRoot()
	{
		// The collection itself serves as the synchronization object.
		return this;
	}

	/** Returns an enumerator that iterates through a collection.
	 
	 @return An enumerator that can be used to iterate through the collection.*/	
	@Override	
	public final IGenericEnumerator<IChartDataPoint> iterator()
	{
		return dataPoints.iterator();
	}

	/** Returns an enumerator that iterates through a collection.
	 
	 @return An enumerator that can be used to iterate through the collection.*/	
	@Override	
	public final IGenericEnumerator<IChartDataPoint> iteratorJava()
	{
		return dataPoints.iteratorJava();
	}

	/** Adds the data point to the parent Stock series.
	 
	 @param value The value of the new data point.
	 @return The created data point.*/	
	@Override	
	public final IChartDataPoint addDataPointForStockSeries(IChartDataCell value)
	{
		// The chart type is checked before the value source type. A wrong series type therefore
		// raises InvalidOperationException, not ArgumentException.
		if (ChartTypeCharacterizer.isChartTypeStock(getParentSeries().getType()) == false)
		{
			throw new InvalidOperationException("Parent series is not Stock series.");
		}

		return addCellValuePoint(value);
	}

	/** Adds the data point to the parent Stock series.
	 
	 @param value The value of the new data point.
	 @return The created data point.*/	
	@Override	
	public final IChartDataPoint addDataPointForStockSeries(double value)
	{
		if (ChartTypeCharacterizer.isChartTypeStock(getParentSeries().getType()) == false)
		{
			throw new InvalidOperationException("Parent series is not Stock series.");
		}

		return addLiteralValuePoint(value);
	}

	/** Adds the data point to the parent Line series.
	 
	 @param value The value of the new data point.
	 @return The created data point.*/	
	@Override	
	public final IChartDataPoint addDataPointForLineSeries(IChartDataCell value)
	{
		if (ChartTypeCharacterizer.isChartTypeLine(getParentSeries().getType()) == false)
		{
			throw new InvalidOperationException("Parent series is not Line series.");
		}

		return addCellValuePoint(value);
	}

	/** Adds the data point to the parent Line series.
	 
	 @param value The value of the new data point.
	 @return The created data point.*/	
	@Override	
	public final IChartDataPoint addDataPointForLineSeries(double value)
	{
		if (ChartTypeCharacterizer.isChartTypeLine(getParentSeries().getType()) == false)
		{
			throw new InvalidOperationException("Parent series is not Line series.");
		}

		return addLiteralValuePoint(value);
	}

	/** Adds the data point to the parent Scatter series.
	 
	 @param xValue The x-value of the new data point.
	 @param yValue The y-value of the new data point.
	 @return The created data point.*/	
	@Override	
	public final IChartDataPoint addDataPointForScatterSeries(IChartDataCell xValue, IChartDataCell yValue)
	{
		if (ChartTypeCharacterizer.isChartTypeScatter(getParentSeries().getType()) == false)
		{
			throw new InvalidOperationException("Parent series is not Scatter series.");
		}

		// Each scatter and bubble overload requires the stored data source type of every argument
		// to match that argument's Java type. A cell needs 0, a double needs 2 and a string needs
		// 1. The checks run before the point is created, so a mismatch adds nothing to the
		// collection.
		if (getDataSourceTypeForXValues() != 0)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForXValues != DataSourceType.Worksheet and so ", "xValue cannot be of ", ObjectHelper.getType(xValue).getFullName(), " type."));
		}

		if (getDataSourceTypeForYValues() != 0)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForYValues != DataSourceType.Worksheet and so ", "yValue cannot be of ", ObjectHelper.getType(yValue).getFullName(), " type."));
		}

		// The point is filled before it is added. A point whose value setter throws never reaches
		// the list.
		ChartDataPoint cdp = new ChartDataPoint(this);
		cdp.getXValue().setAsCell(xValue);
		cdp.getYValue().setAsCell(yValue);
		dataPoints.addItem(cdp);

		return cdp;
	}

	/** Adds the data point to the parent Scatter series.
	 
	 @param xValue The x-value of the new data point.
	 @param yValue The y-value of the new data point.
	 @return The created data point.*/	
	@Override	
	public final IChartDataPoint addDataPointForScatterSeries(double xValue, IChartDataCell yValue)
	{
		if (ChartTypeCharacterizer.isChartTypeScatter(getParentSeries().getType()) == false)
		{
			throw new InvalidOperationException("Parent series is not Scatter series.");
		}

		// A double X value requires the X source type to be 2 (DoubleLiterals).
		if (getDataSourceTypeForXValues() != 2)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForXValues != DataSourceType.DoubleLiterals and so ", "xValue cannot be of System.Double type."));
		}

		if (getDataSourceTypeForYValues() != 0)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForYValues != DataSourceType.Worksheet and so ", "yValue cannot be of ", ObjectHelper.getType(yValue).getFullName(), " type."));
		}

		ChartDataPoint cdp = new ChartDataPoint(this);
		cdp.getXValue().setAsLiteralDouble(xValue);
		cdp.getYValue().setAsCell(yValue);
		dataPoints.addItem(cdp);

		return cdp;
	}

	/** Adds the data point to the parent Scatter series.
	 
	 @param xValue The x-value of the new data point.
	 @param yValue The y-value of the new data point.
	 @return The created data point.*/	
	@Override	
	public final IChartDataPoint addDataPointForScatterSeries(String xValue, IChartDataCell yValue)
	{
		if (ChartTypeCharacterizer.isChartTypeScatter(getParentSeries().getType()) == false)
		{
			throw new InvalidOperationException("Parent series is not Scatter series.");
		}

		// A string X value requires the X source type to be 1 (StringLiterals).
		if (getDataSourceTypeForXValues() != 1)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForXValues != DataSourceType.StringLiterals and so ", "xValue cannot be of ", ObjectHelper.getType(xValue).getFullName(), " type."));
		}

		if (getDataSourceTypeForYValues() != 0)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForYValues != DataSourceType.Worksheet and so ", "yValue cannot be of ", ObjectHelper.getType(yValue).getFullName(), " type."));
		}

		ChartDataPoint cdp = new ChartDataPoint(this);
		cdp.getXValue().setAsLiteralString(xValue);
		cdp.getYValue().setAsCell(yValue);
		dataPoints.addItem(cdp);

		return cdp;
	}

	/** Adds the data point to the parent Scatter series.
	 
	 @param xValue The x-value of the new data point.
	 @param yValue The y-value of the new data point.
	 @return The created data point.*/	
	@Override
	public final IChartDataPoint addDataPointForScatterSeries(IChartDataCell xValue, double yValue)
	{
		if (ChartTypeCharacterizer.isChartTypeScatter(getParentSeries().getType()) == false)
		{
			throw new InvalidOperationException("Parent series is not Scatter series.");
		}

		if (getDataSourceTypeForXValues() != 0)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForXValues != DataSourceType.Worksheet and so ", "xValue cannot be of ", ObjectHelper.getType(xValue).getFullName(), " type."));
		}

		if (getDataSourceTypeForYValues() != 2)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForYValues != DataSourceType.DoubleLiterals and so ", "yValue cannot be of System.Double type."));
		}
		ChartDataPoint cdp = new ChartDataPoint(this);
		cdp.getXValue().setAsCell(xValue);
		cdp.getYValue().setAsLiteralDouble(yValue);
		dataPoints.addItem(cdp);

		return cdp;
	}

	/** Adds the data point to the parent Scatter series.
	 
	 @param xValue The x-value of the new data point.
	 @param yValue The y-value of the new data point.
	 @return The created data point.*/	
	@Override
	public final IChartDataPoint addDataPointForScatterSeries(double xValue, double yValue)
	{
		if (ChartTypeCharacterizer.isChartTypeScatter(getParentSeries().getType()) == false)
		{
			throw new InvalidOperationException("Parent series is not Scatter series.");
		}

		if (getDataSourceTypeForXValues() != 2)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForXValues != DataSourceType.DoubleLiterals and so ", "xValue cannot be of System.Double type."));
		}

		if (getDataSourceTypeForYValues() != 2)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForYValues != DataSourceType.DoubleLiterals and so ", "yValue cannot be of System.Double type."));
		}

		ChartDataPoint cdp = new ChartDataPoint(this);
		cdp.getXValue().setAsLiteralDouble(xValue);
		cdp.getYValue().setAsLiteralDouble(yValue);
		dataPoints.addItem(cdp);

		return cdp;
	}

	/** Adds the data point to the parent Scatter series.
	 
	 @param xValue The x-value of the new data point.
	 @param yValue The y-value of the new data point.
	 @return The created data point.*/	
	@Override
	public final IChartDataPoint addDataPointForScatterSeries(String xValue, double yValue)
	{
		if (ChartTypeCharacterizer.isChartTypeScatter(getParentSeries().getType()) == false)
		{
			throw new InvalidOperationException("Parent series is not Scatter series.");
		}

		if (getDataSourceTypeForXValues() != 1)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForXValues != DataSourceType.StringLiterals and so ", "xValue cannot be of ", ObjectHelper.getType(xValue).getFullName(), " type."));
		}

		if (getDataSourceTypeForYValues() != 2)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForYValues != DataSourceType.DoubleLiterals and so ", "yValue cannot be of System.Double type."));
		}

		ChartDataPoint cdp = new ChartDataPoint(this);
		cdp.getXValue().setAsLiteralString(xValue);
		cdp.getYValue().setAsLiteralDouble(yValue);
		dataPoints.addItem(cdp);

		return cdp;
	}

	/** Adds the data point to the parent Radar series.
	 
	 @param value The value of the new data point.
	 @return The created data point.*/	
	@Override	
	public final IChartDataPoint addDataPointForRadarSeries(IChartDataCell value)
	{
		if (ChartTypeCharacterizer.isChartTypeRadar(getParentSeries().getType()) == false)
		{
			throw new InvalidOperationException("Parent series is not Radar series.");
		}

		return addCellValuePoint(value);
	}

	/** Adds the data point to the parent Radar series.
	 
	 @param value The value of the new data point.
	 @return The created data point.*/	
	@Override	
	public final IChartDataPoint addDataPointForRadarSeries(double value)
	{
		if (ChartTypeCharacterizer.isChartTypeRadar(getParentSeries().getType()) == false)
		{
			throw new InvalidOperationException("Parent series is not Radar series.");
		}

		return addLiteralValuePoint(value);
	}

	/** Adds the data point to the parent Column or Bar series.
	 
	 @param value The value of the new data point.
	 @return The created data point.*/	
	@Override	
	public final IChartDataPoint addDataPointForBarSeries(IChartDataCell value)
	{
		// Either a Column or a Bar series is accepted; the call throws only when the type is
		// neither.
		if (ChartTypeCharacterizer.isChartTypeColumn(getParentSeries().getType()) == false && ChartTypeCharacterizer.isChartTypeBar(getParentSeries().getType()) == false)
		{
			throw new InvalidOperationException("Parent series is not Column or Bar series.");
		}

		return addCellValuePoint(value);
	}

	/** Adds the data point to the parent Column or Bar series.
	 
	 @param value The value of the new data point.
	 @return The created data point.*/	
	@Override	
	public final IChartDataPoint addDataPointForBarSeries(double value)
	{
		if (ChartTypeCharacterizer.isChartTypeColumn(getParentSeries().getType()) == false && ChartTypeCharacterizer.isChartTypeBar(getParentSeries().getType()) == false)
		{
			throw new InvalidOperationException("Parent series is not Column or Bar series.");
		}

		return addLiteralValuePoint(value);
	}

	/** Adds the data point to the parent Area series.
	 
	 @param value The value of the new data point.
	 @return The created data point.*/	
	@Override	
	public final IChartDataPoint addDataPointForAreaSeries(IChartDataCell value)
	{
		if (ChartTypeCharacterizer.isChartTypeArea(getParentSeries().getType()) == false)
		{
			throw new InvalidOperationException("Parent series is not Area series.");
		}

		return addCellValuePoint(value);
	}

	/** Adds the data point to the parent Area series.
	 
	 @param value The value of the new data point.
	 @return The created data point.*/	
	@Override	
	public final IChartDataPoint addDataPointForAreaSeries(double value)
	{
		if (ChartTypeCharacterizer.isChartTypeArea(getParentSeries().getType()) == false)
		{
			throw new InvalidOperationException("Parent series is not Area series.");
		}

		return addLiteralValuePoint(value);
	}

	/** Adds the data point to the parent Pie series.
	 
	 @param value The value of the new data point.
	 @return The created data point.*/	
	@Override	
	public final IChartDataPoint addDataPointForPieSeries(IChartDataCell value)
	{
		if (ChartTypeCharacterizer.isChartTypePie(getParentSeries().getType()) == false)
		{
			throw new InvalidOperationException("Parent series is not Pie series.");
		}

		return addCellValuePoint(value);
	}

	/** Adds the data point to the parent Pie series.
	 
	 @param value The value of the new data point.
	 @return The created data point.*/	
	@Override	
	public final IChartDataPoint addDataPointForPieSeries(double value)
	{
		if (ChartTypeCharacterizer.isChartTypePie(getParentSeries().getType()) == false)
		{
			throw new InvalidOperationException("Parent series is not Pie series.");
		}

		return addLiteralValuePoint(value);
	}

	/** Adds the data point to the parent Doughnut series.
	 
	 @param value The value of the new data point.
	 @return The created data point.*/	
	@Override	
	public final IChartDataPoint addDataPointForDoughnutSeries(IChartDataCell value)
	{
		if (ChartTypeCharacterizer.isChartTypeDoughnut(getParentSeries().getType()) == false)
		{
			throw new InvalidOperationException("Parent series is not Doughnut series.");
		}

		return addCellValuePoint(value);
	}

	/** Adds the data point to the parent Doughnut series.
	 
	 @param value The value of the new data point.
	 @return The created data point.*/	
	@Override	
	public final IChartDataPoint addDataPointForDoughnutSeries(double value)
	{
		if (ChartTypeCharacterizer.isChartTypeDoughnut(getParentSeries().getType()) == false)
		{
			throw new InvalidOperationException("Parent series is not Doughnut series.");
		}

		return addLiteralValuePoint(value);
	}

	/** Adds the data point to the parent Bubble series.
	 
	 @param xValue The x-value of the new data point.
	 @param yValue The y-value of the new data point.
	 @param bubbleSize The bubble size of the new data point.
	 @return The created data point.*/	
	@Override	
	public final IChartDataPoint addDataPointForBubbleSeries(IChartDataCell xValue, IChartDataCell yValue, IChartDataCell bubbleSize)
	{
		if (ChartTypeCharacterizer.isChartTypeBubble(getParentSeries().getType()) == false)
		{
			throw new InvalidOperationException("Parent series is not Bubble series.");
		}

		// Bubble points check three settings, in the order X, Y, bubble size. The first mismatch
		// decides which exception message is reported.
		if (getDataSourceTypeForXValues() != 0)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForXValues != DataSourceType.Worksheet and so ", "xValue cannot be of ", ObjectHelper.getType(xValue).getFullName(), " type."));
		}

		if (getDataSourceTypeForYValues() != 0)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForYValues != DataSourceType.Worksheet and so ", "yValue cannot be of ", ObjectHelper.getType(yValue).getFullName(), " type."));
		}

		if (getDataSourceTypeForBubbleSizes() != 0)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForBubbleSizes != DataSourceType.Worksheet and so ", "bubbleSize cannot be of ", ObjectHelper.getType(bubbleSize).getFullName(), " type."));
		}

		ChartDataPoint cdp = new ChartDataPoint(this);
		cdp.getXValue().setAsCell(xValue);
		cdp.getYValue().setAsCell(yValue);
		cdp.getBubbleSize().setAsCell(bubbleSize);
		dataPoints.addItem(cdp);

		return cdp;
	}

	/** Adds the data point to the parent Bubble series.
	 
	 @param xValue The x-value of the new data point.
	 @param yValue The y-value of the new data point.
	 @param bubbleSize The bubble size of the new data point.
	 @return The created data point.*/	
	@Override	
	public final IChartDataPoint addDataPointForBubbleSeries(double xValue, IChartDataCell yValue, IChartDataCell bubbleSize)
	{
		if (ChartTypeCharacterizer.isChartTypeBubble(getParentSeries().getType()) == false)
		{
			throw new InvalidOperationException("Parent series is not Bubble series.");
		}

		if (getDataSourceTypeForXValues() != 2)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForXValues != DataSourceType.DoubleLiterals and so ", "xValue cannot be of System.Double type."));
		}

		if (getDataSourceTypeForYValues() != 0)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForYValues != DataSourceType.Worksheet and so ", "yValue cannot be of ", ObjectHelper.getType(yValue).getFullName(), " type."));
		}

		if (getDataSourceTypeForBubbleSizes() != 0)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForBubbleSizes != DataSourceType.Worksheet and so ", "bubbleSize cannot be of ", ObjectHelper.getType(bubbleSize).getFullName(), " type."));
		}

		ChartDataPoint cdp = new ChartDataPoint(this);
		cdp.getXValue().setAsLiteralDouble(xValue);
		cdp.getYValue().setAsCell(yValue);
		cdp.getBubbleSize().setAsCell(bubbleSize);
		dataPoints.addItem(cdp);

		return cdp;
	}

	/** Adds the data point to the parent Bubble series.
	 
	 @param xValue The x-value of the new data point.
	 @param yValue The y-value of the new data point.
	 @param bubbleSize The bubble size of the new data point.
	 @return The created data point.*/	
	@Override	
	public final IChartDataPoint addDataPointForBubbleSeries(String xValue, IChartDataCell yValue, IChartDataCell bubbleSize)
	{
		if (ChartTypeCharacterizer.isChartTypeBubble(getParentSeries().getType()) == false)
		{
			throw new InvalidOperationException("Parent series is not Bubble series.");
		}

		if (getDataSourceTypeForXValues() != 1)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForXValues != DataSourceType.StringLiterals and so ", "xValue cannot be of ", ObjectHelper.getType(xValue).getFullName(), " type."));
		}

		if (getDataSourceTypeForYValues() != 0)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForYValues != DataSourceType.Worksheet and so ", "yValue cannot be of ", ObjectHelper.getType(yValue).getFullName(), " type."));
		}

		if (getDataSourceTypeForBubbleSizes() != 0)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForBubbleSizes != DataSourceType.Worksheet and so ", "bubbleSize cannot be of ", ObjectHelper.getType(bubbleSize).getFullName(), " type."));
		}

		ChartDataPoint cdp = new ChartDataPoint(this);
		cdp.getXValue().setAsLiteralString(xValue);
		cdp.getYValue().setAsCell(yValue);
		cdp.getBubbleSize().setAsCell(bubbleSize);
		dataPoints.addItem(cdp);

		return cdp;
	}

	/** Adds the data point to the parent Bubble series.
	 
	 @param xValue The x-value of the new data point.
	 @param yValue The y-value of the new data point.
	 @param bubbleSize The bubble size of the new data point.
	 @return The created data point.*/	
	@Override	
	public final IChartDataPoint addDataPointForBubbleSeries(IChartDataCell xValue, double yValue, IChartDataCell bubbleSize)
	{
		if (ChartTypeCharacterizer.isChartTypeBubble(getParentSeries().getType()) == false)
		{
			throw new InvalidOperationException("Parent series is not Bubble series.");
		}

		if (getDataSourceTypeForXValues() != 0)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForXValues != DataSourceType.Worksheet and so ", "xValue cannot be of ", ObjectHelper.getType(xValue).getFullName(), " type."));
		}

		if (getDataSourceTypeForYValues() != 2)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForYValues != DataSourceType.DoubleLiterals and so ", "yValue cannot be of System.Double type."));
		}

		if (getDataSourceTypeForBubbleSizes() != 0)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForBubbleSizes != DataSourceType.Worksheet and so ", "bubbleSize cannot be of ", ObjectHelper.getType(bubbleSize).getFullName(), " type."));
		}

		ChartDataPoint cdp = new ChartDataPoint(this);
		cdp.getXValue().setAsCell(xValue);
		cdp.getYValue().setAsLiteralDouble(yValue);
		cdp.getBubbleSize().setAsCell(bubbleSize);
		dataPoints.addItem(cdp);

		return cdp;
	}

	/** Adds the data point to the parent Bubble series.
	 
	 @param xValue The x-value of the new data point.
	 @param yValue The y-value of the new data point.
	 @param bubbleSize The bubble size of the new data point.
	 @return The created data point.*/	
	@Override	
	public final IChartDataPoint addDataPointForBubbleSeries(double xValue, double yValue, IChartDataCell bubbleSize)
	{
		if (ChartTypeCharacterizer.isChartTypeBubble(getParentSeries().getType()) == false)
		{
			throw new InvalidOperationException("Parent series is not Bubble series.");
		}

		if (getDataSourceTypeForXValues() != 2)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForXValues != DataSourceType.DoubleLiterals and so ", "xValue cannot be of System.Double type."));
		}

		if (getDataSourceTypeForYValues() != 2)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForYValues != DataSourceType.DoubleLiterals and so ", "yValue cannot be of System.Double type."));
		}

		if (getDataSourceTypeForBubbleSizes() != 0)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForBubbleSizes != DataSourceType.Worksheet and so ", "bubbleSize cannot be of ", ObjectHelper.getType(bubbleSize).getFullName(), " type."));
		}

		ChartDataPoint cdp = new ChartDataPoint(this);
		cdp.getXValue().setAsLiteralDouble(xValue);
		cdp.getYValue().setAsLiteralDouble(yValue);
		cdp.getBubbleSize().setAsCell(bubbleSize);
		dataPoints.addItem(cdp);

		return cdp;
	}

	/** Adds the data point to the parent Bubble series.
	 
	 @param xValue The x-value of the new data point.
	 @param yValue The y-value of the new data point.
	 @param bubbleSize The bubble size of the new data point.
	 @return The created data point.*/	
	@Override	
	public final IChartDataPoint addDataPointForBubbleSeries(String xValue, double yValue, IChartDataCell bubbleSize)
	{
		if (ChartTypeCharacterizer.isChartTypeBubble(getParentSeries().getType()) == false)
		{
			throw new InvalidOperationException("Parent series is not Bubble series.");
		}

		if (getDataSourceTypeForXValues() != 1)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForXValues != DataSourceType.StringLiterals and so ", "xValue cannot be of ", ObjectHelper.getType(xValue).getFullName(), " type."));
		}

		if (getDataSourceTypeForYValues() != 2)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForYValues != DataSourceType.DoubleLiterals and so ", "yValue cannot be of System.Double type."));
		}

		if (getDataSourceTypeForBubbleSizes() != 0)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForBubbleSizes != DataSourceType.Worksheet and so ", "bubbleSize cannot be of ", ObjectHelper.getType(bubbleSize).getFullName(), " type."));
		}

		ChartDataPoint cdp = new ChartDataPoint(this);
		cdp.getXValue().setAsLiteralString(xValue);
		cdp.getYValue().setAsLiteralDouble(yValue);
		cdp.getBubbleSize().setAsCell(bubbleSize);
		dataPoints.addItem(cdp);

		return cdp;
	}

	/** Adds the data point to the parent Bubble series.
	 
	 @param xValue The x-value of the new data point.
	 @param yValue The y-value of the new data point.
	 @param bubbleSize The bubble size of the new data point.
	 @return The created data point.*/	
	@Override	
	public final IChartDataPoint addDataPointForBubbleSeries(IChartDataCell xValue, IChartDataCell yValue, double bubbleSize)
	{
		if (ChartTypeCharacterizer.isChartTypeBubble(getParentSeries().getType()) == false)
		{
			throw new InvalidOperationException("Parent series is not Bubble series.");
		}

		if (getDataSourceTypeForXValues() != 0)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForXValues != DataSourceType.Worksheet and so ", "xValue cannot be of ", ObjectHelper.getType(xValue).getFullName(), " type."));
		}

		if (getDataSourceTypeForYValues() != 0)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForYValues != DataSourceType.Worksheet and so ", "yValue cannot be of ", ObjectHelper.getType(yValue).getFullName(), " type."));
		}

		if (getDataSourceTypeForBubbleSizes() != 2)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForBubbleSizes != DataSourceType.DoubleLiterals and so ", "bubbleSize cannot be of System.Double type."));
		}

		ChartDataPoint cdp = new ChartDataPoint(this);
		cdp.getXValue().setAsCell(xValue);
		cdp.getYValue().setAsCell(yValue);
		cdp.getBubbleSize().setAsLiteralDouble(bubbleSize);
		dataPoints.addItem(cdp);

		return cdp;
	}

	/** Adds the data point to the parent Bubble series.
	 
	 @param xValue The x-value of the new data point.
	 @param yValue The y-value of the new data point.
	 @param bubbleSize The bubble size of the new data point.
	 @return The created data point.*/	
	@Override	
	public final IChartDataPoint addDataPointForBubbleSeries(double xValue, IChartDataCell yValue, double bubbleSize)
	{
		if (ChartTypeCharacterizer.isChartTypeBubble(getParentSeries().getType()) == false)
		{
			throw new InvalidOperationException("Parent series is not Bubble series.");
		}

		if (getDataSourceTypeForXValues() != 2)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForXValues != DataSourceType.DoubleLiterals and so ", "xValue cannot be of System.Double type."));
		}

		if (getDataSourceTypeForYValues() != 0)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForYValues != DataSourceType.Worksheet and so ", "yValue cannot be of ", ObjectHelper.getType(yValue).getFullName(), " type."));
		}

		if (getDataSourceTypeForBubbleSizes() != 2)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForBubbleSizes != DataSourceType.DoubleLiterals and so ", "bubbleSize cannot be of System.Double type."));
		}

		ChartDataPoint cdp = new ChartDataPoint(this);
		cdp.getXValue().setAsLiteralDouble(xValue);
		cdp.getYValue().setAsCell(yValue);
		cdp.getBubbleSize().setAsLiteralDouble(bubbleSize);
		dataPoints.addItem(cdp);

		return cdp;
	}

	/** Adds the data point to the parent Bubble series.
	 
	 @param xValue The x-value of the new data point.
	 @param yValue The y-value of the new data point.
	 @param bubbleSize The bubble size of the new data point.
	 @return The created data point.*/	
	@Override	
	public final IChartDataPoint addDataPointForBubbleSeries(String xValue, IChartDataCell yValue, double bubbleSize)
	{
		if (ChartTypeCharacterizer.isChartTypeBubble(getParentSeries().getType()) == false)
		{
			throw new InvalidOperationException("Parent series is not Bubble series.");
		}

		if (getDataSourceTypeForXValues() != 1)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForXValues != DataSourceType.StringLiterals and so ", "xValue cannot be of ", ObjectHelper.getType(xValue).getFullName(), " type."));
		}

		if (getDataSourceTypeForYValues() != 0)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForYValues != DataSourceType.Worksheet and so ", "yValue cannot be of ", ObjectHelper.getType(yValue).getFullName(), " type."));
		}

		if (getDataSourceTypeForBubbleSizes() != 2)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForBubbleSizes != DataSourceType.DoubleLiterals and so ", "bubbleSize cannot be of System.Double type."));
		}

		ChartDataPoint cdp = new ChartDataPoint(this);
		cdp.getXValue().setAsLiteralString(xValue);
		cdp.getYValue().setAsCell(yValue);
		cdp.getBubbleSize().setAsLiteralDouble(bubbleSize);
		dataPoints.addItem(cdp);

		return cdp;
	}

	/** Adds the data point to the parent Bubble series.
	 
	 @param xValue The x-value of the new data point.
	 @param yValue The y-value of the new data point.
	 @param bubbleSize The bubble size of the new data point.
	 @return The created data point.*/	
	@Override	
	public final IChartDataPoint addDataPointForBubbleSeries(IChartDataCell xValue, double yValue, double bubbleSize)
	{
		if (ChartTypeCharacterizer.isChartTypeBubble(getParentSeries().getType()) == false)
		{
			throw new InvalidOperationException("Parent series is not Bubble series.");
		}

		if (getDataSourceTypeForXValues() != 0)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForXValues != DataSourceType.Worksheet and so ", "xValue cannot be of ", ObjectHelper.getType(xValue).getFullName(), " type."));
		}

		if (getDataSourceTypeForYValues() != 2)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForYValues != DataSourceType.DoubleLiterals and so ", "yValue cannot be of System.Double type."));
		}

		if (getDataSourceTypeForBubbleSizes() != 2)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForBubbleSizes != DataSourceType.DoubleLiterals and so ", "bubbleSize cannot be of System.Double type."));
		}

		ChartDataPoint cdp = new ChartDataPoint(this);
		cdp.getXValue().setAsCell(xValue);
		cdp.getYValue().setAsLiteralDouble(yValue);
		cdp.getBubbleSize().setAsLiteralDouble(bubbleSize);
		dataPoints.addItem(cdp);

		return cdp;
	}

	/** Adds the data point to the parent Bubble series.
	 
	 @param xValue The x-value of the new data point.
	 @param yValue The y-value of the new data point.
	 @param bubbleSize The bubble size of the new data point.
	 @return The created data point.*/	
	@Override	
	public final IChartDataPoint addDataPointForBubbleSeries(double xValue, double yValue, double bubbleSize)
	{
		if (ChartTypeCharacterizer.isChartTypeBubble(getParentSeries().getType()) == false)
		{
			throw new InvalidOperationException("Parent series is not Bubble series.");
		}

		if (getDataSourceTypeForXValues() != 2)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForXValues != DataSourceType.DoubleLiterals and so ", "xValue cannot be of System.Double type."));
		}

		if (getDataSourceTypeForYValues() != 2)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForYValues != DataSourceType.DoubleLiterals and so ", "yValue cannot be of System.Double type."));
		}

		if (getDataSourceTypeForBubbleSizes() != 2)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForBubbleSizes != DataSourceType.DoubleLiterals and so ", "bubbleSize cannot be of System.Double type."));
		}

		ChartDataPoint cdp = new ChartDataPoint(this);
		cdp.getXValue().setAsLiteralDouble(xValue);
		cdp.getYValue().setAsLiteralDouble(yValue);
		cdp.getBubbleSize().setAsLiteralDouble(bubbleSize);
		dataPoints.addItem(cdp);

		return cdp;
	}

	/** Adds the data point to the parent Bubble series.
	 
	 @param xValue The x-value of the new data point.
	 @param yValue The y-value of the new data point.
	 @param bubbleSize The bubble size of the new data point.
	 @return The created data point.*/	
	@Override	
	public final IChartDataPoint addDataPointForBubbleSeries(String xValue, double yValue, double bubbleSize)
	{
		if (ChartTypeCharacterizer.isChartTypeBubble(getParentSeries().getType()) == false)
		{
			throw new InvalidOperationException("Parent series is not Bubble series.");
		}

		if (getDataSourceTypeForXValues() != 1)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForXValues != DataSourceType.StringLiterals and so ", "xValue cannot be of ", ObjectHelper.getType(xValue).getFullName(), " type."));
		}

		if (getDataSourceTypeForYValues() != 2)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForYValues != DataSourceType.DoubleLiterals and so ", "yValue cannot be of System.Double type."));
		}

		if (getDataSourceTypeForBubbleSizes() != 2)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForBubbleSizes != DataSourceType.DoubleLiterals and so ", "bubbleSize cannot be of System.Double type."));
		}

		ChartDataPoint cdp = new ChartDataPoint(this);
		cdp.getXValue().setAsLiteralString(xValue);
		cdp.getYValue().setAsLiteralDouble(yValue);
		cdp.getBubbleSize().setAsLiteralDouble(bubbleSize);
		dataPoints.addItem(cdp);

		return cdp;
	}

	/** Adds the data point to the parent Surface series.
	 
	 @param value The value of the new data point.
	 @return The created data point.*/	
	@Override	
	public final IChartDataPoint addDataPointForSurfaceSeries(IChartDataCell value)
	{
		if (ChartTypeCharacterizer.isChartTypeSurface(getParentSeries().getType()) == false)
		{
			throw new InvalidOperationException("Parent series is not Surface series.");
		}

		return addCellValuePoint(value);
	}

	/** Adds the data point to the parent Surface series.
	 
	 @param value The value of the new data point.
	 @return The created data point.*/	
	@Override	
	public final IChartDataPoint addDataPointForSurfaceSeries(double value)
	{
		if (ChartTypeCharacterizer.isChartTypeSurface(getParentSeries().getType()) == false)
		{
			throw new InvalidOperationException("Parent series is not Surface series.");
		}

		return addLiteralValuePoint(value);
	}

	/** Adds the data point to the parent Sunburst series.
	 
	 @param sizeValue Size value.
	 @return The created data point.*/	
	@Override		
	public final IChartDataPoint addDataPointForSunburstSeries(IChartDataCell sizeValue)
	{
		// Sunburst, Treemap, BoxAndWhisker, Waterfall, Histogram, Funnel and Map are matched by
		// exact chart type, not by a type family.
		if (getParentSeries().getType() != ChartType.Sunburst)
		{
			throw new InvalidOperationException("Parent series is not Sunburst series.");
		}

		// Sunburst and Treemap points store their value as a size value, not as a plain value.
		return addSizeValuePoint(sizeValue);
	}

	/** Adds the data point to the parent Treemap series.
	 
	 @param sizeValue Size value.
	 @return The created data point.*/	
	@Override	
	public final IChartDataPoint addDataPointForTreemapSeries(IChartDataCell sizeValue)
	{
		if (getParentSeries().getType() != ChartType.Treemap)
		{
			throw new InvalidOperationException("Parent series is not Treemap series.");
		}

		return addSizeValuePoint(sizeValue);
	}

	/** Adds the data point to the parent BoxAndWhisker series.
	 
	 @param value The value of the new data point.
	 @return The created data point.*/	
	@Override	
	public final IChartDataPoint addDataPointForBoxAndWhiskerSeries(IChartDataCell value)
	{
		if (getParentSeries().getType() != ChartType.BoxAndWhisker)
		{
			throw new InvalidOperationException("Parent series is not BoxAndWhisker series.");
		}

		return addCellValuePoint(value);
	}

	/** Adds the data point to the parent Waterfall series.
	 
	 @param value The value of the new data point.
	 @return The created data point.*/	
	@Override	
	public final IChartDataPoint addDataPointForWaterfallSeries(IChartDataCell value)
	{
		if (getParentSeries().getType() != ChartType.Waterfall)
		{
			throw new InvalidOperationException("Parent series is not Waterfall series.");
		}

		return addCellValuePoint(value);
	}

	/** Adds the data point to the parent Histogram series.
	 
	 @param value The value of the new data point.
	 @return The created data point.*/	
	@Override	
	public final IChartDataPoint addDataPointForHistogramSeries(IChartDataCell value)
	{
		if (getParentSeries().getType() != ChartType.Histogram)
		{
			throw new InvalidOperationException("Parent series is not Histogram series.");
		}

		return addCellValuePoint(value);
	}

	/** Adds the data point to the parent Funnel series.
	 
	 @param value The value of the new data point.
	 @return The created data point.*/	
	@Override	
	public final IChartDataPoint addDataPointForFunnelSeries(IChartDataCell value)
	{
		if (getParentSeries().getType() != ChartType.Funnel)
		{
			throw new InvalidOperationException("Parent series is not Funnel series.");
		}

		return addCellValuePoint(value);
	}

	/**
	 * Shared by the single-value add methods for cell input. It requires the values source type to
	 * be 0 (Worksheet) and appends the new point at the end.
	 */
	final IChartDataPoint addCellValuePoint(IChartDataCell cell)
	{
		if (getDataSourceTypeForValues() != 0)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForValues != DataSourceType.Worksheet and so ", "value cannot be of ", ObjectHelper.getType(cell).getFullName(), " type."));
		}

		ChartDataPoint cdp = new ChartDataPoint(this);
		cdp.getValue().setAsCell(cell);
		dataPoints.addItem(cdp);

		return cdp;
	}

	/**
	 * Shared by the single-value add methods for double input. It requires the values source type
	 * to be 2 (DoubleLiterals).
	 */
	final IChartDataPoint addLiteralValuePoint(double d)
	{
		if (getDataSourceTypeForValues() != 2)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForValues != DataSourceType.DoubleLiterals and so ", "value cannot be of System.Double type."));
		}

		ChartDataPoint cdp = new ChartDataPoint(this);
		cdp.getValue().setAsLiteralDouble(d);
		dataPoints.addItem(cdp);

		return cdp;
	}

	/**
	 * Stores the cell in the point's size value. The precondition is the same as for plain values:
	 * the values source type must be 0.
	 */
	final IChartDataPoint addSizeValuePoint(IChartDataCell cell)
	{
		if (getDataSourceTypeForValues() != 0)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForValues != DataSourceType.Worksheet and so ", "value cannot be of ", ObjectHelper.getType(cell).getFullName(), " type."));
		}

		ChartDataPoint cdp = new ChartDataPoint(this);
		cdp.getSizeValue().setAsCell(cell);
		dataPoints.addItem(cdp);

		return cdp;
	}

	/**
	 * Stores the cell in the point's color value. The check is made against the values setting,
	 * the same one used for plain values.
	 */
	final IChartDataPoint addColorValuePoint(IChartDataCell cell)
	{
		if (getDataSourceTypeForValues() != 0)
		{
			throw new ArgumentException(StringUtil.concat("DataSourceTypeForColorValues != DataSourceType.Worksheet and so ", "value cannot be of ", ObjectHelper.getType(cell).getFullName(), " type."));
		}

		ChartDataPoint cdp = new ChartDataPoint(this);
		cdp.getColorValue().setAsCell(cell);
		dataPoints.addItem(cdp);

		return cdp;
	}

	/** Adds the data point to the parent Map series.
	 
	 @param value The color value of the new data point.
	 @return The created data point.*/	
	@Override	
	public final IChartDataPoint addDataPointForMapSeries(IChartDataCell value)
	{
		if (getParentSeries().getType() != ChartType.Map)
		{
			throw new InvalidOperationException("Parent series is not Map series.");
		}

		// Map points carry their data as a color value.
		return addColorValuePoint(value);
	}

	/** Removes all points from the parent series.
	 
	*/	
	@Override	
	public final void clear()
	{
		// iterate over a snapshot, since removing a point modifies the underlying list
		synchronized(dataPoints)
		{
			// Uses a copy of the list for the walk, so the loop is not affected as points leave
			// the list during removal.
			IChartDataPoint[] points = dataPoints.toArray(new IChartDataPoint[0]);
			for (IChartDataPoint pt : points)
			{
				// Removal goes through each point's own remove rather than clearing the list
				// directly.
				pt.remove();
			}
		}
	}

	/** Removes the point from the parent series.
	 
	 @param value The only point to be removed.*/	
	@Override	
	public final void remove(IChartDataPoint value)
	{
		// Removal is delegated to the point itself; this collection does not touch its list here.
		value.remove();
	}

	/** Removes the points at the specified index from the parent series.
	 
	 @param index The index of the data point.*/	
	@Override
	public final void removeAt(int index)
	{
		// The point is looked up by index first, so an invalid index fails in get_Item before
		// anything is removed.
		get_Item(index).remove();
	}

	/** Removes a data point from the underlying list; throws if it is not there.
	 
	 @param value the data point to remove*/
	final void removeDataPoint(ChartDataPoint value)
	{
		// The removal result is checked: removing a point that is not in this collection throws
		// instead of passing silently.
		boolean b = dataPoints.removeItem(value);
		if (!b)
			throw new ArgumentException("The value parameter was not found in the collection.");
	}

	/**
	 * Maps a flat level number to a data point level. Levels are counted in the order grouping
	 * values change while walking the categories. Returns null when the level is never reached, or
	 * when no data point exists at the category where it is reached.
	 */
	final IChartDataPointLevel getDataPointLevel(int level)
	{
		ChartCategoryCollection categories = (ChartCategoryCollection)(getParentSeries().getChart().getChartData().getCategories());
		// With a single grouping level, or with no categories, the level number is used directly
		// as a data point index, and the point's first level is returned.
		if (categories.getGroupingLevelCount() == 1 || categories.size() == 0)
		{
			// Asking for a level beyond the last point gives null rather than an out-of-range
			// error.
			if (dataPoints.size() < level + 1)
				return null;
			return dataPoints.get_Item(level).getDataPointLevels().get_Item(0);
		}

		// Holds, per grouping level, the last value seen. A change against this value is what
		// starts a new level.
		String[] lastValues = new String[categories.getGroupingLevelCount()];

		// Starts at -1 so that the first value counted becomes level 0.
		int currentLevel = -1;
		for (int i = 0; i < categories.size(); i++)
		{
			// Grouping levels are scanned from the outermost (highest j) down to 0. Outer groups
			// are therefore numbered before the inner values of the same category. Example with
			// two levels and categories (A,x) then (A,y): "A" is level 0, "x" is level 1, and "y"
			// is level 2, found on point 1 at level index 0.
			for (int j = categories.getGroupingLevelCount() - 1; j >= 0; j--)
			{
				// A null grouping value at a level is skipped: it neither counts as a level nor
				// updates lastValues.
				if (((ChartCategory)categories.get_Item(i)).getGroupingValue(j) != null)
				{
					String currentValue = ((ChartCategory)categories.get_Item(i)).getGroupingValue(j).toString();

					// Every non-null value of the first category opens a new level, since there is
					// nothing to compare it with yet.
					if (i == 0)
					{
						lastValues[j] = currentValue;
						currentLevel++;
					}
					else
					{
						if (StringUtil.equals(currentValue, lastValues[j]) == false)
						{
							// An empty value that differs from the last one does not open a level,
							// and it leaves the last value unchanged. A blank cell under a group
							// therefore continues that group.
							if (StringUtil.isNullOrEmpty(currentValue) == false)
							{
								lastValues[j] = currentValue;
								currentLevel++;
							}
						}
					}

					// The check runs after every non-null value, even an unchanged one. Once
					// currentLevel equals level, the current category and grouping level decide
					// the answer.
					if (currentLevel == level)
					{
						// Categories may outnumber the data points. Reaching the level on a
						// category without a point gives null.
						if (dataPoints.size() < i + 1)
							return null;

						return dataPoints.get_Item(i).getDataPointLevels().get_Item(j);
					}
				}
			}
		}

		// Reached when the categories contain fewer distinct levels than requested.
		return null;
	}

	final ChartSeries getParentSeries()
	{
		return parentImmediate;
	}

	/**
	 * The point list is bound to the chart data of the parent series' chart. The parent must
	 * therefore already belong to a chart when this collection is created.
	 */
	ChartDataPointCollection(ChartSeries parent)
	{
		super(parent);
		dataPoints = new ChartDataPointList<IChartDataPoint>(parent.getChart().getChartData());
	}

	final DataSourceTypeState getDataSourceTypeState()
	{
		return dataSourceTypeState;
	}

	final DataSourceTypeSetting getXValuesSetting()
	{
		return xValuesSetting;
	}

	final DataSourceTypeSetting getYValuesSetting()
	{
		return yValuesSetting;
	}

	final DataSourceTypeSetting getBubbleSizesSetting()
	{
		return bubbleSizesSetting;
	}

	final DataSourceTypeSetting getSizeValuesSetting()
	{
		return sizeValuesSetting;
	}

	final DataSourceTypeSetting getValuesSetting()
	{
		return valuesSetting;
	}

	final DataSourceTypeSetting getColorValuesSetting()
	{
		return colorValuesSetting;
	}

	final int indexOfDataPoint(IChartDataPoint value)
	{
		return dataPoints.indexOf(value);
	}

	/**
	 * Each kind of series data keeps its own data source type setting. The add methods consult the
	 * X, Y, bubble size and values settings.
	 */
	private final DataSourceTypeState dataSourceTypeState = new DataSourceTypeState();
	private final DataSourceTypeSetting xValuesSetting = new DataSourceTypeSetting();
	private final DataSourceTypeSetting yValuesSetting = new DataSourceTypeSetting();
	private final DataSourceTypeSetting bubbleSizesSetting = new DataSourceTypeSetting();
	private final DataSourceTypeSetting valuesSetting = new DataSourceTypeSetting();
	private final DataSourceTypeSetting sizeValuesSetting = new DataSourceTypeSetting();
	private final DataSourceTypeSetting colorValuesSetting = new DataSourceTypeSetting();
	/**
	 * Holds the points in index order. Every add method appends to the end, and
	 * getOrCreateDataPointByIdx pads with default points.
	 */
	private final ChartDataPointList<IChartDataPoint> dataPoints;
	private final DataSourceTypeForErrorBarsCustomValues errorBarsCustomValues = new DataSourceTypeForErrorBarsCustomValues();

	final String getXValuesFormula()
	{
		return xValuesFormula;
	}
	final void setXValuesFormula(String p)
	{
		xValuesFormula = p;
	}
	final String getYValuesFormula()
	{
		return yValuesFormula;
	}
	final void setYValuesFormula(String p)
	{
		yValuesFormula = p;
	}
	final String getYCategoryFormula()
	{
		return yCategoryFormula;
	}
	final void setYCategoryFormula(String p)
	{
		yCategoryFormula = p;
	}
	final String getColorValuesFormula()
	{
		return colorValuesFormula;
	}
	final void setColorValuesFormula(String p)
	{
		colorValuesFormula = p;
	}
	final String getBubbleCategoryFormula()
	{
		return bubbleCategoryFormula;
	}
	final void setBubbleCategoryFormula(String p)
	{
		bubbleCategoryFormula = p;
	}
	final String getValuesFormula()
	{
		return valuesFormula;
	}
	final void setValuesFormula(String p)
	{
		valuesFormula = p;
	}
	final String getSizeValuesFormula()
	{
		return sizeValuesFormula;
	}
	final void setSizeValuesFormula(String p)
	{
		sizeValuesFormula = p;
	}
	final String getCategoryFormula()
	{
		return categoryFormula;
	}
	final void setCategoryFormula(String p)
	{
		categoryFormula = p;
	}
	final String getBubbleSizesFormula()
	{
		return bubbleSizesFormula;
	}
	final void setBubbleSizesFormula(String p)
	{
		bubbleSizesFormula = p;
	}
	final String getXCategoryFormula()
	{
		return xCategoryFormula;
	}
	final void setXCategoryFormula(String p)
	{
		xCategoryFormula = p;
	}
	final boolean isCustomFlag()
	{
		return customFlag;
	}
	final void setCustomFlag(boolean p)
	{
		customFlag = p;
	}
	final long getCustomOffset()
	{
		return customOffset;
	}
	final void setCustomOffset(long p)
	{
		customOffset = p;
	}

	private String xValuesFormula;
	private String yValuesFormula;
	private String colorValuesFormula;
	private String valuesFormula;
	private String sizeValuesFormula;
	private String categoryFormula;
	private String bubbleSizesFormula;
	private String xCategoryFormula;
	private String yCategoryFormula;
	private String bubbleCategoryFormula;
	private boolean customFlag;
	private long customOffset;
}
