package com.aspose.imaging.internal.emf3;

import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.rendering.RecordPlayer;

import java.io.IOException;

/**
 * Base interface for most of EMF records.
 * 
 */
public interface EmfRecord2 {
    /** Read itself from data bytes
     *  @throws ImageException2
     */	
    void read(byte[] dataBytes, int index, int length) throws ImageException2, IOException;
    
    /** EMF type.
     **/
    int getType();

    /** Size of data without type and size fields;
     **/
    int getPayloadSize();
      
    /** Size of data; without padding, but including type and size fields
     **/
    int getSize();
      
    /** Writes the data from the record to buffer.
     * 
     *  @return the index after the last byte written
     **/
    public int writeData(byte[] buffer, int index);
    
    /** Plays itself using given renderer
     * 
     * @param renderer
     */
    public void play(RecordPlayer renderer, Metafile owner, int recno) throws ImageException2;
    
}
