/*
 * Masking operation that uses a path supplied by the user as the mask instead of computing one.
 * process only checks that the mask is present, and releaseResources builds the PathMaskingResult.
 * The mask is always added once with true. When the mask has no subpaths nothing more is added;
 * with decompose on, each flagged subpath is converted back and added with false; otherwise the
 * whole mask is added again with false.
 */
package com.aspose.imaging.internal.segmentation;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.asynctask.IAsyncTaskState;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.convert.GraphicsPathConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.geometry5.PathDataConverter;
import com.aspose.imaging.internal.graphics2.PathDataReader;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.masking.AbstractMaskingOperation;
import com.aspose.imaging.internal.maskinglayers.PathMaskingResult;
import com.aspose.imaging.masking.exceptions.ImageMaskingException;
import com.aspose.imaging.masking.options.ManualMaskingArgs;
import com.aspose.imaging.masking.options.MaskingOptions;
import com.aspose.imaging.masking.result.MaskingResult;
import com.aspose.imaging.system.collections.Generic.List;

public class ManualMaskingAlgorithm extends AbstractMaskingOperation {
    public ManualMaskingAlgorithm(RasterImage image, MaskingOptions options){
        super(image, options);
    }

    @Override
    public void saveState(BinaryStreamWriter writer) {
        throw new NotSupportedException("State persistence is not supported for Manual segmentation method.");
    }

    // Reads all subpaths and keeps those the reader flags.
    private static ShapePath[] splitComponents(ShapePath path) {
        List<ShapePath> subPaths = new List<ShapePath>();
        PathDataReader reader = new PathDataReader(path);
        try {
            reader.reset();
            // The flag from each read is passed in as the input to the next read.
            boolean stopFlag = false;
            while (true) {
                ShapePath subPath = new ShapePath();
                boolean[] stopFlagRef = new boolean[] {stopFlag};
                int readStatus = reader.readSubpathFlagged(subPath, stopFlagRef);
                stopFlag = stopFlagRef[0];

                // A subpath is kept only when the read succeeded and set the flag; a read
                // returning zero or less ends the loop and its subpath is dropped.
                if ((readStatus > 0) && stopFlag){
                    subPaths.addItem(subPath);
                }
                if (readStatus <= 0){
                    break;
                }
            }
        } finally {
            // Disposing in finally releases the reader even when a read throws.
            reader.dispose();
        }
        return subPaths.toArray(new ShapePath[0]);
    }

    @Override
    public void process(IAsyncTaskState state, boolean usePool) {
        // This only validates the mask; the result itself is built in releaseResources.
        ManualMaskingArgs manualArgs = (ManualMaskingArgs) getMaskingArgs();
        if (manualArgs.getMask() == null)
            throw new ImageMaskingException("The specified mask is null.");
    }

    @Override
    public MaskingResult releaseResources() {
        ManualMaskingArgs manualArgs = (ManualMaskingArgs)options.getArgs();
        PathMaskingResult result = PathMaskingResult.create(options, image, bounds);
        ShapePath shapePath = GraphicsPathConverter.convertPath(manualArgs.getMask());
        // A mask with no subpaths is added once, since there is nothing to split.
        if (shapePath.getSubpathCount() == 0){
            result.addPath(manualArgs.getMask(), true);
        }
        else if (options.getDecompose()){
            result.addPath(manualArgs.getMask(), true);
            // Each kept subpath is converted back to the mask's path type and added with false,
            // after the full mask.
            for (ShapePath listShape : splitComponents(shapePath)) {
                result.addPath(PathDataConverter.convert(listShape), false);
            }
        }
        else {
            // Without decomposition the same mask is added twice, once with each flag value.
            result.addPath(manualArgs.getMask(), true);
            result.addPath(manualArgs.getMask(), false);
        }
        return result;
    }
}
