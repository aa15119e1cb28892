package com.aspose.imaging.internal.buffers;

/**
 * Int constants for ArrayFactory.create. The registration maps them to names for
 * EnumExtensions.toString.
 */
public final class ArrayStrategyType extends com.aspose.imaging.system.Enum {

    /**
     * Gives an instance of the exact capacity; reuses allocated instance for same capacity; 
     * for larger capacity always allocates a new one;
     * Makes sense for keeping different buffers at the same time.
     */
    public static final int EXACT_SIZE = 0;

    /**
     * Gives always the same array of the exact or greater capacity;
     * if it is not sufficient exchanges old one with new one;
     * may result in temporary more consumption of the system resources
     * in scope of indexing or linear reading.
     */
    public static final int EXACT_OR_GREATER_SIZE = 1;

    static {
        // Registers the names at class load, so error messages can name a strategy value.
        register(new Registration());
    }

    /**
     * The registration for enum <see cref="ArrayStrategyType"/>.
     */
    private static final class Registration extends SimpleEnum {
        /**
         * Initializes a new instance of the <see cref="ArrayStrategyType.Registration"/> class.
         */
        Registration () {
            super(ArrayStrategyType.class, Integer.class);
            addConstant("ExactSize", ArrayStrategyType.EXACT_SIZE);
            addConstant("ExactOrGreaterSize", ArrayStrategyType.EXACT_OR_GREATER_SIZE);
        }
    } 

    /**
     * Prevents a default instance of the <see cref="ArrayStrategyType"/> class from being created.
     */
    private ArrayStrategyType() {
    }
}
