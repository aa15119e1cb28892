package com.aspose.slides.internal.drawing3;

import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

/// <summary>
/// Record with a clipping rectangle.
/// </summary>
public class ClipRecord extends CharRecord {
	/**
	 * Starts as a new empty rectangle rather than null, so toString and equality work before a
	 * clip is set; the setter may still store null.
	 */
	private com.aspose.slides.internal.drawing4.IntRectangle clip = new com.aspose.slides.internal.drawing4.IntRectangle();




	/**
	 Constructor.
	 
	*/
	public ClipRecord(RecordContext cxt) {
		super(cxt);
	}

	public final com.aspose.slides.internal.drawing4.IntRectangle getClip() {
		return this.clip;
	}
	public final void setClip(com.aspose.slides.internal.drawing4.IntRectangle value) {
		this.clip = value;
	}
	
	

	/// <summary>
	/// Returns a string that represents this instance.
	/// </summary>
	/// <returns>
	/// A string that represents this instance.
	/// </returns>
	public String toString()
	{
		return StringUtil.format("{0}, Clip: {1}", super.toString(), getClip());
	}

	/// Equality contract.
	protected final boolean fieldsEqual(ClipRecord other)
	{
		// The clip is compared with a null-tolerant equals after the base fields.
		return (super.fieldsEqual(other) && ObjectHelper.equals(getClip(), other.getClip()));
	}

	/// <summary>
	/// Equality contract.
	/// </summary>
	/// <param name="obj">The other object to compare with.</param>
	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj)) return false;
		if (ObjectHelper.referenceEquals(this, obj)) return true;
		if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) return false;
		return fieldsEqual((ClipRecord) obj);
	}

	@Override
	public int hashCode() {
		// A null clip, which is only possible after setting one explicitly, contributes 0.
		return (super.hashCode() * 397) ^ ((getClip() != null) ? getClip().hashCode() : 0);
	}
}
