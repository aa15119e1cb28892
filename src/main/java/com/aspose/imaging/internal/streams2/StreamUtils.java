/*
 * Moves bytes between java.io streams and the library's Stream and MemoryStream types in 64 KiB
 * chunks. toMemoryStream first tries to wrap a ByteArrayInputStream's internal array, and
 * otherwise reads the source to its end into a new MemoryStream that is rewound to zero. copyFrom
 * and copyStreamFromStart restore the source position after copying, while cloneToMemory leaves it
 * where reading stopped.
 */
package com.aspose.imaging.internal.streams2;

import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;

public class StreamUtils
{

    public static final int BUFFER_SIZE = 64 * 1024;

    public static MemoryStream toMemoryStream(InputStream srcStream)
    {
        MemoryStream result = null;

        // Wrapping returns null whenever it cannot be used, so the code falls through to a full
        // copy.
        if (srcStream instanceof java.io.ByteArrayInputStream)
        {
            result = wrapByteArrayStream(srcStream);
        }

        if (result == null)
        {
            int size;

            try
            {
                // available() only sets the starting capacity; the copy below still reads until
                // the source is exhausted, and a failing call just starts from zero.
                size = srcStream.available();
            }
            catch (IOException e)
            {
                size = 0;
            }
            result = new MemoryStream(size);
            copyToMemory(srcStream, result);
        }
        return result;
    }

    static MemoryStream wrapByteArrayStream(InputStream srcStream)
    {
        try
        {
            // Only Java versions "1.6" and "1.7" pass this check (and any whose third char is below '8')
            String javaVer = System.getProperty("java.version");
            // For example, "1.8.0" has '8' at index 2, and '8' - '6' = 2 returns null; "11.0.2"
            // has '.' there, giving a negative difference, so it goes on to reflection.
            if (javaVer == null || javaVer.length() < 3
                    || (javaVer.charAt(2) - '6') >= 2)
                return null;
            // The reflected Field is looked up once and cached in bufferField for later calls.
            if (bufferField == null)
            {
                Class<?> streamClass = java.io.ByteArrayInputStream.class;
                Field field = streamClass.getDeclaredField("buf");
                field.setAccessible(true);
                bufferField = field;
            }
            byte[] buffer = (byte[]) (byte[]) bufferField.get(srcStream);
            // The wrapped range is taken as the last available bytes of the array: a 100-byte
            // array with 30 bytes read has 70 available, giving offset 30 and length 70.
            int available = srcStream.available();
            return new MemoryStream(buffer, buffer.length - available,
                    available, true, true);
        }
        catch (Throwable t)
        {
            // Any failure, such as the field being absent or inaccessible, yields null and thus
            // the copying fallback.
            return null;
        }
    }

    private static Field bufferField = null;

    public static void copyToMemory(InputStream srcStream,
            MemoryStream dstStream)
    {
        if (srcStream == null)
        {
            throw (new NullPointerException("srcStream"));
        }

        if (dstStream == null)
        {
            throw (new NullPointerException("srcStream"));
        }
        int bytesRead;

        byte[] buffer = new byte[BUFFER_SIZE];

        while (true)
        {
            try
            {
                bytesRead = srcStream.read(buffer, 0, buffer.length);
            }
            catch (IOException e)
            {
                throw new com.aspose.imaging.internal.Exceptions.IO.IOException(
                        "exception", e);
            }
            // InputStream.read returns -1 at end of stream; zero is treated the same way and also
            // ends the loop.
            if (bytesRead <= 0)
            {
                break;
            }
            dstStream.write(buffer, 0, bytesRead);
        }
        dstStream.setPosition(0);
    }

    /**
     * Clones src stream to mem stream.
     * 
     * @param srcStream The source stream.
     * @return The mem stream.
     */
    public static MemoryStream cloneToMemory(Stream srcStream)
    {
        if (srcStream == null)
        {
            throw (new NullPointerException("srcStream"));
        }

        MemoryStream dstStream = new MemoryStream();
        int bytesRead;

        byte[] buffer = new byte[BUFFER_SIZE];

        // Copies from the source's current position to its end and does not restore that position.
        while ((bytesRead = srcStream.read(buffer, 0, buffer.length)) > 0)
        {
            dstStream.write(buffer, 0, bytesRead);
        }
        dstStream.setPosition(0);
        return dstStream;
    }

    public static void copyTo(Stream srcStream, OutputStream dstStream)
    {
        copyFrom(srcStream, dstStream, 0);
    }
    
    public static void copyFrom(Stream srcStream, OutputStream dstStream, long pos)
    {
        if (srcStream == null)
        {
            throw (new NullPointerException("srcStream"));
        }

        if (dstStream == null)
        {
            throw (new NullPointerException("dstStream"));
        }

        long startPosition = srcStream.getPosition();
        // pos selects where copying starts, and copyTo passes zero; startPosition is put back
        // afterwards so the caller's position is unchanged.
        srcStream.setPosition(pos);

        int bytesRead;
        byte[] buffer = new byte[BUFFER_SIZE];

        while ((bytesRead = srcStream.read(buffer, 0, buffer.length)) != 0)
        {
            try
            {
                dstStream.write(buffer, 0, bytesRead);
            }
            catch (IOException e)
            {
                throw new com.aspose.imaging.internal.Exceptions.IO.IOException(
                        "exception", e);
            }
        }
       
        srcStream.setPosition(startPosition);
    }

    public static void copyStreamFromStart(Stream srcStream, Stream dstStream)
    {
        if (srcStream == null)
        {
            throw (new NullPointerException("srcStream"));
        }

        if (dstStream == null)
        {
            throw (new NullPointerException("dstStream"));
        }
        int bytesRead;

        long startPosition = srcStream.getPosition();
        // The whole source is copied regardless of its current position, which is restored
        // afterwards.
        srcStream.setPosition(0);

        byte[] buffer = new byte[BUFFER_SIZE];

        while ((bytesRead = srcStream.read(buffer, 0, buffer.length)) != 0)
        {
            dstStream.write(buffer, 0, bytesRead);
        }
        srcStream.setPosition(startPosition);
    }

    public static <T> T readWith(StreamReadTask<T> readTask)
    {
        return readTask.execute();
    }

    public static void writeWith(StreamWriteTask streamWriter)
    {
        streamWriter.execute();
    }

}
