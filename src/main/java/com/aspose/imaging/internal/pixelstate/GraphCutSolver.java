package com.aspose.imaging.internal.pixelstate;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.collections.BitPlaneTable;
import com.aspose.imaging.internal.serialization3.ObjectSerializer;

/**
 * Graph-cut solver that computes the maximum flow of the graph.<br/><br/> Phase 1: Expands the source and sink search trees until
 * they touch. <br/> Phase 2: Pushes the bottleneck flow along the path linking the trees. Nodes whose parent edges become saturated
 * are turned into orphans. <br/> Phase 3: Finds new parents for the orphans or frees them, and proceeds with phase 1 - all of this is
 * done in computeMaxFlow.
 */
public class GraphCutSolver extends DisposableObject {

	enum NodeLabel
	{
		/** <p>The node belongs to the sink tree or to no tree</p>	 */
		Background,
		/** <p>The node belongs to the source tree</p>	 */
		Foreground
	}

	/** <p>The main graph container for the solver</p>	 */
	private final PixelStateGrid graph;

	// Various data structures in the algorithm.

	/** <p>Heads and tails of the two queues of active nodes</p>	 */
	private final int[] listHeads;
	/**
	 * Index 0 is the queue being drained and index 1 collects newly active nodes; -1 means empty.
	 * A queued node's ThirdLabels holds the next node and the tail holds itself, so -1 there means
	 * the node is not queued.
	 */
	private final int[] listTails;

	/** <p>Dynamic trees orphans - empty initially</p>	 */
	private final BitPlaneTable orphanQueue;

	/** <p>Index of the next free edge slot</p>	 */
	private int nextNodeId;

	/** <p>flow pushed so far</p>	 */
	private float flowValue;
	/** <p>Number of completed maximum flow computations</p>	 */
	private int iterationCount;
	/** <p>"timestamp" used to indicate node tree distance to source/sink</p>	 */
	private int timestamp;


	// Main functions of the solver

	/**
	 * <p>Constructs a new instance of GraphCutSolver</p>
	 *
	 * @param nodeCount The number of nodes.
	 * @param pixelCount The number of edges
	 */
	public GraphCutSolver(int nodeCount, int pixelCount)
	{
		this.graph = new PixelStateGrid(nodeCount, pixelCount);
		this.nextNodeId = 0;
		this.flowValue = 0;
		this.iterationCount = 0;

		// These hold zeros, not -1, until the first computeMaxFlow runs resetTrees, and markActive
		// relies on -1 meaning an empty queue.
		this.listHeads = new int[2];
		this.listTails = new int[2];
		this.orphanQueue = new BitPlaneTable();
	}

	/**
	 * <p>Initializes a new instance of the GraphCutSolver class from a serialized graph state</p>
	 *
	 * @param reader The reader.
	 */
	public GraphCutSolver(DataInput reader)
	{
		this.graph = PixelStateGrid.read(reader);

		// Read order must match writeState exactly: grid, queue heads, queue tails, orphans, then
		// the four scalars.
		this.listHeads = ValueConverter.<int[]>checkedCast(ObjectSerializer.readObject(ValueConverter.getTypeInfo(int[].class), reader), int[].class);
		this.listTails = ValueConverter.<int[]>checkedCast(ObjectSerializer.readObject(ValueConverter.getTypeInfo(int[].class), reader), int[].class);
		this.orphanQueue = new BitPlaneTable(ValueConverter.<int[]>checkedCast(ObjectSerializer.readObject(ValueConverter.getTypeInfo(int[].class), reader), int[].class));

		this.nextNodeId = reader.readInt();
		this.flowValue = reader.readFloat();
		this.iterationCount = reader.readInt();
		this.timestamp = reader.readInt();
	}

	/**
	 * <p>Gets the nodes count.</p>	 *
	 * <p>The nodes count.</p>	 */
	public final int getNodeCount()
	{
		return this.graph.getWidth();
	}

	/**
	 * <p>Gets the edges count.</p>	 *
	 * <p>The edges count.</p>	 */
	public final int getEdgeCount()
	{
		return this.graph.getHeight();
	}

