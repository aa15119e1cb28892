package com.aspose.slides.internal.imaging3;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.render4.PixelSink;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.StringUtil;

/// <summary>
/// Base class for <see cref="PixelSink" /> implementations dealing with integer data.
/// </summary>
public class IntRectangleProcessor extends DisposableFilter implements PixelSink {
    /// <summary>
    /// The next pixel sink in the chain.
    /// </summary>
    private final PixelSink next;
    /// <summary>
    /// The context image.
    /// </summary>
    private final RasterImage2 context;
    
    /// <summary>
    /// Creates a new instance of <see cref="IntRectangleProcessor" /> using specified context image and writer.
    /// </summary>
    /// <param name="context">Context image.</param>
    /// <param name="next">Writer for next processor in chain or image saver.</param>
    public IntRectangleProcessor(RasterImage2 context, PixelSink next) {
        this.next = next;
        this.context = context;
        initialize();
    }
    
    private void initialize() {
    }

    /// <summary>
    /// Passes the pixel data to the first sink in the chain that is not an <see cref="IntRectangleProcessor" />.
    /// </summary>
    /// <param name="rectangle">Region of interests.</param>
    /// <param name="pixels">Precalculated pixel data.</param>
    /// <param name="start">Starting point of caching region.</param>
    /// <param name="end">Final point of caching region.</param>
    @Override
    public final void next(IntRectangle rectangle, int[] pixels, IntPoint2 start, IntPoint2 end) {
        // Arguments are checked in order: null pixels first, then start, end and array length.
        if (pixels == null) {
            throw new ArgumentNullException("pixels");
        }
        // The block must be given whole. Start must equal the rectangle location, and end must
        // equal (getRight(), getBottom()).
        if (IntPoint2.notEqual(start, rectangle.getLocation())) {
            throw new ArgumentOutOfRangeException("start", 
                "Start point should correspond to rectangle location. Other values currently not supported.");
        }
        if (IntPoint2.notEqual(end, 
            new IntPoint2(rectangle.getRight(), rectangle.getBottom()))) {
            throw new ArgumentOutOfRangeException("end", 
                "End point should correspond to rectangle right bottom point. Other values currently not supported.");
        }
        // Minimum element count for a row-by-row block. For example, 16 x 8 needs at least 128
        // ints; a longer array is accepted.
        int length = rectangle.getWidth() * rectangle.getHeight();
        if (pixels.length < length) {
            throw new ArgumentOutOfRangeException("pixels", StringUtil.concatAll("The pixels array cannot have less values than specified rectangle. Expected at least ", 
                IntegerHelper.toString(length), 
                " integer values."));
        }
        // Skips every IntRectangleProcessor in the chain, so their own next is not called here.
        // The chain must be acyclic and end in a sink that is not an IntRectangleProcessor.
        PixelSink target = this.next;
        for (; TypeChecks.isOfType(target, IntRectangleProcessor.class); target = ((IntRectangleProcessor) TypeChecks.castTo(target, IntRectangleProcessor.class)).next);
        // The sink receives copy() results of the rectangle and points, not the caller's
        // instances.
        target.next(rectangle.copy(), pixels, start.copy(), end.copy());
    }
    
    @Override
    protected void releaseManaged() {
        super.releaseManaged();
    }
}
