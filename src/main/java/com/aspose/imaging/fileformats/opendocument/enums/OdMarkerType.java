/*
 * Declares the OpenDocument marker (arrow) kinds as int constants and, when the class loads,
 * registers each value with its name in the shared Enum registry through a SimpleEnum subclass.
 */
package com.aspose.imaging.fileformats.opendocument.enums;

import com.aspose.imaging.system.Enum;

/**
 * Specifies markers (arrows) OpenDocument types.
 * 
 */
public final class OdMarkerType extends Enum
{
	public static final int OdNone = 0;
	public static final int OdArrow = 1;
	public static final int OdSquere = 2;
	public static final int OdCircle = 3;

    static {
        // Runs once, at class initialization, so the names are registered only after this class
        // has been loaded.
        Enum.register(new MarkerTypeValues());
    }

    private static final class MarkerTypeValues extends Enum.SimpleEnum
    {
        MarkerTypeValues()
        {
            super(OdMarkerType.class, Integer.class);

            // Each name string is spelled exactly like its field, including OdSquere, so each name
            // stays paired with its value.
            addConstant("OdNone", OdMarkerType.OdNone);
            addConstant("OdArrow", OdMarkerType.OdArrow);
            addConstant("OdSquere", OdMarkerType.OdSquere);
            addConstant("OdCircle", OdMarkerType.OdCircle);
        }
    }

    /**
     * The private constructor prevents instances; callers use only the static int constants.
     */
    private OdMarkerType()
    {
    }
}
