/*
 * Defines file-open option flags as long constants that combine with bitwise OR, and registers the
 * same names and values with the Enum registry as a FlaggedEnum over Long; None is zero, so it
 * adds no bits when combined.
 */
package com.aspose.imaging.internal.file;

import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.system.Enum;
import com.aspose.imaging.system.SerializableAttribute;

@TypeAttribute
@SerializableAttribute
public final class FileOptions extends Enum {
	public final static long None = 0;
	public final static long Encrypted = 0x4000;
	public final static long DeleteOnClose = 0x4000000;
	public final static long SequentialScan = 0x8000000;
	public final static long RandomAccess = 0x10000000;
	public final static long Asynchronous = 0x40000000;
	/**
	 * 0x80000000 is an int literal, so it widens to the negative long -2147483648, which matches
	 * the value registered for WriteThrough below.
	 */
	public final static long WriteThrough = 0x80000000;

	static {
		Enum.register(new FlaggedEnum(FileOptions.class, Long.class) {
			{
				addConstant("None", 0L);
				addConstant("Encrypted", 16384L);
				addConstant("DeleteOnClose", 67108864L);
				addConstant("SequentialScan", 134217728L);
				addConstant("RandomAccess", 268435456L);
				addConstant("Asynchronous", 1073741824L);
				addConstant("WriteThrough", -2147483648L);
			}
		});

	}
}
