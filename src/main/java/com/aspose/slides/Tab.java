package com.aspose.slides;

import com.aspose.slides.exceptions.NotImplementedException;

/// <summary>
/// Represents a instance of a tab.
/// </summary>
public final class Tab extends PVIObject implements ITab {
	/// <summary>
/// Initializes a new instance of the <see cref="Tab" /> class.
/// </summary>
/// <param name="position">The position.</param>
/// <param name="alignment">The alignment.</param>
public Tab(double position, int alignment) { 
		 // No parent is passed; the tab starts detached and gets its data immediately below.
		 super(null);
        // Instant initialization is required because lazy creation is not supported for tabs.
        getDataHolder().initInstant();
        
        getDataHolder().setData(new TabImpl(position, alignment));
	}

	/// <summary>
/// Lazy initialization is not supported; always throws.
/// </summary>
@Override
Object createLazy() {
		throw new NotImplementedException("Can not create Tab object with lazy initialization, use instant constructor instead.");
	}

	final TabImpl getTabData() {
		return (TabImpl)getDataHolder().getData();
	}

	/// <summary>
/// Gets or sets the position.
/// </summary>
/// <value>The position.</value>
@Override
public final double getPosition() {
		// Without data, the shared default position is reported.
		if (getDataHolder().hasData())
			return getTabData().getPosition();
		return TabImpl.DEFAULT.getPosition();
	}
	/// <summary>
/// Gets or sets the position.
/// </summary>
/// <value>The position.</value>
@Override
public final void setPosition(double value) {
		// Registers the pending change, with the default as a baseline, before anything is
		// modified.
		getDataHolder().prepareChange(TabImpl.DEFAULT.getPosition(), value);
		
		if (getDataHolder().hasData()) {
			// Setting the same position again is a no-op, so the tab is never removed from and
			// re-added to its collection.
			if (getTabData().getPosition() == value)
				return;
			
			// The collection is keyed by position, so this tab is removed from its old position,
			// any existing tab at the new position is removed, the position is changed, and this
			// tab is re-added to keep the collection consistent.
			TabCollection parent = (TabCollection)getParent_Immediate();
			if (parent != null) {
				parent.removeByPosition(getTabData().getPosition());
				parent.removeByPosition(value);
			}
			getTabData().setPosition(value);
			if (parent != null)
				parent.add(this);
		}
	}

	/// <summary>
/// Gets or sets the alignment.
/// </summary>
/// <value>The alignment.</value>
@Override
public final int getAlignment() {
		if (getDataHolder().hasData())
			return getTabData().getAlignment();
		return TabImpl.DEFAULT.getAlignment();
	}
	/// <summary>
/// Gets or sets the alignment.
/// </summary>
/// <value>The alignment.</value>
@Override
public final void setAlignment(int value) {
		getDataHolder().prepareChange(TabImpl.DEFAULT.getAlignment(), value);
		if (getDataHolder().hasData())
			getTabData().setAlignment(value);
	}

	/// <summary>
/// Compares the current instance with another object of the same type and returns an integer that indicates whether the current instance precedes, follows, or occurs in the same position in the sort order as the other object.
/// </summary>
/// <param name="obj">An object to compare with this instance.</param>
/// <returns>
/// A value that indicates the relative order of the objects being compared.
/// </returns>
@Override
public final int compareTo(Object obj) {
		// Orders tabs only by position; the argument must be a Tab, or a ClassCastException
		// follows.
		return com.aspose.slides.ms.System.DoubleHelper.compare(getPosition(), ((Tab)obj).getPosition());
	}

	final void attachToCollection(TabCollection parent) {
		// Own data is ensured before attaching, so the attachment never changes shared data.
		getDataHolder().ensureOwnData();
		getTabData().attachTo(parent);
	}


}
