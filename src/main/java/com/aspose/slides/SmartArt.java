/*
 * Holds a SmartArt graphic as a data model plus two trees built from it: buildNodeTree turns the
 * point and connection lists into SmartArtNode children under rootNode, and buildLayoutTree runs
 * the layout definition over those nodes and then replaces the data model element, nodeCollection
 * and layoutRules with the generated lists. The layout, quick style and color style setters apply
 * a template, copy the new definition's ids into the layout vars element and regenerate the
 * shapes. saveLayoutState records a hash that isUpToDate later compares, together with shape
 * texts, to decide whether rebuild may reuse stored geometry.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.odf.DataModelElementData;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

public class SmartArt extends GraphicalObject implements ISmartArt {
	/**
	 * Root of the node tree. Replaced on every buildNodeTree; getNodes, isReversed and
	 * buildLayoutTree read it.
	 */
	private SmartArtNode rootNode;
	private SmartArtLayoutBuilder layoutTree;
	private LabelNodeList layoutRules;
	private NodeFill nodeCollection;
	/**
	 * Set only by saveLayoutState and compared in isUpToDate; it stays 0 until a state is saved.
	 */
	private long snapshotHash;

	/**
	 * 
	 * Returns all nodes of smart art object.
	 */
	@Override
	public final ISmartArtNodeCollection getAllNodes() {
		// A new collection is built and populated from rootNode on each call, so it reflects the
		// tree as it is now.
		SmartArtNodeCollection root = new SmartArtNodeCollection(rootNode);
		root.populate();
		return root;
	}

	/**
	 * 
	 * Returns the top level nodes of the SmartArt object.
	 */
	@Override
	public final ISmartArtNodeCollection getNodes() {
		return rootNode.getChildNodes();
	}

	/**
	 * 
	 * Gets SmartArt layout.
	 */
	@Override
	public final int getLayout() {
		return SmartArtLayoutMapper.toLayoutType(getTreeRoot().getLayoutTypeId());
	}

	/**
	 * 
	 * Sets SmartArt layout.
	 */
	@Override
	public final void setLayout(int value) {
		// The value is refused before any template is touched, so the current layout stays intact.
		if (value == 134) {
			throw new ArgumentException("Layout template for SmartArtLayoutType.Custom does not exist.");
		}

		// The template is applied first, so the layout definition read next is the new one. The
		// category id comes from the first category item, so that list must not be empty.
		// regenerate runs only when the value actually changes.
		if (getLayout() != value) {
			SmartArtTemplates.applyLayoutTemplate(this, value);
			com.aspose.slides.internal.odf.LayoutDefElementData layoutDef = getDataContainer().getLayoutDefinition();
			getTreeRoot().setLayoutTypeId(layoutDef.getUniqueId());
			getTreeRoot().setLayoutCategoryId(layoutDef.getCatLst().getItems()[0].getUniqueId());
			regenerate();
		}
	}

	/**
	 * 
	 * Gets quick style of the smart art.
	 */
	@Override
	public final int getQuickStyle() {
		return SmartArtQuickStyleMapper.toQuickStyle(getTreeRoot().getQuickStyleTypeId());
	}

	/**
	 * 
	 * Sets quick style of the smart art.
	 */
	@Override
	public final void setQuickStyle(int value) {
		// Same order as setLayout: apply the template, then copy the style definition's id and
		// first category id, then regenerate.
		if (getQuickStyle() != value) {
			SmartArtTemplates.applyQuickStyle(this, value);
			com.aspose.slides.internal.odf.StyleDefElementData styleDef = getDataContainer().getStyleDefinition();
			getTreeRoot().setQuickStyleTypeId(styleDef.getUniqueId());
			getTreeRoot().setQuickStyleCategoryId(styleDef.getCatLst().getItems()[0].getUniqueId());
			regenerate();
		}
	}

	/**
	 * 
	 * Gets color style of the smart art.
	 */
	@Override
	public final int getColorStyle() {
		return SmartArtColorStyleMapper.toColorStyle(getTreeRoot().getColorStyleTypeId());
	}

	/**
	 * 
	 * Sets color style of the smart art.
	 */
	@Override
	public final void setColorStyle(int value) {
		// Same order as setLayout, using the colors definition.
		if (getColorStyle() != value) {
			SmartArtTemplates.applyColorTemplate(this, value);
			com.aspose.slides.internal.odf.ColorsDefElementData colorsDef = getDataContainer().getColorsDefinition();
			getTreeRoot().setColorStyleTypeId(colorsDef.getUniqueId());
			getTreeRoot().setColorStyleCategoryId(colorsDef.getCatLst().getItems()[0].getUniqueId());
			regenerate();
		}
	}

	/**
	 * 
	 * Gets whether the smart art is being filled from right to left.
	 */
	@Override
	public final boolean isReversed() {
		return rootNode.isReversed();
	}

	/**
	 * 
	 * Sets whether the smart art is being filled from right to left.
	 */
	@Override
	public final void setReversed(boolean value) {
		// The flag lives on the root node, and the shapes are rebuilt only on a real change.
		if (isReversed() != value) {
			rootNode.setReversed(value);
			regenerate();
		}
	}

	// / <summary>
	// / Shape information of the smart art.
	// / </summary>
	final SmartArtShapeData getSmartArtShape() {
		return (SmartArtShapeData) super.getBaseShapeData();
	}

	/**
	 * Neither tree is built here; rootNode, nodeCollection and layoutTree stay null until rebuild
	 * runs.
	 */
	SmartArt(ParentContainer parentImmediate) {
		super(parentImmediate, new SmartArtDataModel());
		initShapes();
		this.setShapeData(new SmartArtShapeData(this));
	}

	SmartArt(ParentContainer parentImmediate, com.aspose.slides.IPresentation presentation, int layoutType) {
		super(parentImmediate, new SmartArtDataModel());
		initShapes();

		// The templates must come first: buildNodeTree reads the data model element and
		// buildLayoutTree reads the layout definition that these calls set.
		SmartArtTemplates.applyDataModel(this, layoutType);
		SmartArtTemplates.applyLayoutTemplate(this, layoutType);
		SmartArtTemplates.applyQuickStyle(this, 0);
		SmartArtTemplates.applyColorTemplate(this, 9);

		ResourceRegistry registry = new ResourceRegistry(presentation, InterruptionToken.getNone());
		buildNodeTree(registry);
		buildLayoutTree(registry);
		this.setShapeData(new SmartArtShapeData(this));
	}

	/**
	 * Registers a group shape owned by this object with the data container and creates the line
	 * format used by applyFormatting.
	 */
	private void initShapes() {
		this.getDataContainer().addGroupShape(new GroupShape(this));

		lineFormat = new LineFormat(this);
	}

	// / <summary>
	// / Apply layout for placeholder shape.
	// / </summary>
	@Override
	void applyLayout() {
		super.applyLayout();
		// Assumes the container is a Slide; the placeholder shape is found in its imports by this
		// shape's placeholder index.
		this.setPlaceholderShape(
				(((Slide) getContainer())).getImports().findByIndex(getPlaceholder().getIndex()).getShape());

		getSmartArtShape().addPackage(this.getPackageData());
	}

	final String getLayoutName() {
		return getTreeRoot().getLayoutTypeId();
	}

	final SmartArtDataModel getDataContainer() {
		return (SmartArtDataModel) super.getDataObject();
	}

	/**
	 * Both trees are always rebuilt. Stored geometry and font tweaks are applied only when
	 * isUpToDate finds that the saved shapes still match the model.
	 */
	final void rebuild(ResourceRegistry registry) {
		buildNodeTree(registry);
		buildLayoutTree(registry);
		if (isUpToDate()) {
			layoutTree.applyNodeGeometry();
			adjustFontHeights();
		}
	}

	final void applyFormatting(ConnectorWriteArgs writeArgs) {
		// Background and whole-shape elements are created only when absent. Fill, effects and line
		// are written only when the data model lacks them, so properties already there are kept.
		if (this.getDataContainer().getDataModelElement().getBg() == null) {
			this.getDataContainer().getDataModelElement().getBgFactory().create();
		}

		com.aspose.slides.internal.odf.BackgroundFormattingData bg = this.getDataContainer().getDataModelElement()
				.getBg();
		if (bg.getFillProperties() == null) {
			FillFormatWriter.writeFill(this.fillFormat, bg.getFillPropertiesAdder(), writeArgs);
		}
		if (bg.getEffectProperties() == null) {
			EffectFormatWriter.saveEffects(this.getEffectFormatInternal(), bg.getEffectPropertiesAdder(), writeArgs);
		}

		if (this.getDataContainer().getDataModelElement().getWhole() == null) {
			this.getDataContainer().getDataModelElement().getWholeFactory().create();
		}

		if (this.getDataContainer().getDataModelElement().getWhole().getLineProperties() == null) {
			LineFormatWriter.saveLineFormatDefault(this.getLineFormatInternal(),
					this.getDataContainer().getDataModelElement().getWhole().getLinePropertiesAdder());
		}

		// The root layout node's data gets this object's imports before shapes are refreshed and
		// the layout nodes are written.
		this.rootNode.getLayoutNode().getData().setImports(this.getImports());
		refreshShapes();

		// Iterates the collection from the last build, which after buildLayoutTree is the
		// generated layout data.
		Iterator vnodes = nodeCollection.iterator();
		try {
			while (vnodes.hasNext()) {
				((MathLayout) vnodes.next()).writeTo(writeArgs);
			}
		} finally {
			if (TypeChecks.canCast(vnodes, IDisposable.class)) {
				((IDisposable) vnodes).dispose();
			}
		}
	}

	final MathLayout findRule(String keyTypeA, String keyTypeB) {
		return nodeCollection.findRule(keyTypeA, keyTypeB);
	}

	final void regenerate() {
		// Uses a fresh registry that cannot be interrupted.
		this.rebuildShapes(new ResourceRegistry(getPresentation(), InterruptionToken.getNone()));
	}

	final void rebuildShapes(ResourceRegistry registry) {
		// Existing drawn shapes are dropped before the layout is rebuilt, and the shape data is
		// marked clean afterward.
		this.getDataContainer().getShapeContainer().getShapes().clear();
		refreshShapes();
		buildLayoutTree(registry);
		getSmartArtShape().setDirty(false);
	}

	private void refreshShapes() {
		// Calls refresh on every SmartArtShape of every node; iterators are disposed when they
		// support it.
		Iterator nodes = ((SmartArtNodeCollection) this.getAllNodes()).iterator();

		try {
			while (nodes.hasNext()) {
				SmartArtNode node = (SmartArtNode) nodes.next();
				Iterator shapes = node.getShapes().iterator();
				try {
					while (shapes.hasNext()) {
						SmartArtShape shape = (SmartArtShape) shapes.next();
						shape.refresh();
					}
				} finally {
					if (TypeChecks.canCast(shapes, IDisposable.class)) {
						((IDisposable) shapes).dispose();
					}
				}
			}
		} finally {
			if (TypeChecks.canCast(nodes, IDisposable.class)) {
				((IDisposable) nodes).dispose();
			}
		}
	}

	/**
	 * The node tree comes from the data model's point list and connection list. The root node has
	 * no parent, and its layout node uses a null key. That layout node is registered in imports
	 * and set as the container's layout root before the children are built.
	 */
	private void buildNodeTree(ResourceRegistry registry) {
		DataModelElementData data = getDataContainer().getDataModelElement();
		nodeCollection = new NodeFill(data.getPtLst(), this, registry);
		layoutRules = new LabelNodeList(data.getCxnLst());
		rootNode = new SmartArtNode(null, this);
		rootNode.setLayoutNode(nodeCollection.createLayoutNode(null, 3));
		getImports().add(rootNode.getLayoutNode().getData());
		getDataContainer().setLayoutRoot(MathLayout.fromNode(rootNode.getLayoutNode()));
		buildChildNodes(rootNode, rootNode.getLayoutNode());
	}

	/**
	 * Picks the connection rules whose column key equals the parent's key and whose group is 1,
	 * then sorts them. For each rule it builds a row node, a layout shape node and a text node,
	 * adds a child, and recurses with the row node as the new parent.
	 */
	private void buildChildNodes(SmartArtNode parent, MathLayout layoutParent) {
		List<LabelNode> labels = new List<LabelNode>();
		Iterator lab = layoutRules.iterator();

		try {
			while (lab.hasNext()) {
				LabelNode rule = (LabelNode) lab.next();
				if (StringUtil.sameOrEqual(rule.getColKey(), layoutParent.getKey())) {
					if (rule.getGroup() == 1) {
						labels.addItem(rule);
					}
				}
			}
		} finally {
			if (TypeChecks.canCast(lab, IDisposable.class)) {
				((IDisposable) lab).dispose();
			}
		}

		labels.sort();
		Iterator<LabelNode> label = labels.iterator();
		try {
			while (label.hasNext()) {
				LabelNode rule = label.next();
				MathLayout rowNode = nodeCollection.createLayoutNode(rule.getRowKey(), 1);
				// When the first kind of lookup yields null, the row key is tried again with the
				// second kind.
				if (rowNode == null) {
					rowNode = nodeCollection.createLayoutNode(rule.getRowKey(), 2);
				}

				MathLayout layoutShape = nodeCollection.createLayoutNode(rule.getLayoutId(), 5);
				MathLayout textNode = nodeCollection.createLayoutNode(rule.getLabelText(), 6);
				SmartArtNode node = ((SmartArtNodeCollection) parent.getChildNodes()).addChild(rowNode, layoutShape,
						textNode);
				buildChildNodes(node, rowNode);
			}
		} finally {

			if (TypeChecks.canCast(label, IDisposable.class)) {
				((IDisposable) label).dispose();
			}
		}
	}

	/**
	 * Works on a new, empty data model element. After the builder fills its points and
	 * connections, that element replaces the container's one, and layoutRules and nodeCollection
	 * switch to the generated lists. Later findRule and applyFormatting calls therefore see layout
	 * output, not the source data.
	 */
	private void buildLayoutTree(ResourceRegistry registry) {
		DataModelElementData data = new DataModelElementData();
		data.getCxnLstFactory().create();
		NodeFill nodes = new NodeFill(data.getPtLst(), this, registry);
		LabelNodeList links = new LabelNodeList(data.getCxnLst());
		MathArgument arg = new MathArgument(null, rootNode);
		arg.setNodeFill(nodes);
		arg.setLabelNodes(links);
		layoutTree = new SmartArtLayoutBuilder(this, getDataContainer().getLayoutDefinition().getLayoutNode(), arg);
		layoutTree.applyFill(nodes);
		layoutTree.applyLine(links);
		layoutTree.collectInto(rootNode);
		getDataContainer().setDataModelElement(data);
		layoutRules = links;
		nodeCollection = nodes;
	}

	private com.aspose.slides.internal.odf.PresLayoutVarsElement getTreeRoot() {
		return getDataContainer().getPresElement().getLayoutVarsElement();
	}

	final SmartArtLayoutBuilder getLayoutTree() {
		return layoutTree;
	}

	/**
	 * Returns false when there is no drawing or no shapes, or when the saved hash differs. It also
	 * returns false when a shape's text differs from its node's joined child texts; for example,
	 * raw text "A\r\nB" becomes "AB" and matches children "A" and "B". Node formats are applied to
	 * the matched shapes as it goes.
	 */
	final boolean isUpToDate() {
		if (getDataContainer().getDrawing() == null || getDataContainer().getShapeContainer().getShapes().size() == 0) {
			return false;
		}

		if (computeSnapshotHash() != this.snapshotHash) {
			return false;
		}

		Iterator<IShape> shapes = getDataContainer().getShapeContainer().getShapes().iterator();

		try {
			while (shapes.hasNext()) {
				AutoShape shape = TypeChecks.tryCast(shapes.next(), AutoShape.class);
				// Shapes that are not AutoShapes, or that have no matching layout node, are
				// skipped.
				BoundsNode node = shape == null ? null : layoutTree.findNode((shape.getShapeData()).getNodeId());

				if (node == null || shape == null) {
					continue;
				}

				node.getNodeFormat().applyFormat(shape);
				if (shape.getTextFrame() == null) {
					continue;
				}

				String shapeText = StringUtil.replaceString(
						StringUtil.replaceString(((TextFrame) shape.getTextFrame()).getRawText(), "\r", ""), "\n",
						"");
				String nodeText = StringUtil.empty;

				Iterator ch = node.getChildTexts().iterator();

				try {
					while (ch.hasNext()) {
						nodeText = StringUtil.concat(nodeText, StringUtil.replaceString(
								StringUtil.replaceString(((MathArgument) ch.next()).getText(), "\r", ""), "\n", ""));
					}
				} finally {
					if (TypeChecks.canCast(ch, IDisposable.class)) {
						((IDisposable) ch).dispose();
					}

				}

				if (!StringUtil.sameOrEqual(nodeText, shapeText)) {
					return false;
				}
			}
		} finally {
			if (TypeChecks.canCast(shapes, IDisposable.class)) {
				((IDisposable) shapes).dispose();
			}
		}

		// Text is normalized only after all shapes match, and then any laid-out node makes the
		// state stale.
		layoutTree.normalizeText();

		Iterator snodes = this.getAllNodes().iterator();

		try {
			while (snodes.hasNext()) {
				SmartArtNode node1 = (SmartArtNode) snodes.next();
				MathLayout childNode = node1.getLayoutNode();

				if (childNode.isLaidOut()) {
					return false;
				}
			}
		} finally {

			if (TypeChecks.canCast(snodes, IDisposable.class)) {
				((IDisposable) snodes).dispose();
			}
		}

		return true;
	}

	/**
	 * Walks every portion of every matched shape and nudges up small font heights.
	 */
	final void adjustFontHeights() {
		Iterator<IShape> shapes = getDataContainer().getShapeContainer().getShapes().iterator();

		try {
			while (shapes.hasNext()) {
				AutoShape shape = TypeChecks.tryCast(shapes.next(), AutoShape.class);
				BoundsNode node = layoutTree.findNode((shape.getShapeData()).getNodeId());

				if (node == null || shape == null) {
					continue;
				}

				node.getNodeFormat().applyFormat(shape);
				if (shape.getTextFrame() == null) {
					continue;
				}

				Iterator<IParagraph> paragraphs = shape.getTextFrame().getParagraphs().iterator();

				try {
					while (paragraphs.hasNext()) {
						Paragraph paragraph = (Paragraph) paragraphs.next();
						Iterator<IPortion> portions = paragraph.getPortions().iterator();

						try {
							while (portions.hasNext()) {
								Portion portion = (Portion) portions.next();
								// One step per call: a height of 11.95 with a kerning minimum of
								// 12 becomes 12.05, while 12 or more is left alone.
								if (portion.getPortionFormat().getFontHeight() < portion.getPortionFormat()
										.getKerningMinimalSize()) {
									portion.getPortionFormat()
											.setFontHeight(portion.getPortionFormat().getFontHeight() + 0.1f);
								}
							}
						} finally {
							if (TypeChecks.canCast(portions, IDisposable.class)) {
								((IDisposable) portions).dispose();
							}

						}
					}
				} finally {
					if (TypeChecks.canCast(paragraphs, IDisposable.class)) {
						((IDisposable) paragraphs).dispose();
					}
				}

			}
		} finally {

			if (TypeChecks.canCast(shapes, IDisposable.class)) {
				((IDisposable) shapes).dispose();
			}
		}
	}

	final void saveLayoutState() {
		// Records the current hash so that a later isUpToDate can detect changes made since.
		snapshotHash = computeSnapshotHash();
	}

	// / <summary>
	// / StyleHolderBase implementation.
	// / </summary>
	@Override
	StyleHolderBase getDataObject() {
		// Both overrides hand back the same data container object.
		return getDataContainer();
	}

	// / <summary>
	// / FrameState2 data container implementation.
	// / </summary>
	@Override
	FrameState2 getSmartArtData() {
		return getDataContainer();
	}
}
