/*
 * Lists seven profile class codes as long constants and registers their names with the Enum base
 * at class initialisation.
 */
package com.aspose.imaging.internal.icc;

import com.aspose.imaging.system.Enum;

public final class ProfileClassSignature extends Enum
{

    private static final class ProfileClassRegistry extends SimpleEnum
    {
        ProfileClassRegistry()
        {
            super( ProfileClassSignature.class, Long.class);

            addConstant("InputClass", new Long(inputClass));
            addConstant("DisplayClass", new Long(displayClass));
            addConstant("OutputClass", new Long(outputClass));
            addConstant("LinkClass", new Long(linkClass));
            addConstant("AbstractClass", new Long(abstractClass));
            addConstant("ColorSpaceClass", new Long(colorSpaceClass));
            addConstant("NamedColorClass", new Long(namedColorClass));
        }
    }

    static
    {
        // Runs before the declarations below; this works only because they are compile-time
        // constants and are initialised first.
        register(new ProfileClassRegistry());
    }

    /**
     * Private, so the class is never instantiated.
     */
    private ProfileClassSignature()
    {
    }

    /**
     * Comparable with IccProfileHeader.deviceClass, which readHeader fills from readUInt32.
     */
    public static final long inputClass = 0x73636E72; //'scnr';
    public static final long displayClass = 0x6D6E7472; //'mntr'
    public static final long outputClass = 0x70727472; //'prtr'
    public static final long linkClass = 0x6C696E6B; //'link'
    public static final long abstractClass = 0x61627374; //'abst'
    public static final long colorSpaceClass = 0x73706163; //'spac'
    public static final long namedColorClass = 0x6E6D636C; //'nmcl'

}
