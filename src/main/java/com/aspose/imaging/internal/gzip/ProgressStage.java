/*
 * Integer constants 0 to 4 naming progress stages, with a registrar that records each name and
 * value with the system Enum type when the class loads, so that type can convert between the names
 * and the codes.
 */
package com.aspose.imaging.internal.gzip;

final public class ProgressStage extends com.aspose.imaging.system.Enum {
    public static final int None = 0;
    public static final int Partial = 1;
    public static final int Sync = 2;
    public static final int Full = 3;
    public static final int Finish = 4;

    static {
        com.aspose.imaging.system.Enum.register(new ProgressStageRegistrar());
    }

    /**
     * Private, so the class holds only constants and is never instantiated.
     */
    private ProgressStage() {
        super();
    }


    private static final class ProgressStageRegistrar extends com.aspose.imaging.system.Enum.SimpleEnum {
        ProgressStageRegistrar() {
            super(ProgressStage.class, Integer.class);
            addConstant("None", None);
            addConstant("Partial", Partial);
            addConstant("Sync", Sync);
            addConstant("Full", Full);
            addConstant("Finish", Finish);
        }
    }
}
