/*
 * Holds seven consecutive integer constants, 1 through 7, which are registered at class
 * initialization under the short names A to Ab2. The private constructor prevents instances, so
 * the class only carries values.
 */
package com.aspose.imaging.internal.exifenums;

import com.aspose.imaging.system.Enum;

public final class LabelCode extends Enum {
    
    private LabelCode() { 
    }
    
    public static final int labelA = 1;
    public static final int labelB = 2;
    public static final int labelC = 3;
    public static final int labelAbc = 4;
    public static final int labelAbc2 = 5;
    public static final int labelBac2 = 6;
    public static final int labelAb2 = 7;
    
    static {
        Enum.register(new LabelCodeRegistrar());
    }

    private final static class LabelCodeRegistrar extends SimpleEnum {
        LabelCodeRegistrar() {
            super(LabelCode.class, Integer.class);
            // Names pair with fields by value, so for example Abc2 is 5, the same as labelAbc2,
            // and Bac2 is 6, the same as labelBac2.
            addConstant("A", 1);
            addConstant("B", 2);
            addConstant("C", 3);
            addConstant("Abc", 4);
            addConstant("Abc2", 5);
            addConstant("Bac2", 6);
            addConstant("Ab2", 7);
        }
    }
}
