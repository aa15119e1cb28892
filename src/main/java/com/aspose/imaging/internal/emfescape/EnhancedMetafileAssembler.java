/*
 * Scans a record collection for runs of escape records with escape id 0xF whose payload carries
 * the header magic, and parses each into an EmfEscapeHeader. The first record that does not match
 * ends the run. The data of the run's parts is then joined into one byte array and read as an
 * EmfImage2. The run's first header gives the part count and total byte size, and assembleSequence
 * checks both before copying.
 */
package com.aspose.imaging.internal.emfescape;

import com.aspose.imaging.internal.emf3.EmfImage2;
import com.aspose.imaging.internal.emf3.EmfRecord2;
import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.wmfescape2.EmfEscapeHeader;
import com.aspose.imaging.internal.wmfescape2.EscapeRecord;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A service method used to assemble a number of META_ESCAPE_ENHANCED_METAFILE
 * EMF records into one that represents an arbitrary embedded Enhanced Metafile.
 *
 * Assembles all sequences contained in the list of records.
 */
public final class EnhancedMetafileAssembler
{

    /**
     * Assemble all continuation sequences into Enhanced Metafiles.
     * 
     * @param records Collection of EMF records to process.
     * @return List of {@link EmfImage2} assembled from the records' sequences.
     */
    public static List<EmfImage2> assemble(Collection<EmfRecord2> records)
    {
        boolean isAssembling = false;

        List<EmfEscapeHeader> sequence = new ArrayList<EmfEscapeHeader>();
        List<EmfImage2> result = new ArrayList<EmfImage2>();

        for (EmfRecord2 record : records)
        {
            EscapeRecord escapeRecord = null;
            if (record instanceof EscapeRecord)
            {
                escapeRecord = (EscapeRecord)record;
            }

            // Matching records that follow each other join the same run, whatever their headers
            // say.
            if (escapeRecord != null
                    && escapeRecord.getEscapeId() == 0xF
                    && EmfEscapeHeader.hasMagic(escapeRecord.getPayload()))
            {
                EmfEscapeHeader escapeHeader = new EmfEscapeHeader(escapeRecord.getPayload());
                // An invalid header ends the whole scan with an exception, so runs already
                // assembled are not returned either.
                if (!escapeHeader.isValid())
                {
                    throw new ImageException2("META_ESCAPE_ENHANCED_METAFILE record contains invalid data.");
                }

                sequence.add(escapeHeader);
                isAssembling = true;
            }
            else
            {
                // A run is assembled on the first non-matching record after it, and clearing the
                // list lets the next run start empty.
                if (isAssembling)
                {
                    result.add(assembleSequence(sequence));
                    sequence.clear();
                    isAssembling = false;
                }
            }
        }

        return result;
    }

    private static EmfImage2 assembleSequence(List<EmfEscapeHeader> sequence)
    {
        // Despite the variable name this is the first header, and only it is consulted for the
        // totals: its boundsLeft must equal the number of parts collected.
        EmfEscapeHeader last = sequence.get(0);
        if (sequence.size() != last.boundsLeft)
        {
            throw new ImageException2("Unexpected end of META_ESCAPE_ENHANCED_METAFILE records sequence.");
        }

        // Example: three parts of 100 data bytes each give 300 available. A first header with
        // boundsRight 250 passes, and the copy loop then accepts part sizes of 100, 100 and at
        // most 50.
        long available = 0;
        for (EmfEscapeHeader part : sequence)
        {
            available += part.data.length;
        }

        if (last.boundsRight < 0 || last.boundsRight > available)
        {
            throw new ImageException2("Invalid total size of META_ESCAPE_ENHANCED_METAFILE records sequence.");
        }

        byte[] totalData = new byte[(int)last.boundsRight];
        int position = 0;
        for (EmfEscapeHeader part : sequence)
        {
            // Stops the running position plus this part's dataSize from passing the declared
            // total, before anything is copied for that part.
            if (part.dataSize + position > totalData.length)
            {
                throw new ImageException2("Invalid size of a META_ESCAPE_ENHANCED_METAFILE record in the sequence.");
            }

            System.arraycopy(part.data, 0, totalData, position, (int)part.dataSize);
            position += part.dataSize;
        }

        return new EmfImage2(new ByteArrayInputStream(totalData));
    }

    private EnhancedMetafileAssembler()
    {
        // Prevent instantiation.
    }
}
