package com.aspose.imaging.internal.canvas;

/**
 * Canvas composite operation names used by generated HTML5/JavaScript markup.
 */
public final class CompositeOperations
{
    /**
     * Default canvas compositing, which draws new content over the existing content.
     */
    public static final String SOURCE_OVER = "source-over";
    public static final String DIFFERENCE = "difference";

    private CompositeOperations()
    {
    }
}
