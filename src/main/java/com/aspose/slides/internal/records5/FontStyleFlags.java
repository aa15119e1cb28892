/*
 * Registers named flag constants with EnumBase. Ten single-bit values run from 0x1 to 0x200, Pp9rt
 * spans the four bits 0x3C00 and KUnused4 spans 0xC000. Together with None they cover all 16 bits,
 * since 0x3FF | 0x3C00 | 0xC000 = 0xFFFF.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.ms.System.EnumBase;

/** 
 Font style flags
 
 */
final public class FontStyleFlags extends EnumBase
{
	static
	{
			EnumBase.register(new EnumBase.Registration(FontStyleFlags.class, Integer.class)
			{
				{
					
					addConstant("None", 0L);
					addConstant("ABold", 1L);
					addConstant("BItalic", 2L);
					addConstant("CUnderline", 4L);
					addConstant("DUnused1", 8L);
					addConstant("EShadow", 0x10L);
					addConstant("FFehint", 0x20L);
					addConstant("GUnused2", 0x40L);
					addConstant("HKumi", 0x80L);
					addConstant("IUnused3", 0x100L);
					addConstant("JEmboss", 0x200L);
					addConstant("Pp9rt", 0x3c00L);
					addConstant("KUnused4", 0xC000L);
				}
			});
	}

	/**
	 * Private, so only the registered constants are used.
	 */
	private FontStyleFlags()
	{
	}
}
