/*
 * Tracks one picture of a presentation and links it to its PPT binary record. When built from a
 * record, it takes the record's bytes, checks them, adds them to the presentation's images and
 * stores the metafile units per inch. When built from an image, it creates the record lazily
 * through getSource. Each constructor registers the entry in the document's image cache and in the
 * pending or image entry table that typeIndex selects; registering also assigns the index that
 * writeReference and writeAtom write out.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.BadImageFormatException;
import com.aspose.slides.internal.bitmapcodec.ByteDecoder;
import com.aspose.slides.internal.fs.ImageTypes;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.markup.ImageFormatDetector;
import com.aspose.slides.internal.imageformats.ImageHeaders;
import com.aspose.slides.internal.imaging.ImageWrapper;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.metafiles.MetafileDocument;
import com.aspose.slides.internal.records5.BinaryBlockRecord;
import com.aspose.slides.internal.records5.BlipRecord;
import com.aspose.slides.internal.records5.ColorEntry;
import com.aspose.slides.internal.records.MetafileImage;
import com.aspose.slides.internal.records5.NotSupportedRecord;
import com.aspose.slides.internal.records5.PptRecord;
import com.aspose.slides.internal.records.UnknownRecord;
import com.aspose.slides.internal.records5.WrappedRecord;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

class PictureData {
    private PresentationImageCache document;
    private BinaryBlockRecord source;
    private PPImage image;
    /**
     * 0 and 2 select the image entry table and 1 selects the pending table; any other value makes
     * register throw.
     */
    private int typeIndex;
    /**
     * -1 means no index has been assigned yet, so register picks one.
     */
    private int index = -1;
    /**
     * Counts writeReference calls and becomes the unique id of the record that createRecord
     * builds.
     */
    private long counter = 0;
    /**
     * Set by applyRecord, or filled lazily from the source buffer in getCachedData.
     */
    private byte[] cachedData = null;

    /// <summary>
    /// Creates an entry for image record.
    /// </summary>
    PictureData(BinaryBlockRecord record, int type, int imageIndex, PresentationImageCache doc) {
        this.document = doc;
        this.index = imageIndex;
        this.source = record;
        // Must run after source is set, because it reads that record; typeIndex must also be set
        // before register, which depends on it.
        this.image = addImageToPresentation();
        this.typeIndex = type;
        register();
    }

    /// <summary>
    /// Creates an entry for an existing image.
    /// </summary>
    PictureData(PPImage image, int external, PresentationImageCache doc) {
        this.document = doc;
        this.image = image;
        // With no source record, getSource builds one from the image on first use.
        this.source = null;
        this.typeIndex = external;
        register();
    }

    /// <summary>
    /// Creates an empty picture entry.
    /// </summary>
    protected PictureData(PresentationImageCache doc) {
        this.document = doc;
        this.source = null;
        // Type 2 files the empty entry in the image entry table; with no image, the entry skips
        // the cache.
        this.typeIndex = 2;
        register();
    }

    /// <summary>
    /// Writes reference to this image.
    /// </summary>
    final void writeReference(ColorEntry property) {
        // Masks the int index to an unsigned 32-bit value, so an index of -1 would be written as
        // 4294967295.
        property.setValue(getIndex() & 0xFFFFFFFFL);
        counter += 1;
    }

    /// <summary>
    /// Creates a Blip record for this image
    /// </summary>
    final BlipRecord createRecord(long length) {
        BlipRecord record = new BlipRecord();
        BinaryBlockRecord inner = getSource();
        record.getHeader().setVersion((byte) 0x02);
        // The source's codeOffset fills the instance, the blip type and the flags alike.
        record.getHeader().setInstance((short) inner.getCodeOffset());

        record.setBlipType((byte) inner.getCodeOffset());
        record.setFlags((byte) inner.getCodeOffset());
        record.setOffset(length);
        // The size is the payload size plus 8, kept within 32 bits; for example, a 1000-byte
        // source gives 1008.
        record.setSize((inner.getSize() & 0xFFFFFFFFL) + 8 & 0xFFFFFFFFL);
        record.setMarker(0xFF);
        record.setPictureData(inner.getBuffer().toArray());
        record.setUniqueId(counter);
        // The source is also added to the document's source info while the record is built.
        document.getSource().getSourceInfo().addRecord(inner);
        return record;
    }

    /// <summary>
    /// Writes image into atom record.
    /// </summary>
    final void writeAtom(WrappedRecord atom) {
        // The atom's record type carries the entry index, truncated to a short.
        atom.setRecordType((short) getIndex());
        BinaryBlockRecord inner = getSource();
        atom.setInner(inner);
        atom.setKind(inner.getCodeOffset());
    }

    private void register() {
        // The first entry registered for an image keeps the cache slot; later entries for the same
        // image are not stored there.
        if (getImage() != null && !document.getImageCache().containsKey(getImage())) {
            document.getImageCache().addItem(getImage(), this);
        }

        switch (typeIndex) {
        case 1:
            // Pending entries get 0-based indices from the table size; with 3 pending entries, a
            // new one gets 3.
            if (index < 0) {
                index = document.getPendingEntries().size();
            }
            document.getPendingEntries().addItem(index, this);
            break;

        case 0:
        case 2:
            // Image entries are 1-based, so with 3 entries present a new one gets 4; an index the
            // caller already gave is kept.
            if (index < 0) {
                index = document.getImageEntries().size() + 1;
            }
            document.getImageEntries().addItem(index, this);
            break;

        default:
            throw new ArgumentOutOfRangeException("Illegal typeIndex for Image context.");
        }
    }

    /**
     * Picks the raw bytes by record kind and rejects any other record type with ArgumentException.
     * Metafile records with codeOffset 3 are serialized while other kinds give their bytes
     * directly. Only metafiles supply units per inch; for other records both values stay 0.
     */
    private PPImage addImageToPresentation() {
        int dpiX = 0;
        int dpiY = 0;
        byte[] sint = null;
        Presentation presentation = document.getPresentation();

        if (TypeChecks.isInstanceOfType(source, UnknownRecord.class) || TypeChecks.isInstanceOfType(source, NotSupportedRecord.class)) {
            sint = source.toBytes();
        } else if (TypeChecks.isInstanceOfType(source, PptRecord.class)) {
            sint = source.getRawBytes();
        } else if (TypeChecks.isInstanceOfType(source, MetafileImage.class)) {
            MetafileImage metafile = (MetafileImage) source;
            if (source.getCodeOffset() == 3) {
                sint = metafile.serialize();
            } else {
                sint = source.toBytes();
            }
            dpiX = metafile.getUnitsPerInchX();
            dpiY = metafile.getUnitsPerInchY();
        } else {
            throw new ArgumentException();
        }

        // Metafiles are checked through their header, which must not report a negative width or
        // height; other data goes through format detection instead.
        if (ImageHeaders.isPlaceableMetafile(sint) || ImageHeaders.isEmfMetafile(sint)) {
            IntRectangle header = ImageHeaders.readMetafileHeader(sint).copy();

            if (header.getWidth() < 0 || header.getHeight() < 0) {
                throw new BadImageFormatException();
            }
        } else {
            MemoryStream2 stream = new MemoryStream2(sint);
            try {
                ImageFormatDetector detector = new ImageFormatDetector(stream);
                // When the detector does not recognize the data, it is opened as an image and
                // disposed straight away; only the attempt to open it matters here.
                if (!detector.detect()) {
                    IDisposable imagex = ImageTypes.openImage(stream);
                    if (imagex != null)
                        imagex.dispose();
                }
            } finally {
                if (stream != null) {
                    stream.dispose();
                }
            }
        }

        // The checked bytes become the presentation image that this entry wraps.
        PPImage result = (PPImage) presentation.getImages().addImage(sint);

        // Units per inch are stored in the buffer state's count and limit; createImage reads them
        // back to choose how to build the metafile record.
        result.getBufferState().setCount(dpiX);
        result.getBufferState().setLimit(dpiY);

        return result;
    }

    /// <summary>
    /// Creates appropriate image container in PPT structure.
    /// </summary>
    BinaryBlockRecord createImage() {
        // An entry with no image has no record to build and returns null.
        if (image == null) {
            return null;
        }
        BinaryBlockRecord result = null;
        byte[] data = image.getBinaryData();

        // Codes 0 and 3 to 8 are read as PPT records and codes 1 and 2 as image or metafile data;
        // any other code leaves the result null.
        int codec = ByteDecoder.detectFormat(data);

        MemoryStream2 stream = new MemoryStream2(data);
        try {
            ImageWrapper imageWrapper = null;
            MetafileDocument metafileImage = null;
            try {
                switch (codec) {
                case 0:
                    result = PptRecord.read(stream);
                    break;

                case 1:
                case 2:
                    try {
                        imageWrapper = (ImageWrapper) ImageWrapper.open(stream);
                    } catch (Exception ex1) {
                        // If opening the data as an image fails, the stream is rewound and the
                        // data is read as a metafile instead.
                        stream.setPosition(0);
                        metafileImage = MetafileDocument.readMetafile(stream);
                    }

                    // Rewinds so the record builders receive the stream from position 0, whichever
                    // reader ran above.
                    stream.setPosition(0);
                    if (metafileImage != null) {
                        // If either stored units-per-inch value is 0, the record is built without
                        // them; otherwise both are passed on.
                        if (image.getBufferState().getCount() == 0 || image.getBufferState().getLimit() == 0) {
                            result = MetafileImage.fromPackage(metafileImage, stream);
                        } else {
                            result = MetafileImage.loadRecord(metafileImage, image.getBufferState().getCount(),
                                    image.getBufferState().getLimit(), stream);
                        }
                    } else {
                        if (image.getBufferState().getCount() == 0 || image.getBufferState().getLimit() == 0) {
                            result = MetafileImage.fromDocument(imageWrapper, stream);
                        } else {
                            result = MetafileImage.loadRecordFromDocument(imageWrapper,
                                    image.getBufferState().getCount(), image.getBufferState().getLimit(),
                                    stream);
                        }
                    }
                    break;

                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    result = PptRecord.read(stream);
                    break;

                default:
                    break;
                }
            } finally {
                // Disposes whichever decoded form was opened, even when building the record
                // throws.
                if (metafileImage != null) {
                    metafileImage.dispose();
                }
                if (imageWrapper != null) {
                    imageWrapper.dispose();
                }
            }
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
        return result;
    }

    final void applyRecord(BlipRecord record) {
        // The record's picture data replaces both the cached bytes and the image buffer, so
        // getCachedData no longer reads from the source.
        cachedData = record.getPictureData();
        ByteBufferState state = this.image.getBufferState();

        state.setData(record.getPictureData());
        state.setIndex(record.getInstance());
    }

    /**
     * Built on first call from the image when no record was given; it stays null when there is no
     * image, and createImage runs again on the next call.
     */
    final BinaryBlockRecord getSource() {
        if (source == null) {
            source = createImage();
        }
        return source;
    }

    final PPImage getImage() {
        return image;
    }

    final int getIndex() {
        return index;
    }

    /**
     * Copied from the source buffer on first call, unless applyRecord has already set it.
     */
    final byte[] getCachedData() {
        if (cachedData == null)
            cachedData = getSource().getBuffer().toArray();
        return cachedData;
    }

    final int getTypeIndex() {
        return typeIndex;
    }
}
