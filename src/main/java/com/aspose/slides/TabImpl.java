/*
 * A tab stop with a position and an alignment that can belong to a TabCollection. Changing the
 * alignment, or attaching the tab to a collection, bumps a version counter and, when a collection
 * is attached, tells it through notifyChanged. The presentation that owns the tab is looked up
 * through the collection on first request and then cached.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.Doubles;

class TabImpl implements ITab, IChildComponent {
	private double position;
	private int alignment;
	private TabCollection parentCollection;
	private IPresentationComponent presentationParent;
	private long version;

	TabImpl(double position, int alignment) {
		this.position = position;
		this.alignment = alignment;
	}

	private TabImpl() {
		this.position = 0;
		this.alignment = 0;
	}

	@Override
	public final double getPosition() {
		return position;
	}

	@Override
	public final void setPosition(double position) {
		this.position = position;
	}

	@Override
	public final int getAlignment() {
		return alignment;
	}

	@Override
	public final void setAlignment(int alignment) {
		this.alignment = alignment;
		incrementVersion();
	}

	@Override
	public final int compareTo(Object obj) {
		// The argument must be a Tab; tabs are ordered by position alone.
		return Doubles.compare(getPosition(), ((Tab) obj).getPosition());
	}

	/**
	 * Attach this object to collection.
	 * 
	 * @param parent - Destination collection.
	 */
	final void attachTo(TabCollection parent) {
		// The parent is set before incrementVersion, so the new collection is the one notified.
		this.parentCollection = parent;
		incrementVersion();
	}

	@Override
	public final long getVersion() {
		return version;
	}

	private void incrementVersion() {
		version++;

		if (parentCollection != null) {
			parentCollection.notifyChanged();
		}
	}

	@Override
	public final IParentComponent getParent_Immediate() {
		return parentCollection;
	}

	@Override
	public final IPresentationComponent getParent_IPresentationComponent() {
		if (presentationParent == null) {
			// A one-element array serves as the out parameter that ParentFinder fills. If nothing
			// is found, the field stays null and the search repeats on the next call.
			IPresentationComponent[] out_ref = new IPresentationComponent[] { presentationParent };
			ParentFinder.find(IPresentationComponent.class, parentCollection, out_ref);
			presentationParent = out_ref[0];
		}

		return presentationParent;
	}

	/**
	 * A shared instance at position 0 with alignment 0, built by the private constructor.
	 */
	static final TabImpl DEFAULT = new TabImpl();
}
