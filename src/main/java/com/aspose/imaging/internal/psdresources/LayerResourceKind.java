/*
 * Defines int constants for four tagged resource kinds plus Unknown and registers them with Enum
 * so each value maps to its name. Values 0 to 3 match the keys of the tag table in
 * LayerResourceTag, and 4 is the value getTypeIndex returns when a tag matches none of them.
 */
package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.system.Enum;

public final class LayerResourceKind extends Enum
{
	
	private LayerResourceKind(){}

	/** The rend Resource. */
	public static final int Rend = 0;

	/** The cont Resource. */
	public static final int Cont = 1;

	/** The bgnd Resource. */
	public static final int Bgnd = 2;

	/** The layr Resource. */
	public static final int Layr = 3;

	/** An unknown Resource identifier. */
	public static final int Unknown = 4;

    static
    {
        Enum.register(new ConstantRegistrar());
    }

    private static final class ConstantRegistrar extends Enum.SimpleEnum
    {
        ConstantRegistrar()
        {
            super(LayerResourceKind.class, Integer.class);

            addConstant("Rend", LayerResourceKind.Rend);
            addConstant("Cont", LayerResourceKind.Cont);
            addConstant("Bgnd", LayerResourceKind.Bgnd);
            addConstant("Layr", LayerResourceKind.Layr);
            addConstant("Unknown", LayerResourceKind.Unknown);
        }
    }

}
