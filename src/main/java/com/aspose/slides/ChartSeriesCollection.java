/*
 * Wraps each given series in a SeriesItem, adds and attaches it to this item, updates layout once,
 * then adopts the first series' owner.
 */
package com.aspose.slides;

class ChartSeriesCollection extends AxisLayoutItem {

	ChartSeriesCollection(ChartSeries2[] series, AxisRef xAxis, AxisRef yAxis) 
	{
        super(xAxis, yAxis);
        
        for (ChartSeries2 s : series) 
        {
        	SeriesItem si = new SeriesItem(this, s);
        	seriesItems.addItem(si);
        	attachItem(si);
        }
        
        updateLayout();
        
        setOwner(series[0].getOwner());
	}
	
}
