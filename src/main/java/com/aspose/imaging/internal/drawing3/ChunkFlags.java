package com.aspose.imaging.internal.drawing3;

import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.system.Enum;

/**
 * Specifies chunk processing instruction.
 */
@TypeAttribute
public final class ChunkFlags extends Enum
{
    /**
     * The C flag: the chunk is critical.
     */
    public static final short cFlag = 0x4000;
    /**
     * The R flag: the chunk replaces a previous chunk.
     */
    public static final short rFlag = 0x1000;
    /**
     * The P flag: the chunk is persistent.
     */
    public static final short pFlag = 0x0800;

   static { Enum.register(new FlaggedEnum(ChunkFlags.class, Short.class){{ addConstant("C", cFlag); addConstant("R", rFlag); addConstant("P", pFlag);}});} 

	/**
	 * These are short bit masks within a 16-bit field, and they combine as flags; for example C
	 * plus P gives 0x4800. Bit 0x2000 is not defined here, so it is not a named flag.
	 */
	private ChunkFlags()
    {
        
	}
}
