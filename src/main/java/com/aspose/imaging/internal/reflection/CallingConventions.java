/*
 * Bit flags for calling conventions, exposed as int constants and registered as a flagged enum so
 * each name maps to its numeric value.
 */
package com.aspose.imaging.internal.reflection;

import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.system.Enum;

@TypeAttribute
public final class CallingConventions extends Enum {
    private CallingConventions() {
    }

    public static final int standard = 1;

    public static final int varArgs = 2;

    /**
     * Any is the union of Standard and VarArgs, 1 | 2 = 3, matching the registered "Any" constant.
     */
    public static final int any = standard | varArgs;

    public static final int hasThis = 32;

    public static final int explicitThis = 64;

    static {
        // Registration runs once when the class loads, so names resolve only after the class is
        // first touched.
        Enum.register(new Enum.FlaggedEnum(CallingConventions.class, Integer.class) {
            {
                addConstant("Standard", 1L);
                addConstant("VarArgs", 2L);
                addConstant("Any", 3L);
                addConstant("HasThis", 32L);
                addConstant("ExplicitThis", 64L);
            }
        });
    }
}
