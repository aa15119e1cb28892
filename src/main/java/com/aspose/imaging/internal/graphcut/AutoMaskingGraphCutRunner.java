/*
 * Derives default graph-cut strokes for auto-masking a raster image, taking one of two paths
 * depending on whether the options carry assumed object points. Without them, the image is
 * decomposed into two objects by a separate masking pass, and the graph-cut boundary extractor
 * refines that result. With them, seed points gathered around the assumed objects are expanded
 * into foreground and background sets and written back into the options as default strokes,
 * sometimes with object rectangles. A shared progress handler reports each stage as it starts.
 */
package com.aspose.imaging.internal.graphcut;

import com.aspose.imaging.Color;
import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.imageoptions.PngOptions;
import com.aspose.imaging.internal.progress.ProgressEventHelper;
import com.aspose.imaging.masking.ImageMasking;
import com.aspose.imaging.masking.options.AutoMaskingArgs;
import com.aspose.imaging.masking.options.AutoMaskingGraphCutOptions;
import com.aspose.imaging.masking.options.MaskingOptions;
import com.aspose.imaging.masking.result.MaskingResult;
import com.aspose.imaging.progressmanagement.EventType;
import com.aspose.imaging.progressmanagement.ProgressEventHandlerInfo;
import com.aspose.imaging.sources.StreamSource;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.MemoryStream;

/**
 * Executes the graph-cut masking pipeline for auto-mask operations.
 * <p>
 * <p>This class prepares the default strokes and object rectangles of the
 * graph-cut options, depending on whether assumed objects are given.</p>
 * <p>
 * <p>This type is internal and not intended for direct use from external code.</p>
 */
public final class AutoMaskingGraphCutRunner {
    /**
     * Runs the graph-cut masking process.
     *
     * @param image   The source raster image.
     * @param options The graph-cut options.
     */
    public static void runGraphCutMasking(RasterImage image, AutoMaskingGraphCutOptions options) {
        // The handler is built only when the caller supplied a precalculation listener. Its
        // starting maximum of 1 covers the Initialization event raised below, and each branch then
        // raises the maximum by the number of stages it reports.
        ProgressEventHandlerInfo progressEventHandler = null;
        if (options != null && options.getPrecalculationProgressEventHandler() != null) {
            progressEventHandler = ProgressEventHandlerInfo.create(1);
            progressEventHandler.addHandler(options.getPrecalculationProgressEventHandler());
        }
        ProgressEventHelper.raiseEvent(progressEventHandler, EventType.Initialization);

        // With null options only the Initialization event is raised and no masking runs.
        if (options != null) {
            // Run 2 different algorithms depends on args
            List<Point> assumedObjectsList = options.getAssumedObjectList();
            // A null assumed-object list and an empty one both lead to the simple path.
            if (assumedObjectsList != null && !assumedObjectsList.isEmpty()) {
                runRegionMasking(image, options, progressEventHandler);
            } else {
                runSimpleMasking(image, options, progressEventHandler);
            }
        }
    }

    /**
     * Runs the masking without assumed objects.
     */
    private static void runSimpleMasking(RasterImage image, AutoMaskingGraphCutOptions opts, ProgressEventHandlerInfo eventInfo) {
        // Adds two steps for the PreProcessing and Processing events raised here, giving 1 + 2 = 3
        // together with Initialization.
        ProgressEventHelper.increaseMaxValue(eventInfo, 2);
        // The kernel size, weight and pixel bounds are fixed for this path. The bounds are cast to
        // byte in the call below, which keeps 0 and 20 unchanged.
        int kernelWidth = 5;
        int kernelHeight = 5;
        int tWeight = 1;
        int minPixelValue = 0;
        int maxPixelValue = 20;

        ProgressEventHelper.raiseEvent(eventInfo, EventType.PreProcessing);
        // The decomposition must finish first, because its result is the input the graph-cut step
        // refines.
        MaskingResult maskingResult = decomposeImage(image);

        // The orange ARGB value passed next is the same color decomposeImage sets as its
        // background replacement.
        ProgressEventHelper.raiseEvent(eventInfo, EventType.Processing);
        // Calculates mask with GraphCut algorithm
        MaskingBoundaryExtractor.refineMaskWithGraphCut(image, opts, maskingResult,
                kernelWidth, kernelHeight,
                Color.getOrange().toArgb(),
                tWeight, (byte) minPixelValue, (byte) maxPixelValue, eventInfo);
    }

