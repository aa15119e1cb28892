package com.aspose.imaging.internal.paging;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.flatarray.exceptions.FlatArrayException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.ComponentModel.Win32Exception;
import com.aspose.imaging.internal.Exceptions.IO.DirectoryNotFoundException;
import com.aspose.imaging.internal.conversion.Guid;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.file.DirectoryUtils;
import com.aspose.imaging.internal.file.FileUtils2;
import com.aspose.imaging.internal.file.PathResolver;
import com.aspose.imaging.internal.options.SerializationOptions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.NonReadableChannelException;
import java.nio.channels.NonWritableChannelException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Represents a data storage that is used as an underlying storage for the PagedArray&lt;T&gt; structure.
 */
public class FileStorage extends DisposableObject
{
    /**
     * Memory page size
     */
    public static final int PAGE_SIZE = 0x10000;
    /**
     * The file name is a fresh GUID under the resolved directory, so two storages never share one
     * file.
     */
    private final String path;
    /**
     * The file is opened lazily; null means it is not open yet or has been released.
     */
    private final AtomicReference<java.io.RandomAccessFile> fileRef = new AtomicReference<RandomAccessFile>(null);
    /**
     * This is the logical length, and it is pushed to the open file by setLength and openFile.
     */
    private long length;

    /**
     * Initializes new instance of the FileStorage class.
     *
     * @param tempPath The file with storage data will be create on disk or specified tempPath directory.
     * @param length   The size in bytes for storage.
     */

    public FileStorage(String tempPath, long length)
    {
        String directoryName = resolvePath(tempPath);
        ensureDirectory(directoryName);

        // To avoid collision of two not disposed FileStorage objects,
        // that may access to the same file, GUID string is generated as a file name.
        path = PathResolver.combine(directoryName, Guid.newGuid().toString());
        this.length = length;
    }

    /**
     * Gets the length of the file storage.
     */
    public final long getLength()
    {
        return length;
    }

    /**
     * Copies the section of the source FileStorage to the section of the destination FileStorage.
     */

    public static void copyRange(FileStorage source, long sourcePosition, FileStorage dest, long destPosition, long length)
    {
        // Perform argument validation code.
        if (length < 0)
        {
            throw new ArgumentOutOfRangeException("length", "length is less than zero.");
        }

        if (source == null)
        {
            throw new ArgumentNullException("sourceStorage", "source storage is null.");
        }

        if (dest == null)
        {
            throw new ArgumentNullException("destStorage", "destination storage is null.");
        }

        // A position equal to the length counts as out of range, even when length is zero.
        if (sourcePosition < 0 || sourcePosition >= source.length)
        {
            throw new ArgumentOutOfRangeException(
                    "sourcePosition",
                    "source position is outside the range of valid indexes for source storage.");
        }

        if (destPosition < 0 || destPosition >= dest.length)
        {
            throw new ArgumentOutOfRangeException(
                    "destPosition",
                    "destination position is outside the range of valid indexes for destination storage.");
        }

        if (sourcePosition + length > source.length)
        {
            throw new ArgumentOutOfRangeException(
                    "sourcePosition", "source position and length do not specify a valid section in source storage.");
        }

        if (destPosition + length > dest.length)
        {
            throw new ArgumentOutOfRangeException(
                    "destPosition",
                    "destination position and length do not specify a valid section in destination storage.");
        }

        // Quick exit conditions.
        if (length == 0)
        {
            // Nothing to copy.
            return;
        }

        // A source that was never opened is treated as empty, and the destination is left as it
        // is.
        if (source.fileRef.get() == null)
        {
            // The source storage has no open file, so there is nothing to copy.
            return;
        }

        // The code that loads the file parts from one FileStorage to another.

        // The destination FileStorage is opened for writing.
        if (dest.fileRef.get() == null)
        {
            // Opening the destination also sets its file to the storage length, so the target
            // range already exists.
            dest.openFile();
        }

        byte[] buffer = new byte[PAGE_SIZE];
        while (length > 0)
        {
            // The copy runs in chunks of at most PAGE_SIZE bytes; for example 150000 bytes are
            // copied as 65536, 65536 and 18928.
            int mapSize = (int) MathUtils.min(length, PAGE_SIZE);
            ByteBuffer sourceMap = source.map2(
                    FileChannel.MapMode.READ_ONLY, sourcePosition, mapSize);

            ByteBuffer destMap = dest.map2(
                    FileChannel.MapMode.READ_WRITE, destPosition, mapSize);

            sourceMap.get(buffer, 0, mapSize);
            destMap.put(buffer, 0, mapSize);
            // Advancing by the full PAGE_SIZE is only exact for full chunks; the final short chunk
            // also ends the loop.
            sourcePosition += PAGE_SIZE;
            destPosition += PAGE_SIZE;
            length -= PAGE_SIZE;
        }
    }

    /**
     * Creates new instance of the MappedPageStore class
     * that stores it elements in this file storage
     * and allows one to read and write this elements to this file storage
     * through memory mapping.
     */
    public final PageStore createMappedStore(Class elementType, int count)
    {
        if (fileRef.get() == null)
        {
            openFile();
        }

        return new MappedPageStore(elementType, this, count);
    }

