/*
 * Defines three seek origins, Begin, Current and End, as the ints 0, 1 and 2, and registers them
 * with the Enum registry as a SimpleEnum over Integer, unlike the flag types, which are registered
 * as FlaggedEnum.
 */
package com.aspose.imaging.internal.file;

import com.aspose.imaging.system.Enum;
import com.aspose.imaging.system.SerializableAttribute;

@SerializableAttribute
public final class SeekOrigin extends Enum {

	public final static int Begin = 0;
	public final static int Current = 1;
	public final static int End = 2;

	static {
		Enum.register(new SimpleEnum(SeekOrigin.class, Integer.class) {
			{
				addConstant("Begin", 0L);
				addConstant("Current", 1L);
				addConstant("End", 2L);
			}
		});
	}

}
