/*
 * Defines four int constants, Literal, CacheIdx, Copy and None, valued 0 to 3, and registers the
 * same names and values with Enum through a SimpleEnum; the class cannot be instantiated.
 */
package com.aspose.imaging.internal.lossless;

import com.aspose.imaging.system.Enum;

public final class CodeKind extends Enum {

    public static final int Literal = 0;

    public static final int CacheIdx = 1;

    public static final int Copy = 2;

    public static final int None = 3;

    static {
        Enum.register(new CodeKindValues());
    }

    private CodeKind() {

    }

    private static final class CodeKindValues extends SimpleEnum {
        CodeKindValues() {
        	super(CodeKind.class, Integer.class);
        	
        	addConstant("Literal", 0L);
        	addConstant("CacheIdx", 1L);        	
        	addConstant("Copy", 2L);        	
        	addConstant("None", 3L);        	
        }
    }
}
