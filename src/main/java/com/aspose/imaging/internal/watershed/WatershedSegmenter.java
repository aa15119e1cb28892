/*
 * Segments the region into the seeded objects of the masking arguments by flooding a gradient
 * image: getInitialValue turns each pixel into its largest absolute difference to its four direct
 * neighbours and records the smallest and largest such value. run links every pixel to its
 * 8-connected neighbours, sorts the nodes by getMembership, then raises a flood level from
 * minLevel to maxLevel in steps of one fiftieth of that range. At each level floodLevel marks
 * newly submerged nodes and picks roots, processQueue grows existing labels into them ring by
 * ring, and expandRegions gives each still unreached patch a fresh positive label. Labels covering
 * a seed point map to that seed's region, other labels join the nearest region by combined spatial
 * and colour distance, and each pixel's region index is written through setSampleAt. The node
 * list, queue, label map and resume counters are shared across levels, so within a level these
 * calls must run in that order.
 */
package com.aspose.imaging.internal.watershed;

import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.asynctask.IAsyncTaskState;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.collections.ArrayWrapper;
import com.aspose.imaging.internal.collections.IndexedCollection;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.dictionary.IntDictionary;
import com.aspose.imaging.internal.dictionary.IntMap;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.functional.Functions;
import com.aspose.imaging.internal.helpers.ArgbUtils;
import com.aspose.imaging.internal.helpers.BufferUtils;
import com.aspose.imaging.internal.linq.EnumerableFactory;
import com.aspose.imaging.internal.queues.GenericQueue;
import com.aspose.imaging.internal.segmentation.AbstractAutoSegmentation;
import com.aspose.imaging.internal.sorting.SortUtils;
import com.aspose.imaging.internal.arrays.AbstractArray;
import com.aspose.imaging.internal.types.TypeUtils;
import com.aspose.imaging.masking.options.AutoMaskingArgs;
import com.aspose.imaging.masking.options.MaskingOptions;
import com.aspose.imaging.progressmanagement.EventType;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;

// Region segmentation based on watershed algorithm.
public class WatershedSegmenter extends AbstractAutoSegmentation {
    /**
     * Both bounds start at opposite extremes so the first gradient from getInitialValue replaces
     * each; while neither has been updated, minLevel exceeds maxLevel and the level loop in run
     * does not execute.
     */
    private double minLevel = Double.MAX_VALUE;
    private double maxLevel = -Double.MAX_VALUE;

    public WatershedSegmenter(RasterImage source, MaskingOptions options) {
        super(source, options, true);
    }

    @Override
    public void saveTo(BinaryStreamWriter streamWriter) {
        // Always throws, so a watershed segmentation cannot be persisted to a stream.
        throw new NotSupportedException("State persistence is not supported for Watershed segmentation method.");
    }

