/*
 * Scans a PAK container stream from its current position for one named entry. The layout is a
 * 3-byte ASCII signature, an 8-byte version, a 4-byte entry count, and then per entry a 4-byte
 * name length, a UTF-8 name, a 4-byte data length and the data. Non-matching entries are skipped
 * by seeking. A matching entry's bytes are first copied into memory and then passed through a
 * DeflateStream into a second memory stream, which is returned rewound.
 */
package com.aspose.slides.ms.core.resources;

import com.aspose.slides.internal.compression.DeflateStream;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.ms.System.BitConverter;
import com.aspose.slides.ms.System.StringUtil;

public class PakReader
{

    public static PakEntry findEntry(Stream2 strm, String fileName)
    {
        // Reads from wherever the stream is; nothing rewinds it first.
        byte[] buff = new byte["PAK".length()];

        strm.read(buff, 0, "PAK".length());
        if (!StringUtil.areEqual("PAK", Encoding.getASCII().getString(buff)))
        {
            throw new IllegalArgumentException("unknown format");
        }

        // the version is read but not checked
        byte[] version = new byte[8];
        strm.read(version, 0, version.length);
        // The version is parsed and the result discarded.
        BitConverter.toInt64(version, 0);

        byte[] countBuff = new byte[4];
        strm.read(countBuff, 0, countBuff.length);
        int count = BitConverter.toInt32(countBuff, 0);


        // A count of zero or less skips the loop, and the method returns null.
        for (int i = 0; i < count; i++)
        {
            // read name
            byte[] nameLenBuff = new byte[4];
            strm.read(nameLenBuff, 0, nameLenBuff.length);
            int nameBuffLen = BitConverter.toInt32(nameLenBuff, 0);

            byte[] nameBuff = new byte[nameBuffLen];
            strm.read(nameBuff, 0, nameBuff.length);
            String entryName = Encoding.getUTF8().getString(nameBuff);


            // read embedded file data
            byte[] dataLen = new byte[4];
            strm.read(dataLen, 0, dataLen.length);
            int arrayLenght = BitConverter.toInt32(dataLen, 0);

            // The data-length field has already been read, so the stream now sits at the start of
            // this entry's data. With duplicate names, the first match is returned.
            if (StringUtil.areEqual(fileName, entryName))
            {
                MemoryStream2 dataStream = readEntryData(strm, arrayLenght);

                return new PakEntry(entryName, dataStream);
            }
            else
            {
                skipBytes(strm, arrayLenght);
            }
        }

        return null;
    }

    private static MemoryStream2 readEntryData(Stream2 strm, int arrayLenght)
    {
        // Copying exactly arrayLenght bytes into a separate stream bounds what the DeflateStream
        // can read to this entry alone.
        MemoryStream2 tempCopyStream = new MemoryStream2(arrayLenght);
        copyFixedBytes(strm, tempCopyStream, arrayLenght);
        tempCopyStream.setPosition(0);

        MemoryStream2 dataStream = new MemoryStream2(arrayLenght);
        try
        {
            copyStream(tempCopyStream, dataStream);
        }
        finally
        {
            tempCopyStream.close();
        }
        dataStream.setPosition(0);
        return dataStream;
    }

    private static void skipBytes(Stream2 strm, int toSkipLen)
    {
        // Origin 1 seeks relative to the current position, landing on the next entry's name-length
        // field.
        strm.seek(toSkipLen, 1);
    }


    private static void copyStream(Stream2 input, Stream2 output)
    {
        Stream2 strm = new DeflateStream(input, 1, true);
        try
        {

            // Transfers data in 64 KiB chunks until read returns zero.
            int bufferSize = 0x10000;
            byte[] buffer = new byte[bufferSize];
            int readed;
            while ((readed = strm.read(buffer, 0, buffer.length)) > 0)
            {
                output.write(buffer, 0, readed);
            }

        }
        finally
        {
            // Closing the DeflateStream does not close the temporary stream; readEntryData closes
            // that one itself.
            strm.close();
        }
    }

    static void copyFixedBytes(Stream2 input, Stream2 output, int bCount)
    {
        byte[] buffer = new byte[bCount];
        int total = 0, readed;
        // bCount shrinks after each read, so the next read asks only for the remainder: with 10
        // requested, a read of 6 leaves 4 to ask for.
        while ((readed = input.read(buffer, 0, bCount)) > 0)
        {
            output.write(buffer, 0, readed);
            bCount -= readed;
            if (bCount <= 0)
                return;
        }

        // Running out of input before bCount reaches zero is reported as an
        // IllegalArgumentException.
        if (bCount > 0)
            throw new IllegalArgumentException("input stream length less then Count");
    }

}
