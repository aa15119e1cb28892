/*
 * Chooses DirectPathBuilder when both cap codes are in the accepted set, and BufferedPathBuilder
 * otherwise. The join value plays no part in the choice; it is only passed on to the builder.
 */
package com.aspose.slides.internal.path3;

import com.aspose.slides.internal.geometry6.PathSink;

/**
 * Factory class for creating a {@link PathCommands} object.
 */
public class PathBuilderFactory {

    public static PathCommands create(float flatness,
                                      PathSink sink,
                                      int startCap,
                                      int endCap,
                                      int join) {

        boolean isDirectSink = isSupportedCapJoin(startCap, endCap);
        if (isDirectSink){
            return new DirectPathBuilder(flatness, sink, startCap, endCap, join);
        } else {
            return new BufferedPathBuilder(flatness, sink, startCap, endCap, join);
        }
    }

    public static boolean isSupportedCapJoin(int startCap, int endCap) {

        return isSupportedCap(startCap) && isSupportedCap(endCap);
    }

    /**
     * Accepts exactly the codes 16, 0, 1, 2 and 3; any other value sends create to
     * BufferedPathBuilder.
     */
    public static boolean isSupportedCap(int cap) {
        return cap == 16 ||
                cap == 0 ||
                cap == 1 ||
                cap == 2 ||
                cap == 3;
    }
}
