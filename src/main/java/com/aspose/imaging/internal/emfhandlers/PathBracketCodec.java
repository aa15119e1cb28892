/*
 * Maps the EMF path-bracket record types, such as begin path, end path and close figure, to their
 * typed record classes. readRecord reads no bytes from the stream and encode writes none, so only
 * the type and size header stand for these records.
 */
package com.aspose.imaging.internal.emfhandlers;

import com.aspose.imaging.fileformats.emf.emf.records.EmfAbortPath;
import com.aspose.imaging.fileformats.emf.emf.records.EmfBeginPath;
import com.aspose.imaging.fileformats.emf.emf.records.EmfCloseFigure;
import com.aspose.imaging.fileformats.emf.emf.records.EmfEndPath;
import com.aspose.imaging.fileformats.emf.emf.records.EmfFlatternPath;
import com.aspose.imaging.fileformats.emf.emf.records.EmfPathBracketRecordType;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.fileformats.emf.emf.records.EmfWidenPath;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.emfrecords.BaseRecordCodec;

/**
 * Reads and writes path bracket records
 */
public class PathBracketCodec extends BaseRecordCodec {

    @Override
    public void encode(EmfRecord record, BinaryStreamWriter writer, RecordStatus state) {
        // Do nothing
    }

    @Override
    public boolean readRecord(EmfRecord[] record, DataInput reader, GraphicsObjectTable state) {
        EmfPathBracketRecordType pathBracket;
        // The record type picks the class; any type not listed returns false and leaves record[0]
        // as it was.
        switch (record[0].getType()) {
            case 68: // EMR_ABORTPATH
                pathBracket = new EmfAbortPath();
                break;
            case 59: // EMR_BEGINPATH
                pathBracket = new EmfBeginPath();
                break;
            case 60: // EMR_ENDPATH
                pathBracket = new EmfEndPath();
                break;
            case 65: // EMR_FLATTENPATH
                pathBracket = new EmfFlatternPath();
                break;
            case 66: // EMR_WIDENPATH
                pathBracket = new EmfWidenPath();
                break;
            case 61: // EMR_CLOSEFIGURE
                pathBracket = new EmfCloseFigure();
                break;

            default:
                return false;
        }

        // The typed records are built with no-argument constructors rather than from record[0], so
        // the size from the header is copied across explicitly.
        pathBracket.setSize(record[0].getSize());
        record[0] = pathBracket;
        return true;
    }
}
