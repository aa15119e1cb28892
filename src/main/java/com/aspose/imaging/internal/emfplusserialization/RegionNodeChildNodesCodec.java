/*
 * Reads and writes a region node with two child nodes, left then right. Each child is handled by
 * RegionNodeCodec, so nested nodes recurse through that codec.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusRegionNodeChildNodes;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public final class RegionNodeChildNodesCodec {
    /**
     * operation comes from the caller, which has already read it; only the two children are read
     * here.
     */
    public static EmfPlusRegionNodeChildNodes readRegionNodeChildNodes(int operation, DataInput input) {
        EmfPlusRegionNodeChildNodes obj = new EmfPlusRegionNodeChildNodes();
        obj.setLeft(RegionNodeCodec.readRegionNode(input));
        obj.setRight(RegionNodeCodec.readRegionNode(input));
        obj.setOperation(operation);
        return obj;
    }

    /**
     * Only the two children are written; operation is not emitted by this method.
     */
    public static void writeRegionNodeChildNodes(EmfPlusRegionNodeChildNodes obj, BinaryStreamWriter writer) {
        RegionNodeCodec.writeRegionNode(obj.getLeft(), writer);
        RegionNodeCodec.writeRegionNode(obj.getRight(), writer);
    }

    private RegionNodeChildNodesCodec() {
    }
}
