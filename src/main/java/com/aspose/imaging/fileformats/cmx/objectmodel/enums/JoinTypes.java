/*
 * Defines the three corner join styles, mitered, round and beveled, as int constants 0 to 2. They
 * are registered by name with the enum base in a static initializer, and the class has no
 * instances.
 */
package com.aspose.imaging.fileformats.cmx.objectmodel.enums;

public final class JoinTypes extends com.aspose.imaging.system.Enum {
	public static final int MiteredCorners = 0;
	
	public static final int RoundCorners = 1;
	
	public static final int BeveledCorners = 2;
	
	static {
		com.aspose.imaging.system.Enum.register(new JoinTypesEnumDefinition());
	}

	private JoinTypes() {
	}
	
	private static final class JoinTypesEnumDefinition extends com.aspose.imaging.system.Enum.SimpleEnum {
		JoinTypesEnumDefinition() {
			super(JoinTypes.class, Integer.class);
			this.<Integer>addConstant("MiteredCorners", MiteredCorners);
			this.<Integer>addConstant("RoundCorners", RoundCorners);
			this.<Integer>addConstant("BeveledCorners", BeveledCorners);
		}
	}
}
