/*
 * Reads a bitmap object that occupies size bytes from the absolute position offset. readBitmap
 * parses a header at the current position, then a palette as extra bytes, the pixel data and any
 * trailing bytes, in that order. readTrailer checks what remains of the object and, when a nonzero
 * dataSize was given, hands over to readDataAt, which seeks to positions taken relative to offset.
 * boundedCount clamps the header-derived counts so reads do not pass offset+size.
 */
package com.aspose.slides.internal.objects;

import com.aspose.slides.internal.drawing4.BitmapInfo;
import com.aspose.slides.internal.drawing4.BitmapInfoHeader2;
import com.aspose.slides.internal.drawing4.BitmapObject;
import com.aspose.slides.internal.drawing4.ImageHeader;
import com.aspose.slides.internal.exceptions.WriterException;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.thumbnails.ObjectBase;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;

public class BitmapObjectReader extends ObjectReader{
	
	/**
	 * Absolute stream position where the object begins; together with size it bounds every read.
	 */
	private final long offset;
	private final int size;
	/**
	 * dataOffset and bitsOffset are relative to offset and read as unsigned 32-bit values; the
	 * two-argument constructor leaves them zero, so readTrailer then never calls readDataAt.
	 */
	private long dataOffset;
	private long dataSize;
	private long bitsOffset;
	private long trailerOffset;
	/**
	 * Selects how readDataAt rounds the extra-byte count after the header.
	 */
	private int scanMode;
	
	public BitmapObjectReader(final long offset, final int size) {
		this.offset = offset;
		this.size = size;
	}

	public BitmapObjectReader(final long offset, final int size, final long dataOffset, final long dataSize, final long bitsOffset, final long trailerOffset, final int scanMode) {
		this.offset = offset;
		this.size = size;
		this.dataOffset = dataOffset;
		this.dataSize = dataSize;
		this.bitsOffset = bitsOffset;
		this.trailerOffset = trailerOffset;
		this.scanMode = scanMode;
	}
	
	// limits a byte count taken from the headers to what is left of this object
	private int boundedCount(final StreamReader2 binaryReader, final long count) {
		// For example, offset 100, size 50 and position 130 leave 20 bytes, so a count of 32
		// becomes 20; a count or space of zero or less gives 0.
		long available = offset + size - binaryReader.getStream().getPosition();
		if (count <= 0 || available <= 0) {
			return 0;
		}
		return (int) Math.min(count, available);
	}

	public final BitmapObject readTrailer(final StreamReader2 binaryReader) {
		// Bytes left before the object's end; zero means the object was read exactly and null is
		// returned.
		int remain = (int) (offset + size - binaryReader.getStream().getPosition());
        if (remain > 0) {
            if ((dataSize & 0xffffffffl) > 0) {
                return readDataAt(binaryReader);
            }
            // Origin 1 seeks relative to the current position, moving the stream to the object's
            // end without keeping the bytes.
            binaryReader.getStream().seek(remain, 1);
        }
        else if (remain < 0) {
            // Readed more bytes than the object size
            throw new WriterException("Readed more bytes than the object size.");
        }
        return null;
    }

