/*
 * Defines three integer codes for optimization steps, numbered 0 to 2, and registers a name for
 * each with the shared enum registry when the class initializes.
 */
package com.aspose.imaging.internal.jpegenums;

import com.aspose.imaging.system.Enum;

/**
 *  Optimization step.
 */
public final class OptimizationStep extends Enum {
	
	public final static int PREPARE_ENTROPY_TABLES = 0;
	
	public final static int ENCODE = 1;
	
	public final static int OPTIMIZE_QTABLES = 2;
	
	static { 
        Enum.register(new OptimizationStepEnum());
    }

    /**
     * Private, so no instances exist; callers use the int constants directly.
     */
    private OptimizationStep() {
    }

    private static final class OptimizationStepEnum extends Enum.SimpleEnum {
        OptimizationStepEnum() {
            super(OptimizationStep.class, Integer.class);
            addConstant("PrepareEntropyTables", (long)PREPARE_ENTROPY_TABLES);
            addConstant("Encode", (long)ENCODE);
            addConstant("OptimizeQTables", (long)OPTIMIZE_QTABLES);
        }
    }
}
