package com.aspose.imaging.internal.allocation;

import com.aspose.imaging.system.Enum;

/**
* Enumerates types of memory allocation strategies.
**/
public final class AllocationType extends Enum
{
    /**
     * Standard memory allocation strategy is used.
     */
    public static final int STANDARD = 0;

    /**
     * Only enough memory is allocated to acquire the requested data.
     */
    public static final int EXACT = 1;

    /**
     * Only enough memory is allocated to acquire the requested data, but not higher than border specified by limit.
     */
    public static final int EXACT_MAX_ALLOWED = 2;

    /**
     * Small objects/buffers allocation is used.
     */
    public static final int SMALL_OBJECT = 3;


    /**
     * Not instantiable; the constants are plain ints.
     */
    private AllocationType()
    {
    }

    /**
     * Registers the constant names so that AllocationType.toString can map the int values to
     * names.
     */
    static
    {
        Enum.register(new AllocationTypeSpec());
    }

    private static final class AllocationTypeSpec extends SimpleEnum
    {
        AllocationTypeSpec()
        {
            super(AllocationType.class, Integer.class);
            addConstant("Standard", STANDARD);
            addConstant("Exact", EXACT);
            addConstant("ExactMaxAllowed", EXACT_MAX_ALLOWED);
            addConstant("SmallObject", SMALL_OBJECT);
        }
    }
}