    public ObjectBase readBitmap(final StreamReader2 binaryReader) {
    	long sRow = binaryReader.getStream().getPosition();

        BitmapObject bmobj = new BitmapObject();

        // The size field is peeked and the stream rewound, so the chosen header reader reads that
        // field again itself.
        long value = binaryReader.readUInt32();
        binaryReader.getStream().seek(sRow, 0);
        // A header size of 12 selects the short BitmapInfo layout; any other value selects
        // BitmapInfoHeader2.
        if ((value & 0xffffffffl) == 12) {
            bmobj.setInfo(((BitmapInfo)new BitmapInfoReader().read(binaryReader)));
        }
        else {
            bmobj.setInfo(((BitmapInfoHeader2)new BitmapInfoHeader2Reader().read(binaryReader)));
        }

        long remain = binaryReader.getStream().getPosition();
        int imgsize = calcImageSize(bmobj);
        imgsize = boundedCount(binaryReader, imgsize);
        // remain becomes the bytes between the header end and the object end that are not pixel
        // data.
        remain = offset + size - (remain + imgsize);

        BitmapInfoHeader2 bi = TypeChecks.castTo(bmobj.getInfo(), BitmapInfoHeader2.class);
        long skip = 0;
        if (bi != null) {
            // palette size in bytes, from the used colour count or the bit depth
            int palEntries = 0;
            // palEntries is 2 shifted left by bitCount-1, that is 2^bitCount: 1 bit gives 2
            // entries and 8 bits give 2<<7 = 256.
            if (bi.getBitCount() > 0) palEntries = 2;
            if (bi.getBitCount() > 1) palEntries <<= (bi.getBitCount() & 0xffff) - 1;

            long palSize = 0;
            // A nonzero used-colour count wins: below 16 bits it counts 4-byte entries, from 16
            // bits up it is taken directly as a byte count.
            if ((bi.getColorUsed() & 0xffffffffl) != 0) {
                if (bi.getBitCount() < 16) palSize = (bi.getColorUsed() & 0xffffffffl) << 2 & 0xffffffffl;
                else palSize = bi.getColorUsed() & 0xffffffffl;
            }
            else if (palEntries > 0) {
                palSize = palEntries << 2;
            }
            // With remain 1100 and an 8-bit palette of 1024 bytes, 1024 bytes become the extra
            // block and 76 are read after the pixels and discarded; if the palette is not smaller
            // than remain, all of remain is kept as extra.
            if (palSize > 0 && palSize < remain) {
                skip = remain - palSize;
                remain = palSize;
            }
        }

        if (remain > 0) {
            final byte[] extra = binaryReader.readBytes((int) remain);
            bmobj.setExtra(extra);
        }

        final byte[] data = binaryReader.readBytes(imgsize);
        bmobj.setData(data);

        // The skipped bytes are consumed after the pixel data so the stream ends where the object
        // does.
        if (skip > 0) {
            binaryReader.readBytes((int) skip);
        }
        return bmobj;
    }

    /**
     * Uncompressed rows are padded to a 32-bit boundary: width 10 at 24 bits and 1 plane gives
     * 240+31 = 271, masked to 256 bits or 32 bytes, and height -5 gives 32*5 = 160 bytes.
     */
    private static int calcImageSize(final BitmapObject bmobj) {
    	int imgsize;

        if (TypeChecks.isInstance(bmobj.getInfo(), BitmapInfoHeader2.class)) {
        	BitmapInfoHeader2 bi = (BitmapInfoHeader2)TypeChecks.castTo(bmobj.getInfo(), BitmapInfoHeader2.class);

            switch ((int)bi.getCompression()) {
                case 0: // BI_RGB
                    case 3: // BI_BITFIELDS
                        case 11: // BI_CMYK
                // calculate raw data size for uncompressed images
							imgsize = (((bi.getWidth() * (bi.getBitCount() & 0xffff)
									* (bi.getPlanes() & 0xffff)) + 31) & ~31) / 8
									* MathHelper.abs(bi.getHeight());
						break;

					// For any other compression the header's own image size is used as is.
					default:
						// trust the header data size
						imgsize = (int)bi.getImageSize();
						break;
						}
						}
						else {
						// In the short header, width and height are unsigned 16-bit values.
						BitmapInfo bi = (BitmapInfo)TypeChecks.castTo(bmobj.getInfo(),
								BitmapInfo.class);
						imgsize = (((bi.getWidth() & 0xffff) * (bi.getBitCount() & 0xffff) * (bi
								.getPlanes() & 0xffff)) + 31) & ~31;
						imgsize = (imgsize / 8) * MathHelper.abs(bi.getHeight() & 0xffff);
						}

						return imgsize;
						}

