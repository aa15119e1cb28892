/*
 * Holds the raw bytes of an embedded metafile together with its type and a declared size, and
 * renders those bytes on demand. toImage parses the stored bytes through MetafileImage, and
 * toBitmap builds on toImage, so each call parses the bytes again. Equality and hashing cover the
 * type, the declared size and the byte array.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.drawing.ImageBase;
import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.internal.thumbnails.MetafileImage;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.metafiletypes.MetafileDataType;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.ObjectExtensions;
import com.aspose.slides.ms.System.StringExtensions;

public class MetafileData extends BitmapNode {
	/// <summary>
	/// Gets or sets the type of the metafile.
	/// </summary>
	private long type;

	public final long getType() {
		return type;
	}

	public final void setType(long value) {
		type = value;
	}

	/// <summary>
	/// Gets or sets the size of the metafile data in bytes.
	/// </summary>
	private long metafileDataSize;

	/**
	 * Stored on its own. Nothing here keeps it equal to the length of the data array.
	 */
	public final long getMetafileDataSize() {
		return metafileDataSize;
	}

	public final void setMetafileDataSize(long value) {
		metafileDataSize = value;
	}

	/// <summary>
	/// Gets or sets the data.
	/// </summary>
	private byte[] data;

	public final byte[] getData() {
		return data;
	}

	public final void setData(byte[] value) {
		data = value;
	}

	@Override
	public Bitmap toBitmap() {
		return toImage().toBitmap();
	}

	@Override
	public ImageBase toImage() {
		// getData must return a readable metafile. Any exception from reading propagates to the
		// caller once the finally block has run.
		MemoryStream2 stream2 = new MemoryStream2(getData());
		try {
			return MetafileImage.readMetafile(stream2);
		} finally {
			// Disposes the stream whether reading succeeds or throws.
			if (stream2 != null) {
				stream2.dispose();
			}
		}
	}

	@Override
	public byte[] toBytes() {
		// Returns the stored array itself, not a copy, so changes made by the caller alter this
		// object.
		return this.getData();
	}

	protected final boolean isEqualTo(MetafileData other) {
		return ((this.type == other.type))
				&& ((this.metafileDataSize == other.metafileDataSize))
				&& (DrawingHelper.equalsBytes(this.getData(), other.getData()));
	}

	@Override
	public boolean equals(Object obj) {
	    if (ObjectExtensions.referenceEquals(null, obj)) {
	        return false;
	    }
	    if (ObjectExtensions.referenceEquals(this, obj)) {
	        return true;
	    }
	    if (ObjectExtensions.getType(obj) != ObjectExtensions.getType(this)) {
	        return false;
	    }
	    return this.isEqualTo((MetafileData) ((obj instanceof MetafileData) ? obj : null));
	}

	@Override
	public int hashCode() {
	    // Casting the long fields to int keeps only their low 32 bits, so values that differ only
	    // above bit 31 hash alike.
	    int hashCode = (int) type;
	    hashCode = (hashCode * 397) ^ (int) metafileDataSize;
	    hashCode = (hashCode * 397)
	            ^ (this.getData() != null
	                    ? ArrayHolder.wrap(this.getData()).hashCode()
	                    : 0);
	    return hashCode;
	}

	@Override
	public String toString() {
	    return StringExtensions.format("[Type: {0}, MetafileDataSize: {1}]",
	            Enums.toEnumString(MetafileDataType.class, type), metafileDataSize);
	}

	@Override
	public int getDataSize() {
		// Eight bytes for the two fixed fields plus the actual array length, not metafileDataSize.
		// For example, 100 data bytes give 108, and null data gives 8.
		int size = 4 + 4;
		if (this.getData() != null) {
			size += this.getData().length;
		}
		return size;
	}
}
