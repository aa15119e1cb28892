package com.aspose.imaging.internal.pixelstate;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.internal.binaryio.BooleanStore;
import com.aspose.imaging.internal.binaryio.FloatStore;
import com.aspose.imaging.internal.binaryio.IntSequence;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.helpers.BufferUtils;

/***
 * Per-pixel state buffers that can be written to and read back from a stream.
 */
public class PixelStateGrid extends DisposableObject {
    /**
     * Sentinel label for a point that has no label yet; label buffers start filled with it.
     */
    public static final int UNLABELED = -1;

    /**
     * Sentinel label value distinct from UNLABELED; any real label must stay non-negative so the
     * three never collide.
     */
    public static final int PENDING = -2;

    /**
     * Sentinel label value distinct from the other two; the grid itself never writes it.
     */
    public static final int BOUNDARY = -3;

    private final int width;
    private final int height;

    /**
     * Label, depth and order buffers hold one entry per column (width entries), not one per pixel.
     */
    private final IntSequence firstLabels;
    private final IntSequence secondLabels;
    private final IntSequence thirdLabels;
    private final IntSequence depths;
    private final IntSequence orders;
    private final BooleanStore visited;
    private final BooleanStore queued;
    private final BooleanStore processed;
    private final FloatStore weights;
    /**
     * Edge buffers and both float buffers hold height * 2 entries each; offsets outside that range
     * are not checked here.
     */
    private final IntSequence firstEdges;
    private final IntSequence secondEdges;
    private final IntSequence thirdEdges;
    private final FloatStore edgeWeights;

    /**
     * Initializes a new instance of the {@link PixelStateGrid} class.
     * @param width Width in pixels.
     * @param height Height in pixels.
     */
    public PixelStateGrid(int width, int height) {
        // Dimensions are stored as given; zero gives empty buffers, and negative values are not
        // rejected here.
        this.width = width;
        this.height = height;

        this.firstLabels = BufferUtils.allocateIntBuffer(width);
        this.secondLabels = BufferUtils.allocateIntBuffer(width);
        this.thirdLabels = BufferUtils.allocateIntBuffer(width);
        this.depths = BufferUtils.allocateIntBuffer(width);
        this.orders = BufferUtils.allocateIntBuffer(width);
        this.visited = BufferUtils.allocateBitBuffer(width);
        this.queued = BufferUtils.allocateBitBuffer(width);
        this.processed = BufferUtils.allocateBitBuffer(width);
        // Two edge slots per row, e.g. height 10 gives 20 entries in each edge and weight buffer.
        final int edgesCount = height * 2;
        this.weights = BufferUtils.allocateFloatBuffer(edgesCount);
        this.firstEdges = BufferUtils.allocateIntBuffer(edgesCount);
        this.secondEdges = BufferUtils.allocateIntBuffer(edgesCount);
        this.thirdEdges = BufferUtils.allocateIntBuffer(edgesCount);
        this.edgeWeights = BufferUtils.allocateFloatBuffer(edgesCount);

        // Every label starts as UNLABELED and every count as zero; the processed flags are not
        // cleared in this loop.
        for (int i = 0; i < width; i++) {
            this.firstLabels.writeInt(i, UNLABELED);
            this.secondLabels.writeInt(i, UNLABELED);
            this.thirdLabels.writeInt(i, UNLABELED);
            this.depths.writeInt(i, 0);
            this.orders.writeInt(i, 0);
            this.visited.set(i, false);
            this.queued.set(i, false);
        }

        // Edge slots start at -1 so an unset edge can be told apart from index 0.
        for (int i = 0; i < edgesCount; i++) {
            this.firstEdges.writeInt(i, -1);
            this.secondEdges.writeInt(i, -1);
            this.thirdEdges.writeInt(i, -1);
            this.weights.set(i, 0);
            this.edgeWeights.set(i, 0);
        }
    }

    /**
     * Gets width in pixels.
     */
    public final int getWidth() {
        return width;
    }

    /**
     * Gets height in pixels.
     */
    public final int getHeight() {
        return height;
    }

    /**
     * Reads grid data.
     * @param reader The reader.
     * @return Result grid.
     */
    public static PixelStateGrid read(DataInput reader) {
        // Width and height come first so the buffers can be sized before their contents are read.
        int width = reader.readInt();
        int height = reader.readInt();

        // Building through the constructor allocates buffers of the expected sizes, and each read
        // below checks its stored length against them.
        PixelStateGrid grid = new PixelStateGrid(width, height);

        // The read order must match write() exactly; the stream has no field tags, so reordering
        // either method breaks round-tripping.
        readIntBuffer(grid.firstLabels, reader);
        readIntBuffer(grid.secondLabels, reader);
        readIntBuffer(grid.thirdLabels, reader);
        readIntBuffer(grid.depths, reader);
        readIntBuffer(grid.orders, reader);
        readBooleanBuffer(grid.visited, reader);
        readBooleanBuffer(grid.queued, reader);
        readBooleanBuffer(grid.processed, reader);
        readFloatBuffer(grid.weights, reader);
        readIntBuffer(grid.firstEdges, reader);
        readIntBuffer(grid.secondEdges, reader);
        readIntBuffer(grid.thirdEdges, reader);
        readFloatBuffer(grid.edgeWeights, reader);

        return grid;
    }

