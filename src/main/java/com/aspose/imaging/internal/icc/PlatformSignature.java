/*
 * Enumerates platform signature codes as long constants and registers their names with the Enum
 * base when the class is initialised.
 */
package com.aspose.imaging.internal.icc;

import com.aspose.imaging.system.Enum;

final class PlatformSignature extends Enum
{

    private static final class PlatformRegistry extends SimpleEnum
    {
        PlatformRegistry()
        {
            super( PlatformSignature.class, Long.class);
            addConstant("Macintosh", new Long(macintosh));
            addConstant("Microsoft", new Long(microsoft));
            addConstant("Solaris", new Long(solaris));
            addConstant("SGI", new Long(sgi));
            addConstant("Taligent", new Long(taligent));
            addConstant("Unknown", new Long(unknown));
        }
    }

    static
    {
        // Runs before the field declarations below, which works because static final fields with
        // constant initialisers are set first.
        register(new PlatformRegistry());
    }

    /**
     * Private, so only the static values are used.
     */
    private PlatformSignature()
    {
    }

    public static final long macintosh = 0x4150504C; //"APPL";
    public static final long microsoft = 0x4D534654; //'MSFT';
    public static final long solaris = 0x53554E57; //'SUNW';
    public static final long sgi = 0x53474920; //'SGI ';
    public static final long taligent = 0x54474E54; //'TGNT';
    public static final long unknown = 0x0;
}
