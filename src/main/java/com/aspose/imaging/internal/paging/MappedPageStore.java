/*
 * Moves fixed-type pages between in-memory arrays and a FileStorage by mapping a window of the
 * file and letting an ArrayCodec copy elements into or out of that window. writePage and readPage
 * both go through the storage guard's read entry and the same mapPage routine, differing only in
 * map mode and in whether the encoder or decoder runs on the mapped buffer. resize goes through
 * the guard's write entry and sets the storage length. Page n occupies pageByteSize bytes starting
 * at n times pageByteSize. The AccessGuard given to the codec is notified after each decode and
 * closed on dispose.
 */
package com.aspose.imaging.internal.paging;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.internal.codecs.ArrayCodec;
import com.aspose.imaging.internal.codecs.CodecFactory;
import com.aspose.imaging.internal.delegates.Actions;
import com.aspose.imaging.internal.util2.TypeSizes;
import com.aspose.imaging.internal.pagedarray.Page;
import com.aspose.imaging.internal.structs.AccessGuard;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.MulticastDelegate;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * This class maps the pages of the FileStorage to memory in thread safe manner.
 *
 */
public class MappedPageStore extends PageStore implements IDisposable {
    /**
     * Byte length and stride of one page in the file; page n starts at n times this value.
     */
    private final long pageByteSize;
    private final AccessGuard accessGuard;
    /**
     * Bytes per element of the element type, used only to check that a page's array fits inside
     * the storage.
     */
    private int elementSize;
    private ArrayCodec codec;
    /**
     * Handed to the guard by writePage; it maps the page and runs whichever PageAction it
     * receives, which there is the encoder with READ_WRITE.
     */
    private final Actions.Action5<FileStorage, Integer, Object, FileChannel.MapMode, PageAction> writeCallback =
            new Actions.Action5<FileStorage, Integer, Object, FileChannel.MapMode, PageAction>() {
                @Override
                public void invoke(FileStorage storage, Integer pageIndex, Object array, FileChannel.MapMode mapMode, PageAction pageAction) {
                    mapPage(storage, pageIndex, array, mapMode, pageAction);
                }
            };
    private final PageAction encoder =
            new PageAction() {
                @Override
                public void invoke(Object array, ByteBuffer buffer) {
                    MappedPageStore.this.encode(array, buffer);
                }
            };
    /**
     * Same routine as writeCallback; readPage pairs it with READ_ONLY and the decoder.
     */
    private final Actions.Action5<FileStorage, Integer, Object, FileChannel.MapMode, PageAction> readCallback =
            new Actions.Action5<FileStorage, Integer, Object, FileChannel.MapMode, PageAction>() {
                @Override
                public void invoke(FileStorage fileStorage, Integer integer, Object o, FileChannel.MapMode mapMode, PageAction pageAction) {
                    mapPage(fileStorage, integer, o, mapMode, pageAction);
                }
            };
    private final PageAction decoder =
            new PageAction() {
                @Override
                public void invoke(Object array, ByteBuffer buffer) {
                    MappedPageStore.this.decode(array, buffer);
                }
            };
    private final Actions.EntryVisitor<FileStorage, Long> truncateCallback =
            new Actions.EntryVisitor<FileStorage, Long>() {
                @Override
                public void invoke(FileStorage storage, Long value) {
                    MappedPageStore.truncate(storage, value);
                }
            };

    /**
     * The codec is built with this store's AccessGuard, the same guard that decode notifies and
     * dispose closes.
     */
    MappedPageStore(Class elementType, FileStorage storage, long pageByteSize) {
        super(storage);
        this.accessGuard = new AccessGuard();
        this.pageByteSize = pageByteSize;
        this.codec = new CodecFactory(elementType, accessGuard).create();
        this.elementSize = TypeSizes.getTypeSize(elementType);
    }

    /**
     * FileStorage.setLength records the new length and, when the file is open, resizes the file
     * too.
     */
    private static void truncate(FileStorage storage, long value) {
        storage.setLength(value);
    }

    /**
     * Writing only fills bytes inside the current file length without changing it, so it uses the
     * guard's read entry like readPage; only resize uses the write entry.
     */
    @Override
    public void writePage(int pageIndex, Page page) {
        storageRef.read(writeCallback, pageIndex, page.getArray(), FileChannel.MapMode.READ_WRITE, encoder);
    }

    @Override
    public void readPage(int pageIndex, Page page) {
        storageRef.read(readCallback, pageIndex, page.getArray(), FileChannel.MapMode.READ_ONLY, decoder);
    }

    @Override
    public void resize(long value) {
        storageRef.write(truncateCallback, value);
    }

    @Override
    public void dispose() {
        this.accessGuard.close();
    }

    /**
     * Signals the AccessGuard once the decoded elements are in the array; encode sends no such
     * signal.
     */
    private void decode(Object array, ByteBuffer buffer) {
        codec.decode(array, buffer);
        accessGuard.notifyRead();
    }

    private void encode(Object array, ByteBuffer buffer) {
        codec.encode(array, buffer);
    }

    /**
     * Throws ArgumentOutOfRangeException when the array would end past the storage length, e.g.
     * page 2 with pageByteSize 4096 and 1024 four-byte elements needs 8192 + 4096 = 12288 bytes;
     * otherwise maps the window and runs the operation on it.
     */
    private void mapPage(FileStorage storage, int pageIndex, Object array, FileChannel.MapMode mapMode, PageAction operation) {
        // This check adds the page's byte offset to a byte count, as the mapping below starts at
        // pageIndex * pageByteSize.
        if (pageIndex * pageByteSize + (long) Array.getLength(array) * this.elementSize > storage.getLength()) {
            throw new ArgumentOutOfRangeException("pageIndex", "pageIndex is out of range.");
        }

        // The window is always pageByteSize bytes long, even when the array holds fewer bytes.
        ByteBuffer map = this.mapRegion(storage, pageIndex * pageByteSize, pageByteSize, mapMode);

        operation.invoke(array, map);
    }

    /**
     * Callback run on a mapped page buffer; beginInvoke and endInvoke run invoke through
     * AsyncHelper, while this store calls invoke directly.
     */
    private abstract static class PageAction extends MulticastDelegate
    {
        public abstract void invoke(Object array, ByteBuffer map);

        public final IAsyncResult beginInvoke(final Object array, final ByteBuffer map, AsyncCallback callback, Object state)
        {
            return AsyncHelper.beginInvoke(
                    new AsyncAction(this, callback, state)
                    {
                        @Override
                        public void run()
                        {
                            PageAction.this.invoke(array, map);
                        }
                    });
        }

        public final void endInvoke(IAsyncResult asyncResult)
        {
            AsyncHelper.endInvoke(this, asyncResult);
        }
    }

}
