package com.aspose.imaging.internal.eps;

import com.aspose.imaging.internal.pooling.ObjectPool;

/**
 * The pool of EpsCodecBase entities.
 */
public final class EpsLoaderPool
{
    /**
     * The binary codecs pool.
     */
    public static final ObjectPool<EpsBinaryCodec> binaryPool = new ObjectPool<EpsBinaryCodec>();
    /**
     * The interchange codecs pool.
     */
    public static final ObjectPool<EpsInterchangeCodec> interchangePool = new ObjectPool<EpsInterchangeCodec>();

    /**
     * The binary codecs pool synchronization object.
     */
    public static final Object binaryLock = new Object();

    /**
     * The interchange codecs pool synchronization object.
     */
    public static final Object interchangeLock = new Object();

    /**
     * Prevents a default instance of the <see cref="EpsLoaderPool"/> class from being created.
     */
    private EpsLoaderPool()
    {

    }

    /**
     * Borrows the binary codec from the pool.
     * 
     * @return The binary codec
     */
    public static EpsBinaryCodec borrowBinaryLoader()
    {
        // The lock covers only the pop. When the pool is empty, a new codec is created outside the
        // lock.
        synchronized(binaryLock){
            if (binaryPool.size() > 0)
            {
                return binaryPool.pop();
            }
        }
        return new EpsBinaryCodec();
    }

    /**
     * Borrows the interchange codec from the pool.
     * 
     * @return The interchange codec
     */
    public static EpsInterchangeCodec borrowInterchangeLoader()
    {
        synchronized(interchangeLock){
            if (interchangePool.size() > 0)
            {
                return interchangePool.pop();
            }
        }
        return new EpsInterchangeCodec();
    }

    /**
     * Returns the binary codec to the pool.
     * 
     * @param codec The codec
     */
    public static void returnBinaryLoader(EpsBinaryCodec codec)
    {
        synchronized(binaryLock){
            // The codec is reset before it is pooled, so a borrower always gets a codec with
            // cleared parse state.
            codec.reset();
            binaryPool.push(codec);
        }
    }

    /**
     * Returns the interchange codec to the pool.
     * 
     * @param codec The codec
     */
    public static void returnInterchangeLoader(EpsInterchangeCodec codec)
    {
        synchronized(interchangeLock){
            codec.reset();
            interchangePool.push(codec);
        }
    }
}
