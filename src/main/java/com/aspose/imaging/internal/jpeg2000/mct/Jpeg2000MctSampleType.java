/*
 * Holds package-private codes 0 to 3 for the INT16, INT32, FLOAT and DOUBLE sample kinds,
 * registered in the static initializer under MctType-prefixed names with Integer as the underlying
 * type.
 */
package com.aspose.imaging.internal.jpeg2000.mct;

final class Jpeg2000MctSampleType extends com.aspose.imaging.system.Enum {
    public static final int SAMPLE_INT16 = (int) 0;
    public static final int SAMPLE_INT32 = (int) 1;
    public static final int SAMPLE_FLOAT = (int) 2;
    public static final int SAMPLE_DOUBLE = (int) 3;

    static {

        register(new MctSampleConstants());
    }

    /**
     * The private constructor stops instantiation, since the class exists only for its constants.
     */
    private Jpeg2000MctSampleType() {}

    private static final class MctSampleConstants extends com.aspose.imaging.system.Enum.SimpleEnum {
        MctSampleConstants() {
            super(Jpeg2000MctSampleType.class, Integer.class);
            addConstant("MctTypeInt16", 0L);
            addConstant("MctTypeInt32", 1L);
            addConstant("MctTypeFloat", 2L);
            addConstant("MctTypeDouble", 3L);
        }

    }
}
