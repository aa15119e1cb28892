package com.aspose.slides.internal.io;

/**
Stream wrapper that serializes every call to the wrapped stream on a private lock.
*/
class SynchronizedStream extends Stream2 
{
	/**
	 * All calls go through this wrapped stream. The constructor does not check it for null, so a
	 * null only fails on the first call.
	 */
	private Stream2 baseStream;
    /**
     * This is a private lock rather than this object, so callers who synchronize on the wrapper
     * never block its stream calls. Each call is locked on its own, so a seek followed by a read
     * from one thread can still interleave with another thread's calls.
     */
    private final Object lock;

	/**
	 * The wrapper takes no ownership beyond forwarding. Callers that reach the base stream
	 * directly bypass the lock.
	 */
	SynchronizedStream(Stream2 baseStream)
	{
		this.baseStream = baseStream;
        this.lock = new Object();
	}


	/**
	Determines whether the underlying stream supports reading.
	<returns><c>true</c> if the underlying stream supports reading; otherwise, <c>false</c>.</returns>
	*/
	@Override
	public boolean canRead()
	{
        synchronized(lock)
        {
            return baseStream.canRead();
        }
	}

	/**
	Determines whether the underlying stream supports seeking.
	<returns><c>true</c> if the underlying stream supports seeking; otherwise, <c>false</c>.</returns>
	*/
	@Override
	public boolean canSeek()
	{
        synchronized(lock)
        {
            return baseStream.canSeek();
        }
	}

	/**
	Determines whether the underlying stream supports writing.
	<returns><c>true</c> if the underlying stream supports writing; otherwise, <c>false</c>.</returns>
	*/
	@Override
	public boolean canWrite()
	{
        synchronized(lock)
        {
            return baseStream.canWrite();
        }
	}

	/**
	Returns the length of the underlying stream.
	<returns>The length of the underlying stream.</returns>
	*/
	@Override
	public long getLength()
	{
        synchronized(lock)
        {
            return baseStream.getLength();
        }
	}

	/**
	Returns the position of the underlying stream.
	<returns>The position of the underlying stream.</returns>
	*/
	@Override
	public long getPosition()
	{
        synchronized(lock)
        {
            return baseStream.getPosition();
        }
	}

	/**
	Sets the position in the underlying stream.
	@param value The position in the underlying stream.
	*/
	@Override
	public void setPosition(long value)
	{
       synchronized (lock) 
       {
           baseStream.setPosition(value);
       }
	}

	@Override
	public void flush()
	{
       synchronized (lock) 
       {
           baseStream.flush();
       }
	}

	@Override
	public int read(byte[] buffer, int offset, int count)
	{
       synchronized (lock) 
       {
           return baseStream.read(buffer, offset, count);
       }
	}

	@Override
	public int readByte()
	{
       synchronized (lock) 
       {
           return baseStream.readByte();
       }
	}

	/**
	 * The returned position comes from the same lock hold as the move. A separate getPosition call
	 * afterwards may already see another thread's change.
	 */
	@Override
	public long seek(long offset, int origin)
	{
        synchronized(lock)
        {
            return baseStream.seek(offset, origin);
        }
	}

	@Override
	public void setLength(long value)
	{
       synchronized (lock) 
       {
           baseStream.setLength(value);
       }
	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
       synchronized (lock) 
       {
           baseStream.write(buffer, offset, count);
       }
	}

	@Override
	public void writeByte(byte value)
	{
        synchronized(lock)
        {
            baseStream.writeByte(value);
        }
	}
}
