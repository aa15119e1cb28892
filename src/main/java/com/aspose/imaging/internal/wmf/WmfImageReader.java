/*
 * Loads a WMF image from a stream. getImage reads the metafile header into a new WmfImage and,
 * when that header gives a zero width or height, plays the records once to measure the picture.
 * readRecords walks the records until an EOF object appears, adding each one to the image. Each
 * record comes from readObject, which reads the record header through the shared WmfStreamReader,
 * lets a handler chosen for the created object parse the body, and then seeks so the stream sits
 * at the record's declared end. The stream position is saved and restored around these passes, and
 * reader.reset restarts handle numbering before each one.
 */
package com.aspose.imaging.internal.wmf;

import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.ImageLoadException;
import com.aspose.imaging.fileformats.emf.MetaImage;
import com.aspose.imaging.fileformats.wmf.WmfImage;
import com.aspose.imaging.fileformats.wmf.objects.WmfEof;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.internal.emf.MetaImageLoader;
import com.aspose.imaging.internal.emfstate.EmfRecordHolder;
import com.aspose.imaging.internal.drawing.GeometryConverter;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.rounding.RoundingUtils;
import com.aspose.imaging.internal.render3.WmfRecordRegistry;
import com.aspose.imaging.internal.wmfheader.BitmapHeader;
import com.aspose.imaging.internal.wmfheader.MetaFileHeader;
import com.aspose.imaging.internal.wmfrender.WmfPlayer;
import com.aspose.imaging.system.io.Stream;

public class WmfImageReader extends MetaImageLoader {
    private final WmfStreamReader reader;
    /**
     * Position captured by readRecords and mark and put back afterwards, so reading records leaves
     * the caller's stream position where it was.
     */
    private long savedPosition;
    /**
     * Set by readObject when it is asked for a record after a type-0 record; mark clears it.
     */
    private boolean eofReached;
    /**
     * Header of the record read most recently; a type of 0 here makes the next readObject return
     * null.
     */
    private WmfRecord lastRecord;

    public WmfImageReader(Stream stream) {
        super(stream);

        this.reader = new WmfStreamReader(stream);
    }

    public boolean getEofReached() {
        return eofReached;
    }

    public void setEofReached(boolean value) {
        eofReached = value;
    }

    @Override
    public MetaImage getImage() {
        WmfImage image = new WmfImage();
        image.setStreamContainer(this.reader.getStream());

        MetaFileHeader header = image.getCore();

        if (!this.reader.readHeader(image.getCore(), false)) {
            throw new ImageLoadException("Read header error");
        }

        // A zero extent means the header cannot size the picture, so the records are played to
        // measure it; the position is saved before playback and set back after it.
        if (header.getWidth3() == 0 || header.getHeight2() == 0) {
            long position = this.reader.getPosition();

            this.reader.reset();

            WmfPlayer player = new WmfPlayer(image, new EmfRecordHolder(image.getCore()));

            Rectangle bounds = player.getBounds();
            // The location and size from the player's container replace the measured bounds only
            // when the player flags them as set.
            if (player.isLocationSet()) {
                bounds.setLocation(GeometryConverter.toPublicPoint((player.getImage().getContainer().getLocation())));
            }
            if (player.isSizeSet()) {
                bounds.setSize(GeometryConverter.toPublicSize(player.getImage().getContainer().getSize()));
            }

            BitmapHeader bitmapHeader = header.getBitmapHeader();
            bitmapHeader.setDpi(RoundingUtils.roundToInt(96F));
            bitmapHeader.setBounds(bounds);
            bitmapHeader.setSize(new Size(bounds.getWidth(), bounds.getHeight()));

            this.reader.getStream().setPosition(position);
        }

        return image;
    }

    public void readRecords(WmfImage wmfImage) {
        StreamContainer localStream = this.reader.getStream();
        // Locking on the container's sync root keeps other code that locks on the same object from
        // moving the position while records are read and the saved position is restored.
        synchronized (localStream.getSyncRoot()) {
            savedPosition = localStream.getPosition();
            WmfObject wmfObject = null;
            this.reader.reset();
            this.lastRecord = null;
            // The check runs after each add, so the EOF object itself also ends up in the record
            // list.
            while (!ValueConverter.isInstance2(wmfObject, WmfEof.class)) {
                wmfObject = this.readObject();
                wmfImage.getRecords().addItem(wmfObject);
            }

            localStream.setPosition(savedPosition);
        }
    }

    public void mark() {
        this.reader.reset();
        this.eofReached = false;
        this.savedPosition = this.reader.getStream().getPosition();
    }

    public void restorePosition() {
        this.reader.getStream().setPosition(savedPosition);
    }

    public WmfObject readObject() {
        if (this.lastRecord != null && this.lastRecord.getRecordType() == 0) {
            this.eofReached = true;
            return null;
        }

        // recordStart marks where this record begins so the bytes the handler consumed can be
        // measured below.
        this.reader.setRecordStart(this.reader.getPosition());

        WmfRecord record = this.reader.readRecordHeader();

        WmfObject obj = WmfRecordRegistry.createObject(record);
        WmfRecordHandler handler = WmfHandlerFactory.createHandler(obj);
        handler.handle(obj, this.reader, record);

        // Declared record length minus bytes consumed: a 14-byte record whose handler read 10
        // bytes seeks forward 4, and one that read 16 bytes seeks back 2, so the next record
        // always starts at the declared boundary.
        int delta = (int) (WmfRecordSizes.getRecordByteSize(record) - (this.reader.getPosition() - this.reader.getRecordStart()));
        if (delta != 0) {
            // seek relative to the current position
            this.reader.getStream().seek(delta, 1);
        }

        this.lastRecord = record;

        return obj;
    }

    @Override
    public boolean loadImage(LoadOptions loadOptions) {
        // dataRecoveryMode is true only when options exist and report mode 0; passing null makes
        // readHeader build a throw-away header, so only its validity result matters.
        boolean dataRecoveryMode = loadOptions != null && (loadOptions.getDataRecoveryMode() == 0);
      return this.reader.readHeader(null, dataRecoveryMode);
    }

    public void close() {
        this.reader.getStream().dispose();
    }
}
