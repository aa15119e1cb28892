/*
 * Defines the three line cap styles as int constants 0 to 2 and registers them by name with the
 * enum base in a static initializer. The private constructor means the class is never
 * instantiated.
 */
package com.aspose.imaging.fileformats.cmx.objectmodel.enums;

public final class CapsTypes extends com.aspose.imaging.system.Enum {
	/**
	 * Square
	 */
	public static final int Square = 0;
	/**
	 * Round
	 */
	public static final int Round = 1;
	/**
	 * Extended square
	 */
	public static final int ExtendedSquare = 2;
	
	static {
		register(new CapsTypesEnumDefinition());
	}

	private CapsTypes() {
	}
	
	private static final class CapsTypesEnumDefinition extends SimpleEnum {
		CapsTypesEnumDefinition() {
			super(CapsTypes.class, Integer.class);
			this.<Integer>addConstant("Square", Square);
			this.<Integer>addConstant("Round", Round);
			this.<Integer>addConstant("ExtendedSquare", ExtendedSquare);
		}
	}
}
