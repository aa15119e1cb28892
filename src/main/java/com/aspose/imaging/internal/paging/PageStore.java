package com.aspose.imaging.internal.paging;

import com.aspose.imaging.internal.util2.ReadWriteGuard;
import com.aspose.imaging.internal.pagedarray.Page;

import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Provides window-based access to data in a FileStorage
 * data storage by reading data from the storage or writing data to the storage
 * when need.
 */
public abstract class PageStore {
    /**
     * Page reads and writes take the shared side of this guard; changing the file length takes the
     * exclusive side.
     */
    protected final ReadWriteGuard<FileStorage> storageRef;

    /**
     * Creates new instance of PageStore.
     *
     * @param storage the underlying file storage
     */
    protected PageStore(FileStorage storage) {
        this.storageRef = new ReadWriteGuard<FileStorage>(storage);
    }

    /**
     * The page index decides where the page lives in the store and is checked again when the page
     * is read back.
     */
    public abstract void writePage(int pageIndex, Page page);

    public abstract void readPage(int pageIndex, Page pageEvacuation);

    public abstract void resize(long value);

    /**
     * Each call maps a fresh view of the file; overriding this changes how every page is mapped.
     */
    ByteBuffer mapRegion(FileStorage storage, long offset, long size, FileChannel.MapMode mapMode) {
        return storage.map2(mapMode, offset, size);
    }
}
