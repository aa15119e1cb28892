package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

/**
 * Handler for records with nothing to interpret. Neither method touches the object or the stream,
 * so any object type is accepted without a cast check.
 */
public class NoOpHandler extends RecordHandler {
    /**
     *
     *       This method does nothing.
     *
     *       @param objectToRead Current record object
     *       @param reader Streamer used to read data from the stream
     *       @param recordParameters WmfRecord parameters
     */
    @Override
    public void readRecord(WmfObject objectToRead, WmfStreamReader reader, WmfRecord recordParameters) {
    }

    /**
     *
     *       This method does nothing; no data is written.
     *
     *       @param recordToRead Current record object
     *       @param streamer Streamer object used to write into stream
     */
    @Override
    public void writeRecord(WmfObject recordToRead, WmfStreamWriter streamer) {
    }
}
