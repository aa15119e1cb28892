/*
 * Opens a JPEG stream stored in TIFF data at a given offset. When the first load fails in one
 * specific way, it rebuilds the stream from the directory's strips and loads that instead. open is
 * the only way to get an instance, because the constructor is private. An instance holds the
 * source container, an optional reconstructed container and the decoded JpegImage, and dispose
 * releases whichever of these were set. Reconstruction writes a define-restart-interval segment,
 * then the bytes of every strip separated by cycling RST markers, and splices that block into the
 * source stream at the directory's JPEG offset.
 */
package com.aspose.imaging.internal.tiles;

import com.aspose.imaging.SplitStreamContainer;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.coreexceptions.ImageLoadException;
import com.aspose.imaging.coreexceptions.imageformats.JpegLoadException;
import com.aspose.imaging.fileformats.jpeg.JpegImage;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffBigEndianStreamWriter;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffStreamReader;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.jpegloading.JpegImageLoader;
import com.aspose.imaging.internal.jpegcache.BitPlaneTable;
import com.aspose.imaging.internal.jpeg.FrameComponent;
import com.aspose.imaging.internal.jpeg.common.IntMath;
import com.aspose.imaging.internal.tiffpartial.TiffDirectory;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.MemoryStream;

/**
 * The JPEG stream reconstructor.
 */
public class JpegStreamReconstructor implements IDisposable {
    /**
     * Decoded image returned by getJpegImage; set once open succeeds and cleared again by dispose.
     */
    private JpegImage jpegImage;
    /**
     * Container over the reader starting at the data offset; kept so dispose can close it whether
     * or not reconstruction was used.
     */
    private StreamContainer sourceContainer;
    /**
     * Spliced stream built by reconstructJpegStream; stays null when the first load succeeds.
     */
    private StreamContainer reconstructedContainer;

    /**
     * Private so that instances come only from open, which fills the fields.
     */
    private JpegStreamReconstructor() {
    }

    /**
     * Gets the JpegImage.
     *
     * @return the JpegImage value.
     */
    public JpegImage getJpegImage() {
        return jpegImage;
    }

    /**
     * Open a JPEG and reconstruct it if needed
     *
     * @param directory   The directory.
     * @param reader      The stream reader.
     * @param dataOffset  The JPEG data offset.
     */
    public static JpegStreamReconstructor open(
            TiffDirectory directory, TiffStreamReader reader, long dataOffset) {
        // Stays true until an image has loaded, so the finally block disposes a partly built
        // result whenever loading throws.
        boolean disposeOnTermination = true;
        JpegStreamReconstructor result = new JpegStreamReconstructor();
        JpegImageLoader jpegLoader = new JpegImageLoader();
        try {
            result.sourceContainer = reader.toStreamContainer(dataOffset);
            try {
                // First attempt: decode the stream exactly as it is stored at dataOffset.
                result.jpegImage = (JpegImage) jpegLoader.load(result.sourceContainer, null);
                disposeOnTermination = false;
            } catch(FrameworkException ex) {
                // Reconstruction is attempted only for a FrameworkException whose cause is a
                // JpegLoadException with reason value 1; every other failure goes straight to the
                // rethrow below.
                if (ValueConverter.isInstance2(ex.getCause(), JpegLoadException.class)) {
                    JpegLoadException e = ((JpegLoadException)ex.getCause());
                    if (e.getReason() == 1) {
                        // start of scan marker (0xDA)
                        byte marker = (byte) 0xDA;

                        // Reconstruction is skipped when the loader cache already holds a
                        // non-empty entry for the start-of-scan marker, and the original exception
                        // is then rethrown.
                        BitPlaneTable entry =
                                JpegImageLoader.findEntry(
                                        marker, JpegImageLoader.getCache());

                        if (entry == null || entry.getCount() == 0) {
                            // The exception's segments supply the frame components whose sampling
                            // factors set the MCU size.
                            result.reconstructedContainer =
                                    reconstructJpegStream(result.sourceContainer, marker, e.getSegments(), directory, reader);
                            // A null container means the directory lacked the JPEG or strip fields
                            // needed to rebuild the stream, so control falls through to the
                            // rethrow.
                            if (result.reconstructedContainer != null) {
                                // A fresh loader decodes the rebuilt stream. If this load throws
                                // too, that exception propagates and the finally block disposes
                                // result, including the new container.
                                result.jpegImage = (JpegImage) new JpegImageLoader().load(result.reconstructedContainer, null);
                                disposeOnTermination = false;
                                return result;
                            }
                        }
                    }
                }

                // Reached for any failure that reconstruction did not resolve; the caller gets the
                // original exception.
                throw ex;
            }
        } finally {
            // Runs on success and on failure; after a successful load the flag is false, so the
            // returned object keeps its resources.
            if (disposeOnTermination) {
                result.dispose();
            }
        }

        return result;
    }


    /**
     * Disposes an instance of the JpegImage.
     */
    public final void dispose() {
        // Releases the reconstructed stream, then the source container, then the image, and nulls
        // each field, so a repeated call does nothing.
        if (this.reconstructedContainer != null) {
            this.reconstructedContainer.dispose();
            this.reconstructedContainer = null;
        }
        if (this.sourceContainer != null) {
            this.sourceContainer.dispose();
            this.sourceContainer = null;
        }
        if (this.jpegImage != null) {
            this.jpegImage.dispose();
            this.jpegImage = null;
        }
    }

