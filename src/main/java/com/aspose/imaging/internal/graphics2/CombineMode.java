package com.aspose.imaging.internal.graphics2;

import com.aspose.imaging.system.Enum;

/**
 * Specifies the combine mode for a GraphicsPath.
 */
public final class CombineMode extends Enum
{
    /**
     * Specifies that one region is replaced by another.
     */
    public static final int Replace = 0;
    /**
     * Specifies the overlapping areas of two regions combine for a path.
     */
    public static final int Intersect = 1;
    /**
     * Specifies both regions combine for a path.
     */
    public static final int Union = 2;
    /**
     * Specifies only the nonoverlapping areas of two regions combine for a path.
     */
    public static final int Xor = 3;
    /**
     * Specifies the source region combine with the complement of the destination region.
     */
    public static final int Exclude = 4;
    /**
     * The value 5 follows Exclude. Any constant added here must also be registered in the static
     * block below.
     */
    public static final int Complement = 5;

    static
    {
        // Registers each name with its value for this enum type.
        register(new SimpleEnum(CombineMode.class, Integer.class)
        {
            {
                addConstant("Replace", Replace);
                addConstant("Intersect", Intersect);
                addConstant("Union", Union);
                addConstant("Xor", Xor);
                addConstant("Exclude", Exclude);
                addConstant("Complement", Complement);
            }
        });
    }
}