	/**
	 * <p>Writes the graph state.</p>	 *
	 * <p>The <i>writer</i> param.</p>	 */
	public final void writeState(BinaryStreamWriter writer)
	{
		// This order is the format the DataInput constructor reads back, so change both together.
		this.graph.write(writer);

		ObjectSerializer.writeObject(this.listHeads, ValueConverter.getTypeInfo(int[].class), writer);
		ObjectSerializer.writeObject(this.listTails, ValueConverter.getTypeInfo(int[].class), writer);
		ObjectSerializer.writeObject(this.orphanQueue.toArray(), ValueConverter.getTypeInfo(int[].class), writer);

		writer.writeInt(this.nextNodeId);
		writer.writeFloat(this.flowValue);
		writer.writeInt(this.iterationCount);
		writer.writeInt(this.timestamp);
	}

	/**
	 * <p>Adds the terminal weights.</p>	 *
	 * <p>The <i>node</i> param.</p>	 *
	 * <p>The <i>toSource</i> param.</p>	 *
	 * <p>The <i>toSink</i> param.</p>	 */
	public final void addTerminalWeights(int node, float toSource, float toSink)
	{
		this.addTerminalWeightsAdjusted(node, toSource, toSink, false);
	}

	/**
	 * <p>Adds the weights. Unless <i>adjusted</i> is set, the node's current terminal weight is added to the new weights.</p>	 *
	 * <p>The <i>node</i> param.</p>	 *
	 * <p>The <i>toSource</i> param.</p>	 *
	 * <p>The <i>toSink</i> param.</p>	 *
	 * <p>The <i>adjusted</i> param.</p>	 */
	public final void addTerminalWeightsAdjusted(int node, float toSource, float toSink, boolean adjusted)
	{
		// Unless adjusted is set, fold the stored weight into its side: positive adds to toSource,
		// negative to toSink. For example, stored 3 with toSource 2 and toSink 4 becomes 5 and 4.
		// When adjusted is set, the stored weight is replaced.
		if (!adjusted)
		{
			float weight = this.graph.getWeights(node);
			if (weight > 0)
			{
				toSource += weight;
			}
			else
			{
				toSink -= weight;
			}
		}

		// The part common to both terminal links can go straight from source to node to sink, so
		// it counts as flow and only the net is stored. With 5 and 4 the flow grows by 4 and 1 is
		// stored. Positive means capacity from the source, negative capacity to the sink.
		this.flowValue += Math.min(toSource, toSink);
		this.graph.setWeights(node, toSource - toSink);
	}

	/**
	 * Adds a pair of edges with the same weight between the node and its neighbor
	 *
	 * @param node The node.
	 * @param neighbor The neighbor
	 * @param weight The weight
	 */
	public final void addNeighborEdge(int node, int neighbor, float weight)
	{
		this.addEdgePair(node, neighbor, weight, weight);
	}

	/**
	 * <p>Adds a pair of edges between the two specified nodes.</p>	 *
	 * <p>The <i>node</i> param.</p>	 *
	 * <p>The <i>neighbor</i> param.</p>	 *
	 * <p>The <i>weight</i> param.</p>	 *
	 * <p>The <i>revWeight</i> param.</p>	 */
	public final void addEdgePair(int node, int neighbor, float weight, float revWeight)
	{
		// Each call takes two consecutive edge slots that are each other's reverse (ThirdEdges).
		// FirstEdges holds an edge's head node, SecondEdges the next edge leaving the same node,
		// and FirstLabels a node's first outgoing edge. New edges go on the front of the owner's
		// list.
		final int cltidx = this.nextNodeId++;
		final int ccidx = this.nextNodeId++;

		this.graph.setThirdEdges(cltidx, ccidx);
		this.graph.setThirdEdges(ccidx, cltidx);

		this.graph.setSecondEdges(cltidx, this.graph.getFirstLabels(node));
		this.graph.setFirstLabels(node, cltidx);

		this.graph.setSecondEdges(ccidx, this.graph.getFirstLabels(neighbor));
		this.graph.setFirstLabels(neighbor, ccidx);

		this.graph.setFirstEdges(cltidx, neighbor);
		this.graph.setFirstEdges(ccidx, node);

		// EdgeWeights is the residual capacity in the edge's own direction: weight runs node to
		// neighbor, revWeight runs back.
		this.graph.setEdgeWeights(cltidx, weight);
		this.graph.setEdgeWeights(ccidx, revWeight);
	}

