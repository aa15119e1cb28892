/*
 * Holds an immutable mode, flag set and depth supplied at construction. ProcessingMode exposes its
 * two modes as int constants and registers a SimpleEnum description with the Enum framework that
 * maps the names LayoutBuilding and Conversion to 0 and 1.
 */
package com.aspose.imaging.internal.io;

import com.aspose.imaging.system.Enum;

public class ProcessingOptions {
    private final int mode;
    private final int flags;
    private final int depth;

    public int getMode() {
        return mode;
    }

    public int getFlags() {
        return flags;
    }

    public int getDepth() {
        return depth;
    }

    public ProcessingOptions(int mode, int flags, int depth) {

        this.mode = mode;
        this.flags = flags;
        this.depth = depth;
    }

    public static final class ProcessingMode extends Enum {
        private static final class ProcessingModeValues extends SimpleEnum {
            public ProcessingModeValues() { super(ProcessingMode.class, Integer.class);
                addConstant("LayoutBuilding", 0L);
                addConstant("Conversion", 1L);
            }
        }

        public static final int LayoutBuilding = 0;
        public static final int Conversion = 1;

        /** Private constructor for the enum */
        private ProcessingMode() { }

        /**
         * Registration runs during class initialization of ProcessingMode.
         */
        static
        {
            Enum.register(new ProcessingModeValues());
        }

    }
}