    @Override
    public void run(IAsyncTaskState state, boolean stepped) {
        // Two progress steps: one at the start and one at the end.
        state.incrementProgressMaxValue(2);

        state.indicateProgress(EventType.RelativeProgress);
        final AutoMaskingArgs args = getAutoArgs();

        final int levelStepsCount = 50; // Precision of watershed algorithm.
        // For minLevel 0 and maxLevel 100 the step is 2 and the loop visits levels 0, 2, ..., 100;
        // when every pixel has the same gradient the step is 0 and the loop body runs exactly
        // once.
        double levelStep = (this.maxLevel - this.minLevel) / levelStepsCount;

        // Build the node graph sorted by membership level.
        final IndexedCollection<WatershedNode> nodes = buildGraph();

        // One queue is passed to floodLevel, processQueue and expandRegions in turn; processQueue
        // only returns once it is empty and expandRegions drains it, so each level starts with an
        // empty queue.
        NodeQueue queue = new NodeQueue();
        // Receives only the first node of each label created by expandRegions, one representative
        // per label for the final region assignment.
        List<WatershedNode> allNodes = new List<WatershedNode>();

        // Position in the sorted node list where floodLevel resumes on the next level.
        int idx = 0;
        // Single-element arrays act as out parameters that the helper methods update in place.
        final int[] regionsCount = new int[]{0};
        IntDictionary<Point> seedMap = buildSeedMap(args, regionsCount);

        // Maps a watershed label to the seed region index of the first seed point found under that
        // label.
        final IntMap labelMapping = new IntMap();

        // nodeCount is where expandRegions resumes; regionInitialPointsCount is the last label
        // handed out, so new labels run 1, 2, 3 and so on.
        int[] nodeCount = new int[]{0};
        int[] regionInitialPointsCount = new int[]{0};

        for (double level = minLevel; level <= maxLevel; level += levelStep) {
            // Flood by adding new objects to the pool.
            final int[] idxRef = {idx};
            floodLevel(level, nodes, queue, idxRef);
            idx = idxRef[0];

            //LabelRoots
            List<WatershedNode> newObjectsAtLevel = processQueue(queue);
            // Labels spread by processQueue may now cover a seed point, so every node that just
            // took a label is checked against the seeds.
            Iterator<WatershedNode> newObjectsIterator = newObjectsAtLevel.iterator();
            try {
                while (newObjectsIterator.hasNext()) {
                    assignSeedLabel(newObjectsIterator.next(), seedMap, labelMapping);
                }
            } finally {
                // The iterator is disposed only if it implements IDisposable; the same guard
                // follows each iteration in this class.
                if (TypeUtils.isInstanceOf(newObjectsIterator, IDisposable.class)) {
                    ((IDisposable) newObjectsIterator).dispose();
                }
            }

            // Nodes still QUEUED after processQueue touch no existing region and get fresh labels
            // here, which are then checked against the seeds too.
            final List<WatershedNode> levelNodes = expandRegions(level, nodes, allNodes, queue, nodeCount, regionInitialPointsCount);

            Iterator<WatershedNode> levelNodesIterator = levelNodes.iterator();
            try {
                while (levelNodesIterator.hasNext()) {
                    assignSeedLabel(levelNodesIterator.next(), seedMap, labelMapping);
                }
            } finally {
                if (TypeUtils.isInstanceOf(levelNodesIterator, IDisposable.class)) {
                    ((IDisposable) levelNodesIterator).dispose();
                }
            }

            // A zero step would never advance the level.
            if (levelStep == 0) {
                break;
            }
        }

        // Assign region labels to all points.
        IntMap categorizedLabels =
                assignRegions(allNodes, regionsCount[0],
                        labelMapping);

        // Now it is the time to apply found segmentation.
        initialize(regionsCount[0]);
        //reset intensities
        int limit = nodes.size();
        // The sorted order does not matter here because every node carries its own column and row;
        // a label absent from categorizedLabels, such as BACKGROUND, QUEUED, or any label when
        // there are no seed regions, yields 0.
        for (int nodeNum = 0; nodeNum < limit; nodeNum++) {
            WatershedNode n = nodes.get(nodeNum);
            if (categorizedLabels.containsKey(n.getLabel())) {
                setSampleAt(n.getColumn(), n.getRow(), categorizedLabels.getValue(n.getLabel()));
            } else {
                // Do not assign label.
                setSampleAt(n.getColumn(), n.getRow(), 0);
            }
        }

        state.indicateProgress(EventType.RelativeProgress);
        // Releases the node collection built by buildGraph once all samples have been set.
        BufferUtils.disposeBuffer(nodes);
    }

    // Largest absolute difference to the four direct neighbours; also tracks the level range.
    @Override
    protected double getInitialValue(int column, int row) {
        final double value = ValueConverter.getIntValue(getSample(column, row));
        // Example: a pixel of 100 with left 90, right 130, upper 100 and no lower neighbour on the
        // last row gets gradient 30.
        double gradient = 0.0;
        if (column > 0) {
            double diff = MathUtils.abs(value - ValueConverter.getIntValue(getSample(column - 1, row)));
            if (diff > gradient) {
                gradient = diff;
            }
        }
        if (column < getRegionSize().getWidth() - 1) {
            double diff = MathUtils.abs(value - ValueConverter.getIntValue(getSample(column + 1, row)));
            if (diff > gradient) {
                gradient = diff;
            }
        }
        if (row > 0) {
            double diff = MathUtils.abs(value - ValueConverter.getIntValue(getSample(column, row - 1)));
            if (diff > gradient) {
                gradient = diff;
            }
        }
        if (row < getRegionSize().getHeight() - 1) {
            double diff = MathUtils.abs(value - ValueConverter.getIntValue(getSample(column, row + 1)));
            if (diff > gradient) {
                gradient = diff;
            }
        }
        // Each call can only widen the recorded range, so run sees the extremes over all pixels
        // this method has been called for.
        if (this.minLevel > gradient) {
            this.minLevel = gradient;
        }
        if (this.maxLevel < gradient) {
            this.maxLevel = gradient;
        }
        return gradient;
    }

