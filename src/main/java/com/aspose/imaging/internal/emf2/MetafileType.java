package com.aspose.imaging.internal.emf2;

/**
 * Identifies the type of metafile.
 */
public final class MetafileType extends com.aspose.imaging.system.Enum {

    // Enum values

    /**
     * Invalid metafile.
     */
    public static final int INVALID = 0;

    /**
     * Windows metafile.
     */
    public static final int WMF = 1;

    /**
     * Windows metafile with placeable header.
     */
    public static final int WMF_PLACEABLE = 2;

    /**
     * Enhanced Metafile.
     */
    public static final int EMF_ONLY = 3;

    /**
     * EMF+ metafile with no data other than EMF+ records.
     */
    public static final int EMF_PLUS_ONLY = 4;

    /**
     * EMF+ metafile with both EMF+ data and EMF data.
     */
    public static final int EMF_PLUS_DUAL = 5;

	/**
	 * Initializes a new instance of the MetafileType Enum class.
	 */
	private MetafileType()
	{
		super();
	}

    // Static constructor

    static {
        // Registration in the static block makes the constant names available as soon as the class
        // is loaded.
        register(new TypeRegistrar());
    }

    // Registrar(s)

    private static final class TypeRegistrar extends com.aspose.imaging.system.Enum.SimpleEnum {
        TypeRegistrar() {
            super(MetafileType.class, Integer.class);
            // Each name here must keep the same numeric value as its int constant above.
            addConstant("Invalid", 0x0L);
            addConstant("Wmf", 0x1L);
            addConstant("WmfPlaceable", 0x2L);
            addConstant("EmfOnly", 0x3L);
            addConstant("EmfPlusOnly", 0x4L);
            addConstant("EmfPlusDual", 0x5L);
        }
    }
}
