/*
 * Holds profile codes as int constants and registers them by name in the enum registry when the
 * class loads. The values are not contiguous: 0 to 7 for the base and cinema codes, multiples of
 * 256 for the BC group, 1024 and up for the IMF group, and PROFILE_PART2 at 32768, apart from all
 * of them.
 */
package com.aspose.imaging.internal.jpeg2000.constants;

public final class Jpeg2000Profile extends com.aspose.imaging.system.Enum {
    public static final int PROFILE_NONE = (int) 0;
    public static final int PROFILE_0 = (int) 1;
    public static final int PROFILE_1 = (int) 2;
    public static final int PROFILE_PART2 = (int) 32768;
    public static final int PROFILE_CINEMA_2K = (int) 3;
    public static final int PROFILE_CINEMA_4K = (int) 4;
    public static final int PROFILE_CINEMA_S2K = (int) 5;
    public static final int PROFILE_CINEMA_S4K = (int) 6;
    public static final int PROFILE_CINEMA_LTS = (int) 7;
    public static final int PROFILE_BC_SINGLE = (int) 256;
    public static final int PROFILE_BC_MULTI = (int) 512;
    public static final int PROFILE_BC_MULTI_R = (int) 768;
    public static final int PROFILE_IMF_2K = (int) 1024;
    public static final int PROFILE_IMF_4K = (int) 1025;
    public static final int PROFILE_IMF_8K = (int) 1026;
    public static final int PROFILE_IMF_2KR = (int) 1027;
    public static final int PROFILE_IMF_4KR = (int) 2048;
    public static final int PROFILE_IMF_8KR = (int) 2049;

    static {

        register(new ProfileConstants());
    }

    private Jpeg2000Profile() {
    }

    private static final class ProfileConstants extends SimpleEnum {
        ProfileConstants() {
            // The registered names are spelled differently from the field names, for example
            // Profile0 for PROFILE_0, and the numbers must match the fields one for one.
            super(Jpeg2000Profile.class, Integer.class);
            addConstant("ProfileNone", 0L);
            addConstant("Profile0", 1L);
            addConstant("Profile1", 2L);
            // This entry sits fourth, in the same place as its field, although its value is far
            // larger than its neighbours; registration order follows the fields, not the values.
            addConstant("ProfilePart2", 32768L);
            addConstant("ProfileCinema2K", 3L);
            addConstant("ProfileCinema4K", 4L);
            addConstant("ProfileCinemaS2K", 5L);
            addConstant("ProfileCinemaS4K", 6L);
            addConstant("ProfileCinemaLts", 7L);
            addConstant("ProfileBcSingle", 256L);
            addConstant("ProfileBcMulti", 512L);
            addConstant("ProfileBcMultiR", 768L);
            addConstant("ProfileImf2K", 1024L);
            addConstant("ProfileImf4K", 1025L);
            addConstant("ProfileImf8K", 1026L);
            addConstant("ProfileImf2KR", 1027L);
            addConstant("ProfileImf4KR", 2048L);
            addConstant("ProfileImf8KR", 2049L);
        }

    }
}
