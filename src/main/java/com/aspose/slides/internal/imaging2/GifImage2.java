/*
 * Wraps a GIF container as a pixel source made of a header, a global palette held as the base
 * class's color model, an ordered list of blocks and an optional trailer. Pixel reads go through
 * the nested FrameAdapter and pixel writes through writePixels, and both are routed to whichever
 * frame is active, so an active frame must exist before pixels are touched. A color model change
 * is limited to power-of-two sizes and mirrored into the header's global color table flag and size
 * bits, which saveTo then writes ahead of the palette and blocks.
 */
package com.aspose.slides.internal.imaging2;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.buffering.ImageSource;
import com.aspose.slides.internal.buffering.OffsetStream;
import com.aspose.slides.internal.buffering.PixelFormat;
import com.aspose.slides.internal.buffering.PixelSourceBase;
import com.aspose.slides.internal.buffering.Rectangle2;
import com.aspose.slides.internal.buffering.ValidationBlock;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.gif.GifFrame;
import com.aspose.slides.internal.imagingerrors.ImagingException;
import com.aspose.slides.internal.pixels.PaletteSource;
import com.aspose.slides.internal.pixels.PixelBuffer;
import com.aspose.slides.internal.pixels.PixelLoader;
import com.aspose.slides.internal.pixels.ScanlineEncoder;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public final class GifImage2 extends PixelSourceBase {
	private final GifHeader header;
	/**
	 * Blocks in stream order; saveTo writes them in this order after the header and palette, and
	 * releaseManaged disposes the ones that are disposable.
	 */
	private final List<CloneableValue> blocks = new List<CloneableValue>();
	/**
	 * Frame that pixel loads, copies and writes and the lock state are routed to; set to null by
	 * clear and releaseManaged.
	 */
	private GifFrame activeFrame;
	/**
	 * When true, saveTo ends the output with the 0x3B trailer byte.
	 */
	private boolean hasTrailer;

	/**
	 * Creates new GIF image.
	 */
	public GifImage2(GifHeader header, CloneableValue[] blocks, PaletteSource unpackedPalette, boolean hasTrailer, GifFrame activeFrame) {
		super(unpackedPalette);

		this.header = header;

		// attach the blocks containing an image to this image
		for (int i = 0; i < blocks.length; i++) {
			// Only blocks that are image sources get this image as parent; other blocks are stored
			// as they are.
			ImageSource imageSource = TypeChecks.safeCast(blocks[i], ImageSource.class);
			if (imageSource != null) {
				imageSource.setParent(this);
			}
		}
		this.blocks.addRange(ArrayHolder.toEnumerable(blocks));
		this.hasTrailer = hasTrailer;
		this.activeFrame = activeFrame;
		// The adapter reads the owner's activeFrame at each call, so it always serves the frame
		// that is current at that moment.
		setPixelSource(new FrameAdapter(this));
	}

	@Override
	public int getWidth() {
		return TypeChecks.toInt(header.getWidth(), 8);
	}

	@Override
	public int getHeight() {
		return TypeChecks.toInt(header.getHeight(), 8);
	}

	public CloneableValue[] getBlocks() {
		// Returns a new array, so a caller looping over it is not affected by later insertBlock or
		// addBlock calls.
		return blocks.toArray(new CloneableValue[0]);
	}

	@Override
	public int getBackgroundRgb() {
		// check whether the background color is inside a palette
		int bgRgb = 0;
		// Falls back to 0 when there is no palette or the header's background index lies past the
		// last entry, e.g. index 20 with a 16-entry palette.
		if (getColorModel() != null && TypeChecks.toInt(header.getBackgroundColorIndex(), 6) < getColorModel().getEntryCount()) {
			bgRgb = getColorModel().getEntry(TypeChecks.toInt(header.getBackgroundColorIndex(), 6));
		}

		return bgRgb;
	}

	@Override
	public final boolean areBlocksValid() {
		boolean areBlocksValid = true;
		CloneableValue[] blockArray = getBlocks();
		// Stops at the first ValidationBlock that is not validated; a list without validation
		// blocks counts as valid.
		for (int i = 0; i < blockArray.length; i++) {
			if (TypeChecks.isInstance(blockArray[i], ValidationBlock.class)) {
				areBlocksValid = TypeChecks.safeCast(blockArray[i], ValidationBlock.class).isValidated();
				if (!areBlocksValid) {
					return areBlocksValid;
				}
			}
		}
		return areBlocksValid;
	}

	@Override
	public boolean isLocked() {
		// The lock state belongs to the active frame, not to the image.
		return activeFrame.isLocked();
	}

	@Override
	public void setLocked(boolean value) {
		activeFrame.setLocked(value);
	}

	@Override
	public boolean isReadOnly() {
		return getBackgroundRgb() != 0;
	}

	@Override
	public final void prepareBlocks() {
		CloneableValue[] blockArray = getBlocks();
		for (int i = 0; i < blockArray.length; i++) {
			if (TypeChecks.isInstance(blockArray[i], ValidationBlock.class)) {
				// Each validation block fills in its own defaults; other blocks are left alone.
				TypeChecks.safeCast(blockArray[i], ValidationBlock.class).applyDefault();
			}
		}
	}

	/**
	 * Clears all blocks.
	 */
	public void clear() {
		throwIfDisposed();
		// Blocks are dropped without being disposed, unlike in releaseManaged, and with no active
		// frame later pixel loads and writes throw.
		blocks.clear();
		activeFrame = null;
	}

	/**
	 * Inserts the block.
	 */
	public void insertBlock(int index, CloneableValue block) {
		throwIfDisposed();
		if (block == null) throw new ArgumentNullException("block");
		ImageSource frameImg = TypeChecks.safeCast(block, ImageSource.class);
		// A block may be added if it has no parent or already belongs to this image; one owned by
		// another image is rejected before the list changes.
		if (frameImg != null && frameImg.getParent() != null && frameImg.getParent() != this) {
			throw new ArgumentOutOfRangeException("block", "The block belongs to other image and cannot be inserted into this GIF image.");
		}

		// The parent is set only after the insert, so if the insert throws, the block's parent
		// stays unchanged.
		blocks.insertItem(index, block);
		if (frameImg != null) {
			frameImg.setParent(this);
		}
	}

	/**
	 * Adds the block to the end.
	 */
	public void addBlock(CloneableValue block) {
		throwIfDisposed();
		if (block == null) throw new ArgumentNullException("block");
		ImageSource frameImg = TypeChecks.safeCast(block, ImageSource.class);
		if (frameImg != null && frameImg.getParent() != null && frameImg.getParent() != this) {
			throw new ArgumentOutOfRangeException("block", "The block belongs to other image and cannot be added to this GIF image.");
		}

		blocks.addItem(block);
		if (frameImg != null) {
			frameImg.setParent(this);
		}
	}

	/**
	 * Save GIF container to the specified buffer.
	 */
	@Override
	protected void saveTo(Stream2 buffer) {
		throwIfDisposed();

		OffsetStream stream = new OffsetStream(buffer);
		try {
			// writeTo moves to position 0 first, so the container always starts with the header,
			// whatever the buffer's current position is.
			header.writeTo(stream);

			// write colorpalette if image has a palette
			if (getColorModel() != null) {
				// The palette follows the header directly, which matches the global color table
				// flag and size bits kept in step by onColorModelChanged.
				GifStreamUtils.writePalette(stream, getColorModel());
			}

			// write all blocks
			Iterator blockIter = blocks.iterator();
			// Blocks write to the underlying stream, not to the offset wrapper.
			try {
				while (blockIter.hasNext()) {
					((CloneableValue) blockIter.next()).writeTo(stream.getBaseStream());
				}
			} finally {
				if (TypeChecks.canCastTo(blockIter, IDisposable.class)) ((IDisposable) blockIter).dispose();
			}

			// write end of file
			if (hasTrailer) {
				stream.writeSingleByte((byte) 0x3b);
			}

			// Truncates the buffer at the end of what was written, so bytes left over from longer
			// earlier content do not remain after the new file.
			stream.setLength(stream.getPosition());
		} finally 
		{
			if (stream != null) stream.dispose();
		}
	}

	@Override
	protected void writePixels(Rectangle2 rectangle , int[] values) {
		if (this.activeFrame == null) {
			throw new ImagingException("Cannot save pixels as no active GIF frame exists. Select an active frame first.");
		}

		// The frame receives a copy of the rectangle rather than the caller's instance.
		this.activeFrame.savePixels(rectangle.copy(), values);
	}

	/**
	 * Throws when color palette changed to other than allowed count of colors: 2, 4, 8, 16, 32, 64, 128, 256.
	 */
	@Override
	protected void onColorModelChanging(PaletteSource oldColorModel, PaletteSource newColorModel) {
		if (newColorModel != null) {
			// Only 2, 4, 8 and so on up to 256 entries are accepted, because the header stores the
			// table size as 2 << n with n from 0 to 7; a null model, meaning no palette, passes.
			if (newColorModel.getEntryCount() != 2 && newColorModel.getEntryCount() != 4 && newColorModel.getEntryCount() != 8 && newColorModel.getEntryCount() != 16 && newColorModel.getEntryCount() != 32 && newColorModel.getEntryCount() != 64 && newColorModel.getEntryCount() != 128 && newColorModel.getEntryCount() != 256) {
				throw new ImagingException("The color palette cannot be changed as palette specified should contain entries count equal to power of 2. Minimal palette size is 2, maximal is 256.");
			}
		}
		super.onColorModelChanging(oldColorModel, newColorModel);
	}

	/**
	 * Sets the unpacked color model.
	 */
	@Override
	protected void onColorModelChanged(PaletteSource oldColorModel, PaletteSource newColorModel) {
		// Keeps the header in step with the palette. For example, 16 entries make
		// setColorTableSize halve 16 to 8, 4 and then 2, which gives size bits 3, and 2 << 3 reads
		// back as 16. A null model clears the global table flag and leaves the size bits as they
		// were.
		header.setHasGlobalColorTable((newColorModel != null));
		if (newColorModel != null) {
			header.setColorTableSize(newColorModel.getEntryCount());
		}

		super.onColorModelChanged(oldColorModel, newColorModel);
	}

	public GifHeader getHeader() {
		return header;
	}

	/**
	 * Disposes the blocks and releases the active frame.
	 */
	@Override
	protected void releaseManaged() {
		Iterator<CloneableValue> blockIter = this.blocks.iterator();
		try {
			while(blockIter.hasNext()) {
				CloneableValue block = blockIter.next();
				IDisposable disposableBlock = TypeChecks.safeCast(block, IDisposable.class);
				if (disposableBlock != null) {
					disposableBlock.dispose();
				}
			}
		} finally {
			if (TypeChecks.canCastTo(blockIter, IDisposable.class)) ((IDisposable)blockIter).dispose();
		}
		// The list is emptied after disposal, so the image keeps no disposed blocks.
		this.blocks.clear();
		this.activeFrame = null;
		super.releaseManaged();
	}

	private static class FrameAdapter implements PixelLoader {
		private final GifImage2 owner;

		public FrameAdapter(GifImage2 gifImage) {
			this.owner = gifImage;
		}

		@Override
		public boolean isAvailable() {
			return this.owner.activeFrame.isAvailable();
		}

		@Override
		public PixelFormat getPixelFormat() {
			return this.owner.activeFrame.getPixelFormat();
		}

		@Override
		public void loadPixels(Rectangle2 rectangle, PixelBuffer pixels) {
			// When no frame is active, for example after clear, this throws with an explanatory
			// message instead of delegating.
			if (this.owner.activeFrame == null) {
				throw new ImagingException("Cannot load pixels as no active GIF frame exists. Select an active frame first.");
			} else {
				this.owner.activeFrame.loadPixels(rectangle.copy(), pixels);
			}
		}

		@Override
		public void copyPixels(Rectangle2 sourceArea, PixelFormat pixelFormat, ScanlineEncoder scanlineEncoder) {
			this.owner.activeFrame.copyPixels(sourceArea.copy(), pixelFormat, scanlineEncoder);
		}
	}
}