	/**
	 * <p>Computes the max flow. When <i>growing</i> is set and a flow was computed before, the existing search trees are reused.</p>	 *
	 * <p>The <i>growing</i> param.</p>	 */
	public final void computeMaxFlow(boolean growing)
	{
		// common_node is the active node being grown. A scan leaves topEdges at -1 unless it broke
		// on an edge joining the two trees.
		int common_node = -1, topEdges = -1, cc, sc;

		// Reusing trees needs trees from an earlier run, so the first call always rebuilds.
		if (this.iterationCount == 0)
		{
			growing = false;
		}

		if (growing)
		{
			this.resetTreesIncremental();
		}
		else
		{
			this.resetTrees();
		}

		while (true)
		{
			if (common_node != -1)
			{
				// Take the node off the queue; it was flagged as queued during augmentation so
				// adoption could not append it. If it was freed, pick another.
				this.graph.setThirdLabels(common_node, -1);

				if (this.graph.getSecondLabels(common_node) == -1)
				{
					common_node = -1;
				}
			}

			if (common_node == -1)
			{
				// Both queues are empty, so no augmenting path remains and the flow is maximal.
				common_node = this.dequeueActive();

				if (common_node == -1)
				{
					break;
				}
			}

			// Visited marks the sink tree. This branch grows the source tree along edges with
			// residual capacity leaving the node.
			if (!this.graph.isVisited(common_node))
			{
				for (topEdges = this.graph.getFirstLabels(common_node); topEdges != -1; topEdges = this.graph.getSecondEdges(topEdges))
				{
					if (this.graph.getEdgeWeights(topEdges) != 0)
					{
						cc = this.graph.getFirstEdges(topEdges);
						// A free neighbour joins the source tree. Its parent edge is the reverse
						// edge, whose head is this node. Depths takes this node's timestamp and
						// Orders (distance to the terminal) grows by one.
						if (this.graph.getSecondLabels(cc) == -1)
						{
							this.graph.setVisited(cc, false);
							this.graph.setSecondLabels(cc, this.graph.getThirdEdges(topEdges));
							this.graph.setDepths(cc, this.graph.getDepths(common_node));
							this.graph.setOrders(cc, this.graph.getOrders(common_node) + 1);
							this.enqueueActive(cc);
							this.markNodeActive(cc);
						}
						else if (this.graph.isVisited(cc))
						{
							/* the trees touch */
							break;
						}
						else
						{
							// Reparent a neighbour whose distance was stamped no later than this
							// node's but is longer, keeping paths short.
							if (this.graph.getDepths(cc) <= this.graph.getDepths(common_node) && this.graph.getOrders(cc) > this.graph.getOrders(common_node))
							{
								/* take the shorter path through the current node */
								this.graph.setSecondLabels(cc, this.graph.getThirdEdges(topEdges));
								this.graph.setDepths(cc, this.graph.getDepths(common_node));
								this.graph.setOrders(cc, this.graph.getOrders(common_node) + 1);
							}
						}
					}
				}
			}
			else
			{
					// In the sink tree, flow must run from the neighbour into this node, so the
					// reverse edge's capacity decides.
					for (topEdges = this.graph.getFirstLabels(common_node); topEdges != -1; topEdges = this.graph.getSecondEdges(topEdges))
					{
						sc = this.graph.getThirdEdges(topEdges);
						if (this.graph.getEdgeWeights(sc) != 0)
						{
							cc = this.graph.getFirstEdges(topEdges);
							if (this.graph.getSecondLabels(cc) == -1)
							{
								this.graph.setVisited(cc, true);
								this.graph.setSecondLabels(cc, this.graph.getThirdEdges(topEdges));
								this.graph.setDepths(cc, this.graph.getDepths(common_node));
								this.graph.setOrders(cc, this.graph.getOrders(common_node) + 1);
								this.enqueueActive(cc);
								this.markNodeActive(cc);
							}
							else if (!this.graph.isVisited(cc))
							{
								/* the trees touch, continue with the edge pointing towards the sink tree */
								topEdges = sc;
								break;
							}
							else
							{
								if (this.graph.getDepths(cc) <= this.graph.getDepths(common_node) && this.graph.getOrders(cc) > this.graph.getOrders(common_node))
								{
									/* take the shorter path through the current node */
									this.graph.setSecondLabels(cc, this.graph.getThirdEdges(topEdges));
									this.graph.setDepths(cc, this.graph.getDepths(common_node));
									this.graph.setOrders(cc, this.graph.getOrders(common_node) + 1);
								}
							}
						}
					}
			}

			/* done looking for paths */

			this.timestamp++;

			// The timestamp was bumped above so distances cached by earlier adoption are stale.
			// topEdges runs from a source-tree node to a sink-tree node. Linking common_node to
			// itself keeps enqueueActive from appending it during adoption, since it is scanned
			// again next pass.
			if (topEdges != -1)
			{
				this.graph.setThirdLabels(common_node, common_node);
				this.augmentPath(topEdges);
				// Orphans are taken from the front. The visited flag picks the tree each one is
				// re-adopted into.
				while (this.orphanQueue.size() > 0)
				{
					cc = this.orphanQueue.get(0);
					this.orphanQueue.removeAt(0);

					if (this.graph.isVisited(cc))
					{
						this.adoptOrphanSink(cc);
					}
					else
					{
						this.adoptOrphanSource(cc);
					}
				}
			}
			else
			{
				// Every edge was scanned without meeting the other tree, so move on to the next
				// active node.
				common_node = -1;
			}
		}

		// A nonzero count lets the next growing call reuse the trees.
		this.iterationCount++;
	}