    /**
     * Saves grid data.
     * @param writer The writer.
     */
    public final void write(BinaryStreamWriter writer) {
        // Layout: width, height, then each buffer as an int length followed by its elements, in
        // the fixed order read() expects.
        writer.writeInt(this.width);
        writer.writeInt(this.height);

        writeIntBuffer(this.firstLabels, writer);
        writeIntBuffer(this.secondLabels, writer);
        writeIntBuffer(this.thirdLabels, writer);
        writeIntBuffer(this.depths, writer);
        writeIntBuffer(this.orders, writer);
        writeBooleanBuffer(this.visited, writer);
        writeBooleanBuffer(this.queued, writer);
        writeBooleanBuffer(this.processed, writer);
        writeFloatBuffer(this.weights, writer);
        writeIntBuffer(this.firstEdges, writer);
        writeIntBuffer(this.secondEdges, writer);
        writeIntBuffer(this.thirdEdges, writer);
        writeFloatBuffer(this.edgeWeights, writer);
    }

    /**
     * Gets weight of item at the point.
     * @param offset Offset of point.
     * @return Weight of item.
     */
    public final float getWeights(int offset) {
        // Offset indexes the height * 2 sized weight buffer, not a pixel position.
        return this.weights.get(offset);
    }

    /**
     * Sets weight of item at the point.
     * @param offset Offset of point.
     */
    public final void setWeights(int offset, float weight) {
        this.weights.set(offset, weight);
    }

    /**
     * Gets value for edges.
     * @param offset Offset of point.
     * @return Value taken from edges buffer.
     */
    public final float getEdgeWeights(int offset) {
        // Offset indexes the height * 2 sized edge weight buffer.
        return this.edgeWeights.get(offset);
    }

    /**
     * Sets value for edges.
     * @param offset Offset of point.
     */
    public final void setEdgeWeights(int offset, float value) {
        this.edgeWeights.set(offset, value);
    }

    /**
     * Gets label at the specified point.
     * @param offset Offset of point.
     * @return Label.
     */
    public final int getSecondLabels(int offset) {
        // Offset indexes a width sized buffer.
        return this.secondLabels.readInt(offset);
    }

    /**
     * Sets label at the specified point.
     * @param offset Offset of point.
     */
    public final void setSecondLabels(int offset, int label) {
        this.secondLabels.writeInt(offset, label);
    }

    /**
     * Gets edge for the point.
     * @param offset Offset of point.
     * @return Edge.
     */
    public final int getThirdEdges(int offset) {
        // Offset indexes a height * 2 sized buffer; -1 means no edge was set.
        return this.thirdEdges.readInt(offset);
    }

    /**
     * Sets edge for the point.
     * @param offset Offset of point.
     */
    public final void setThirdEdges(int offset, int value) {
        this.thirdEdges.writeInt(offset, value);
    }

    /**
     * Gets label at the specified offset.
     * @param offset Offset of point.
     * @return Label.
     */
    public final int getThirdLabels(int offset) {
        return this.thirdLabels.readInt(offset);
    }

    /**
     * Sets label by the specified offset.
     * @param offset Offset of point.
     */
    public final void setThirdLabels(int offset, int value) {
        this.thirdLabels.writeInt(offset, value);
    }

    /**
     * Gets edge for the point.
     * @param offset Offset of point.
     * @return Edge.
     */
    public final int getSecondEdges(int offset) {
        return this.secondEdges.readInt(offset);
    }

    /**
     * Sets edge by the specified offset.
     * @param offset Offset of point.
     */
    public final void setSecondEdges(int offset, int value) {
        this.secondEdges.writeInt(offset, value);
    }

    /**
     * Gets first label for the point.
     * @param offset Offset of point.
     * @return Label at the specified offset.
     */
    public final int getFirstLabels(int offset) {
        return this.firstLabels.readInt(offset);
    }

    /**
     * Sets first label for the point.
     * @param offset Offset of point.
     */
    public final void setFirstLabels(int offset, int value) {
        this.firstLabels.writeInt(offset, value);
    }

    /**
     * Gets edge at the point.
     * @param offset Offset of point.
     * @return Edge at the point.
     */
    public final int getFirstEdges(int offset) {
        return this.firstEdges.readInt(offset);
    }

    /**
     * Sets edge at the point.
     * @param offset Offset of point.
     */
    public final void setFirstEdges(int offset, int value) {
        this.firstEdges.writeInt(offset, value);
    }

    /**
     * Whether point is visited.
     * @param offset Offset of point.
     * @return Point is visited or not.
     */
    public final boolean isVisited(int offset) {
        // Visited, queued and processed are independent flags; setting one never changes the
        // others.
        return this.visited.get(offset);
    }

    /**
     * Sets visited state for the point.
     * @param offset Offset of point.
     */
    public final void setVisited(int offset, boolean value) {
        this.visited.set(offset, value);
    }

