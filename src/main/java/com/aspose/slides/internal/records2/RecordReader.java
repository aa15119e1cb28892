/*
 * Base type for the readers here: each subclass turns the bytes at the stream's current position
 * into a Node2.
 */
package com.aspose.slides.internal.records2;

import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.metafile.Node2;

public abstract class RecordReader {

    public abstract Node2 readRecord(StreamReader2 streamReader);

}
