/*
 * Exposes a table's fill format and its effective formatting data, which is built lazily, and
 * finds and caches the table's parent presentation component. The reported version combines a
 * local counter with the owning table's version source.
 */
package com.aspose.slides;

/**  Represents a table format.    */
public class TableFormat extends DomObject<Table> implements ITableFormat, IDomContainer {
	TableFormat(Table table) { super(table); }

	/**  Gets the fill format.     */
	@Override
	public final IFillFormat getFillFormat() { return m_fillFormat; }
	private final FillFormat m_fillFormat = new FillFormat(this);

	/**  Gets the effective formatting data.     */
	@Override
	public final ITableFormatEffectiveData getEffective() { return (ITableFormatEffectiveData)getEffectiveData(); }

	final Table getTable() { return (Table)owner; }

	/** The version of the data.     */
	@Override
	public final long getVersion() {
		// Adds both values as unsigned 32-bit numbers and wraps the sum, so 0xFFFFFFFF plus 1
		// yields 0 rather than overflowing.
		return ((version&0xffffffffL)+(owner.getVersionSource().getVersion()&0xffffffffL))&0xffffffffL;
	}
	private long version;

	final EffectiveTableFormat getEffectiveData() {
		if ((m_effectiveData) == null)
			(m_effectiveData) = new EffectiveTableFormat(this);
		// Runs on every call, not only after creation, so the cached object is refreshed before it
		// is returned.
		m_effectiveData.updateIfChanged(EffectiveTableFormat.class);
		return m_effectiveData;
	}
	private EffectiveTableFormat m_effectiveData;

	private IPresentationComponent parentComponent;
	@Override
	public final IPresentationComponent getParent_IPresentationComponent() {
		// If the lookup finds nothing, the field stays null and the search runs again on the next
		// call.
		if (parentComponent == null) {
			// The one-element array carries the result back out of findParent.
			final IPresentationComponent[] holder = new IPresentationComponent[] { parentComponent };
			ComponentResolver.findParent(IPresentationComponent.class, owner, holder);
			parentComponent = holder[0];
		}
		return parentComponent;
	}
}