    /**
     * Gets depth at the point.
     * @param offset Offset of point.
     * @return Depth of the point.
     */
    public final int getDepths(int offset) {
        return this.depths.readInt(offset);
    }

    /**
     * Sets depth at the point.
     * @param offset Offset of point.
     */
    public final void setDepths(int offset, int value) {
        this.depths.writeInt(offset, value);
    }

    /**
     * Gets order for the point.
     * @param offset Offset of point.
     * @return Order that is assigned to the point.
     */
    public final int getOrders(int offset) {
        return this.orders.readInt(offset);
    }

    /**
     * Sets order for the point.
     * @param offset Offset of point.
     */
    public final void setOrders(int offset, int value) {
        this.orders.writeInt(offset, value);
    }

    /**
     * Whether point is processed or not.
     * @param offset Offset of point.
     * @return Point is processed or not.
     */
    public final boolean isProcessed(int offset) {
        return this.processed.get(offset);
    }

    /**
     * Sets the value that indicates point is processed.
     * @param offset Offset of point.
     */
    public final void setProcessed(int offset, boolean value) {
        this.processed.set(offset, value);
    }

    /**
     * Whether point is queued or not.
     * @param offset Offset of point.
     * @return Point is queued or not.
     */
    public final boolean isQueued(int offset) {
        return this.queued.get(offset);
    }

    /**
     * Sets the value that indicates point is queued.
     * @param offset Offset of point.
     */
    public final void setQueued(int offset, boolean value) {
        this.queued.set(offset, value);
    }

    @Override
    protected void releaseManagedResources() {
        // Every buffer allocated in the constructor is released here; a new buffer must be added
        // to this list too.
        BufferUtils.disposeBuffer(this.firstLabels);
        BufferUtils.disposeBuffer(this.secondLabels);
        BufferUtils.disposeBuffer(this.thirdLabels);
        BufferUtils.disposeBuffer(this.depths);
        BufferUtils.disposeBuffer(this.orders);
        BufferUtils.disposeBuffer(this.visited);
        BufferUtils.disposeBuffer(this.queued);
        BufferUtils.disposeBuffer(this.processed);
        BufferUtils.disposeBuffer(this.weights);
        BufferUtils.disposeBuffer(this.firstEdges);
        BufferUtils.disposeBuffer(this.secondEdges);
        BufferUtils.disposeBuffer(this.thirdEdges);
        BufferUtils.disposeBuffer(this.edgeWeights);
        // Base cleanup runs last, after this object's own buffers are released.
        super.releaseManagedResources();
    }

    private static void readIntBuffer(IntSequence buffer, DataInput reader) {
        // Each buffer is stored with its own length prefix, which must equal the size the grid
        // already allocated.
        final int length = reader.readInt();
        if (length != buffer.size()) {
            // A mismatch means the stream does not match the stored width and height, so reading
            // stops before any element is overwritten.
            throw new com.aspose.imaging.internal.Exceptions.Exception(StringUtils.format("An unexpected number of buffer elements were read. Expected: {0}, but was: {1}", new Object[]{buffer.size(), length}));
        }

        for (int i = 0; i < length; i++) {
            buffer.writeInt(i, reader.readInt());

        }
    }

    /**
     * Reads a float buffer.
     */
    private static void readFloatBuffer(FloatStore buffer, DataInput reader) {
        // Same length check as for int buffers, with floats as elements.
        final int length = reader.readInt();
        if (length != buffer.size()) {
            throw new com.aspose.imaging.internal.Exceptions.Exception(StringUtils.format("An unexpected number of buffer elements were read. Expected: {0}, but was: {1}", new Object[]{buffer.size(), length}));
        }

        for (int i = 0; i < length; i++) {
            buffer.set(i, reader.readFloat());
        }
    }

    /**
     * Same length check, with booleans as elements.
     */
    private static void readBooleanBuffer(BooleanStore buffer, DataInput reader) {
        final int length = reader.readInt();
        if (length != buffer.size()) {
            throw new com.aspose.imaging.internal.Exceptions.Exception(StringUtils.format("An unexpected number of buffer elements were read. Expected: {0}, but was: {1}", new Object[]{buffer.size(), length}));
        }

        for (int i = 0; i < length; i++) {
            buffer.set(i, reader.readBoolean());
        }
    }

    private static void writeIntBuffer(IntSequence buffer, BinaryStreamWriter writer) {
        final int length = buffer.size();
        // The length prefix is what the matching read method checks against.
        writer.writeInt(length);
        for (int i = 0; i < length; i++) {
            writer.writeInt(buffer.readInt(i));
        }
    }

    private static void writeFloatBuffer(FloatStore buffer, BinaryStreamWriter writer) {
        final int length = buffer.size();
        writer.writeInt(length);
        for (int i = 0; i < length; i++) {
            writer.writeFloat(buffer.get(i));
        }
    }

    private static void writeBooleanBuffer(BooleanStore buffer, BinaryStreamWriter writer) {
        final int length = buffer.size();
        writer.writeInt(length);
        for (int i = 0; i < length; i++) {
            writer.writeBoolean(buffer.get(i));
        }
    }
}
