package com.aspose.slides;

/**
 * Represents a column format of a <see cref="Table"/>.
 * 
*/
public class ColumnFormat extends DomObject<Column> implements IColumnFormat, IDomContainer
{
	/**
	 * For internal use only.
	 * 
	 * @param column 
	*/
	ColumnFormat(Column column)
	{
		super(column);
	}
	
	/**
	 * Gets effective column format.
	*/
	@Override
	public final IColumnFormatEffectiveData getEffective()
	{
		return this.getEffectiveData();
	}
	
	/**
	 * Filled lazily by getParent_IPresentationComponent and then kept for later calls.
	 */
	private IPresentationComponent parentComponent;
	final Column getColumn()
	{
		return this.wrapped;
	}
	
	final Table getTable()
	{
		return this.wrapped.getParentTable();
	}
	
	/**
	 * Local change counter, starting at 1; getVersion adds the table data's version to it, so a
	 * change to either one alters the result.
	 */
	private long version =  1;
	/**
	 * For internal use only.
	*/
	@Override
	public final long getVersion()
	{
		// unsigned 32-bit sum
		return (version & 0xFFFFFFFFL) + (getTable().getTableData().getVersion() & 0xFFFFFFFFL) & 0xFFFFFFFFL;
	}
	
	/**
	 * Created on first request and reused afterwards; ensureInitialized runs on every request.
	 */
	private ColumnFormatEffectiveData effectiveData;
	final ColumnFormatEffectiveData getEffectiveData()
	{
		if (effectiveData == null)
		{
			effectiveData = new ColumnFormatEffectiveData(this);
		}
		// Called even when the object already exists, so each caller gets effective data set up
		// for its current state.
		effectiveData.ensureInitialized(ColumnFormatEffectiveData.class);
		return effectiveData;
	}

	/**
	 * For internal use only.
	 * 
	 * Returns an instance of the parent of the current object.
	 * 
	 * @return a reference to the parent object.
	*/
	@Override
	public final com.aspose.slides.IPresentationComponent getParent_IPresentationComponent()
	{
	    // Resolution happens only while the cached parent is null; if it resolves to null, the
	    // lookup is tried again on the next call.
	    if (this.parentComponent == null)
	    {
			// The one-element array works as an out parameter for resolve, which writes the found
			// component into slot 0.
			com.aspose.slides.IPresentationComponent[] temp_IPresentationComponent = new com.aspose.slides.IPresentationComponent[] { this.parentComponent };
			com.aspose.slides.ComponentResolver.resolve(
	            com.aspose.slides.IPresentationComponent.class, this.wrapped, temp_IPresentationComponent);
			this.parentComponent = temp_IPresentationComponent[0];
	    }
	
	    return this.parentComponent;
	}
}