    /**
     * Runs the region-based masking algorithm (with custom objects).
     */
    private static void runRegionMasking(RasterImage image, AutoMaskingGraphCutOptions opts, com.aspose.imaging.progressmanagement.ProgressEventHandlerInfo eventInfo) {
        // Adds three steps for PreProcessing, Processing and Finalization, giving four together
        // with Initialization.
        ProgressEventHelper.increaseMaxValue(eventInfo, 3);
        List<Point> foregroundPoints = new List<Point>();
        List<Point> backgroundPoints = new List<Point>();
        List<Point> extendedForegroundPoints = new List<Point>();

        // Stage 1: Pre-processing
        ProgressEventHelper.raiseEvent(eventInfo, EventType.PreProcessing);

        // Collect initial stroke points from assumed objects
        List<Point> initialForegroundPoints = new List<Point>();
        // This one-element array acts as an out parameter. The foreground list is filled in place,
        // and the background point array comes back in slot 0.
        Point[][] initialBackgroundPointsHolder = {null};
        GraphCutMaskDetector.collectObjectBounds(image, opts, initialForegroundPoints, initialBackgroundPointsHolder);

        Point[] initialBackgroundPoints = initialBackgroundPointsHolder[0];

        // Stage 2: Processing
        ProgressEventHelper.raiseEvent(eventInfo, EventType.Processing);

        // Extract masked pixels based on seed points
        GraphCutMaskDetector.computeMask(image, opts, initialForegroundPoints, 70, 30, foregroundPoints, backgroundPoints, extendedForegroundPoints, eventInfo);

        // Stage 3: Finalization
        ProgressEventHelper.raiseEvent(eventInfo, EventType.Finalization);

        // Foreground strokes are the computed points followed by the extended ones. Background
        // strokes are the initial bound points followed by the computed background points.
        List<Point> allForegroundPoints = new List<Point>();
        allForegroundPoints.addRange(foregroundPoints);
        allForegroundPoints.addRange(extendedForegroundPoints);

        List<Point> allBackgroundPoints = new List<Point>();
        allBackgroundPoints.addRange(initialBackgroundPoints);
        allBackgroundPoints.addRange(backgroundPoints);

        // Writing the strokes into the options is this path's only output; nothing is returned.
        opts.setDefaultBackgroundStrokes(allBackgroundPoints.toArray(new Point[0]));
        opts.setDefaultForegroundStrokes(allForegroundPoints.toArray(new Point[0]));

        Rectangle region = opts.getRegion();
        // Object rectangles are set only for a proper sub-area. A region equal to the image
        // bounds, or an empty one, leaves them untouched; otherwise the list becomes the whole
        // image followed by the region.
        if (Rectangle.op_Inequality(region, image.getBounds())
                && Rectangle.op_Inequality(region, Rectangle.getEmpty())) {
            opts.setDefaultObjectsRectangles(new Rectangle[]{image.getBounds(), region});
        }
    }

    /**
     * Splits the image into two objects, with at most 50 iterations and precision 1.0. The output
     * goes to an in-memory PNG of color type 6, which the PNG standard defines as truecolor with
     * alpha, and orange replaces the background.
     */
    private static MaskingResult decomposeImage(RasterImage image) {
        AutoMaskingArgs args = new AutoMaskingArgs();
        args.setNumberOfObjects(2);
        args.setMaxIterationNumber(50);
        args.setPrecision(1.0);

        PngOptions pngOptions = new PngOptions();
        pngOptions.setColorType(6);
        pngOptions.setSource(new StreamSource(new MemoryStream()));

        MaskingOptions maskingOptions = new MaskingOptions();
        maskingOptions.setMethod(1);
        maskingOptions.setDecompose(true);
        maskingOptions.setArgs(args);
        maskingOptions.setBackgroundReplacementColor(Color.getOrange());
        maskingOptions.setExportOptions(pngOptions);

        ImageMasking masking = new ImageMasking(image);
        return masking.decompose(maskingOptions);
    }

    /**
     * Kept private so this static-only class cannot be instantiated.
     */
    private AutoMaskingGraphCutRunner() {
        // Static utility class
    }
}
