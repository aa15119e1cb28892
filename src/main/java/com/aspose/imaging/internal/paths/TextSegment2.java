/*
 * Describes a rectangle-bounded piece of text, either plain text (kind 0) or an indexed entry
 * (kind 1), with value equality over all six fields. When UriUtils.hasFragment accepts the text,
 * the first character is dropped and prefixed is set. The index constructors leave text null.
 */
package com.aspose.imaging.internal.paths;

import com.aspose.imaging.internal.conversion.BooleanUtils2;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.io.UriUtils;

public class TextSegment2
{
	private final RectangleD bounds = RectangleD.Empty.copy();

	private boolean prefixed;

	private String text;

	private int kind;

	private int markerIndex;

	private int sourceIndex;


	/**
	 * Protected so a subclass can reuse the field comparison; equals calls it only after the
	 * runtime types match.
	 */
	protected boolean matchesSegment(TextSegment2 other)
	{
		return (this.bounds.equals(other.bounds) &&
				BooleanUtils2
					.areEqual(this.prefixed, other.prefixed) &&
				StringUtils2.areEqual(this.text, other.text) &&
				this.kind == other.kind && this.markerIndex == other.markerIndex && this.sourceIndex == other.sourceIndex);
	}

	/**
	 * Null-tolerant equality: two nulls are equal, a single null is not, and otherwise equals
	 * decides.
	 */
	public static boolean areEqual(TextSegment2 left, TextSegment2 right)
	{
		if (ObjectUtils.referenceEquals(left, right)) return true;

		if (ObjectUtils.referenceEquals(left, null)
			&& ObjectUtils.referenceEquals(right, null))
		{
			return true;
		}

		if (ObjectUtils.referenceEquals(left, null)
			|| ObjectUtils.referenceEquals(null, right))
		{
			return false;
		}

		return left.equals(right);
	}

	@Override
	public boolean equals(Object object)
	{
		if (ObjectUtils.referenceEquals(null, object)) return false;
		if (ObjectUtils.referenceEquals((Object) this, object)) return true;
		// Compares exact runtime types, so an instance never equals one of a subclass, even with
		// equal fields.
		if (ObjectUtils.getType(object) != ObjectUtils
										 .getType(this))
		{
			return false;
		}

		return matchesSegment((TextSegment2) object);
	}

	@Override
	public int hashCode()
	{
		// Folds the fields in the same order as matchesSegment, multiplying by 397 between XORs,
		// so equal segments hash alike; a null text contributes 0.
		return ((((this.bounds.hashCode() * 397 ^ BooleanUtils2.getHashCode(prefixed)) * 397
					  ^ (text != null ? text.hashCode() : 0)) * 397 ^ kind) * 397 ^ markerIndex) * 397 ^
			   sourceIndex;
	}

	public TextSegment2(RectangleD bounds, String text)
	{
		bounds.copyTo(this.bounds);

		if (UriUtils.hasFragment(text))
		{
			prefixed = true;
			this.text = StringUtils2.substring(text, 1);
		}
		else
		{
			prefixed = false;
			this.text = text;
		}

		kind = 0;
		markerIndex = 0;
		sourceIndex = -1;
	}

	public static TextSegment2 createMarker(RectangleD bounds, int markerIndex)
	{
		// Starts from the index constructor, then replaces its markerIndex of 7 and sourceIndex of
		// 0 with the given marker index and -1.
		TextSegment2 segment = new TextSegment2(bounds, 0);
		segment.kind = 1;
		segment.markerIndex = markerIndex;
		segment.prefixed = true;
		segment.sourceIndex = -1;
		return segment;
	}

	/**
	 * Text stays null here, and markerIndex defaults to 7.
	 */
	public TextSegment2(RectangleD bounds, int sourceIndex)
	{
		kind = 1;
		markerIndex = 7;
		bounds.copyTo(this.bounds);
		prefixed = true;
		this.sourceIndex = sourceIndex;
	}

	public RectangleD getBounds()
	{
		return bounds;
	}

	public boolean isPrefixed()
	{
		return prefixed;
	}

	public String getText()
	{
		return text;
	}

	public int getKind()
	{
		return kind;
	}

	public int getMarkerIndex()
	{
		return markerIndex;
	}

	public int getSourceIndex()
	{
		return sourceIndex;
	}
}
