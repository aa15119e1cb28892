package com.aspose.imaging.system.io;

import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.system.Enum;
import com.aspose.imaging.system.SerializableAttribute;

/**
 * 
 * The enumeration defines constants for read, write, or read/write access to a file.
 */
@TypeAttribute
@SerializableAttribute
public final class FileAccess extends Enum {

    /**
     * 
     * Read access to the file.
     */
    public static final int Read = 1;
    /**
     * 
     * Write access to the file.
     */
    public static final int Write = 2;
    /**
     * 
     * Read and write access to the file.
     */
    public static final int ReadWrite = 3;

    static {
        // Registered as a flagged enum because ReadWrite (3) is Read (1) OR Write (2), so a
        // combined value maps back to a constant name.
        Enum.register(new FlaggedEnum(FileAccess.class, Integer.class) {{
            addConstant("Read", 1L);
            addConstant("Write", 2L);
            addConstant("ReadWrite", 3L);
        }});
    }
}
