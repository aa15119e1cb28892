/*
 * Extends CommentRecord with a name handle, a flag word and a name string. It is built from an
 * existing CommentRecord, whose two comment identifiers it copies. Equality requires the exact
 * same runtime type, then the base comparison, then these three fields. hashCode mixes the same
 * fields into the base hash.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.drawing4.IntRectangle;
import com.aspose.slides.ms.System.ObjectExtensions;
import com.aspose.slides.ms.System.StringExtensions;

public class NamedRecord extends CommentRecord
{
	private IntRectangle privateNameHandle;
	public final IntRectangle getNameHandle()
	{
		return privateNameHandle;
	}
	public final void setNameHandle(IntRectangle value)
	{
		privateNameHandle = value;
	}
	private long privateNameFlags;
	public final long getNameFlags()
	{
		return privateNameFlags;
	}
	public final void setNameFlags(long value)
	{
		privateNameFlags = value;
	}
	private String privateName;
	public final String getName()
	{
		return privateName;
	}
	public final void setName(String value)
	{
		privateName = value;
	}
	/**
	 * The identifiers are set after the base constructor returns, so whatever it assigned is
	 * overwritten with the values taken straight from the source record.
	 */
	public NamedRecord(CommentRecord commentRecord)
	{
		super(commentRecord);
		setCommentIdentifier(commentRecord.getCommentIdentifier());
		setPublicCommentIdentifier(commentRecord.getPublicCommentIdentifier());
	}
	protected final boolean isEqualTo(NamedRecord other)
	{
		// The name goes through StringExtensions.equals, while hashCode uses String.hashCode,
		// which depends only on the characters.
		return super.isEqualTo(other) && ObjectExtensions.equals(privateNameHandle, other.privateNameHandle) && privateNameFlags == other.privateNameFlags && StringExtensions.equals(privateName, other.privateName);
	}
	public boolean equals(Object obj)
	{
		if (ObjectExtensions.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectExtensions.referenceEquals(this, obj))
		{
			return true;
		}
		if (ObjectExtensions.getType(obj) != ObjectExtensions.getType(this))
		{
			return false;
		}
		return isEqualTo((NamedRecord)obj);
	}
	public int hashCode()
	{
		int hashCode = super.hashCode();
		hashCode = hashCode * 397 ^ (privateNameHandle != null  ? privateNameHandle.hashCode() : 0);
		hashCode = hashCode * 397 ^ (int)privateNameFlags;
		// A null name adds 0; otherwise the character-based String hash is mixed in.
		hashCode = hashCode * 397 ^ (privateName != null  ? privateName.hashCode() : 0);
		return (int)hashCode;
	}
}