						/**
						 * Rebuilds the header field by field at offset+dataOffset instead of
						 * through the header readers, then reads extra bytes and the pixel data
						 * from bitsOffset.
						 */
						private BitmapObject readDataAt(final StreamReader2 binaryReader) {

						binaryReader.getStream().seek(offset + (dataOffset & 0xffffffffl), 0);

						BitmapObject bmobj = new BitmapObject();

						long value = binaryReader.readUInt32();
						// switch back to the info header offset
						binaryReader.getStream().seek(offset + (dataOffset & 0xffffffffl) + 4, 0);

						ImageHeader bi;
						int imgsize;
						if ((value & 0xffffffffl) == 12) {
							BitmapInfo bi1 = new BitmapInfo();
							bi1.setSize(value);
							bi1.setWidth(binaryReader.readUInt16());
							bi1.setHeight(binaryReader.readUInt16());
							bi1.setPlanes(binaryReader.readUInt16());
							bi1.setBitCount(binaryReader.readUInt16() & 0xffff);

							// calculate raw data size
							imgsize = (((bi1.getWidth() & 0xffff)
									* (bi1.getBitCount() & 0xffff) * (bi1.getPlanes() & 0xffff)) + 31) & ~31;
							// Shifting right by 3 turns padded bits into bytes, as the division by
							// 8 does in the other branch.
							imgsize = (imgsize >> 3) * MathHelper.abs(bi1.getHeight() & 0xffff);
							bi = bi1;
						}
						else {
							BitmapInfoHeader2 bi2 = new BitmapInfoHeader2();
							bi2.setSize(value);
							bi2.setWidth(binaryReader.readInt32());
							bi2.setHeight(binaryReader.readInt32());
							bi2.setPlanes(binaryReader.readUInt16());
							bi2.setBitCount(binaryReader.readUInt16() & 0xffff);
							bi2.setCompression(binaryReader.readUInt32() & 0xffffffffl);
							bi2.setImageSize(binaryReader.readUInt32());
							bi2.setXPelsPerMeter(binaryReader.readInt32());
							bi2.setYPelsPerMeter(binaryReader.readInt32());
							bi2.setColorUsed(binaryReader.readUInt32());
							bi2.setColorImportant(binaryReader.readUInt32());
							switch ((int)bi2.getCompression()) {
								case 0: // BI_RGB
									case 3: // BI_BITFIELDS
										case 11: // BI_CMYK

							// calculate raw data size for uncompressed images
							imgsize = (((bi2.getWidth() * (bi2.getBitCount()
									& 0xffff) * (bi2.getPlanes() & 0xffff)) + 31) & ~31) / 8
									* MathHelper.abs(bi2.getHeight());
						break;

					default:
						// trust the header data size
						imgsize = (int)bi2.getImageSize();
						break;
						}
						bi = bi2;
						}

						// remain is dataSize minus the header bytes consumed since dataOffset: a
						// dataSize of 60 after a 40-byte header leaves 20.
						int remain = (int) ((dataSize & 0xffffffffl) - ((long) (binaryReader
							.getStream().getPosition() - (offset + (dataOffset & 0xffffffffl))) & 0xffffffffl));

		if (remain > 3) {
		// there is some extra data after the bmi header
		// scan mode specifies the data padding
		int extraSize;
		switch (scanMode) { // WmfScanMode
			case 0: // SMB
			// With remain 7, mode 0 keeps 4 bytes, mode 1 keeps 6 and any other mode keeps 0,
			// giving an empty extra block.
			extraSize = remain & ~3;
		break;

	case 1: // SMW
	extraSize = remain & ~1;
	break;

	default:
		extraSize = 0;
		break;
		}
		byte[] extra = binaryReader.readBytes(boundedCount(binaryReader, extraSize));
		bmobj.setExtra(extra);
		}

		// Pixel data is read from bitsOffset no matter how many extra bytes were taken.
		binaryReader.getStream().seek(offset + (bitsOffset & 0xffffffffl), 0);

		bmobj.setInfo(bi);

		// trailerOffset is used here as the pixel byte count, clamped to the object's end.
		final byte[] data = binaryReader.readBytes(boundedCount(binaryReader, trailerOffset));
		bmobj.setData(data);

		return bmobj;
		}
}
