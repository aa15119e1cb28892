/*
 * Reads and writes one region node: an int32 type followed by data chosen by that type, which is
 * either child nodes combined by one of five operations, a rectangle or a path. Child-node data is
 * handed to RegionNodeChildNodesCodec. A type outside the listed cases has no data: reading leaves
 * the node data null, and writing emits only the type.
 */
package com.aspose.imaging.internal.emfplusserialization;

import static com.aspose.imaging.internal.casting.TypeCast.tryCast;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusRectF;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusRegionNode;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusRegionNodeChildNodes;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusRegionNodePath;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusStructureObjectType;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public final class RegionNodeCodec
{
    public static EmfPlusRegionNode readRegionNode(DataInput reader)
    {
        EmfPlusRegionNode result = new EmfPlusRegionNode();
        result.setType(reader.readInt32());
        EmfPlusStructureObjectType obj = null;
        switch (result.getType())
        {
            // Node types 1..5 combine child nodes.
            case 1:
                // Each combining type passes its value minus one, so type 3 reads with argument 2.
                obj = RegionNodeChildNodesCodec.readRegionNodeChildNodes(0, reader);
                break;
            case 2:
                obj = RegionNodeChildNodesCodec.readRegionNodeChildNodes(1, reader);
                break;
            case 3:
                obj = RegionNodeChildNodesCodec.readRegionNodeChildNodes(2, reader);
                break;
            case 4:
                obj = RegionNodeChildNodesCodec.readRegionNodeChildNodes(3, reader);
                break;
            case 5:
                obj = RegionNodeChildNodesCodec.readRegionNodeChildNodes(4, reader);
                break;
            case 268435456: // rectangle node
                // The rectangle is wrapped in a new EmfPlusRectF, which writeRegionNode unwraps
                // with getRect.
                obj = new EmfPlusRectF();
                ((EmfPlusRectF) obj).setRect(RectangleFCodec.readRectangleF(reader));
                break;
            case 268435457: // path node
                obj = RegionNodePathCodec.readRegionNodePath(reader);
                break;
        }
        result.setRegionNodeData(obj);
        return result;
    }

    public static void writeRegionNode(EmfPlusRegionNode node, BinaryStreamWriter writer)
    {
        writer.writeInt32(node.getType());
        switch (node.getType())
        {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                // No index is written for the five combining types; the type int written above is
                // what tells them apart when read back.
                RegionNodeChildNodesCodec.writeRegionNodeChildNodes(tryCast(node.getRegionNodeData(), EmfPlusRegionNodeChildNodes.class), writer);
                break;
            case 268435456:
                // The node data must be an EmfPlusRectF here, since getRect is called on the cast
                // result.
                RectangleFCodec.writeRectangleF(tryCast(node.getRegionNodeData(), EmfPlusRectF.class).getRect(), writer);
                break;
            case 268435457:
                RegionNodePathCodec.writeRegionNodePath(tryCast(node.getRegionNodeData(), EmfPlusRegionNodePath.class), writer);
                break;
        }
    }

    private RegionNodeCodec()
    {

    }
}
