/*
 * Wraps a Stream so that each member overridden here makes the same call on it while holding a
 * private lock, which lets threads that share the wrapper use it one call at a time. Calls that go
 * straight to the wrapped stream do not take this lock.
 */
package com.aspose.imaging.system.io;

class SynchronizedStream
    extends Stream
{
    private final Stream stream;
    /**
     * Each wrapper gets its own lock, so two wrappers around one stream do not block each other.
     */
    private final Object lock;
    
    SynchronizedStream(Stream stream)
    {
        this.stream = stream;
        this.lock = new Object();
    }

	@Override
	public boolean canRead()
	{
		synchronized (this.lock)
		{
			return this.stream.canRead();
		}
	}

	@Override
	public boolean canSeek()
	{
		synchronized (this.lock)
		{
			return this.stream.canSeek();
		}
	}

	@Override
	public boolean canWrite()
	{
		synchronized (this.lock)
		{
			return this.stream.canWrite();
		}
	}

	@Override
	public long getLength()
	{
		synchronized (this.lock)
		{
			return this.stream.getLength();
		}
	}

	@Override
	public long getPosition()
	{
		synchronized(this.lock)
		{
			return this.stream.getPosition();
		}
	}
	
	@Override
	public void setPosition(long value)
	{
		synchronized(this.lock)
		{
			this.stream.setPosition(value);
		}
	}
	
	@Override
	public void flush()
	{
		synchronized(this.lock)
		{
			this.stream.flush();
		}
	}
	
	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		synchronized(this.lock)
		{
			return this.stream.read(buffer, offset, count);
		}
	}
	
	@Override
	public int readByte()
	{
		synchronized(this.lock)
		{
			return this.stream.readByte();
		}
	}
	
	@Override
	public long seek(long offset, int origin)
	{
		synchronized(this.lock)
		{
			return this.stream.seek(offset, origin);
		}
	}
	
	@Override
	public void setLength(long value)
	{
		synchronized(this.lock)
		{
			this.stream.setLength(value);
		}
	}
	
	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		synchronized(this.lock)
		{
			this.stream.write(buffer, offset, count);
		}
	}
	
	@Override
	public void writeByte(byte value)
	{
		synchronized(this.lock)
		{
			this.stream.writeByte(value);
		}
	}
}
