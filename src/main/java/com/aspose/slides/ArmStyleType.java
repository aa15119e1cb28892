/*
 * Declares the arm style enumeration as twelve Integer-backed constants, 0 through 11. They are
 * registered with EnumBase from a static initializer that runs when the class is first
 * initialized.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.EnumBase;

final class ArmStyleType extends EnumBase {
	
	/**
	 * The private constructor means no instances can be created from outside the class.
	 */
	private ArmStyleType() {
	}

	static {
		EnumBase.register(new EnumBase.EnumRegistration(ArmStyleType.class, Integer.class) {
			{
				addConstant("Any", 0L);
				addConstant("NoFit", 1L);
				addConstant("StraightArmsIHorisontal", 2L);
				addConstant("StraightArmsIWedge", 3L);
				addConstant("StraightArmsIVertical", 4L);
				addConstant("StraightArmsISingleSerif", 5L);
				addConstant("StraightArmsIDoubleSerif", 6L);
				addConstant("NonStraightIHorisontal", 7L);
				addConstant("NonStraightIWedge", 8L);
				addConstant("NonStraightIVertical", 9L);
				addConstant("NonStraightISingleSerif", 10L);
				addConstant("NonStraightIDoubleSerif", 11L);
			}
		});
	}
}