    private static void assignSeedLabel(WatershedNode node, IntDictionary<Point> seedMap, IntMap labelMapping) {
        // if current node corresponds to a point from seeds set,
        // and it is the first seed point with object not assigned yet,
        // then assign a label using that seed label.

        Point nodePoint = new Point(node.getColumn(), node.getRow());
        // Only the first seed met under a label decides its region; a later seed of a different
        // region inside the same label is ignored.
        if (seedMap.containsKey(nodePoint) && !labelMapping.containsKey(node.getLabel())) {
            labelMapping.add(node.getLabel(), seedMap.getValue(nodePoint));
        }
    }

    // Grid is converted to undirectional graph and sorted by membership level.
    private IndexedCollection<WatershedNode> buildGraph() {
        // Nodes are created in row-major order so x + y * width addresses them while neighbours
        // are linked; sorting comes only afterwards, and the links are object references, so they
        // stay valid after the sort.
        IndexedCollection<WatershedNode> result = createArray(WatershedNode.class, getRegionSize().getWidth() * getRegionSize().getHeight());

        //Retreive the entire grid
        int idx = 0;
        int width = getRegionSize().getWidth();
        int height = getRegionSize().getHeight();

        // nodes
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                result.set(idx++, new WatershedNode(x, y));
            }
        }

        // neighbors
        for (int y = 0; y < height; y++) {
            int rowIdx = y * width;
            int nextRowIdx = rowIdx + width;
            int prevRowIdx = rowIdx - width;
            for (int x = 0; x < width; x++) {
                // Each node gets up to eight neighbours in the fixed order right, upper right,
                // lower right, left, upper left, lower left, top, bottom; a corner gets three, an
                // edge node five, an interior node eight. processQueue depends on this order,
                // since a QUEUED node follows the first qualifying neighbour.
                WatershedNode narrowNode = result.get(x + rowIdx);

                // preference for the right
                if (x + 1 < width) {
                    narrowNode.addNeighbor(result.get(x + rowIdx + 1));
                    if (y - 1 >= 0) {
                        narrowNode.addNeighbor(result.get(x + prevRowIdx + 1));
                    }
                    if (y + 1 < height) {
                        narrowNode.addNeighbor(result.get(x + nextRowIdx + 1));
                    }
                }

                // to the left
                if (x - 1 >= 0) {
                    narrowNode.addNeighbor(result.get(x + rowIdx - 1));
                    if (y - 1 >= 0) {
                        narrowNode.addNeighbor(result.get(x + prevRowIdx - 1));
                    }
                    if (y + 1 < height) {
                        narrowNode.addNeighbor(result.get(x + nextRowIdx - 1));
                    }
                }

                //middle top
                if (y - 1 >= 0) {
                    narrowNode.addNeighbor(result.get(x + prevRowIdx));
                }

                //middle bottom
                if (y + 1 < height) {
                    narrowNode.addNeighbor(result.get(x + nextRowIdx));
                }
            }
        }

        // Sort the entire grid by the membership values in ascending order. 
        WatershedSegmenter.sortNodes(result, new LevelComparator(this));
        return result;
    }

    /**
     * Copies the nodes into a plain array, sorts it and writes it back, either straight into the
     * backing array or through the storage copy methods. Arrays.sort on objects is stable, so
     * nodes with equal membership keep their row-major order.
     */
    private static void sortNodes(IndexedCollection<WatershedNode> collection, Comparator<WatershedNode> comparator) {
        final int size = collection.size();
        final WatershedNode[] array = new WatershedNode[size];
        if (collection.isArrayBacked()) {
            System.arraycopy(collection.getArray(), 0, array, 0, size);
            SortUtils.prepareSort(array, comparator);
            Arrays.sort(array, comparator);
            System.arraycopy(array, 0, collection.getArray(), 0, size);
        } else {
            final ArrayWrapper<WatershedNode> wrapper = new ArrayWrapper<WatershedNode>(array);
            AbstractArray storage = collection.getStorage();
            storage.copyTo(wrapper);
            SortUtils.prepareSort(array, comparator);
            Arrays.sort(array, comparator);

            storage.copyFrom(0, wrapper, 0, array.length);
        }
    }

    // Add new roots to the graph by the new membership level.
    private void floodLevel(double level, IndexedCollection<WatershedNode> nodes, NodeQueue rootPool, int[] idxRef) {
        // Scans sorted nodes from the saved position until one lies above level; the position is
        // written back only when such a node stops the scan, so once the list end has been reached
        // later calls restart from the last saved position.
        int idx = idxRef[0];
        int limit = nodes.size();
        while (idx < limit) {
            WatershedNode node = nodes.get(idx);
            // y holds the column and x the row, the same argument order LevelComparator passes to
            // getMembership.
            int y = node.getColumn();
            int x = node.getRow();

            if (getMembership(y, x) > level) {
                idxRef[0] = idx;
                break;
            }

            // Any label at or below zero, including BACKGROUND from an earlier level, goes back to
            // QUEUED so the node is reconsidered; positive region labels are kept.
            if (node.getLabel() <= 0) {
                // Node is approached by flooding process but is no yet assigned to a label.
                // It may belong within one of region or it may be identified as 
                // 'background' later during boundaries segmentation.
                node.setLabel(WatershedNode.QUEUED);
            }

            Iterator<WatershedNode> iterator = node.getNeighbors().iterator();
            try {
                while (iterator.hasNext()) {
                    WatershedNode nbr = iterator.next();
                    if (nbr.getLabel() < 0) {
                        continue; // skip neighbours that have no label yet.
                    }

                    // A node beside a labelled or background node becomes a root at distance 1;
                    // the break enqueues it once however many such neighbours it has.
                    node.setDistance(1);
                    rootPool.enqueue(node);
                    break;
                }
            } finally {
                if (TypeUtils.isInstanceOf(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }

            idx++;
        }
    }

    /**
     * Breadth-first pass over the roots, with a sentinel closing each distance ring. A QUEUED node
     * takes the label of its first neighbour whose label is non-negative and whose distance is at
     * most the current ring, becoming BACKGROUND if that neighbour is background; QUEUED
     * neighbours at distance 0 move to the next ring. Returns the nodes that took a positive
     * label.
     */
    private static List<WatershedNode> processQueue(NodeQueue rootPool) {
        List<WatershedNode> newItemsSnapshot = new List<WatershedNode>();

        int distance = 1;
        rootPool.addRoot();
        while (true) {
            WatershedNode node = rootPool.dequeue();
            // If floodLevel enqueued nothing, the first dequeue returns the initial sentinel, the
            // queue is empty and the pass ends at once; an empty queue after any later sentinel
            // means the last ring added no nodes.
            if (node.getLabel() == WatershedNode.SENTINEL) {
                // End of this level has been reached, promote pixels under processing to set next level of pixels. 
                if (rootPool.isEmpty()) {
                    break;
                }
                rootPool.addRoot();
                distance++;

                node = rootPool.dequeue();
            }

            Iterator<WatershedNode> iterator = node.getNeighbors().iterator();
            try {
                while (iterator.hasNext()) {
                    WatershedNode nbr = iterator.next();
                    if (nbr.getDistance() <= distance && nbr.getLabel() >= 0) {
                        if (nbr.getLabel() > 0) {
                            if (node.getLabel() == WatershedNode.QUEUED) {
                                node.setLabel(nbr.getLabel());
                                newItemsSnapshot.addItem(node);
                            }
                        } else if (node.getLabel() == WatershedNode.QUEUED) {
                            node.setLabel(WatershedNode.BACKGROUND);
                        }
                    } else if (nbr.getLabel() == WatershedNode.QUEUED && nbr.getDistance() == 0) {
                        // Raising the distance before enqueuing keeps the node from being queued
                        // again, because only distance 0 qualifies.
                        nbr.setDistance(distance + 1);
                        rootPool.enqueue(nbr);
                    }
                }
            } finally {
                if (TypeUtils.isInstanceOf(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }
        return newItemsSnapshot;
    }


    /**
     * Runs after processQueue over the same level range. Every submerged node is reset to distance
     * 0 so the next level can ring it again; each node still QUEUED starts a new label, and a
     * flood fill over 8-connected QUEUED neighbours gives the whole patch that label. Two separate
     * patches after n earlier labels get n + 1 and n + 2.
     */
    private List<WatershedNode> expandRegions(double level, IndexedCollection<WatershedNode> nodes, List<WatershedNode> allNodes, NodeQueue pool, int[] nodeCount, int[] initialNodeCount) {
        List<WatershedNode> newItemsStash = new List<WatershedNode>();

        int idx = nodeCount[0];
        while (idx < nodes.size()) {
            WatershedNode node = nodes.get(idx);
            int y = node.getColumn();
            int x = node.getRow();

            // As in floodLevel, the resume position is stored only when a node above the level
            // stops the scan.
            if (getMembership(y, x) > level) {
                nodeCount[0] = idx;
                break;
            }

            node.setDistance(0);
            if (node.getLabel() == WatershedNode.QUEUED) {
                initialNodeCount[0]++;
                // Pre-increment starts labels at 1, apart from BACKGROUND (0) and the negative
                // markers.
                node.setLabel(initialNodeCount[0]);
                newItemsStash.addItem(node);
                pool.enqueue(node);
                // Only the patch's first node goes to allNodes, where it stands for the whole
                // label in assignRegions.
                allNodes.addItem(node);
                while (!pool.isEmpty()) {
                    node = pool.dequeue();
                    Iterator<WatershedNode> iterator = node.getNeighbors().iterator();
                    try {
                        while (iterator.hasNext()) {
                            WatershedNode nbr = iterator.next();
                            if (nbr.getLabel() == WatershedNode.QUEUED) {
                                // Relabelling before enqueuing ensures each node enters the pool
                                // once.
                                nbr.setLabel(initialNodeCount[0]);
                                newItemsStash.addItem(nbr);
                                pool.enqueue(nbr);
                            }
                        }
                    } finally {
                        if (TypeUtils.isInstanceOf(iterator, IDisposable.class)) {
                            ((IDisposable) iterator).dispose();
                        }
                    }
                }
            }
            idx++;
        }
        return newItemsStash;
    }

    // Prepares maps that may be used in further segmentation.
    private static IntDictionary<Point> buildSeedMap(AutoMaskingArgs args, int[] regionsCount) {
        IntDictionary<Point> regionSeedMap = new IntDictionary<Point>();

        Point[][] objectPoints = args.getObjectsPoints();
        if (objectPoints == null) {
            regionsCount[0] = 0;
            return regionSeedMap;
        }
        // With three objects requested but two point arrays there are two regions; with two
        // requested and five arrays, the last three arrays are ignored.
        regionsCount[0] = MathUtils.min(args.getNumberOfObjects(), objectPoints.length);

        for (int regionIdx = 0; regionIdx < regionsCount[0]; regionIdx++) {
            Point[] seeds = objectPoints[regionIdx];
            // A null entry leaves that region without seeds, although its index still counts
            // toward regionsCount.
            if (seeds == null) {
                continue;
            }

            for (Point seed : seeds) {
                // A point listed for several regions stays with the lowest region index.
                if (!regionSeedMap.containsKey(seed)) {
                    regionSeedMap.add(seed, regionIdx);
                }
            }
        }

        return regionSeedMap;
    }

    // Assigns labels of specific region to points indicated as 'suspecable' initialy by watershed algorithm.
    private IntMap assignRegions(List<WatershedNode> allNodes, int regionsCount,
                                 IntMap labelMapping) {
        // Splits the representatives into those whose label a seed mapped to a region and the
        // rest; each of the rest joins the non-empty region with the smallest distanceBetween to
        // any of its representatives.
        List<WatershedNode>[] regions = new List[regionsCount];
        List<WatershedNode>[] suspectableRegions = new List[regionsCount];

        for (int i = 0; i < suspectableRegions.length; i++) {
            regions[i] = new List<WatershedNode>();
            suspectableRegions[i] = new List<WatershedNode>();
        }

        List<WatershedNode> rest = new List<WatershedNode>();
        Iterator<WatershedNode> allNodesIterator = allNodes.iterator();
        try {
            while (allNodesIterator.hasNext()) {
                WatershedNode node = allNodesIterator.next();
                if (labelMapping.containsKey(node.getLabel())) {
                    regions[labelMapping.getValue(node.getLabel())].addItem(node);
                } else {
                    rest.addItem(node);
                }
            }
        } finally {
            if (TypeUtils.isInstanceOf(allNodesIterator, IDisposable.class)) {
                ((IDisposable) allNodesIterator).dispose();
            }
        }

        Iterator<WatershedNode> restIterator = rest.iterator();
        try {
            while (restIterator.hasNext()) {
                WatershedNode restNode = restIterator.next();
                double minDist = Double.MAX_VALUE;
                // Region 0 is the fallback when every region is empty.
                int region = 0;
                for (int i = 0; i < regions.length; i++) {
                    if (!regions[i].iterator().hasNext()) {
                        continue;
                    }
                    double curDist = minDistanceTo(regions[i], restNode);
                    if (minDist > curDist) {
                        minDist = curDist;
                        region = i;
                    }
                }
                // With no regions at all the node is dropped and its label stays unmapped, which
                // run turns into sample 0.
                if (regions.length > 0) {
                    suspectableRegions[region].addItem(restNode);
                }
            }
        } finally {
            if (TypeUtils.isInstanceOf(restIterator, IDisposable.class)) {
                ((IDisposable) restIterator).dispose();
            }
        }

        // Representative labels are all distinct fresh labels, so each key is added once; the map
        // gives label to region index.
        IntMap categorizedLabels = new IntMap();
        for (int i = 0; i < regions.length; i++) {
            for (WatershedNode dd : suspectableRegions[i]) {
                categorizedLabels.add(dd.getLabel(), i);
            }
            for (WatershedNode de : regions[i]) {
                categorizedLabels.add(de.getLabel(), i);
            }
        }
        return categorizedLabels;
    }

    /**
     * Smallest distanceBetween from node to any node of the region; assignRegions skips empty
     * regions before calling this.
     */
    private double minDistanceTo(IGenericEnumerable<WatershedNode> regionNodes, final WatershedNode node) {
        return EnumerableFactory.wrap(WatershedNode.class, regionNodes).min(new Functions.Selector<WatershedNode, Double>() {
            @Override
            public Double invoke(WatershedNode actualPoint) {
                return distanceBetween(node, actualPoint);
            }
        });
    }

    /**
     * Adds the grid Euclidean distance to the Euclidean RGB difference of the two samples,
     * ignoring alpha. Nodes at (0,0) and (3,4) whose red differs by 3 and green by 4 score 5 + 5 =
     * 10.
     */
    private double distanceBetween(WatershedNode a, WatershedNode b) {
        int dx = a.getColumn() - b.getColumn();
        int dy = a.getRow() - b.getRow();
        double euclideanDistance = java.lang.Math.sqrt((double) (dx * dx) + dy * dy);

        //Retreive the current color information for A and B
        int sample1 = getSample(a.getColumn(), a.getRow());
        int sample2 = getSample(b.getColumn(), b.getRow());

        //Calculate color difference
        int rC = ArgbUtils.getRed(sample1) - ArgbUtils.getRed(sample2);
        int gC = ArgbUtils.getGreen(sample1) - ArgbUtils.getGreen(sample2);
        int bC = ArgbUtils.getBlue(sample1) - ArgbUtils.getBlue(sample2);
        double colorDifference =
                java.lang.Math.sqrt((double) (rC * rC) + gC * gC + bC * bC);
        //Return total difference
        return colorDifference + euclideanDistance;
    }

    /**
     * Orders nodes by ascending getMembership at their own column and row; as a raw Comparator it
     * casts both arguments to WatershedNode.
     */
    private static class LevelComparator implements Comparator {
        private final WatershedSegmenter owner;

        LevelComparator(WatershedSegmenter owner) {
            this.owner = owner;
        }

        public final int compareLevels(WatershedNode a, WatershedNode b) {
            double valueA = this.owner.getMembership(a.getColumn(), a.getRow());
            double valueB = this.owner.getMembership(b.getColumn(), b.getRow());
            return Double.compare(valueA, valueB);
        }


        @Override
        public int compare(Object x, Object y) {
            return compareLevels((WatershedNode) x, (WatershedNode) y);
        }

    }

    /**
     * addRoot appends a new sentinel node whose SENTINEL label lets processQueue recognise where a
     * distance ring ends.
     */
    private static class NodeQueue extends GenericQueue<WatershedNode> {
        public final boolean isEmpty() {
            return size() == 0;
        }

        final void addRoot() {
            this.enqueue(new WatershedNode());
        }
    }
}
