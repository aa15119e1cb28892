package com.aspose.imaging.internal.watershed;

import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.List;

/***
 * Represents node of watershed graph.
 */
public class WatershedNode {
    // Not assigned value.
    private static final int UNASSIGNED = -1;
    // Node is in the queue or in processing.
    static final int QUEUED = -2;
    // Node label.
    static final int BACKGROUND = 0;
    // Marker that separates levels in the queue.
    static final int SENTINEL = -3;
    /**
     * Up to eight neighbours, the 8-connected surroundings of a grid cell.
     */
    private final List<WatershedNode> neighbors;
    private int column;
    private int row;
    private int label;
    private int distance;

    /**
     * Initializes a new instance of the {@link WatershedNode} class for sentinel.
     */
    public WatershedNode() {
        // A sentinel node carries only its label; position and distance stay zero and it has no
        // neighbours.
        this.label = WatershedNode.SENTINEL;
        this.neighbors = new List<WatershedNode>(8);
    }

    /**
     * Initializes a new instance of the {@link WatershedNode} class.
     * @param column Column.
     * @param row Row.
     */
    public WatershedNode(int column, int row) {
        this.column = column;
        this.row = row;
        // A new grid node starts unassigned, so it counts as unlabeled (negative) until flooding
        // reaches it.
        this.label = WatershedNode.UNASSIGNED;
        this.neighbors = new List<WatershedNode>(8);
    }

    /**
     * Gets the column.
     */
    public final int getColumn() {
        return this.column;
    }

    /**
     * Gets the row.
     */
    public final int getRow() {
        return this.row;
    }

    /**
     * Gets the node label.
     */
    public final int getLabel() {
        return this.label;
    }

    /**
     * Sets the label.
     */
    public final void setLabel(int value) {
        this.label = value;
    }

    /**
     * Gets distance up to node.
     */
    public final int getDistance() {
        return this.distance;
    }

    /**
     * Sets distance to node.
     * @param value Distance value.
     */
    public final void setDistance(int value) {
        this.distance = value;
    }

    /**
     * Returns enumeration with neighbors of current node.
     * @return Neighbor nodes.
     */
    public final IGenericEnumerable<WatershedNode> getNeighbors() {
        return this.neighbors;
    }

    /**
     * Adds the reference to neighbor node.
     * @param neighbor Neighbor node.
     */
    public final void addNeighbor(WatershedNode neighbor) {
        this.neighbors.addItem(neighbor);
    }

    /**
     * Determines whether the specified object is equal to the current object.
     * @param obj The object to compare with the current object.
     * @return true if the specified object is equal to the current object; otherwise, false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof WatershedNode)) {
            return false;
        }

        final WatershedNode that = (WatershedNode) obj;
        // The neighbour list is compared by reference, so two distinct nodes are equal only if
        // they share the same list instance.
        return this.distance == that.distance
                && this.label == that.label
                && this.column == that.column
                && this.row == that.row
                && this.neighbors == that.neighbors;
    }

    /**
     * Returns a hash code for this instance.
     *
     * @return A hash code for this instance, suitable for use in hashing algorithms and data structures like a hash table. 
     */
    @Override
    public int hashCode() {
        // Uses only the fields also compared by equals(), so equal nodes always have equal hashes.
        return this.distance ^ this.label ^ (this.column | this.row);
    }
}
