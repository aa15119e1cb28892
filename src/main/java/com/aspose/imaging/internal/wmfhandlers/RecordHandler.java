package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

/**
 * Base for per-record handlers. Each subclass reads and writes the payload of one record kind, and
 * its readRecord and writeRecord must use the same field order so a record survives a round trip.
 */
public abstract class RecordHandler {
    /**
     *
     *       This method reads WmfRecord from underlying stream
     *
     *       @param objectToRead Current record object
     *       @param reader Streamer used to read data from the stream
     *       @param recordParameters WmfRecord parameters
     */
    public abstract void readRecord(WmfObject objectToRead, WmfStreamReader reader, WmfRecord recordParameters);

    /**
     *
     *       This method writes WmfRecord to underlying stream
     *
     *       @param recordToRead Current record object
     *       @param streamer Streamer object used to write into stream
     */
    public abstract void writeRecord(WmfObject recordToRead, WmfStreamWriter streamer);
}
