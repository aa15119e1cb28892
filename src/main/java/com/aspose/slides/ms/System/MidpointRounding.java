/*
 * Enum registration with two constants stored as Short: ToEven as 0 and AwayFromZero as 1.
 */
package com.aspose.slides.ms.System;

public final class MidpointRounding extends EnumBase {
    static {
        register(new EnumRegistration(MidpointRounding.class, Short.class) {
            {
                addConstant("ToEven", 0L);
                addConstant("AwayFromZero", 1L);
            }
        });
    }    
}
