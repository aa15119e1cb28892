/*
 * Adds one rectangle value to ArrayRecordBase, and the equality and hash checks take the base
 * record first and then this value.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.ms.System.ObjectHelper;

public class SingleShortRecord extends ArrayRecordBase {
	private com.aspose.slides.internal.drawing4.IntRectangle value;




	/**
	 Constructor.
	 
	*/
	public SingleShortRecord(RecordContext rcx) {
		super(rcx);
	}

	public final com.aspose.slides.internal.drawing4.IntRectangle getValue() {
		return this.value;
	}
	/**
	 * Keeps the given reference, null included; nothing is checked here.
	 */
	public final void setValue(com.aspose.slides.internal.drawing4.IntRectangle value) {
		this.value = value;
	}
	
	

	/// Equality contract.
	protected final boolean fieldsEqual(SingleShortRecord other)
	{
		return (super.fieldsEqual(other) && ObjectHelper.equals(getValue(), other.getValue()));
	}

	/// <summary>
	/// Equality contract.
	/// </summary>
	/// <param name="obj">The other object to compare with.</param>
	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj)) return false;
		if (ObjectHelper.referenceEquals(this, obj)) return true;
		// The runtime types must match exactly, so subclasses never compare equal and the cast
		// below is always valid.
		if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) return false;
		return fieldsEqual((SingleShortRecord) obj);
	}

	@Override
	public int hashCode() {
		// Base hash times 397, XORed with the value's hash, or with 0 for a null value, so a
		// record with no value keeps the scaled base hash.
		return (super.hashCode() * 397) ^ ((getValue() != null) ? getValue().hashCode() : 0);
	}
}