	/**
	 * <p>Gets the node label (what side of the graph it's on)</p>	 *
	 * <p>The <i>node</i> param.</p>	 *
	 * <p>NodeLabel.</p>	 */
	public final NodeLabel getNodeLabel(int node)
	{
		// Only source-tree nodes are Foreground; free nodes and sink-tree nodes both report
		// Background.
		if (this.graph.getSecondLabels(node) != -1)
		{
			return this.graph.isVisited(node) ? NodeLabel.Background : NodeLabel.Foreground;
		}

		return NodeLabel.Background;
	}

	/**
	 * <p>Adds the specified node to the active queue and marks it as queued</p>	 *
	 * <p>The <i>node</i> param.</p>	 */
	public final void markActive(int node)
	{
		// The node lands in list 1, which resetTreesIncremental walks on the next growing run. The
		// Queued flag keeps that walk from treating it as a neighbour of another changed node.
		if (this.graph.getThirdLabels(node) == -1)
		{
			if (this.listTails[1] != -1)
			{
				this.graph.setThirdLabels(this.listTails[1], node);
			}
			else
			{
				this.listHeads[1] = node;
			}

			this.listTails[1] = node;
			this.graph.setThirdLabels(node, node);
		}

		this.graph.setQueued(node, true);
	}

	@Override
	protected void releaseManagedResources()
	{
		this.graph.dispose();
		super.releaseManagedResources();
	}

	// Helper functions of the solver

	/**
	 * <p>Adds an active node to the queue</p>	 *
	 * <p>The <i>node</i> param.</p>	 */
	private void enqueueActive(int node)
	{
		// A node already in a queue stays where it is. Unlike markActive, this leaves Queued
		// unset.
		if (this.graph.getThirdLabels(node) == -1)
		{
			if (this.listTails[1] != -1)
			{
				this.graph.setThirdLabels(this.listTails[1], node);
			}
			else
			{
				this.listHeads[1] = node;
			}

			this.listTails[1] = node;
			this.graph.setThirdLabels(node, node);
		}
	}

	/**
	 * <p>Dequeues an active node</p>	 *
	 * <p>The node, or -1 when no active node is left.</p>	 */
	private int dequeueActive()
	{
		int node;

		while (true)
		{
			// List 0 is drained first. When it is empty, list 1 becomes list 0, so nodes activated
			// meanwhile are served in order.
			node = this.listHeads[0];
			if (node == -1)
			{
				node = this.listHeads[1];
				this.listHeads[0] = this.listHeads[1];
				this.listTails[0] = this.listTails[1];
				this.listHeads[1] = -1;
				this.listTails[1] = -1;

				if (node == -1)
				{
					break;
				}
			}

			// A tail links to itself, so this was the last node of list 0.
			if (this.graph.getThirdLabels(node) == node)
			{
				this.listHeads[0] = -1;
				this.listTails[0] = -1;
			}
			else
			{
				this.listHeads[0] = this.graph.getThirdLabels(node);
			}

			this.graph.setThirdLabels(node, -1);

			// Nodes freed after they were queued are skipped.
			if (this.graph.getSecondLabels(node) == -1)
			{
				continue;
			}

			return node;
		}

		return -1;
	}

