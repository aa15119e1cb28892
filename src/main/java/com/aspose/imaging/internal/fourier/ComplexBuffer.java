package com.aspose.imaging.internal.fourier;

import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.arrays.AbstractArray;
import com.aspose.imaging.internal.binaryio.DoubleStore;
import com.aspose.imaging.internal.collections.IndexedCollection;
import com.aspose.imaging.internal.disposal.ObjectAction;
import com.aspose.imaging.internal.disposal.ResourceScope;
import com.aspose.imaging.system.IDisposable;

/**
 * A fixed-length array of complex numbers stored as separate
 * real and imaginary planes.
 */
public class ComplexBuffer implements IndexedCollection, IDisposable {

    /**
     * Real and imaginary parts are kept in two parallel stores of the same length.
     */
    private final DoubleStore realPlane;
    private final DoubleStore imaginaryPlane;
    private ComplexNumber[] cache;
    private int cacheIndex;
	private final ResourceScope tracker = new ResourceScope();

    /**
     * Initializes a new instance of the class of the specified length
     * with all values set to the specified value.
     *
     * @param proxy  the buffer factory
     * @param length The length
     * @param value  The value
     */
    public ComplexBuffer(final BufferFactory proxy, final int length, final ComplexNumber value) {
        // The proxy argument is not used; the planes come from the static factory methods.
        this.realPlane = BufferFactory.createFilled(length,  value.getReal());
        this.imaginaryPlane = BufferFactory.createFilled(length, value.getImaginary());
        this.initialize();
    }

	/**
	 * Initializes a new instance of the <code>ComplexBuffer</code> class
	 * with the specified length.
	 *
	 * @param proxy the buffer factory
	 * @param length length of the array
	 */
    public ComplexBuffer(final BufferFactory proxy, final int length) {
        this.realPlane = BufferFactory.create((long) length);
        this.imaginaryPlane = BufferFactory.create((long) length);
        this.initialize();
    }

    /**
     * Registers both planes so that dispose releases them, and preallocates the 50-slot ring used
     * by getAt.
     */
    private void initialize() {
		this.tracker.register(new ObjectAction(this.realPlane));
		this.tracker.register(new ObjectAction(this.imaginaryPlane));
        this.cache = new ComplexNumber[50];
        for (int i = 0; i < 50; i++) {
            this.cache[i] = new ComplexNumber();
        }
    }

    @Override
    public int getLength() {
        return this.realPlane.getLength();
    }

    @Override
    public long getLongLength() {
        return this.realPlane.getLongLength();
    }

    // Returned values are taken from a ring of reused instances.
    public ComplexNumber getAt(final int index) {
	    // The returned instance is reused after 50 more reads, so callers must copy any value they
	    // keep. Writes to the returned instance do not reach the buffer; use setAt.
	    final ComplexNumber result = this.cache[this.cacheIndex];
        this.cacheIndex = (this.cacheIndex + 1) % this.cache.length;
        return result.set(this.realPlane.get(index),	    this.imaginaryPlane.get(index));
    }

    /**
     * Copies the parts, so the caller keeps ownership of value.
     */
    public void setAt(final int index, final ComplexNumber value) {
        this.realPlane.set(index, value.getReal());
        this.imaginaryPlane.set(index, value.getImaginary());
    }

    public ComplexNumber getAt(final long index) {
	    final ComplexNumber result = this.cache[this.cacheIndex];
        this.cacheIndex = (int) ((this.cacheIndex + 1) % this.cache.length);
        return result.set(this.realPlane.getAt(index), this.imaginaryPlane.getAt(index));
    }

    public void setAt(final long index, final ComplexNumber value) {
        this.realPlane.setAt(index, value.getReal());
        this.imaginaryPlane.setAt(index, value.getImaginary());
    }

    @Override
    public boolean isFixedSize() {
        return true;
    }

    @Override
    public Object getSyncRoot() {
        return this;
    }

    @Override
    public AbstractArray toArray() {
        throw new UnsupportedOperationException();
    }

	/**
	 * Disposes this instance.
	 */
    @Override
    public void dispose() {
        // After dispose, getAt throws NullPointerException because the cache is null.
        this.cache = null;
		this.tracker.release();
	    this.cacheIndex = 0;
    }

    @Override
    public void set(final long index, final Object value) {
        this.setAt(index, (ComplexNumber) value);
    }

    @Override
    public void set(final int index, final Object value) {
        this.setAt(index, (ComplexNumber) value);
    }

    @Override
    public Object get(final long index) {
        return this.getAt(index);
    }

    @Override
    public Object get(final int index) {
        return this.getAt(index);
    }
}
