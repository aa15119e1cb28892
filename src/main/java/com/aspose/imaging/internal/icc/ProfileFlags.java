/*
 * Defines two profile flag bits and registers them as a flagged enum under capitalized names.
 * Because they are separate bits they can be combined: with both set the value is 0x03.
 */
package com.aspose.imaging.internal.icc;

import com.aspose.imaging.internal.conversion.TypeAttribute;

/**
 * Profile Flags.
 */
@TypeAttribute
final class ProfileFlags extends com.aspose.imaging.system.Enum
{
    public final static long embeddedProfile = 0x01;
    public final static long useWithEmbeddedDataOnly = 0x02;

    static
    {
        register(new ProfileFlagsRegistration());
    }

    private ProfileFlags()
    {
    }


    private static final class ProfileFlagsRegistration extends FlaggedEnum
    {
        ProfileFlagsRegistration()
        {
            super(ProfileFlags.class, Long.class);
            addConstant("EmbeddedProfile", embeddedProfile);
            addConstant("UseWithEmbeddedDataOnly", useWithEmbeddedDataOnly);
        }
    }
}
