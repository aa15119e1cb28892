/*
 * Decodes and encodes a 16-bit path info word holding a 3-bit path type and an 8-bit segment
 * count, with PathEscapeInfo handling the escape types 5 and 6. parse validates the type and
 * escape fields against the PathType and PathEscape registrations and then chooses the class by
 * type. encode packs the fields back into the same bit positions.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.conversions.Conversions;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.EnumBase;
import com.aspose.slides.ms.System.StringExtensions;

public class PathInfo {

	public static PathInfo parse(int data) {
		// bits 13-15: type, bits 8-12: escape, bits 0-7: segments
		int type = (data & 0xFFFF) >> 13;
		// The escape bits are validated even for non-escape types, so such a word must still carry
		// a defined escape code there, which is then discarded.
		int escape = ((data & 0xFFFF) >> 8) & 0x1F;

		if (!EnumBase.isDefined(TypeChecks.<PathType>typeOf(PathType.class), type)) {
			throw new ArgumentException("Unknown path type.", "data");
		}

		if (!EnumBase.isDefined(TypeChecks.<PathEscape>typeOf(PathEscape.class), escape)) {
			throw new ArgumentException("Unknown path escape", "data");
		}

		int resultType = type;
		int resultEscape = escape;
		// Segment counts of 128 to 255 become negative bytes; encode masks with 0xFF to recover
		// the unsigned count.
		byte resultSegments = (byte)(((data & 0xFFFF) & 0xFF));

		// Example: 0xA302 gives type 5, escape 3 and segments 2, and so a PathEscapeInfo; any
		// other defined type gives a plain PathInfo and the escape code is dropped.
		if (resultType == 5 || resultType == 6) {
			return new PathEscapeInfo(resultType, resultEscape, resultSegments);
		}

		return new PathInfo(resultType, resultSegments);
	}

	public PathInfo(int type, byte segments) {
		if (type == 5 || type == 6) {
			throw new ArgumentException(
					"Path type can't be Escape (0x5) and ClientEscape (0x6) in MSPATHINFO structure.", "type");
		}

		this.type = type;
		this.segments = segments;
	}

	private final byte segments;
	/**
	 * Returns the 8-bit unsigned value that specifies the number of segments.
	 */
	public final byte getSegments() {
		return segments;
	}

	private final int type;
	/**
	 * Returns the 3-bit unsigned value that specifies the type of the path.
	 */
	public final int getType() {
		return type;
	}

	public int encode()
	{
		// Escape bits 8 to 12 stay zero here, and only the type (masked to 3 bits) and the
		// unsigned segment count are packed; for example, type 1 with segments 5 gives 0x2005.
		return Conversions.intToUnsigned(Conversions.intToUnsigned((int)(getType() & 7) << 13) & 0xFFFF | getSegments() & 0xFF & 0xFF);
	}

	public String toString() {
		return StringExtensions.format("EsPathInfoStructure: Type: {0}, Segments: {1}.",
				EnumBase.getName(TypeChecks.<PathType>typeOf(PathType.class), getType()), getSegments());
	}

	/**
	 * Skips the type check so that PathEscapeInfo can use types 5 and 6; selector is never read.
	 */
	protected PathInfo(int type, byte segments, boolean selector) {
		this.type = type;
		this.segments = segments;
	}

}
