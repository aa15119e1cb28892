/*
 * Presents another stream as if it began offset bytes in, with its own position that seek and
 * setPosition change without touching the base. Each read or write locks the shared sync root,
 * moves the base to position plus offset, does the transfer and then restores the base position,
 * so other users of the base see no move. A base without a sync root is wrapped through
 * StreamUtils, and that wrapper is released on dispose.
 */
package com.aspose.imaging.internal.streams3;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.callbacks.SyncRootHolder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.CachedProfile;
import com.aspose.imaging.internal.helpers.StreamUtils;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.io.Stream;

public class OffsetStream extends Stream implements SyncRootHolder, IDisposable
{
    private final Stream baseStream;
    private final Object syncRoot;
    private final long offset;

    private boolean ownsStream;

    private long position;

    public OffsetStream(Stream baseStream)
    {
    	this(baseStream, 0);
    }
    
	public OffsetStream(Stream baseStream, long offset)
    {
		// Locks on the base stream itself unless a SyncRootHolder supplies a shared root.
		Object syncRoot = baseStream;

		// An OffsetStream argument is unwrapped to its base so views do not nest. The inner view's
		// offset is added to this one.
		OffsetStream offsetStream = ValueConverter.tryCast(baseStream, OffsetStream.class);
		if (offsetStream != null)
		{
			offset += offsetStream.offset;
			baseStream = offsetStream.baseStream;
			syncRoot = baseStream;
		}

		// A base that already has a sync root is used as is and is not owned, so dispose does not
		// release it.
		SyncRootHolder syncRootHolder = ValueConverter.tryCast(baseStream, SyncRootHolder.class);
		if (syncRootHolder != null)
		{
			syncRoot = syncRootHolder.getSyncRoot();
		}
		else
		{
			// Otherwise StreamUtils wraps the base, the wrapper's root becomes the lock, and
			// ownsStream marks the wrapper for release in dispose.
			StreamUtils streamUtils = StreamUtils.getInstance();
			baseStream = streamUtils.wrap(baseStream);
			syncRootHolder = (SyncRootHolder)baseStream;
			if (syncRootHolder != null)
				syncRoot = syncRootHolder.getSyncRoot();

			ownsStream = true;
		}

		this.syncRoot = syncRoot;
		this.baseStream = baseStream;
		this.offset = offset;
    }

    @Override
    public boolean canRead()
    {
        synchronized (syncRoot)
        {
            return baseStream.canRead();
        }
    }

    @Override
    public boolean canSeek()
    {
        synchronized (syncRoot)
        {
            return baseStream.canSeek();
        }
    }

    @Override
    public boolean canWrite()
    {
        synchronized (syncRoot)
        {
            return baseStream.canWrite();
        }
    }

    @Override
    public long getLength()
    {
        synchronized (syncRoot)
        {
            // Measured from the offset: a 1000-byte base with offset 200 reports 800.
            return baseStream.getLength() - offset;
        }
    }

    @Override
    public long getPosition()
    {
        // The position is local to this view, is not locked and is not checked against the length.
        return this.position;
    }

    @Override
    public void setPosition(long value)
    {
        this.position = value;
    }
    
    public Stream getBaseStream()
    {
    	return baseStream;
    }

    @Override
    public Object getSyncRoot()
    {
        return syncRoot;
    }

    @Override
    public void flush()
    {
        synchronized (syncRoot)
        {
            baseStream.flush();
        }
    }

    @Override
    public long seek(long offset, int origin)
    {
        switch (origin)
        {
            case 0: // from the beginning
                // Seek only sets the local position. For origin 2, a length of 800 and an offset
                // of -100 give 700.
                this.position = offset;
                break;

            case 1: // from the current position
                this.position += offset;
                break;

            case 2: // from the end
                // This adds the argument to the length, so a negative value moves back from the
                // end.
                this.position = this.getLength() + offset;
                break;

            default:
                throw new ArgumentOutOfRangeException("origin");
        }

        return this.position;
    }

    @Override
    public void setLength(long value)
    {
        synchronized (syncRoot)
        {
            baseStream.setLength(value);
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int count)
    {
        int result;

        synchronized (syncRoot)
        {
            // Saves the base position so it can be restored once this view's transfer is done.
            long endPosition = baseStream.getPosition();

            // Maps the view position onto the base: position 10 with offset 200 reads from base
            // byte 210.
            baseStream.setPosition(position + this.offset);
            result = baseStream.read(buffer, offset, count);

            baseStream.setPosition(endPosition);
        }

        // Advanced by the bytes actually read, which may be fewer than count.
        this.position += result;
        return result;
    }

    @Override
    public void write(byte[] buffer, int offset, int count)
    {
        synchronized (syncRoot)
        {
            long endPosition = baseStream.getPosition();

            baseStream.setPosition(position + this.offset);
            baseStream.write(buffer, offset, count);

            baseStream.setPosition(endPosition);
        }

        this.position += count;
    }

    @Override
    public void dispose(boolean disposing)
    {
        // Releases only a wrapper this view created, and only when that wrapper is a
        // CachedProfile.
        if (disposing && ownsStream)
        {
            CachedProfile cache = ValueConverter.tryCast(baseStream, CachedProfile.class);
            if (cache != null)
            	StreamUtils.getInstance().release(cache);
        }

        super.dispose(disposing);
    }
}
