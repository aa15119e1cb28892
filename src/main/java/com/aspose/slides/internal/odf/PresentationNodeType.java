/*
 * Registers eleven named integer constants with EnumBase: NotDefined as 0 and the et-prefixed
 * names as 1 through 10.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.ms.System.EnumBase;

public final class PresentationNodeType extends EnumBase
{
	static 
	{
		register(new EnumRegistration(PresentationNodeType.class, Integer.class) {{
			addConstant("NotDefined", 0L);
			addConstant("etAll", 1L);
			addConstant("etDoc", 2L);
			addConstant("etNode", 3L);
			addConstant("etNorm", 4L);
			addConstant("etNonNorm", 5L);
			addConstant("etAsst", 6L);
			addConstant("etNonAsst", 7L);
			addConstant("etParTrans", 8L);
			addConstant("etPres", 9L);
			addConstant("etSibTrans", 10L);
		}});
	}
	
	/**
	 * Private, so the class is never instantiated and only its registered constants are used.
	 */
	private PresentationNodeType()
	{
		
	}
}
