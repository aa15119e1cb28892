package com.aspose.imaging.fileformats.opendocument.enums;

import com.aspose.imaging.system.Enum;

/**
 * OpenDocument drawing object kind
 * 
 */
public final class OdObjectKind extends Enum
{
	/// <summary>
	/// Specifies none object
	/// </summary>
	public static final int None = 0;

	/// <summary>
	/// Specifies section object
	/// </summary>
	public static final int Section = 1;

	/// <summary>
	/// Specifies cut object
	/// </summary>
	public static final int Cut = 2;

	/// <summary>
	/// Specifies arc object
	/// </summary>
	public static final int Arc = 3;

    static {
        Enum.register(new ObjectKindValues());
    }

    private static final class ObjectKindValues extends Enum.SimpleEnum
    {
        ObjectKindValues()
        {
            super(OdObjectKind.class, Integer.class);

            // None is 0, the default of an unset int; Section, Cut and Arc follow as 1 to 3. Names
            // must match the fields exactly.
            addConstant("None", OdObjectKind.None);
            addConstant("Section", OdObjectKind.Section);
            addConstant("Cut", OdObjectKind.Cut);
            addConstant("Arc", OdObjectKind.Arc);
        }
    }

    private OdObjectKind()
    {
    }
}
