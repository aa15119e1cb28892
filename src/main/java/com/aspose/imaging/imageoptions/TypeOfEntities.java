/*
 * Defines two integer codes that tell 2D entities from 3D ones and registers their names with the
 * shared Enum registry when the class loads.
 */
package com.aspose.imaging.imageoptions;

import com.aspose.imaging.system.Enum;

/**
 * Defines the type of entities
 */
public final class TypeOfEntities extends Enum {
    /**
     * Entities is 2D.
     */
    public static final int Entities2D = 0;

    /**
     * Entities is 3D.
     */
    public static final int Entities3D = 1;

    static {
        Enum.register(new TypeOfEntitiesConstants());
    }

    private TypeOfEntities() {
    }

    private static final class TypeOfEntitiesConstants extends SimpleEnum {
        TypeOfEntitiesConstants() {
            super(TypeOfEntities.class, Integer.class);
            // These values repeat the int fields above and must be kept in step with them.
            addConstant("Entities2D", 0L);
            addConstant("Entities3D", 1L);
        }
    }

}
