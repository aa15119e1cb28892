package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/**
 * Represents a collection of <see cref="DataLabel"/> for a <see cref="ChartSeries"/>.
 * 
*/
public class DataLabelCollection extends DomObject<ChartSeries> implements IDataLabelCollection
{
	/**
	 * For internal use only.
	 * 
	 * @param parentImmediate 
	*/
	DataLabelCollection(ChartSeries parentImmediate)
	{
		super(parentImmediate);
		// Both objects are built in the constructor and never replaced, since their fields are
		// final.
		defaultDataLabelFormat = new DataLabelFormat(this);
		format = new Format(this);
	}
	
	private String cellsAddress;
	final String getCellsAddress()
	{
		return cellsAddress;
	}
	final void setCellsAddress(String value)
	{
		cellsAddress = value;
	}
	/**
	 * Final and created once per collection, so the store lives as long as the collection.
	 */
	private final LabelStore labelStore = new LabelStore();
	final LabelStore getLabelStore()
	{
		return labelStore;
	}
	
	@Override
	public final IChart getChart()
	{
		return getParentSeries().getChart();
	}
	
	@Override
	public final IGenericEnumerator <IDataLabel> iterator()
	{
		// There is no list of labels; iteration goes through the parent series' data points and
		// yields each point's label.
		return new DataLabelEnumerator(getParentSeries().getDataPoints());
	}
	
	public final IGenericEnumerator <IDataLabel> iteratorJava()
	{
		return new DataLabelJavaEnumerator(getParentSeries().getDataPoints());
	}
	
	@Override
	public final boolean isVisible()
	{
		// While any default show flag is on, the labels count as visible without checking single
		// points. Only when all are off does the loop look for any one point label that is
		// visible.
		if (!defaultDataLabelFormat.getShowLegendKey() && !defaultDataLabelFormat.getShowValue()
			&& !defaultDataLabelFormat.getShowCategoryName() && !defaultDataLabelFormat.getShowSeriesName()
			&& !defaultDataLabelFormat.getShowPercentage() && !defaultDataLabelFormat.getShowBubbleSize()
			&& !defaultDataLabelFormat.getShowLabelValueFromCell())
		{
			Iterator iterator = iterator();
			try
			{
				while (iterator.hasNext())
				{
					IDataLabel labelBase = (IDataLabel)iterator.next();
					if (labelBase.isVisible())
						return true;
				}
			}
			finally
			{
				// The iterator is disposed in finally, so it is released even on an early return.
				if (com.aspose.slides.internal.od.TypeChecks.isAssignable(iterator, IDisposable.class))
					((IDisposable)iterator).dispose();
			}
		}
		else
			return true;
		
		return false;
	}
	
	@Override
	public final void hide()
	{
		// Every default show flag is cleared here, ShowLabelValueFromCell included.
		defaultDataLabelFormat.setShowLegendKey(false);
		defaultDataLabelFormat.setShowValue(false);
		defaultDataLabelFormat.setShowCategoryName(false);
		defaultDataLabelFormat.setShowSeriesName(false);
		defaultDataLabelFormat.setShowPercentage(false);
		defaultDataLabelFormat.setShowBubbleSize(false);
		defaultDataLabelFormat.setShowLabelValueFromCell(false);
	}
	
	@Override
	public final int getCountOfVisibleDataLabels()
	{
		int count = 0;
		// Counts every point whose label reports visible; this is 0 when the series has no points.
		for (int i = 0; i < getParentSeries().getDataPoints().size(); i++)
		{
			if (getParentSeries().getDataPoints().get_Item(i).getLabel().isVisible())
				count++;
		}
		return count;
	}
	
	/**
	 * Returns the number of labels in the collection.
	 * 
	 * @return The number of labels in the collection.
	*/
	@Override
	public final int getCount()
	{
		// The count always equals the number of data points in the parent series.
		return getParentSeries().getDataPoints().size();
	}
	
	private final DataLabelFormat defaultDataLabelFormat;
	@Override
	public final IDataLabelFormat getDefaultDataLabelFormat()
	{
		return defaultDataLabelFormat;
	}
	
	private final IFormat format;
	final IFormat getFormat()
	{
		return format;
	}
	
	/**
	 * Gets the parent <see cref="ChartSeries"/>.
	 * 
	 * @return The parent <see cref="ChartSeries"/>
	*/
	@Override
	public final IChartSeries getParentSeries()
	{
		return wrapped;
	}
	
	/**
	 * Get index of the <see cref="DataLabel"/> object existing in the <see cref="DataPointCollection"/> object.
	 * 
	 * @param value The DataLabel instance.
	 * @return Index of the DataLabel object.
	*/
	@Override
	public final int indexOf(IDataLabel value)
	{
		for (int i =0; i < getParentSeries().getDataPoints().size(); i++)
		{
			// Compares by reference, so a label equal in content but not the same object gives -1.
			if (get_Item(i) == value)
				return i;
		}
		return -1;
	}
	
	/**
	 * Gets <see cref="DataLabel"/> object by index.
	 * 
	 * @param index An index of the object.
	 * @return A <see cref="DataLabel"/> object by index from the collection.
	*/
	@Override
	public final IDataLabel get_Item(int index)
	{
		return getParentSeries().getDataPoints().get_Item(index).getLabel();
	}
	
	final String buildCellsAddress()
	{
		// Collects only the cells that labels take their value from; labels with a null cell are
		// skipped.
		ChartCellCollection cellCollection = new ChartCellCollection(this);
		
		Iterator iterator = iterator();
		try
		{
			while (iterator.hasNext())
			{
				DataLabel label = (DataLabel)iterator.next();
				if (label.getValueFromCell() != null)
				{
					cellCollection.add(label.getValueFromCell());
				}
			}
		}
		finally
		{
			if (com.aspose.slides.internal.od.TypeChecks.isAssignable(iterator, IDisposable.class))
				((IDisposable)iterator).dispose();
		}
		
		return cellCollection.getCellsAddress();
	}
	
	private GeometryShape calloutShape;
	final GeometryShape getCalloutShape()
	{
		// Returns null while callout display is off; the cached shape is kept and reused once it
		// is turned on again.
		if (!getDefaultDataLabelFormat().getShowLabelAsDataCallout())
		{
			return null;
		}
		if (calloutShape == null)
		{
			calloutShape = new AutoShape(this);
			// Shape type 117 is set once, when the shape is created.
			calloutShape.setShapeType(117);
		}
		return calloutShape;
	}
	
	@Override
	public final IBaseSlide getSlide() 
	{ 
	    return getParentSeries().getSlide(); 
	}
	
	@Override
	public final IPresentation getPresentation() 
	{
	    return getParentSeries().getPresentation();
	}
	
}
