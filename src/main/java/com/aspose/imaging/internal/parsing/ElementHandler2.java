package com.aspose.imaging.internal.parsing;

import com.aspose.imaging.internal.nodes.SvgNode;

/**
 * Provides additional element reading capabilities to handle custom data.
 */
public interface ElementHandler2
{
    /**
     * Allows to read segment of data.
     *
     * @param buffer Buffer that contains the read data.
     * @param index Current reading position.
     * @param terminator Segment terminator.
     * @param segmentRead Segment read flag.
     * @return Returns read data.
     */
    String readSegment(byte[] buffer, int index, String terminator, boolean[] segmentRead);

    /**
     * Notifies about a node.
     *
     * @param node Current node
     */
    void handleNode(SvgNode node);

    /**
     * Allows to read text data.
     *
     * @param value Current read text data.
     * @param dataType Data type.
     * @return Return text data.
     */
    String readText(byte[] value, String dataType);
}
