package com.aspose.imaging.fileformats.cmx.objectmodel.enums;

import com.aspose.imaging.internal.conversion.TypeAttribute;

/**
 * Bit flags in one byte that may be combined, which is why the definition is flagged. Value 0x08
 * is not assigned.
 */
@TypeAttribute
public final class LineTypes extends com.aspose.imaging.system.Enum {
	/// <summary>
	/// The line type is not defined.
	/// </summary>
	public static final byte None = 0x01;
	/// <summary>
	/// The solid line drawing option.
	/// </summary>
	public static final byte Solid = 0x02;
	/// <summary>
	/// The dashed line (dash-dot-dash) drawing option.
	/// </summary>
	public static final byte Dashed = 0x04;
	/// <summary>
	/// The endcaps behind fill drawing option.
	/// </summary>
	public static final byte BehindFill = 0x10;
	/// <summary>
	/// The scale line with objects.
	/// </summary>
	public static final byte ScalePen = 0x20;
	
	static {
		com.aspose.imaging.system.Enum.register(new LineTypesEnumDefinition());
	}

	private LineTypes() {
	}
	
	/**
	 * The flagged definition lets a combination of bits, such as Solid with ScalePen (0x22), be
	 * treated as a valid value.
	 */
	private static final class LineTypesEnumDefinition extends com.aspose.imaging.system.Enum.FlaggedEnum {
		LineTypesEnumDefinition() {
			super(LineTypes.class, Byte.class);
			this.<Byte>addConstant("None", None);
			this.<Byte>addConstant("Solid", Solid);
			this.<Byte>addConstant("Dashed", Dashed);
			this.<Byte>addConstant("BehindFill", BehindFill);
			this.<Byte>addConstant("ScalePen", ScalePen);
		}
	}
}
