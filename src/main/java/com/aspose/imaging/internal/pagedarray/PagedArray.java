/*
 * Stores an array of one element type, indexed by long, as fixed-size pages whose arrays are
 * handled by a BufferSwapper from BufferSwapperFactory. Subclasses add typed get and set on top of
 * getBuffer, ensureLoaded and loadBuffer. Copying runs in three stages: segments cuts an index
 * range into per-page segments, SegmentPairEnumerator lines up source and destination segments
 * into pairs of equal length, and copySegments copies each pair while holding the locks of both
 * backing objects. The swapper's tag holds the default value that the typed getters return for
 * pages without an array.
 */
package com.aspose.imaging.internal.pagedarray;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.swap.BufferSwapper;
import com.aspose.imaging.internal.swap.BufferSwapperFactory;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.diagnostics.Checks;
import com.aspose.imaging.internal.memory.ArrayHolder;
import com.aspose.imaging.internal.memory.DefaultingSegment;
import com.aspose.imaging.internal.memory.LoadedSegment;
import com.aspose.imaging.internal.memory.ObjectSegment;
import com.aspose.imaging.internal.memory.Segment;
import com.aspose.imaging.internal.memory.SegmentPair;
import com.aspose.imaging.internal.options.MemoryOptions;
import com.aspose.imaging.internal.util2.TypeSizes;
import com.aspose.imaging.internal.types.TypeChecks;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class PagedArray<T> implements IDisposable  {
    /**
     * Shared with the segments, which reach pages through holder.array.buffers. It receives the
     * page array at construction and again after a resize.
     */
    public final BufferSwapper buffers;
    /**
     * Items per page, fixed at construction. Every index split and every resize divides by it.
     */
    public final int pageSize;
    /**
     * The logical item count. checkIndex tests against it, and resize changes it even when the
     * page count stays the same.
     */
    private long size;
    private Page[] pages;

    public PagedArray(long arraySize, MemoryOptions memoryOptions, Class<?> tClass, Object defaultValue) {
		if (arraySize < 0) {
			throw new ArgumentOutOfRangeException("arraySize", "array size is less than zero.");
		}

        if (memoryOptions == null) {
            memoryOptions = MemoryOptions.getDefault();
        }

        int size = TypeSizes.getTypeSize(tClass);
		if (memoryOptions.getMaxBufferSize() < size) {
			throw new ArgumentOutOfRangeException("MaxBufferSize", "Maximum buffer size is less than item size.");
		}

		this.size = arraySize;

		// With a 4096 limit and an item size of 4 this gives 1024 items per page, and an array of
		// 300 items then gets a page size of 300.
		int maxItems = memoryOptions.getMaxBufferSize() / size;

		// Pages are never longer than the array itself. An empty array keeps the full page size, so
		// a later resize still has a page size to divide by.
		if (maxItems > this.size && this.size > 0) {
			maxItems = (int)this.size;
		}

		this.pageSize = maxItems;
		int buffersCount = 0;

		if (pageSize > 0) {
			// The page count is the quotient plus one page for a partial remainder: 2500 items at
			// 1024 per page give 2 full pages plus one for the remaining 452.
			buffersCount = (int)(arraySize / pageSize + MathUtils.oneIfNonZero(arraySize % pageSize));
		}

		pages = new Page[buffersCount];

        // Every slot gets a Page with no array yet, so no entry handed to the swapper is null.
        for (int pageIndex = 0; pageIndex < buffersCount; pageIndex++) {
            pages[pageIndex] = new Page();
        }

        this.buffers = BufferSwapperFactory.create(tClass, memoryOptions, pages, pageSize);
		// The default value is stored as the swapper's tag. getData returns it, and the typed
		// getters fall back to it.
		buffers.setTag(defaultValue);
	}

	public final long getSize() {
		return size;
	}

	public final Object getData() {
		return buffers.getTag();
	}

	@Override
	public final void dispose()  {
		// Disposes the swapper first, then drops each page's array reference. The Page objects
		// themselves stay in place.
		buffers.dispose();

		for (Page pageFile : pages) {
			pageFile.setArray(null);
		}
	}

	public final void flush() {
		// After the swapper is reset, every page loses its array and its dirty flag, so all pages
		// are back to having no array and not being dirty.
		buffers.reset();

        for (Page buffer : pages) {
            buffer.setArray(null);
			buffer.setDirty(false);
		}

		// flush expects the swapper to report itself locked at this point, and calls Checks.fail
		// when it does not.
		if (!buffers.getLocked()) {
			Checks.fail();
		}
	}

	/**
	 * Returns both values from one call through one-element arrays. For example, index 2500 with
	 * 1024 items per page gives page 2, position 452.
	 */
	final void locate(long itemIndex, int[] pageIndex, int[] index) {
        pageIndex[0] = (int)(itemIndex / pageSize);
        index[0] = (int)(itemIndex % pageSize);
	}

	public final void resize(long newSize) {
		this.size = newSize;
		// The page size stays fixed, so only the page count changes. Growing from 2500 to 5000
		// items at 1024 per page goes from 3 pages to 4 full pages plus one for the remaining 904,
		// which is 5.
		long newBufferCount = newSize / pageSize + MathUtils.oneIfNonZero(newSize % pageSize);

        // With the same page count, the size is already updated and the existing pages and swapper
        // are left as they are.
        if (newBufferCount == pages.length)
			return;

		int oldBufferCount = pages.length;
		// Arrays.copyOf keeps existing pages in place and cuts surplus ones when shrinking. When
		// growing it pads with nulls, which the loop below replaces with new pages.
		pages = Arrays.copyOf(pages, (int)newBufferCount);

        for (int pageIndex = oldBufferCount; pageIndex < newBufferCount; pageIndex++) {
            pages[pageIndex] = new Page();
        }

		// The swapper was last given the previous page array, so the new one is passed to it here.
		buffers.setBuffers(pages);
	}

	void checkIndex(long itemIndex) {
        // Valid indices run from 0 to size minus 1. Anything else throws before any page is
        // touched.
        if (itemIndex < 0 || itemIndex >= this.size) {
            throw new ArgumentOutOfRangeException("itemIndex", "item index is out of range.");
        }
    }

	/**
	 * The reverse flag picks the segment kind. True gives DefaultingSegment, whose reads fall back
	 * to a cleared scratch array for pages without data. False gives LoadedSegment, which calls
	 * loadBuffer. Each side is cut by its own page size, so the pair enumerator has to realign
	 * them.
	 */
	public static  void copy(PagedArray<?> from, long fromIndex, PagedArray<?> to, long toIndex, long length) {
		IGenericEnumerable<Segment> source = from.segments(fromIndex, length, true);
		IGenericEnumerable<Segment> destination = to.segments(toIndex, length, false);
		copySegments(source, destination);
	}

	/**
	 * Copies length items out of this paged array, starting at fromIndex, into the plain array
	 * starting at toIndex.
	 */
	public final void copyFromObject(long fromIndex, Object array, long toIndex, long length) {
		IGenericEnumerable<Segment> source = segments(fromIndex, length, true);
		IGenericEnumerable<Segment> destination = wrapSegments(array, toIndex, length);
		copySegments(source, destination);
	}

	/**
	 * Copies the other way: length items from the plain array at arrayIndex into this paged array
	 * at index, whose pages are obtained through loadBuffer.
	 */
	public final void copyToObject(long index, Object array, long arrayIndex, long length) {
		IGenericEnumerable<Segment> source = wrapSegments(array, arrayIndex, length);
		IGenericEnumerable<Segment> destination = segments(index, length, false);
		copySegments(source, destination);
	}

	/**
	 * Returns a lazy enumerator. Only the start position is computed now, and segments are built
	 * one by one during iteration.
	 */
	public final IGenericEnumerable<Segment> segments(long startIndex, long length, boolean reverse) {
		return new SegmentEnumerator(this, startIndex, length, reverse);
	}

	private static void copySegments(IGenericEnumerable<Segment> source, IGenericEnumerable<Segment> destination) {
		IGenericEnumerable<SegmentPair> segmentPairs = new SegmentPairEnumerator(source, destination);

		// Each hasNext call moves the enumerator to a new pair, so the loop calls it exactly once
		// per pair.
		Iterator iterator = segmentPairs.iterator();
		try {
			while (iterator.hasNext()) {
				SegmentPair segmentPair = (SegmentPair)(iterator.next());
				// Locks the source backing object, then the destination one: the Page for page
				// segments, or the plain array for object segments. Offsets and length are
				// narrowed to int for the copy.
				synchronized (segmentPair.first.getObject()) {
					synchronized (segmentPair.second.getObject()) {
                        ArrayFactory.copy(segmentPair.first.getArray(), (int)segmentPair.first.offset, segmentPair.second.getArray(), (int)segmentPair.second.offset, (int)segmentPair.length);
					}
				}
			}
		} finally {
			// Runs even when a copy throws, so both underlying enumerators are disposed.
			if (TypeChecks.isDisposable(iterator, IDisposable.class)) {
				((IDisposable)iterator).dispose();
			}
		}
	}

	/**
	 * The plain array becomes a single segment covering the whole range, starting at index, so the
	 * pair enumerator cuts it at the other side's page boundaries.
	 */
	private static IGenericEnumerable<Segment> wrapSegments(Object array, long index, long length) {
		List<Segment> list = new List<>();
		list.add(new ObjectSegment(array, index, length));
		return list;
	}

	/**
	 * Walks two segment sequences in step and yields pairs of equal length, cutting at whichever
	 * boundary comes first on either side. Trace for copying 1500 items from paged index 500, at
	 * 1024 per page, into a plain array at 0. The source segments are 524 items on page 0 and 976
	 * on page 1, and the destination is one 1500-item segment. The pairs are 524 items, then 976
	 * items at plain offset 524, and then iteration ends.
	 */
	private static class SegmentPairEnumerator implements IGenericEnumerable<SegmentPair>, IGenericEnumerator {
		private final IGenericEnumerator<Segment> firstSegments;
		private final IGenericEnumerator<Segment> secondSegments;
		/**
		 * What is left of the current segments after the last pair was cut. A length of 0 means
		 * the next segment on that side must be fetched.
		 */
		private Segment firstSegment;
		private Segment secondSegment;
		private SegmentPair current;
		private boolean finished = false;

		public SegmentPairEnumerator(IGenericEnumerable<Segment> first, IGenericEnumerable<Segment> second) {
			this.firstSegments = first.iterator();
			this.secondSegments = second.iterator();
		}

		/**
		 * Throws once hasNext has reported the end. Until then it returns the last pair built.
		 */
		public final SegmentPair current() {
			if (finished) {
				throw new NoSuchElementException();
			}

			return current;
		}

		/**
		 * Returns itself, so one instance supports only one traversal at a time.
		 */
		public IGenericEnumerator<SegmentPair> iterator() {
			return this;
		}

		public final boolean hasNext() {
			// On the first call, or after reset, both sequences supply their opening segment.
			// Later calls continue from the leftovers.
			if (current == null) {
				if (!(firstSegments.hasNext() && secondSegments.hasNext())) {
					finished = true;
					return false;
				}

				firstSegment = firstSegments.next();
				secondSegment = secondSegments.next();
			}

			if (firstSegment == null || secondSegment == null) {
				finished = true;
				return false;
			}

			// An exhausted side advances by one segment. If it has no more segments, pairing ends
			// even though the other side may still have items.
			if (firstSegment.length <= 0) {
				if (!firstSegments.hasNext()) {
					this.firstSegment = null;
					finished = true;
					return false;
				} else {
					firstSegment = firstSegments.next();
				}
			}

			if (secondSegment.length <= 0) {
				if (!secondSegments.hasNext()) {
					this.secondSegment = null;
					finished = true;
					return false;
				} else {
					secondSegment = secondSegments.next();
				}
			}

			// The pair length is the shorter leftover. For example, 524 against 1500 yields 524,
			// which leaves 0 on the source and 976 at offset 524 on the destination.
			long length = MathUtils.min(firstSegment.length, secondSegment.length);
			this.current = new SegmentPair(firstSegment.take(length), secondSegment.take(length), length);
			this.firstSegment = firstSegment.skip(length);
			this.secondSegment = secondSegment.skip(length);

			return true;
		}

		/**
		 * Restarts both sequences. Clearing current makes the next hasNext fetch fresh opening
		 * segments instead of using old leftovers.
		 */
		public final void reset() {
			firstSegments.reset();
			secondSegments.reset();

			current = null;
		}

		public final void dispose() {
			firstSegments.dispose();
			secondSegments.dispose();
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next() {
			return current();
		}
	}

	/**
	 * Cuts an item range into one segment per page. The first segment begins at the start position
	 * inside its page and every later one at 0. Each is capped by the end of its page and by the
	 * items still left.
	 */
	private static class SegmentEnumerator implements IGenericEnumerable<Segment>, IGenericEnumerator  {
		private int pageIndex = 0;
		private int index = 0;
		/**
		 * The number of items still to hand out. The start field holds the full range length so
		 * reset can restore it.
		 */
		private long length;
		/**
		 * One holder per enumeration, so all its defaulting segments share one scratch array.
		 */
		private final ArrayHolder holder;
		private Segment segment;
		private final boolean reverse;
		private final long start;
		/**
		 * Cursor for the next segment, while pageIndex and index keep the located start for reset.
		 */
		private int startPage;
        private int startIndex;

		public SegmentEnumerator(PagedArray<?> array, long startIndex, long length, boolean reverse) {
			// locate returns its results through one-element arrays, which are copied back into
			// the fields afterwards.
			int[] pageIndexRef = { pageIndex };
			int[] indexRef = { index };
			array.locate(startIndex, pageIndexRef, indexRef);
			pageIndex = pageIndexRef[0];
			index = indexRef[0];

			this.start = length;
			this.reverse = reverse;
			this.holder = new ArrayHolder(array);
			// reset sets the cursor and the remaining length, so the constructor depends on it for
			// its initial state.
			reset();
		}

		public final Segment current() {
			// The segment is null before the first hasNext and after the range is used up.
			if (segment == null) {
				throw new NoSuchElementException();
			}

			return segment;
		}

        @Override
        public final IGenericEnumerator<Segment> iterator() {
            return this;
        }
		public final boolean hasNext() {
			if (length <= 0) {
				segment = null;
				return false;
			}

			// With 1024 items per page, a range of 1500 from position 500 gives 524 on this call,
			// 976 on the next, and then false.
			long capacity = (int)MathUtils.min(length, (long)holder.array.pageSize - startIndex);
			if (reverse) {
				segment = new DefaultingSegment(holder, startPage, startIndex, capacity);
			} else {
				segment = new LoadedSegment(holder, startPage, startIndex, capacity);
			}

			startPage++;
			// Every segment after the first begins at the start of its page.
			startIndex = 0;
			length -= capacity;

			return true;
		}

		public final void reset() {
			length = start;
			startPage = pageIndex;
            startIndex = index;
			segment = null;
		}

		public final void dispose() {
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next() {
			return current();
		}
	}
}
