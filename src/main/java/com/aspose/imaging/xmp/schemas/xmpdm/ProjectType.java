/*
 * Enumerates project kinds as int constants. The static block registers a table pairing each
 * constant's name with its int value with the base Enum class, and the private constructor blocks
 * instances.
 */
package com.aspose.imaging.xmp.schemas.xmpdm;

public final class ProjectType extends com.aspose.imaging.system.Enum {

    public final static int Movie = 0;
    public final static int Still = 1;
    public final static int Audio = 2;
    public final static int Custom = 3;

    private ProjectType() {
    }

    static {
        register(new ProjectTypeValues());
    }

    private static final class ProjectTypeValues extends SimpleEnum {

        ProjectTypeValues() {
            super(ProjectType.class, Integer.class);
            addConstant("Movie", 0);
            addConstant("Still", 1);
            addConstant("Audio", 2);
            addConstant("Custom", 3);
        }
    }
}