	/**
	 * <p>Adds a node to the front of the orphan queue</p>	 *
	 * <p>The <i>node</i> param.</p>	 */
	private void addOrphanFront(int node)
	{
		// Parent -3 marks an orphan, which stops the distance walks in adoption. Augmentation
		// inserts at the front and adoption appends at the back.
		this.graph.setSecondLabels(node, -3);
		this.orphanQueue.insert(0, node);
	}

	/**
	 * <p>Adds a node to the back of the orphan queue</p>	 *
	 * <p>The <i>node</i> param.</p>	 */
	private void addOrphanBack(int node)
	{
		this.graph.setSecondLabels(node, -3);
		this.orphanQueue.add(node);
	}

	/**
	 * <p>Marks the specified node as active</p>	 *
	 * <p>The <i>node</i> param.</p>	 */
	private void markNodeActive(int node)
	{
		this.graph.setProcessed(node,true);
	}

	// The background and foreground tree of the graph

	/**
	 * <p>Resets foreground, background, orphans, and time.</p>
	 *
	 * <p><b>Parent</b>:</p>
	 *
	 * <ul>
	 *   <li>-2 = link to terminal</li>
	 *   <li>-1 = free</li>
	 *   <li>-3 = orphan</li>
	 * </ul>
	 */
	private void resetTrees()
	{
		this.listHeads[0] = -1;
		this.listTails[0] = -1;
		this.listHeads[1] = -1;
		this.listTails[1] = -1;
		this.orphanQueue.clear();
		this.timestamp = 0;

		// Each node starts at timestamp 0, out of the queue. A positive weight makes it a
		// source-tree root and a negative weight a sink-tree root (visited). A root's parent is -2
		// (the terminal) and its distance is 1. Zero leaves the node free.
		for (int i = 0; i < this.graph.getWidth(); i++)
		{
			this.graph.setThirdLabels(i, -1);
			this.graph.setQueued(i, false);
			this.graph.setProcessed(i, false);
			this.graph.setDepths(i, this.timestamp);

			if (this.graph.getWeights(i) > 0)
			{
				this.graph.setVisited(i, false);
				this.graph.setSecondLabels(i, -2);
				this.enqueueActive(i);
				this.graph.setOrders(i, 1);
			}
			else if (this.graph.getWeights(i) < 0)
			{
				this.graph.setVisited(i, true);
				this.graph.setSecondLabels(i, -2);
				this.enqueueActive(i);
				this.graph.setOrders(i, 1);
			}
			else
			{
				this.graph.setSecondLabels(i, -1);
			}
		}
	}

