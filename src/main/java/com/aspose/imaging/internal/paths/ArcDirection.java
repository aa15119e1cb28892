/*
 * Integer codes for the direction an arc is swept. They are registered by name with the enum
 * system, mapping Clockwise, Counterclockwise and Shortest to 0, 1 and 2. The public constants
 * repeat these values so switch statements can use them.
 */
package com.aspose.imaging.internal.paths;

public final class ArcDirection extends com.aspose.imaging.system.Enum {
private static final class DirectionConstants extends com.aspose.imaging.system.Enum.SimpleEnum {
    DirectionConstants() {
      super(ArcDirection.class, Integer.class);
            addConstant("Clockwise", 0L);
            addConstant("Counterclockwise", 1L);
            addConstant("Shortest", 2L);
        }
    }
    private ArcDirection() {}
    static {
        com.aspose.imaging.system.Enum.register(new DirectionConstants());
    }
    public static final int Clockwise =  0;

    public static final int Counterclockwise =  1;

    public static final int Shortest =  2;

}
