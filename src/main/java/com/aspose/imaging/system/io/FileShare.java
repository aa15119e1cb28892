package com.aspose.imaging.system.io;

import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.system.Enum;
import com.aspose.imaging.system.SerializableAttribute;

/**
 * 
 * Contains constants for controlling the kind of access other FileStream objects can have to the same file.
 */
@TypeAttribute
@SerializableAttribute
public final class FileShare extends Enum {

    /**
     * 
     * Declines sharing of the current file.
     */
    public static final int None = 0;
    /**
     * 
     * Allows subsequent opening of the file for reading.
     */
    public static final int Read = 1;
    /**
     * 
     * Allows subsequent opening of the file for writing.
     */
    public static final int Write = 2;
    /**
     * 
     * Allows subsequent opening of the file for reading or writing.
     */
    public static final int ReadWrite = 3;
    /**
     * 
     * Allows subsequent deleting of a file.
     */
    public static final int Delete = 4;
    /**
     * 
     * Makes the file handle inheritable by child processes.
     */
    public static final int Inheritable = 0x10;

    static {
        // Registered as a flagged enum so that OR-ed values resolve by name. ReadWrite (3) equals
        // Read | Write. Inheritable uses 0x10, skipping 8, so it can combine with Delete (4)
        // without overlap.
        Enum.register(new FlaggedEnum(FileShare.class, Integer.class) {{
            addConstant("None", 0L);
            addConstant("Read", 1L);
            addConstant("Write", 2L);
            addConstant("ReadWrite", 3L);
            addConstant("Delete", 4L);
            addConstant("Inheritable", 0x10L);
        }});
    }
}