    /**
     * Returns null unless the marker is start of scan and the directory has a nonzero JPEG length
     * and offset plus strip offset and byte count arrays. Otherwise it returns a
     * SplitStreamContainer over container with the rebuilt scan data inserted at the directory's
     * JPEG offset.
     */
    private static StreamContainer reconstructJpegStream(
            StreamContainer container,
            byte marker,
            FrameComponent[] components,
            TiffDirectory directory,
            TiffStreamReader reader) {
        StreamContainer result = null;
        if (marker == (byte) 0xDA &&
                directory.getJpegLength() != 0 &&
                directory.getJpegOffset() != 0 &&
                directory.getStripOffsets() != null &&
                directory.getStripByteCounts() != null) {

            // Memory-backed buffer for the rebuilt segment, written big-endian as JPEG requires.
            result = new StreamContainer(new MemoryStream(), true);
            TiffBigEndianStreamWriter jpegWriter = new TiffBigEndianStreamWriter(result);

            // The MCU spans 8 pixels times the largest sampling factor among all components; with
            // no components it stays 8x8. The & 0xFF reads each factor byte as unsigned.
            int samplingX = 1;
            int samplingY = 1;
            if (components != null) {
                for (FrameComponent component : components) {
                    samplingX = MathUtils.max(component.getHorizontalSampling() & 0xFF, samplingX);
                    samplingY = MathUtils.max(component.getVerticalSampling() & 0xFF, samplingY);
                }
            }

            // Example: width 100, height 50 and largest sampling 2x2 give ceil(100/16)=7 MCUs per
            // line and ceil(50/16)=4 rows, so 28 MCUs. A nonzero explicit length from the
            // directory replaces that product.
            int mcusPerLine = IntMath.divideCeil(directory.getWidth(), samplingX * 8);
            int mcusPerDimension = IntMath.divideCeil(directory.getHeight(), samplingY * 8);
            int mcuCount = directory.getExplicitLength() == 0 ?
                    mcusPerLine * mcusPerDimension : directory.getExplicitLength();

            // define restart interval segment (0xFFDD), length 4
            jpegWriter.write(new byte[]{(byte)0xFF, (byte)0xDD});
            // Segment length 4 counts the two length bytes plus the two-byte interval.
            jpegWriter.writeUShort(4);
            // The MCU count is cut to 16 bits to fit the field; for example 70000 becomes 4464.
            jpegWriter.writeUShort(mcuCount & 0xFFFF);

            // restart markers RST0..RST7
            List<byte[]> resetMarkers = new List<byte[]>();
            // The eight restart markers RST0..RST7, which JPEG cycles through in this order
            // between restart intervals.
            resetMarkers.addItem(new byte[] { (byte) 0xFF, (byte) 0xD0 });
            resetMarkers.addItem(new byte[] { (byte) 0xFF, (byte) 0xD1 });
            resetMarkers.addItem(new byte[] { (byte) 0xFF, (byte) 0xD2 });
            resetMarkers.addItem(new byte[] { (byte) 0xFF, (byte) 0xD3 });
            resetMarkers.addItem(new byte[] { (byte) 0xFF, (byte) 0xD4 });
            resetMarkers.addItem(new byte[] { (byte) 0xFF, (byte) 0xD5 });
            resetMarkers.addItem(new byte[] { (byte) 0xFF, (byte) 0xD6 });
            resetMarkers.addItem(new byte[] { (byte) 0xFF, (byte) 0xD7 });

            int resetIndex = 0;
            long[] offsets = directory.getStripOffsets();
            long[] byteCounts = directory.getStripByteCounts();
            int lengthBytes = offsets.length;
            // Strip offsets are used as absolute positions in a container opened at offset 0 of
            // the reader.
            StreamContainer sourceContainer = reader.toStreamContainer(0);

            for (int l = 0; l < lengthBytes; l++) {
                long stripOffset = offsets[l];
                long stripByteCount = byteCounts[l];
                byte[] buffer;

                // The seek and the read happen under the container's sync root, so other code
                // locking the same root cannot move the position between the two calls.
                synchronized (sourceContainer.getSyncRoot()) {
                    // Rejects negative values and values beyond int range, which the casts below
                    // need, and strips that end past the stream. Comparing against length minus
                    // offset avoids adding offset and count.
                    if (stripOffset < 0 || stripByteCount < 0
                            || stripOffset > Integer.MAX_VALUE
                            || stripByteCount > Integer.MAX_VALUE
                            || stripByteCount > sourceContainer.getLength() - stripOffset) {
                        throw new FrameworkException(
                                StringUtils.format(
                                        "Strip data at offset {0} with length {1} exceeds the stream length",
                                        stripOffset, stripByteCount),
                                new ImageLoadException("Failed to reconstruct JPEG scan data segment"));
                    }

                    int offset = (int) stripOffset;
                    int count = (int) stripByteCount;
                    buffer = new byte[count];
                    sourceContainer.setPosition(offset);
                    int finished = sourceContainer.read(buffer, 0, count);
                    // A short read is an error; the missing bytes are not read again.
                    if (count != finished) {
                        throw new FrameworkException(
                                StringUtils.format(
                                        "Failed to read strip data. Bytes read = {0} from {1}",
                                        finished, count),
                                new ImageLoadException("Failed to reconstruct JPEG scan data segment"));
                    }
                }

                jpegWriter.write(buffer);
                // A restart marker goes between strips and none follows the last one. With 10
                // strips the markers are D0..D7 and then D0 again, nine in total.
                if (l != lengthBytes - 1) {
                    jpegWriter.write(resetMarkers.get_Item(resetIndex));
                }

                // The index cycles through 0..7, so the sequence wraps after RST7.
                if (resetIndex == 7) {
                    resetIndex = 0;
                } else {
                    resetIndex++;
                }
            }

            // Splices the rebuilt block into the original stream at the JPEG offset; result now
            // refers to this combined view, which goes back to open.
            SplitStreamContainer c1 = new SplitStreamContainer(container, true);
            c1.insert(directory.getJpegOffset(), result, true);
            result = c1;
        }
        return result;
    }
}
