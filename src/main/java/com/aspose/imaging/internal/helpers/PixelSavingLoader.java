/*
 * Decorates a partial ARGB loader so that each rectangle it processes is then written to a pixel
 * target. When the wrapped loader is Stateful, its state is captured before the call and restored
 * if processing or saving throws. A failed attempt therefore leaves the loader in the state it had
 * before the call.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.metadata.Stateful;

public class PixelSavingLoader implements IPartialArgb32PixelLoader
{
    private final Argb32PixelTarget target;
    private final IPartialArgb32PixelLoader loader;

    public PixelSavingLoader(Argb32PixelTarget targetImage, IPartialArgb32PixelLoader partialLoader)
    {
        target = targetImage;
        loader = partialLoader;
    }

    @Override
    public final void process(Rectangle rectangle, int[] argbData, Point pointIn, Point pointOut)
    {
        if (!(loader instanceof Stateful))
        {
            loadAndSave(rectangle, argbData, pointIn, pointOut);
            return;
        }

        // Cleared only after loadAndSave returns normally, so any exception or error, including
        // OutOfMemoryError, triggers the restore in the finally block.
        boolean restoreNeeded = true;
        Stateful statefulLoader = (Stateful)loader;
        Object baseline = statefulLoader.saveState();

        try
        {
            statefulLoader.saveState();
            loadAndSave(rectangle, argbData, pointIn, pointOut);
            restoreNeeded = false;
        }
        finally
        {
            if (restoreNeeded)
                statefulLoader.restoreState(baseline);
        }
    }

    /**
     * The order matters: the wrapped loader may change argbData in place first, and the target
     * then receives those values for the same rectangle.
     */
    public final void loadAndSave(Rectangle rectangle, int[] argbData, Point pointIn, Point pointOut)
    {
        loader.process(rectangle, argbData, pointIn, pointOut);
        target.saveArgb32Pixels(rectangle, argbData);
    }
}
