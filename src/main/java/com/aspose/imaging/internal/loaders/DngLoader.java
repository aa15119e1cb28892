/*
 * Builds a DNG image from a stream container. Under the container's sync root it rewinds the
 * stream and uses the base stream as the sensor data source. DngImage.readRawData then fills the
 * frame data, raw data and decode context. Finally a pixel loader bound to the new image is
 * created, and the image is initialized with all of these.
 */
package com.aspose.imaging.internal.loaders;

import com.aspose.imaging.IImageLoader;
import com.aspose.imaging.Image;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.dng.DngImage;
import com.aspose.imaging.fileformats.dng.decoder.RawData;
import com.aspose.imaging.imageloadoptions.DngLoadOptions;
import com.aspose.imaging.internal.dng.DngPixelLoader;
import com.aspose.imaging.internal.datasource.StreamDataSource;
import com.aspose.imaging.internal.demosaic.DecodeContext;
import com.aspose.imaging.internal.demosaic.FrameData;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * <b>Adobe Digital Negative (DNG)</b> image loader.
 */
public class DngLoader implements IImageLoader
{
	/**
     * Loads the image from source stream.
     *
     * @param sourceStream The source stream.
     * @param options The image load options.
     * @return The raster image.
     */
	@Override
	public Image load(StreamContainer sourceStream, LoadOptions options)
	{
	    DngImage dngImage;
	    // Locking on the sync root keeps these seeks and reads from interleaving with other users
	    // of the same container.
	    synchronized (sourceStream.getSyncRoot()) {
	        sourceStream.seek(0,0);

	        StreamDataSource input = new StreamDataSource(sourceStream.getBaseStream());
	        FrameData frameData = new FrameData();
	        frameData.getSensorData().setSource(input);
	        RawData rawData = new RawData();
	        DecodeContext context = new DecodeContext();

	        // Make sure position is zero
	        sourceStream.seek(0, 0);
	        // One-element arrays serve as out parameters, because readRawData may replace each
	        // element, so the locals are read back from them afterwards.
	        FrameData[] refFrameData = new FrameData[] {frameData};
	        RawData[] refRawData = new RawData[] {rawData};
	        DecodeContext[] refContext = new DecodeContext[] {context};

	        boolean canLoad = DngImage.readRawData(sourceStream, options, refFrameData, refRawData, refContext);

	        frameData = refFrameData[0];
	        rawData = refRawData[0];
	        context = refContext[0];

	        // A failed raw read does not abort the load; it only records sensor state 0 instead of
	        // 1, and the image is still built.
	        if(canLoad)
	            frameData.getSensorData().setState(1);
	        else
	            frameData.getSensorData().setState(0);

	        dngImage = new DngImage();

	        if((options != null) && (options.getUserData() != null)) {
	            dngImage.setTag(options.getUserData());
	        }

	        // The pixel loader is tied to the image before initialize, which receives it; the
	        // options reach it through tryCast as DngLoadOptions.
	        DngPixelLoader pixelLoader = new DngPixelLoader(dngImage);
	        pixelLoader.setLoadOptions(ValueConverter.tryCast(options, DngLoadOptions.class));
	        dngImage.initialize(frameData, rawData, context, pixelLoader);
	    }
	    return dngImage;
	}
}
