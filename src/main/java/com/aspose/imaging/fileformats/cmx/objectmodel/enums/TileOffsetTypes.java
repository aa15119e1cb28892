/*
 * Gives the two tile offset kinds as int constants, RowOffset 0 and ColumnOffset 1, and registers
 * both names with the enum base when the class is initialized. The private constructor blocks
 * instances.
 */
package com.aspose.imaging.fileformats.cmx.objectmodel.enums;

public final class TileOffsetTypes extends com.aspose.imaging.system.Enum {
	/**
	 * Offset by row.
	 */
	public static final int RowOffset = 0;
	/**
	 * Offset by column.
	 */
	public static final int ColumnOffset = 1;
	
	static {
		com.aspose.imaging.system.Enum.register(new TileOffsetTypesEnumDefinition());
	}

	private TileOffsetTypes() {
	}
	
	private static final class TileOffsetTypesEnumDefinition extends com.aspose.imaging.system.Enum.SimpleEnum {
		TileOffsetTypesEnumDefinition() {
			super(TileOffsetTypes.class, Integer.class);
			this.<Integer>addConstant("RowOffset", RowOffset);
			this.<Integer>addConstant("ColumnOffset", ColumnOffset);
		}
	}
}