	/**
	 * <p>Resets the trees incrementally, reusing the trees of the previous computation.</p>
	 *
	 * <p><b>Parent</b>:</p>
	 *
	 * <ul>
	 *   <li>-2 = link to terminal</li>
	 *   <li>-1 = free</li>
	 *   <li>-3 = orphan</li>
	 * </ul>
	 */
	private void resetTreesIncremental()
	{
		// Take list 1 before the heads are cleared. It holds the nodes passed to markActive since
		// the last run.
		int curr, next = this.listHeads[1];

		this.listHeads[0] = -1;
		this.listTails[0] = -1;
		this.listHeads[1] = -1;
		this.listTails[1] = -1;
		this.orphanQueue.clear();

		// A new timestamp invalidates every distance cached in the last run.
		this.timestamp++;

		while (next != -1)
		{
			curr = next;
			// Read the successor now, because enqueueActive below overwrites this node's link; a
			// self link ends the old list.
			next = this.graph.getThirdLabels(curr);
			if (next == curr)
			{
				next = -1;
			}

			this.graph.setThirdLabels(curr, -1);
			this.graph.setQueued(curr, false);
			this.enqueueActive(curr);

			// A node without terminal capacity cannot stay a root, so if it had a parent it is
			// re-adopted as an orphan.
			if (this.graph.getWeights(curr) == 0)
			{
				if (this.graph.getSecondLabels(curr) != -1)
				{
					this.addOrphanBack(curr);
				}

				continue;
			}

			if (this.graph.getWeights(curr) > 0)
			{
				// The node now belongs to the source tree. If it was free or in the sink tree,
				// children hanging on it are orphaned, and sink-tree neighbours it can send to
				// become active. Neighbours still waiting in the old list are skipped; they get
				// their own turn.
				if (this.graph.getSecondLabels(curr) == -1 || this.graph.isVisited(curr))
				{
					this.graph.setVisited(curr, false);

					for (int topEdges = this.graph.getFirstLabels(curr); topEdges != -1; topEdges = this.graph.getSecondEdges(topEdges))
					{
						int npair = this.graph.getFirstEdges(topEdges);

						if (!this.graph.isQueued(npair))
						{
							if (this.graph.getSecondLabels(npair) == this.graph.getThirdEdges(topEdges))
							{
								this.addOrphanBack(npair);
							}

							if (this.graph.getSecondLabels(npair) != -1 && this.graph.isVisited(npair) && this.graph.getEdgeWeights(topEdges) > 0)
							{
								this.enqueueActive(npair);
							}
						}
					}

					this.markNodeActive(curr);
				}
			}
			else if (this.graph.getSecondLabels(curr) == -1 || !this.graph.isVisited(curr))
			{
				this.graph.setVisited(curr, true);

				for (int topEdges = this.graph.getFirstLabels(curr); topEdges != -1; topEdges = this.graph.getSecondEdges(topEdges))
				{
					int npair = this.graph.getFirstEdges(topEdges);

					if (!this.graph.isQueued(npair))
					{
						if (this.graph.getSecondLabels(npair) == this.graph.getThirdEdges(topEdges))
						{
							this.addOrphanBack(npair);
						}

						if (this.graph.getSecondLabels(npair) != -1 && !this.graph.isVisited(npair) && this.graph.getEdgeWeights(this.graph.getThirdEdges(topEdges)) > 0)
						{
							this.enqueueActive(npair);
						}
					}
				}

				this.markNodeActive(curr);
			}

			// Every node left in the list becomes a root of its tree at the new timestamp with
			// distance 1.
			this.graph.setSecondLabels(curr, -2);
			this.graph.setDepths(curr, this.timestamp);
			this.graph.setOrders(curr, 1);
		}

		// Adopt all orphans before growth starts, so both trees are consistent.
		while (this.orphanQueue.size() > 0)
		{
			curr = this.orphanQueue.get(0);
			this.orphanQueue.removeAt(0);

			if (this.graph.isVisited(curr))
			{
				this.adoptOrphanSink(curr);
			}
			else
			{
				this.adoptOrphanSource(curr);
			}
		}
	}

	// Graph-cuts processing (augmentation phase)

