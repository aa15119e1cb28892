package com.aspose.imaging.internal.cmxhandlers;

import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxPathSpec;
import com.aspose.imaging.internal.cmxparsing.ObjectReader;
import com.aspose.imaging.internal.cmxreader.CmxReadContext;
import com.aspose.imaging.internal.cmxstyles.OutlineStyleReader;

/**
 * The path shape handler.
 */
public class CmxPathHandler extends OutlineStyleReader implements ObjectReader<CmxPathSpec> {
    /**
     * Reads the specified context.
     * @param context The context.
     * @param path The path.
     */
    @Override
    public final void read(CmxReadContext context, CmxPathSpec path) {
        readOutlineStyle(context);
        // The single layout passes 5 to readPathPoints, while block 2 passes 9. The two layouts
        // use different values here.
        path.setPoints(readPathPoints(context, 5));
    }


    /**
     * Reads a repeated the specified context.
     * @param context The context.
     * @param path The path.
     * @param blockId The block id.
     * @param length The length.
     */
    @Override
    public final void readRepeated(CmxReadContext context, CmxPathSpec path, byte blockId, int length) {
        // Blocks other than 1 and 2 are ignored.
        switch (blockId) {
            // 0x01: OutlineStyle
            case 1:
                readOutlineStyle(context);
                break;

            // 0x02: PathPoints
            case 2:
                path.setPoints(readPathPoints(context, 9));
                break;
        }
    }


    /**
     * Stores the specified context.
     * @param context The context.
     * @param path The path.
     * @param blockId The block id.
     */
    @Override
    public final void store(CmxReadContext context, CmxPathSpec path, int blockId) {
        context.getSink().add(path);
    }
}
