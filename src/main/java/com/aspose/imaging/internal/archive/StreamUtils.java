package com.aspose.imaging.internal.archive;

import com.aspose.imaging.internal.callbacks.ImageCodec;
import com.aspose.imaging.internal.compression.ZlibStream;
import com.aspose.imaging.internal.file.FileUtils2;
import com.aspose.imaging.internal.file.PathResolver;
import com.aspose.imaging.internal.helpers.CachedProfile;
import com.aspose.imaging.internal.helpers.CodecProvider;
import com.aspose.imaging.system.io.FileStream;
import com.aspose.imaging.system.io.Stream;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Converts streams
 */
public final class StreamUtils
{
    private StreamUtils()
    {
    }

    /**
     * Copies to temp file.
     *
     * @param source The source.
     * @return File stream, or null if nothing could be written.
     */
    public static Stream copyToTempFile(Stream source)
    {
        // Streams the source through a ZlibStream in mode 1 into a new temp file, then reopens
        // that file as a Stream.
        String fileName = PathResolver.getTempFileName();
        try
        {
            FileOutputStream tmpStream = new FileOutputStream(fileName);
            try
            {
                ZlibStream zlibStream = new ZlibStream(source, 1, true);
                try
                {
                    copyStream(zlibStream, tmpStream);
                }
                finally
                {
                    zlibStream.close();
                }
            }
            catch (Throwable throwable) // Remove empty file
            {
                // On any failure, a temp file that is still empty is deleted and null is returned.
                // If some bytes were written, the throwable is swallowed and the file is returned
                // as it stands.
                if (tmpStream.getChannel().size() == 0)
                {
                    FileUtils2.deleteFile(fileName);
                    return null;
                }
            }
            finally
            {
                tmpStream.close();
            }
        }
        catch (IOException e)
        {
            // Java I/O errors are rethrown as the library's own IOException, with the cause kept.
            throw new com.aspose.imaging.internal.Exceptions.IO.IOException(e.getMessage(), e);
        }

        // Mode 3 reopens the written temp file.
        return new FileStream(fileName, 3); // Open mode
    }

    public static void writeWithKey(Stream source, Stream target, String key)
    {
        // Wraps target in mode 0. The key is set before any data passes through.
        ZlibStream zlibOutputStream = new ZlibStream(target, 0, true);
        try
        {
            zlibOutputStream.setKey(key);
            copyStream(source, zlibOutputStream);
        }
        finally
        {
            // The wrapper is closed even when the copy fails.
            zlibOutputStream.close();
        }
    }

    public static void copyStream(Stream source, Stream target)
    {
        byte[] buf = new byte[8192];
        int actualRead;

        // Copying runs until a read returns no bytes. For 20000 bytes the reads are 8192, 8192,
        // 3616 and 0, after which the loop ends.
        while ((actualRead = source.read(buf, 0, 8192)) > 0)
        {
            target.write(buf, 0, actualRead);
        }
    }

    public static void copyStream(Stream source, OutputStream target) throws IOException
    {
        byte[] buf = new byte[8192];
        int actualRead;

        // Copying runs until a read returns no bytes; a short read, as a decompressing source
        // gives before its end, does not stop it.
        while ((actualRead = source.read(buf, 0, 8192)) > 0)
        {
            target.write(buf, 0, actualRead);
        }
    }


    public static void flushStream(Stream source)
    {
        // Loads the source into a profile with the shared codec, then hands that profile back to
        // the codec.
        ImageCodec codec = CodecProvider.getCodec();
        CachedProfile profile = codec.loadImage(source);
        codec.setImage(profile);
        codec.setImage(profile);
    }
}