	/**
	 * <p>Pushes the bottleneck flow along the path that runs through the given edge linking the two trees</p>	 *
	 * <p>The <i>pt</i> param.</p>	 */
	private void augmentPath(int pt)
	{
		int cc, parent;

		// pt's reverse edge heads to the source-tree node and pt heads to the sink-tree node.
		// Example: pt 5, source path 3 and 7, source root weight 4, sink path 6, sink root weight
		// -2 gives a bottleneck of 2.
		float bottleneckCapacity = this.graph.getEdgeWeights(pt);

		/* bottleneck in the source tree */
		for (cc = this.graph.getFirstEdges(this.graph.getThirdEdges(pt)); ; cc = this.graph.getFirstEdges(parent))
		{
			// In the source tree, flow runs parent to child, against each parent edge. The loop
			// leaves cc at the root, whose terminal weight also caps the flow.
			parent = this.graph.getSecondLabels(cc);

			if (parent == -2)
			{
				break;
			}

			if (bottleneckCapacity > this.graph.getEdgeWeights(this.graph.getThirdEdges(parent)))
			{
				bottleneckCapacity = this.graph.getEdgeWeights(this.graph.getThirdEdges(parent));
			}
		}

		if (bottleneckCapacity > this.graph.getWeights(cc))
		{
			bottleneckCapacity = this.graph.getWeights(cc);
		}

		/* bottleneck in the sink tree */
		for (cc = this.graph.getFirstEdges(pt); ; cc = this.graph.getFirstEdges(parent))
		{
			// In the sink tree, flow runs child to parent along the parent edge itself. The root's
			// weight is negative, so its negation is the cap.
			parent = this.graph.getSecondLabels(cc);

			if (parent == -2)
			{
				break;
			}

			if (bottleneckCapacity > this.graph.getEdgeWeights(parent))
			{
				bottleneckCapacity = this.graph.getEdgeWeights(parent);
			}
		}

		if (bottleneckCapacity > -this.graph.getWeights(cc))
		{
			bottleneckCapacity = -this.graph.getWeights(cc);
		}

		// Move the bottleneck across the joining edge, then along both tree paths.
		this.graph.setEdgeWeights(this.graph.getThirdEdges(pt), this.graph.getEdgeWeights(this.graph.getThirdEdges(pt)) + bottleneckCapacity);
		this.graph.setEdgeWeights(pt, this.graph.getEdgeWeights(pt) - bottleneckCapacity);

		/* augment the source tree */
		for (cc = this.graph.getFirstEdges(this.graph.getThirdEdges(pt)); ; cc = this.graph.getFirstEdges(parent))
		{
			parent = this.graph.getSecondLabels(cc);

			if (parent == -2)
			{
				break;
			}

			this.graph.setEdgeWeights(parent, this.graph.getEdgeWeights(parent) + bottleneckCapacity);
			this.graph.setEdgeWeights(this.graph.getThirdEdges(parent), this.graph.getEdgeWeights(this.graph.getThirdEdges(parent)) - bottleneckCapacity);

			// A child whose link from its parent is saturated loses that parent.
			if (this.graph.getEdgeWeights(this.graph.getThirdEdges(parent)) == 0)
			{
				this.addOrphanFront(cc);
			}
		}

		// The source root's weight shrinks and the sink root's rises toward 0. A root reaching 0
		// loses its terminal link and is orphaned; in the example, the sink root goes from -2 to
		// 0.
		this.graph.setWeights(cc, this.graph.getWeights(cc) - bottleneckCapacity);

		if (this.graph.getWeights(cc) == 0)
		{
			this.addOrphanFront(cc);
		}

		/* augment the sink tree */
		for (cc = this.graph.getFirstEdges(pt); ; cc = this.graph.getFirstEdges(parent))
		{
			parent = this.graph.getSecondLabels(cc);

			if (parent == -2)
			{
				break;
			}

			this.graph.setEdgeWeights(this.graph.getThirdEdges(parent), this.graph.getEdgeWeights(this.graph.getThirdEdges(parent)) + bottleneckCapacity);
			this.graph.setEdgeWeights(parent, this.graph.getEdgeWeights(parent) - bottleneckCapacity);

			if (this.graph.getEdgeWeights(parent) == 0)
			{
				this.addOrphanFront(cc);
			}
		}

		this.graph.setWeights(cc, this.graph.getWeights(cc) + bottleneckCapacity);

		if (this.graph.getWeights(cc) == 0)
		{
			this.addOrphanFront(cc);
		}

		this.flowValue += bottleneckCapacity;
	}

	// Graph-cuts processing (adoption phase)

	/**
	 * <p>Finds a new parent in the source tree for the orphan, or frees it.</p>	 *
	 * <p>The <i>node</i> param.</p>	 */
	private void adoptOrphanSource(int node)
	{
		int cc, npair, ncc;
		int pt = -1;
		int dist = Integer.MAX_VALUE;

		// A parent must be in the source tree and able to send into this node, so the reverse
		// edge's capacity is checked.
		for (ncc = this.graph.getFirstLabels(node); ncc != -1; ncc = this.graph.getSecondEdges(ncc))
		{
			if (this.graph.getEdgeWeights(this.graph.getThirdEdges(ncc)) != 0)
			{
				/* distance to the terminal, the timestamps cut the walk short */
				int tp;
				int k = 0;
				cc = this.graph.getFirstEdges(ncc);
				npair = this.graph.getSecondLabels(cc);

				if (this.graph.isVisited(cc) || npair == -1)
				{
					continue;
				}

				do
				{
					// Depths equal to timestamp means Orders already holds this pass's distance,
					// so reuse it. k ends as the neighbour's distance, or MAX_VALUE when the path
					// meets an orphan.
					if (this.graph.getDepths(cc) == this.timestamp)
					{
						k += this.graph.getOrders(cc);
						break;
					}

					tp = this.graph.getSecondLabels(cc);
					k++;

					if (tp == -2)
					{
						this.graph.setDepths(cc, this.timestamp);
						this.graph.setOrders(cc, 1);
						break;
					}

					if (tp == -3)
					{
						k = Integer.MAX_VALUE;
						break;
					}
					cc = this.graph.getFirstEdges(tp);
				}
				while (true);

				// Keep the nearest parent, then stamp the walked path with distances counting down
				// from k so later walks stop early. For example, a neighbour at 3 gets 3, its
				// parent 2, and the root stamped 1 ends the loop.
				if (k < Integer.MAX_VALUE)
				{
					if (k < dist)
					{
						pt = ncc;
						dist = k;
					}

					for (cc = this.graph.getFirstEdges(ncc); this.graph.getDepths(cc) != this.timestamp; cc = this.graph.getFirstEdges(this.graph.getSecondLabels(cc)))
					{
						this.graph.setDepths(cc, this.timestamp);
						this.graph.setOrders(cc, k);
						k--;
					}
				}
			}
		}

		// pt runs from node to its new parent, as parent edges do; -1 frees the node.
		this.graph.setSecondLabels(node, pt);

		if (pt != -1)
		{
			this.graph.setDepths(node, this.timestamp);
			this.graph.setOrders(node, dist + 1);
			return;
		}

		// A freed node activates source-tree neighbours that can send into it so they can regrow
		// into it. Its own children are orphaned in turn.
		this.markNodeActive(node);

		for (ncc = this.graph.getFirstLabels(node); ncc != -1; ncc = this.graph.getSecondEdges(ncc))
		{
			cc = this.graph.getFirstEdges(ncc);
			npair = this.graph.getSecondLabels(cc);

			if (!this.graph.isVisited(cc) && npair != -1)
			{
				if (this.graph.getEdgeWeights(this.graph.getThirdEdges(ncc)) != 0)
				{
					this.enqueueActive(cc);
				}

				if (npair != -2 && npair != -3 && this.graph.getFirstEdges(npair) == node)
				{
					this.addOrphanBack(cc);
				}
			}
		}
	}

