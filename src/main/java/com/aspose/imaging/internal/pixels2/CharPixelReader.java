/*
 * Copies raw characters from the scanner's character reader into a byte buffer one at a time,
 * keeping only the low eight bits of each char.
 */
package com.aspose.imaging.internal.pixels2;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.postscript2.PsScanner;

public class CharPixelReader
{
    public final int readChars(PsScanner dataSource, byte[] pixelData, int offset, int count)
    {
        if (dataSource == null)
        {
            throw new ArgumentNullException("dataSource");
        }

        if (pixelData == null)
        {
            throw new ArgumentNullException("pixelData");
        }

        for (int index = 0; index < count; index++)
        {
            char [] ch = new char [] {0};
            boolean isEndOfFile = !dataSource.getCharReader().read(ch); 
      
            if (isEndOfFile)
            {
                // On end of input the count copied so far is returned; for example count 5 with
                // two characters left writes pixelData[offset] and pixelData[offset+1] and returns
                // 2.
                return index;
            }
            
            pixelData[offset + index] = (byte)ch[0];
        }

        return count;
    }
}