    public final <T> PageStore createSerializedStore(Class elementType, SerializationOptions options, long growthPadding)
    {
        // If the file storage is closed, the open the file storage.
        if (fileRef.get() == null)
        {
            openFile();
        }

        return new SerializedPageStore<>(elementType, this, options, growthPadding);
    }

    /**
     * Sets the length of the current file storage to the specified value.
     */
    public final void setLength(long value)
    {
        // The length is kept even while the file is closed, so openFile can apply it later.
        length = value;
        RandomAccessFile randomAccessFile = fileRef.get();
        if (randomAccessFile == null)
        {
            return;
        }

        try
        {
            randomAccessFile.setLength(value);
        }
        catch (java.io.IOException ioEx)
        {
            throw new com.aspose.imaging.internal.Exceptions.IO.IOException(ioEx.getMessage(), ioEx);
        }
    }

    @Override
    protected void releaseManagedResources() {
        // getAndSet makes release close the file only once, even when called again or from another
        // thread.
        RandomAccessFile file = fileRef.getAndSet(null);
        File fileInfo;
        if (file != null) {
            try {
                file.close();
            } catch (IOException ignored) {}

            Thread.yield();
        }

        if (FileUtils2.fileExists(path)) {
            fileInfo = new File(path);
            // If the file is still locked and cannot be deleted now, it is marked for deletion
            // when the JVM exits.
            if (!fileInfo.delete()) {
                Thread.yield();
                fileInfo.deleteOnExit();
            }
        }
    }

    private static void ensureDirectory(String directoryName) {
        if (!DirectoryUtils.exists(directoryName)) {
            try {
                DirectoryUtils.createDirectory(directoryName);
            }
            catch (DirectoryNotFoundException dnfEx) {
                throw new FlatArrayException(
                        1,
                        StringUtils2.format("The following path is invalid: \"{0}\"", new Object[] { directoryName }),
                        dnfEx);
            }
            catch (Throwable ex) {
                throw FlatArrayException.wrap(ex);
            }
        }
    }

    /**
     * When no path is given, this tries the platform temp path, then the "temp" environment
     * variable, and then the parent of the working directory.
     */
    private static String resolvePath(String tempPath) {
        if (StringUtils2.isNullOrEmpty(tempPath)) {
            tempPath = PathResolver.getTempPath();
            if (StringUtils2.isNullOrEmpty(tempPath)) {
                tempPath = System.getenv("temp");
            }
            if (StringUtils2.isNullOrEmpty(tempPath)) {
                return new File(".").getAbsoluteFile().getParent();
            }
            return new File(tempPath).getAbsolutePath();
        }
        else if (PathResolver.isAbsolutePath(tempPath)) {
            // tempPath is already absolute, use it as is.
            return tempPath;
        }
        else {
            return new File(tempPath).getAbsolutePath();
        }
    }

    private void openFile()
    {
        boolean isFileOpened = false;
        RandomAccessFile file = null;
        try
        {
            // Mode "rw" creates the file if it does not exist.
            file = new RandomAccessFile(path, "rw");
            isFileOpened = true;
        }
        catch (FileNotFoundException e)
        {
            this.throwStorageError(e);
            return;
        }

        try
        {
            // set file length
            file.setLength(this.length);

            // set thread safe
            RandomAccessFile temp = fileRef.getAndSet(file);
            // If another call opened the file first, the older handle is closed and this one is
            // kept.
            if (temp != null)
            {
                try
                {
                    temp.close();
                }
                catch (java.io.IOException e1)
                {
                    // do nothing
                }

            }
            // Clearing the flag means the finally block keeps the file; the flag only stays set
            // when setLength fails.
            isFileOpened = false;
        }
        catch (java.io.IOException ioEx)
        {
            throw new com.aspose.imaging.internal.Exceptions.IO.IOException(ioEx.getMessage(), ioEx);
        }
        finally
        {
            // close file if error was occured
            if (isFileOpened && file != null)
            {
                try
                {
                    file.close();
                }
                catch (java.io.IOException e1)
                {
                    // do nothing
                }
                fileRef.set(null);
            }
        }
    }

    ByteBuffer map2(FileChannel.MapMode mapMode, long offset, long size)
    {
        MappedByteBuffer map = null;

        try
        {
            // The size is masked to its low 32 bits before mapping.
            map = fileRef.get().getChannel().map(mapMode, offset, size & 0xffffffffL);
        }
        catch (java.io.IOException ex)
        {
            this.throwStorageError(ex);
        }
        catch (RuntimeException ex)
        {
            this.throwStorageError(ex);
        }

        return map;
    }

    /**
     * Channel access errors and a missing file are reported with code 5 as access denied on the
     * storage directory; all other errors are wrapped with code -1.
     */
    private void throwStorageError(Throwable ex) {
        int code = -1;
        if (ex instanceof NonReadableChannelException
                || ex instanceof NonWritableChannelException
                || ex instanceof FileNotFoundException) {
            code = 0x05;
        }

        Win32Exception e = new Win32Exception(code);

        if (code == 0x05) {
            throw new FlatArrayException(
                    4,
                    StringUtils2.format("Access denied to directory \"{0}\"", new Object[] { PathResolver.getDirectoryName(path) }),
                    e
            );
        }

        throw FlatArrayException.wrap(e);
    }

}
