/*
 * Reads and writes a region as a graphics version, an int32 count and a sequence of region nodes;
 * the stored count is one less than the number of nodes.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusRegion;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusRegionNode;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.system.collections.Generic.List;

public final class RegionCodec
{
    public static EmfPlusRegion readRegion(DataInput reader, int size)
    {
        // Taken before the version, so the size check below covers the whole region, header
        // included.
        long start = reader.getBaseStream().getPosition();
        EmfPlusRegion region = new EmfPlusRegion();
        region.setVersion(GraphicsVersionCodec.readGraphicsVersion(reader));
        int regionNodeCount = reader.readInt32();
        List<EmfPlusRegionNode> regionNodeList = new List<EmfPlusRegionNode>();
        // A count of 2 reads up to 3 nodes; reading stops early once size bytes have been
        // consumed, so size can cut the node list short, and a count of -1 reads none.
        for (int i = 0; i < regionNodeCount + 1; i++)
        {
            regionNodeList.addItem(RegionNodeCodec.readRegionNode(reader));
            if ((int) (reader.getBaseStream().getPosition() - start) >= size)
            {
                break;
            }
        }

        region.setRegionNode(regionNodeList.toArray(new EmfPlusRegionNode[0]));
        return region;
    }

    public static void writeRegion(EmfPlusRegion region, BinaryStreamWriter writer)
    {
        GraphicsVersionCodec.writeGraphicsVersion(region.getVersion(), writer);
        // Mirrors the plus-one on reading: three nodes store 2.
        writer.writeInt32(region.getRegionNode().length - 1);
        for (EmfPlusRegionNode node : region.getRegionNode())
        {
            RegionNodeCodec.writeRegionNode(node, writer);
        }
    }

    private RegionCodec()
    {

    }
}
