package com.aspose.slides;

/**
 * Represents Marker
 */
public class Marker implements IMarker, ParentContainer
{
	private ParentContainer parentObject;
	private ChartSeries parentSeries;

	
	private MarkerFormatStore formatStore = new MarkerFormatStore();
	int size;
	/**
	 * A value of -1 means no symbol is set, and the size starts at 0.
	 */
	int symbol = -1;
	
	Format format;
	/**
	Symbol to use as the marker on the data points in this series.
	Undefined by default.
	 * @return Symbol to use as the marker on the data points in this series. 
	 */
	@Override
	public final int getSymbol() {
		return this.symbol;
	}
	/**
	 * Set Symbol to use as the marker on the data points in this series.
	@param value Symbol to use as the marker on the data points in this series.
	 */
	@Override
	public final void setSymbol(int value) {
		// The chart type is updated only when the symbol actually changes, so setting the same
		// value again does no work.
		if (this.symbol != value) {
			this.symbol = value;
			parentSeries.updateChartType();
		}
	}
	/**
	 Represents Format
	 * @return Represents format 
	 **/

	@Override
	public final IFormat getFormat() {
		// The Format is created lazily on first access and is then reused.
		if(format==null)
		{
			format =new Format(Marker.this);
		}
		return format;
	}
	/**
	 * Get the Marker Size
	 * @return Marker Size 
	 */
	@Override
	public final int getSize() {
		return this.size;
	}
	/**
	 * Set the Marker Size
	 * @param value Marker Size
	 */
	@Override
	public final void setSize(int value) {
		this.size = value;
	}
	/**
	 * Marker Container
	 * 
	 * @param parentImmediate
	 *            Parent container
	 * @param parentSeries
	 *            Chart Series
	 */
	Marker(ParentContainer parentImmediate, ChartSeries parentSeries) {
		this.parentObject = parentImmediate;
		this.parentSeries = parentSeries;
	}
	
	final MarkerFormatStore getFormatStore() {
		return formatStore;
	}
	/**
	 * Parent Object
	 * 
	 * @return parentObject
	 */
	@Override
	public final ParentContainer getParent_Immediate() {
		return this.parentObject;
	}
	

}
