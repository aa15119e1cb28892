package com.aspose.slides.internal.imaging3;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.render4.LongPixelSink;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

/// <summary>
/// Base class for <see cref="LongPixelSink" /> implementations dealing with long data.
/// </summary>
public class LongRectangleProcessor extends DisposableFilter implements LongPixelSink {
    /// <summary>
    /// The next pixel sink in the chain.
    /// </summary>
    private final LongPixelSink next;
    /// <summary>
    /// The context image.
    /// </summary>
    private final RasterImage2 context;
    
    /// <summary>
    /// Creates a new instance of <see cref="LongRectangleProcessor" /> using specified context image and writer.
    /// </summary>
    /// <param name="context">Context image.</param>
    /// <param name="next">Next pixel sink.</param>
    public LongRectangleProcessor(RasterImage2 context, LongPixelSink next) {
        this.next = next;
        this.context = context;

        initialize();
    }
    
    private void initialize() {
    }

    /// <summary>
    /// Throws <see cref="NotSupportedException" /> exception.
    /// </summary>
    /// <param name="rectangle">The rectangle.</param>
    /// <param name="pixels">The pixels.</param>
    /// <param name="start">The start.</param>
    /// <param name="end">The end.</param>
    @Override
    public final void next(IntRectangle rectangle, int[] pixels, IntPoint2 start, IntPoint2 end) {
        // Always throws. A chain of these processors carries only long pixel data, and a 32-bit
        // block is rejected here instead of being forwarded.
        throw new NotSupportedException(StringUtil.concatAll("The processor ", ObjectHelper.getType(this).getName(), 
            " doesn't work with 32-bit data."));
    }

    /// <summary>
    /// Streams the calculated <c>long</c> pixel values into the first sink in the chain that is not a
    /// <see cref="LongRectangleProcessor" />.
    /// </summary>
    /// <param name="rectangle">The region of interests.</param>
    /// <param name="pixels">The precalculated pixel data.</param>
    /// <param name="start">The starting point of caching region.</param>
    /// <param name="end">The final point of caching region.</param>
    @Override
    public final void next(IntRectangle rectangle, long[] pixels, IntPoint2 start, IntPoint2 end) {
        // The checks match the int overload: null pixels first, then start, end and array length.
        if (pixels == null) {
            throw new ArgumentNullException("pixels");
        }
        // Start must equal the rectangle location, and end must equal (getRight(), getBottom()).
        if (IntPoint2.notEqual(start, rectangle.getLocation())) {
            throw new ArgumentOutOfRangeException("start", 
                "Start point should correspond to rectangle location. Other values currently not supported.");
        }
        if (IntPoint2.notEqual(end, 
            new IntPoint2(rectangle.getRight(), rectangle.getBottom()))) {
            throw new ArgumentOutOfRangeException("end", 
                "End point should correspond to rectangle right bottom point. Other values currently not supported.");
        }
        // For example, a 10 x 4 block needs at least 40 longs; a longer array is accepted.
        int length = rectangle.getWidth() * rectangle.getHeight();
        if (pixels.length < length) {
            throw new ArgumentOutOfRangeException("pixels", StringUtil.concatAll("The pixels array cannot have less values than specified rectangle. Expected at least ", 
                IntegerHelper.toString(length), 
                " integer values."));
        }
        // Walks past every LongRectangleProcessor to the first other sink. The chain must be
        // acyclic and end in such a sink.
        LongPixelSink target = this.next;
        for (; TypeChecks.isOfType(target, LongRectangleProcessor.class); target = ((LongRectangleProcessor) TypeChecks.castTo(target, LongRectangleProcessor.class)).next);
        target.next(rectangle.copy(), pixels, start.copy(), end.copy());
    }
    
    @Override
    protected void releaseManaged() {
        super.releaseManaged();
    }
}
