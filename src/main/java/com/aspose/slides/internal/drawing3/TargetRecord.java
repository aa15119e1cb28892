/*
 * Wraps a single bounds object as the target of a base record and gives it value equality. Two
 * records are equal only when their runtime classes match, their base fields are equal and their
 * targets compare equal through ObjectHelper.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.bitmap.FontBounds;
import com.aspose.slides.ms.System.ObjectHelper;

public class TargetRecord extends BaseRecord
{
	public final FontBounds getTarget()
	{
		return target;
	}

	private FontBounds target;
	public final void setTarget(FontBounds value)
	{
		// The object is stored by reference, so later changes to it show up in this record's
		// equality and hash.
		target = value;
	}

	public TargetRecord(RecordContext context)
	{
		super(context);
	}

	protected final boolean equalsTargetRecord(TargetRecord other)
	{
		return super.fieldsEqual(other) && ObjectHelper.equals(this.target, other.target);
	}

	@Override
	public int hashCode()
	{
		// A null target contributes 0 to the hash.
		return (super.hashCode() * 397) ^ ((target != null) ? target.hashCode() : 0);
	}

	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj))
			return false;
		if (ObjectHelper.referenceEquals(this, obj))
			return true;
		if (ObjectHelper.typeOf(obj) != ObjectHelper.typeOf(this))
			return false;
		return equalsTargetRecord((TargetRecord)obj);
	}

}
