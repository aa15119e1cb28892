/*
 * Holds a table row's formatting and hangs off its parent Row, reaching the owning Table through
 * it. Effective data and the presentation-component parent are created on first use and cached,
 * and the version number combines a local constant with the table's version source.
 */
package com.aspose.slides;

/**
* Contains formatting properties for row in table.
* 
*/
public class RowFormat extends DomObject<Row> implements IRowFormat, IDomContainer
{
	/**
	* Gets effective data (resolved value based on slide layout, slide master and so on).
	* @see com.aspose.slides.IRowFormatEffectiveData
	* 
	*/
	public final IRowFormatEffectiveData getEffective()
	{
		return getEffectiveData();
	}

	private final long localVersion = 1;

	private IPresentationComponent parentComponent;
	Row getRow()
	{
		return parentImmediate;
	}

	Table getTable()
	{
		return parentImmediate.getTable();
	}

	public final long getVersion()
	{
		// Adds the local version 1 to the table source's version, both masked to unsigned 32 bits,
		// and wraps the sum the same way; a source version of 0xFFFFFFFF therefore gives 0.
		return (localVersion & 0xFFFFFFFFL) + (getTable().getVersionSource().getVersion() & 0xFFFFFFFFL) & 0xFFFFFFFFL;
	}

	private RowFormatEffectiveData effectiveData;
	final RowFormatEffectiveData getEffectiveData()
	{
		// The effective-data object is built once, but it is refreshed on every call, so each
		// caller sees current values.
		if (effectiveData == null)
		{
			effectiveData = new RowFormatEffectiveData(this);
		}
		effectiveData.refresh(RowFormatEffectiveData.class);
		return effectiveData;
	}

	RowFormat(Row row)
	{
		super(row);
	}

	public final IPresentationComponent getParent_IPresentationComponent()
	{
		// A failed lookup leaves the field null, so the search runs again on the next call.
		if (this.parentComponent == null)
		{
			IPresentationComponent[] componentHolder = new IPresentationComponent[] {this.parentComponent};
			ComponentResolver.findParentOfType(IPresentationComponent.class, parentImmediate, componentHolder);
			this.parentComponent = componentHolder[0];
		}
		return this.parentComponent;
	}
}