	/**
	 * <p>Finds a new parent in the sink tree for the orphan, or frees it.</p>	 *
	 * <p>The <i>node</i> param.</p>	 */
	private void adoptOrphanSink(int node)
	{
		int cc, npair, ncc;
		int pt = -1;
		int dist = Integer.MAX_VALUE;

		for (ncc = this.graph.getFirstLabels(node); ncc != -1; ncc = this.graph.getSecondEdges(ncc))
		{
			// This mirrors adoptOrphanSource: a sink-tree parent must accept flow from this node,
			// so ncc's own capacity is checked.
			if (this.graph.getEdgeWeights(ncc) != 0)
			{
				/* distance to the terminal, the timestamps cut the walk short */
				int tp;
				int k = 0;
				cc = this.graph.getFirstEdges(ncc);
				npair = this.graph.getSecondLabels(cc);

				if (!this.graph.isVisited(cc) || npair == -1)
				{
					continue;
				}

				do
				{
					if (this.graph.getDepths(cc) == this.timestamp)
					{
						k += this.graph.getOrders(cc);
						break;
					}

					tp = this.graph.getSecondLabels(cc);
					k++;

					if (tp == -2)
					{
						this.graph.setDepths(cc, this.timestamp);
						this.graph.setOrders(cc, 1);
						break;
					}

					if (tp == -3)
					{
						k = Integer.MAX_VALUE;
						break;
					}

					cc = this.graph.getFirstEdges(tp);
				}
				while (true);

				if (k < Integer.MAX_VALUE)
				{
					if (k < dist)
					{
						pt = ncc;
						dist = k;
					}

					for (cc = this.graph.getFirstEdges(ncc); this.graph.getDepths(cc) != this.timestamp; cc = this.graph.getFirstEdges(this.graph.getSecondLabels(cc)))
					{
						this.graph.setDepths(cc, this.timestamp);
						this.graph.setOrders(cc, k);
						k--;
					}
				}
			}
		}

		this.graph.setSecondLabels(node, pt);

		if (pt != -1)
		{
			this.graph.setDepths(node, this.timestamp);
			this.graph.setOrders(node, dist + 1);
			return;
		}

		this.markNodeActive(node);

		for (ncc = this.graph.getFirstLabels(node); ncc != -1; ncc = this.graph.getSecondEdges(ncc))
		{
			cc = this.graph.getFirstEdges(ncc);
			npair = this.graph.getSecondLabels(cc);

			if (this.graph.isVisited(cc) && npair != -1)
			{
				if (this.graph.getEdgeWeights(ncc) != 0)
				{
					this.enqueueActive(cc);
				}

				if (npair != -2 && npair != -3 && this.graph.getFirstEdges(npair) == node)
				{
					this.addOrphanBack(cc);
				}
			}
		}
	}
}
