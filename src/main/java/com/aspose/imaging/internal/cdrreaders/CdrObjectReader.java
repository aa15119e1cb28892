package com.aspose.imaging.internal.cdrreaders;

import com.aspose.imaging.fileformats.cdr.objects.CdrObject;
import com.aspose.imaging.internal.cdrreader.CdrDataReader;
import com.aspose.imaging.internal.cdrreader.CdrReader;

/**
 * Base class for cdr object reader classes.
 */
public abstract class CdrObjectReader
{

    /**
     * Reads a CdrObject.
     *
     * @param dataReader Data reader.
     * @param reader     Cdr reader.
     * @param obj        Cdr object which properties should be set by the method.
     * @param blockSize  Current block info.
     */
    public abstract void read(CdrDataReader dataReader, CdrReader reader, CdrObject obj, int blockSize);
}
