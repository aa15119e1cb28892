/*
 * Converts slide animation timing between the parsed timing element tree and the in-memory
 * animation time line, in both directions. readTimeLine checks the root common time node, sends
 * each child sequence to the main sequence or to a new interactive sequence, and then builds text
 * animations, first from effects without a build group id and then from bldP build entries; other
 * build entries and video nodes are kept on the main sequence's node data. writeTimeLine rebuilds
 * the tree from scratch: a root par node, then main and interactive sequence effects, passing a
 * running node id through one-element arrays. It then rebuilds the build list and appends audio
 * and video media nodes. Two static tables hold the accepted time node names and the build element
 * names whose indexes drive the switch statements.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.odf.AnimateBehavior;
import com.aspose.slides.internal.odf.AnimateColorBehavior;
import com.aspose.slides.internal.odf.AnimateEffectBehavior;
import com.aspose.slides.internal.odf.AnimateMotionBehavior;
import com.aspose.slides.internal.odf.AnimateRotationBehavior;
import com.aspose.slides.internal.odf.AnimateScaleBehavior;
import com.aspose.slides.internal.odf.AnimationBuildData;
import com.aspose.slides.internal.odf.BaseElement;
import com.aspose.slides.internal.odf.BuildElementData;
import com.aspose.slides.internal.odf.BuildListData;
import com.aspose.slides.internal.odf.BuildParagraph;
import com.aspose.slides.internal.odf.CommandBehavior;
import com.aspose.slides.internal.odf.CommonBehavior;
import com.aspose.slides.internal.odf.ExclusiveTimeNodeElement;
import com.aspose.slides.internal.odf.FullScreenMediaNode;
import com.aspose.slides.internal.odf.IndexRange;
import com.aspose.slides.internal.odf.MediaBehavior;
import com.aspose.slides.internal.odf.NamedElement;
import com.aspose.slides.internal.odf.NarrationMediaNode;
import com.aspose.slides.internal.odf.PointElement;
import com.aspose.slides.internal.odf.PointElement.ElementProvider;
import com.aspose.slides.internal.odf.SetBehaviorElement;
import com.aspose.slides.internal.odf.ShapeBuild;
import com.aspose.slides.internal.odf.SlideTimingElement;
import com.aspose.slides.internal.odf.TargetShapeElement;
import com.aspose.slides.internal.odf.TextElement;
import com.aspose.slides.internal.odf.TimeNodeBehavior;
import com.aspose.slides.internal.odf.TimeNodeElement;
import com.aspose.slides.internal.odf.TimeNodeList;
import com.aspose.slides.internal.odf.TimeNodeSequenceElement;
import com.aspose.slides.internal.odf.TimeTargetElement;
import com.aspose.slides.internal.odf.TimingNodeType;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.IntegerExtensions;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.Predicate;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;

import java.util.Iterator;

/**
 * Only static members, so every call works on the timeline, timing and lookup objects passed in.
 */
class HexWriter {
    /**
     * Filled in the static block with the five time node names; isValidNodeType, getCommonTimeNode
     * and collectNodeIds accept only these.
     */
    private static final List<String> nodeTypeNames;
    /**
     * The index of a build element name selects the switch case in readAnimationNodes and
     * writeTimeLine: 0 for bldP, 1 for bldDgm, 2 for bldOleChart and 3 for bldGraphic.
     */
    private static final NameIndex buildTypes;

    static {
        nodeTypeNames = new List<>();
        nodeTypeNames.addItem("par");
        nodeTypeNames.addItem("seq");
        nodeTypeNames.addItem("excl");
        nodeTypeNames.addItem("audio");
        nodeTypeNames.addItem("video");
        buildTypes = new NameIndex("bldP", "bldDgm", "bldOleChart", "bldGraphic");
    }

    /**
     * Returns without change when there is no timing, no node list or an empty one. Only the first
     * top-level node is read, and it must be the root node of type 8.
     */
    public static void readTimeLine(IAnimationTimeLine timeLine, SlideTimingElement timing, ComponentLookup shapeFactory) {
        if (timing == null || timing.getTimeNodeList() == null || timing.getTimeNodeList().getNodes().length == 0)
            return;

        TimeNodeBehavior commonTimeNode = getCommonTimeNode(timing.getTimeNodeList().getNodes()[0]);
        // A first node of any other type means the slide cannot be read, so this throws instead of
        // skipping.
        if (commonTimeNode.getNodeType() != 8)
            throw new PptxReadException("TimeLine.Load, error reading slide.");

        if (commonTimeNode.getChildList() == null || commonTimeNode.getChildList().getNodes().length == 0)
            return;

        // The child nodes must be read first: they create the interactive sequences and fill the
        // effects that the text animation pass walks over.
        readChildNodes(commonTimeNode.getChildList().getNodes(), timeLine, shapeFactory);
        // Built after readChildNodes, so the list also holds the interactive sequences created
        // there, with the main sequence first.
        List<ISequence> sequences = new List<>();
        sequences.addItem(timeLine.getMainSequence());
        sequences.addRange(timeLine.getInteractiveSequences());
        readAnimationGroup(timeLine, sequences, timing, shapeFactory);
    }

    /**
     * Only types 3 and 4 reach readNodeByType; readNodeByType throws for anything else.
     */
    private static boolean isSupportedNodeType(byte nodeType) {
        return nodeType == 3 || nodeType == 4;
    }

    private static void readChildNodes(NamedElement[] nodes, IAnimationTimeLine timeLine, ComponentLookup shapeFactory) {
        for (NamedElement node : nodes) {
            byte nodeType = getCommonTimeNode(node).getNodeType();
            if (isSupportedNodeType(nodeType)) {
                readNodeByType(nodeType, timeLine, node, shapeFactory);
            } else if ("video".equals(node.getName())) {
                Sequence mainSeq = (Sequence) timeLine.getMainSequence();
                mainSeq.getNodeData().getChildNodes().addItem(node);
            }
        }
    }

    /**
     * Type 3 fills the existing main sequence. Type 4 appends a new interactive sequence, whose
     * element may be either a seq or a par node.
     */
    private static void readNodeByType(byte nodeType, IAnimationTimeLine timeLine, NamedElement node, ComponentLookup shapeFactory) {
        switch (nodeType) {
            case 3:
                AnimationConverter.convertSequence((Sequence) timeLine.getMainSequence(), TypeChecks.castTo(node.getElement(), TimeNodeSequenceElement.class), shapeFactory);
                break;
            case 4:
                // Adding null creates an empty interactive sequence that the code below fills.
                Sequence iSequence = (Sequence) timeLine.getInteractiveSequences().add(null);
                TimeNodeSequenceElement seq = TypeChecks.castTo(node.getElement(), TimeNodeSequenceElement.class);
                if (seq != null) {
                    // Trigger shapes are applied before the effects are converted, so the sequence
                    // already knows its triggers when convertSequence runs.
                    if (seq.getCtn().getTriggers() != null) {
                        AnimationConverter.applyTriggerShapes(iSequence, seq.getCtn().getTriggers().getItems(), shapeFactory);
                    }
                    AnimationConverter.convertSequence(iSequence, seq, shapeFactory);
                } else {
                    TimeNodeElement par = TypeChecks.castTo(node.getElement(), TimeNodeElement.class);
                    if (par != null) {
                        // For a par element, triggers are applied only when the new sequence's
                        // node data already reports type 4.
                        if (iSequence.getNodeData().getNodeType() == 4 && par.getCtn().getTriggers() != null) {
                            AnimationConverter.applyTriggerShapes(iSequence, par.getCtn().getTriggers().getItems(), shapeFactory);
                        }
                        AnimationConverter.convertChildren(iSequence, par.getCtn().getChildList(), shapeFactory);
                    }
                }
                break;
            default:
                // Reached only by a direct call with another type, because readChildNodes filters
                // through isSupportedNodeType.
                throw new ArgumentOutOfRangeException("nodeType", Enums.toEnumString(TimingNodeType.class, nodeType), "Not a general sequence");
        }
    }

    /**
     * Any RuntimeException from either pass is wrapped in a PptxException, keeping the original as
     * the cause.
     */
    private static void readAnimationGroup(IAnimationTimeLine timeLine, List<ISequence> sequences, SlideTimingElement timing, ComponentLookup lsf) {
        try {
            addTextAnimations(timeLine, sequences);
            if (timing.getBuildList() != null) {
                readAnimationNodes(timeLine, sequences, timing.getBuildList().getBuilds(), lsf);
            }
        } catch (RuntimeException e) {
            throw new PptxException("reading animation group failed.", e);
        }
    }

    /**
     * Each effect whose timing id is negative gets its own grouped TextAnimation holding just that
     * effect. Effects with an id of 0 or more are left for the bldP entries handled in
     * readAnimationNodes.
     */
    private static void addTextAnimations(IAnimationTimeLine timeLine, List<ISequence> sequences) {
		Iterator sequenceIterator = sequences.iterator();
		try {
			while (sequenceIterator.hasNext()) {
				Sequence iSequence = (Sequence) sequenceIterator.next();
				Iterator effectIterator = iSequence.getNodeData().getEffects().iterator();
				try {
					while (effectIterator.hasNext()) {
						Effect iEffect = (Effect) (IEffect) effectIterator.next();
						if (iEffect.getTiming().getId() >= 0) {
							continue;
						}
						TextAnimation anim = new TextAnimation();
						// The grouped flag makes writeTimeLine skip emitting a bldP entry for this
						// animation while still applying its text ranges.
						anim.grouped = true;
						anim.setSequence(iSequence);
						anim.getSettings().getEffectList().addItem(iEffect);
						if (iEffect.getTiming().isNested()) {
							// Nested effects are also registered as leading effects of the
							// animation.
							anim.getSettings().addLeadingEffect(iEffect);
						}
						anim.getSettings().setTarget(iEffect.getTiming().getTarget());
						anim.finish();
						((AnimationTimeLine) timeLine).textAnimations.addAnimation(anim);
					}
				} finally {
					// The same dispose-if-disposable pattern follows every iterator loop in this
					// class, so a disposable iterator is released even when the body throws.
					if (TypeChecks.isInstance(effectIterator, IDisposable.class)) {
						((IDisposable) effectIterator).dispose();
					}
				}
			}
		} finally {
			if (TypeChecks.isInstance(sequenceIterator, IDisposable.class)) {
				((IDisposable) sequenceIterator).dispose();
			}
		}
    }

    /**
     * Each bldP entry becomes a TextAnimation. The other three build kinds are parked on the main
     * sequence for writeTimeLine, and any unknown build name throws.
     */
    private static void readAnimationNodes(IAnimationTimeLine timeLine, List<ISequence> sequences, NamedElement[] findAll, ComponentLookup shapeFactory) {
		for (NamedElement node : findAll) {
            switch (buildTypes.indexOf(node.getName())) {
                case 0:
                    BuildParagraph bldP = (BuildParagraph) node.getElement();
                    String animId = bldP.getSpid();
                    // If the spid is not a known component, shape stays null and the sequence
                    // search below runs with a null shape.
                    IShape shape = null;
                    if (shapeFactory.getComponents().containsKey(animId))
                        shape = (IShape) shapeFactory.getComponents().get_Item(animId);
                    long groupId = bldP.getGroupId();
                    Sequence iSequence = null;
                    // The loop does not stop early, so the last sequence in list order that has
                    // effects for the shape is chosen.
                    Iterator sequenceIterator = sequences.iterator();
                    try {
                        while (sequenceIterator.hasNext()) {
                            Sequence sequence = (Sequence) sequenceIterator.next();
                            if (sequence.getEffectsByShape(shape).length > 0)
                                iSequence = sequence;
                        }
                    } finally {
                        if (TypeChecks.isInstance(sequenceIterator, IDisposable.class)) {
                            ((IDisposable) sequenceIterator).dispose();
                        }
                    }

                    // With no matching sequence, a warning with code 99 goes to the source tree,
                    // or to the context if there is no tree, and the animation is still created
                    // with a null sequence.
                    if (iSequence == null) {

                        String error = StringExtensions.format("No effects found for animation, id: {0}, groupId: {1}", animId, groupId);
                        if (shapeFactory.getSourceTree() != null) {
                            shapeFactory.getSourceTree().addWarning(error, 99);
                        } else if (shapeFactory.getContext() != null) {
                            shapeFactory.getContext().addWarning(error, 99);
                        }
                    }

                    // The animation is added through the collection even when no sequence was
                    // found.
                    TextAnimation textAnimation = ((TextAnimationCollection) timeLine.getTextAnimationCollection()).add();
                    textAnimation.setSequence(iSequence);
                    if (textAnimation.getSequence() != null) {
                        IEffect[] effects = textAnimation.getSequence().getEffectsByShape(shape);
                        for (final IEffect iEffect : effects) {
                            Effect effect = (Effect) iEffect;
                            // The group id is compared as an unsigned 32-bit value. For example,
                            // bldP grpId 5 collects every effect of that shape whose timing id is
                            // 5.
                            if (effect.getTiming().getId() == (groupId & 0xFFFFFFFFL)) {
                                textAnimation.getSettings().getEffectList().addItem(effect);
                                if (effect.getTiming().isNested()) {
                                    textAnimation.getSettings().addLeadingEffect(effect);
                                }
                            }
                        }

                        // The target comes from the first effect returned for the shape, whether
                        // or not that effect matched the group id.
                        textAnimation.getSettings().setTarget(((Effect) effects[0]).getTiming().getTarget());
                    } else {
                        textAnimation.getSettings().setTarget(shape);
                    }

                    // A missing advAuto is read as indefinite, stored as Integer.MIN_VALUE;
                    // writeTimeLine turns that value back into "indefinite".
                    String repeatCount = bldP.getAdvAuto() != null ? bldP.getAdvAuto() : "indefinite";
                    textAnimation.getSettings().setRepeatCount(("indefinite".equals(repeatCount) ? Integer.MIN_VALUE : XmlNumberConverter.parseInt(repeatCount)));
                    textAnimation.getSettings().setTemplate(bldP.getRev());

                    // finish() runs before buildType is set below, so it sees the default build
                    // type.
                    textAnimation.finish();
                    // Build 1 maps to type 1, build 2 with level 1 to 5 maps to types 2 to 6, and
                    // builds 3 and 4 both map to 0. For example, build 2 at level 3 gives type 4,
                    // and writeTimeLine turns type 4 back into build 2 level 3. Other values leave
                    // buildType unchanged.
                    switch (bldP.getBuild()) {
                        case 1:
                            textAnimation.buildType = 1;
                            break;
                        case 2:
                            switch ((int) bldP.getBldLvl()) {
                                case 1:
                                    textAnimation.buildType = 2;
                                    break;
                                case 2:
                                    textAnimation.buildType = 3;
                                    break;
                                case 3:
                                    textAnimation.buildType = 4;
                                    break;
                                case 4:
                                    textAnimation.buildType = 5;
                                    break;
                                case 5:
                                    textAnimation.buildType = 6;
                                    break;
                            }

                            break;
                        case 3:
                        case 4:
                            textAnimation.buildType = 0;
                            break;
                    }
                    break;
                // These entries are kept only when their shape id is a known component and are
                // written back unchanged by writeTimeLine.
                case 1:
                    ShapeBuild build1 = (ShapeBuild) node.getElement();
                    if (shapeFactory.getComponents().containsKey(build1.getSpid())) {
                        ((Sequence) timeLine.getMainSequence()).getNodeData().getMainChildren().addItem(node);
                    }
                    break;
                case 2:
                    AnimationBuildData build2 = (AnimationBuildData) node.getElement();
                    if (shapeFactory.getComponents().containsKey(build2.getShapeId())) {
                        ((Sequence) timeLine.getMainSequence()).getNodeData().getMainChildren().addItem(node);
                    }
                    break;
                case 3:
                    BuildElementData build3 = (BuildElementData) node.getElement();
                    if (shapeFactory.getComponents().containsKey(build3.getShapeId())) {
                        ((Sequence) timeLine.getMainSequence()).getNodeData().getMainChildren().addItem(node);
                    }
                    break;
                default:
                    // A build element name outside the four in buildTypes stops reading here.
                    throw new com.aspose.slides.exceptions.Exception();
            }
        }
    }

    /**
     * Any name outside nodeTypeNames throws ArgumentException. Audio and video nodes keep their
     * common time node inside a media node, one level deeper than par, seq and excl.
     */
    public static TimeNodeBehavior getCommonTimeNode(NamedElement node) {
        if (!isValidNodeType(node.getName())) {

            throw new ArgumentException(StringExtensions.format("namedObject {0} is not allowed", node.getName()));
        }

        if ("par".equals(node.getName())) {
            return TypeChecks.castTo(node.getElement(), TimeNodeElement.class).getCtn();
        } else if ("seq".equals(node.getName())) {
            return TypeChecks.castTo(node.getElement(), TimeNodeSequenceElement.class).getCtn();
        } else if ("excl".equals(node.getName())) {

            return TypeChecks.castTo(node.getElement(), ExclusiveTimeNodeElement.class).getCtn();
        } else if ("audio".equals(node.getName())) {
            return TypeChecks.castTo(node.getElement(), NarrationMediaNode.class).getMediaNode().getCommonTimeNode();
        } else if ("video".equals(node.getName())) {
            return TypeChecks.castTo(node.getElement(), FullScreenMediaNode.class).getMediaNode().getCommonTimeNode();
        }

        // Reached only if nodeTypeNames accepts a name that the chain above does not handle.
        throw new InvalidOperationException("CommonTimeNodeParent inconsistency");
    }

    /**
     * timing must not be null. When both the interactive sequence collection and the main sequence
     * are empty, nothing is written and the existing timing tree stays as it was.
     */
    public static void writeTimeLine(IAnimationTimeLine timeLine, IShapeCollection shapes, SlideTimingElement timing, AudioLookup shapeFactory) {
        if (timing == null)
            throw new InvalidOperationException();

        // Running node id. The root takes 1, and each later writer receives the last used id in a
        // one-element array and hands back the new last id.
        int nodeId = 0;
        if (timeLine.getInteractiveSequences().getCount() == 0 && timeLine.getMainSequence().getCount() == 0)
            return;

        // The root par node uses node type 8, the value readTimeLine requires on the way back in.
        TimeNodeElement par = (TimeNodeElement) timing.getTimeNodeListAdder().getValue().getAdder().getChild("par").getElement();
        par.getCtn().setNodeType((byte) 8);
        par.getCtn().setNodeId(++nodeId);
        par.getCtn().setRestartMode((byte) -1);
        par.getCtn().setDuration(formatDuration(Float.POSITIVE_INFINITY));
        par.getCtn().setFill((byte) 2);
        // The list obtained here is where every sequence, audio node and video node below is
        // appended.
        TimeNodeList childList = par.getCtn().getCondList().getValue();

        if (timeLine.getMainSequence().getCount() > 0) {
            // Starts from 1, the root's id, so main sequence nodes are numbered from 2 if
            // buildSequenceEffects increments before use.
            int[] ids = new int[]{1};
            AnimationConverter.buildSequenceEffects((Sequence) timeLine.getMainSequence(), shapes, ids, childList, shapeFactory);
            nodeId = ids[0];
        }
		Iterator sequenceIterator = timeLine.getInteractiveSequences().iterator();
		try {
			while (sequenceIterator.hasNext()) {
				ISequence iSequence = (ISequence) sequenceIterator.next();
				int[] ids = new int[]{nodeId};
				AnimationConverter.buildSequenceEffects((Sequence) iSequence, shapes, ids, childList, shapeFactory);
				nodeId = ids[0];
			}
		} finally {
			if (TypeChecks.isInstance(sequenceIterator, IDisposable.class)) {
				((IDisposable) sequenceIterator).dispose();
			}
		}

        // The build list is replaced: non-bldP entries of the old list are copied over, and bldP
        // entries are regenerated from the text animations below.
        BuildListData oldList = timing.getBuildList();
        timing.getBuildListSetter().setValue(null);
        // Relied on to create a fresh, empty build list; if it does not, the check inside the loop
        // throws a PptxException.
        timing.getBuildListAdder().getValue();

        if (oldList != null) {
            for (NamedElement n : oldList.getBuilds()) {
                if (!"bldP".equals(n.getName())) {
                    timing.getBuildList().addBuild(n);
                }
            }
        }

        // Counts only the animations that get a bldP entry. It serves as the fallback group id and
        // as the build group id given to effects in applyBuildSettings.
        int index = 0;
		Iterator animationIterator = timeLine.getTextAnimationCollection().iterator();
		try {
			while (animationIterator.hasNext()) {
				TextAnimation anim = (TextAnimation) animationIterator.next();
				if (anim.getSettings().getEffectList().size() == 0) {
					continue;
				}
				boolean skipExport = false;

				Iterator effectIterator = anim.getSettings().getEffectList().iterator();
				try {
					while (effectIterator.hasNext()) {
						Effect effect = (Effect) effectIterator.next();
						// An effect without a text target, or with start and end points that lack
						// elements, blocks export of the whole animation; the loop stops at the
						// first such effect.
						skipExport = effect.getTiming().getTextTarget() == null;
						if (!skipExport && effect.getStartPoint() != null && effect.getEndPoint() != null) {
							skipExport = effect.getStartPoint().getElement() == null || effect.getEndPoint().getElement() == null;
						}

						if (skipExport) {
							break;
						}
					}
				} finally {
					if (TypeChecks.isInstance(effectIterator, IDisposable.class)) {
						((IDisposable) effectIterator).dispose();
					}
				}

				if (skipExport) {
					continue;
				}
				// Runs for grouped animations too, but those then skip bldP output and do not
				// advance index.
				applyBuildSettings(anim, index);
				if (anim.grouped) {
					continue;
				}
				if (timing.getBuildList() == null) {
					throw new PptxException("Internal error: animation build list is not initialized");
				}
				BuildParagraph buildp = (BuildParagraph) timing.getBuildList().getBuildFactory().getChild("bldP").getElement();
				if (anim.getSettings().getShape() != null) {
					buildp.setSpid(getShapeId(anim.getSettings().getShape()));
				}
				Effect eff = (Effect) anim.getSettings().getEffectList().get_Item(0);
				// A timing id of 0 or more is used as is; otherwise the index is used. For
				// example, with id -1 and index 2 the group id is 2, the same value
				// applyBuildSettings gave that effect's build group id.
				buildp.setGroupId((eff.getTiming().getId() > -1 ? eff.getTiming().getId() & 0xFFFFFFFFL : (index & 0xFFFFFFFFL)));
				// uiExpand is set only when the animation holds more than one effect.
				buildp.setUiExpand(anim.getSettings().getEffectList().size() > 1);
				// Integer.MIN_VALUE is written as "indefinite", and any other repeat count as
				// integer text in the default format.
				buildp.setAdvAuto(anim.getSettings().getRepeatCount() == Integer.MIN_VALUE ? "indefinite" : IntegerExtensions.toString(anim.getSettings().getRepeatCount(), DefaultFormat.getFormatProvider()));
				buildp.setRev(anim.getSettings().getRevision());
				// 3 stays as the build value when buildType is outside 0 to 6.
				int bType = 3;
				switch (anim.getBuildType()) {
					case 0:
						bType = 4;
						break;
					case 1:
						bType = 1;
						break;
					case 2:
						bType = 2;
						buildp.setBldLvl(1L);
						break;
					case 3:
						bType = 2;
						buildp.setBldLvl(2L);
						break;
					case 4:
						bType = 2;
						buildp.setBldLvl(3L);
						break;
					case 5:
						bType = 2;
						buildp.setBldLvl(4L);
						break;
					case 6:
						bType = 2;
						buildp.setBldLvl(5L);
						break;
				}

				buildp.setBuild(bType);
				buildp.setAnimBg(anim.getSettings().getBackground() != null);
				index++;
			}
		} finally {
			if (TypeChecks.isInstance(animationIterator, IDisposable.class)) {
				((IDisposable) animationIterator).dispose();
			}
		}

		// Re-adds the parked bldDgm, bldOleChart and bldGraphic nodes whose shape id parses as a
		// number that shapeFactory still knows. Any other name leaves id null, so the node is
		// dropped.
		Iterator childIterator = ((Sequence) timeLine.getMainSequence()).getNodeData().getMainChildren().iterator();
		try {
			while (childIterator.hasNext()) {
				NamedElement node = (NamedElement) childIterator.next();
				String id = null;
				switch (buildTypes.indexOf(node.getName())) {
					case 1:
						ShapeBuild build1 = TypeChecks.castTo(node.getElement(), ShapeBuild.class);
						id = build1.getSpid();
						break;
					case 2:
						AnimationBuildData build2 = TypeChecks.castTo(node.getElement(), AnimationBuildData.class);
						id = build2.getShapeId();
						break;
					case 3:
						BuildElementData build3 = TypeChecks.castTo(node.getElement(), BuildElementData.class);
						id = build3.getShapeId();
						break;
				}

				if (!StringExtensions.isNullOrEmpty(id) && shapeFactory.containsShapeId(XmlNumberConverter.parseLong(id))) {
					timing.getBuildList().addBuild(node);

				}
			}
		} finally {
			if (TypeChecks.isInstance(childIterator, IDisposable.class)) {
				((IDisposable) childIterator).dispose();
			}
		}

		// An empty build list is removed, so no empty build list element is written.
		if (timing.getBuildList().getBuilds().length == 0) {
			timing.getBuildListSetter().setValue(null);
		}

		// Audio nodes continue numbering from the last id used by the sequences.
		int[] ids = new int[]{nodeId};
		addAudioNodes(timeLine, shapes, ids, childList, shapeFactory);
		nodeId = ids[0];

		// Video nodes kept from reading are copied first, so addVideoNodes can then skip frames
		// that already have a node.
		Iterator videoIterator = ((Sequence) timeLine.getMainSequence()).getNodeData().getChildNodes().iterator();
		try {
			while (videoIterator.hasNext()) {
				copyVideoNode((NamedElement) videoIterator.next(), childList);
			}
		} finally {
			if (TypeChecks.isInstance(videoIterator, IDisposable.class)) {
				((IDisposable) videoIterator).dispose();
			}
		}

		addVideoNodes(timeLine, shapes, childList, shapeFactory);
		// If nothing at all was appended, the whole time node list is removed.
		if (childList.getNodes().length == 0) {
			timing.getTimeNodeListSetter().setValue(null);
		}
    }

    /**
     * Callers must ensure every effect has a text target, because it is dereferenced without a
     * check; writeTimeLine's skipExport test covers that.
     */
    private static void applyBuildSettings(TextAnimation anim, int n) {
		Iterator effectIterator = anim.getSettings().getEffectList().iterator();
		try {
			while (effectIterator.hasNext()) {
				Effect effect = (Effect) effectIterator.next();
				if (!anim.grouped) {
					// Only effects with timing id -1 get the build group id n, stored as an
					// unsigned 32-bit value; this pairs them with the bldP entry written for the
					// same n.
					if (effect.getTiming().getId() == -1)
						effect.getTiming().getTextTarget().getTargetElement().setBuildGroupId(n & 0xFFFFFFFFL);

					// A non-grouped animation of build type 0 gets no text ranges, while grouped
					// animations always get them.
					if (anim.buildType == 0) {
						continue;
					}
				}

				// Paragraph ranges are set on the target's child list first, then character ranges
				// on its sub nodes.
				applyTextRanges(effect, effect.getTiming().getTextTarget().getTargetElement().getChildList());
				applyCharRange(effect, effect.getTiming().getTextTarget().getTargetElement().getSubNodes());
			}
		} finally {
			if (TypeChecks.isInstance(effectIterator, IDisposable.class)) {
				((IDisposable) effectIterator).dispose();
			}
		}
    }

    /**
     * For each behavior node whose target is a shape with no sub-target yet, and only for a
     * non-nested effect, writes a pRg paragraph range when the effect has start and end points, or
     * otherwise a charRg range from the effect's char range. Offsets are stored as unsigned 32-bit
     * values, so an offset of -1 becomes 4294967295.
     */
    private static void applyTextRanges(Effect effect, TimeNodeList nodes) {
        if (nodes == null) {
            return;
        }

		for (NamedElement node : nodes.getNodes()) {
			CommonBehavior target = getTargetContainer(node);
			if (target != null && !effect.getTiming().isNested()) {
				TargetShapeElement shapeTarget = TypeChecks.castTo(target.getTargetElement().getTarget().getElement(), TargetShapeElement.class);
				if (shapeTarget != null) {
					if (effect.getStartPoint() != null && effect.getEndPoint() != null) {
						if (shapeTarget.getTarget() == null) {
							IndexRange range = (IndexRange) ((TextElement) shapeTarget.getTargetFactory().getChild("txEl").getElement()).getChildFactory().getChild("pRg").getElement();
							range.setStart(effect.getStartPoint().getOffset() & 0xFFFFFFFFL);
							range.setEnd(effect.getEndPoint().getOffset() & 0xFFFFFFFFL);
						}
					} else if (effect.getTiming().getCharRange() != null && shapeTarget.getTarget() == null) {
						IndexRange range = (IndexRange) ((TextElement) shapeTarget.getTargetFactory().getChild("txEl").getElement()).getChildFactory().getChild("charRg").getElement();
						range.setStart(effect.getTiming().getCharRange().getStart());
						// The end of the charRg receives the char range's length value.
						range.setEnd(effect.getTiming().getCharRange().getLength());
					}
				}
			}
		}
    }

    /**
     * Converts paragraph ids to character offsets with the two finders and writes both only when
     * both are found; if either returns -1, the range stays as it was.
     */
    private static void setTextRange(IndexRange range, IAutoShape shape, long startId, long endId) {
        int start = findParagraphStart(shape, startId);
        int end = findParagraphEnd(shape, endId);

        if (start != -1 && end != -1) {
            range.setStart(start & 0xFFFFFFFFL);
            range.setEnd(end & 0xFFFFFFFFL);
        }
    }

    /**
     * Acts only where a shape target already has a charRg child. It rewrites that range using
     * character offsets computed from the effect's paragraph points, and leaves it unchanged when
     * the effect target is not an IAutoShape.
     */
    private static void applyCharRange(Effect effect, TimeNodeList nodes) {
        if (nodes == null) {
            return;
        }

		for (NamedElement node : nodes.getNodes()) {
			CommonBehavior target = getTargetContainer(node);
			if (target != null && !effect.getTiming().isNested()) {
				TargetShapeElement shapeTarget = TypeChecks.castTo(target.getTargetElement().getTarget().getElement(), TargetShapeElement.class);
				if (shapeTarget != null && effect.getStartPoint() != null && effect.getEndPoint() != null && shapeTarget.getTarget() != null) {
					TextElement textTarget = (TextElement) shapeTarget.getTarget().getElement();
					if (textTarget.getRangeChild() != null && "charRg".equals(textTarget.getRangeChild().getName())) {
						IndexRange range = (IndexRange) textTarget.getRangeChild().getElement();
						IAutoShape shape = TypeChecks.castTo(effect.getTiming().getTarget(), IAutoShape.class);
						if (shape != null) {
							setTextRange(range, shape, effect.getStartPoint().getOffset() & 0xFFFFFFFFL, effect.getEndPoint().getOffset() & 0xFFFFFFFFL);
						}
					}
				}
			}
		}
    }

    /**
     * For each audio frame that has an id in lookups, compares the existing narration nodes'
     * targets with that id through matchesTarget, and adds a new audio node when the result is
     * false. New ids come from pre-incrementing lastId[0].
     */
    private static void addAudioNodes(IAnimationTimeLine timeLine, IShapeCollection shapes, int[] lastId, TimeNodeList childList, AudioLookup lookups) {
        if (shapes == null) {
            return;
        }
		Iterator shapeIterator = shapes.iterator();
		try {
			while (shapeIterator.hasNext()) {
				IShape shape = (IShape) shapeIterator.next();
				IAudioFrame audioFrame = TypeChecks.castTo(shape, IAudioFrame.class);
				if (audioFrame != null && lookups.getShapeIds().containsKey(audioFrame)) {
					// shape and audioFrame are the same object here, so this lookup uses the key
					// checked just above.
					long shapeId = (Long) lookups.getShapeIds().get_Item(shape);
					boolean found = false;

					for (NamedElement audioNode : childList.getNodes()) {
						NarrationMediaNode mediaNode = TypeChecks.castTo(audioNode.getElement(), NarrationMediaNode.class);
						if (mediaNode != null) {
							found = matchesTarget(mediaNode.getMediaNode(), XmlNumberConverter.longToString(shapeId));
						}
					}

					if (!found) {
						AudioFrameWriter.configureAudioNode((NarrationMediaNode) childList.getAdder().getChild("audio").getElement(), audioFrame, ++lastId[0], ((AudioFrame) audioFrame).getPptShapeId());
					}

					// Marks the lookups dirty for every audio frame with a known id, whether or
					// not a node was added.
					lookups.setDirty(true);
				}
			}
		} finally {
			if (TypeChecks.isInstance(shapeIterator, IDisposable.class)) {
				((IDisposable) shapeIterator).dispose();
			}
		}
    }

    /**
     * Creates a new video node in the list and copies the full-screen flag, media settings, target
     * and common time node fields from the kept node, including its node id, so copied video nodes
     * keep the id they had when read.
     */
    private static void copyVideoNode(NamedElement node, TimeNodeList list) {
        FullScreenMediaNode media = TypeChecks.castTo(node.getElement(), FullScreenMediaNode.class);
        FullScreenMediaNode fsNode = (FullScreenMediaNode) list.getAdder().getChild("video").getElement();
        fsNode.setFullScreen(media.isFullScreen());
        fsNode.getMediaNode().setNumSld(media.getMediaNode().getNumSld());
        fsNode.getMediaNode().setMute(media.getMediaNode().getMute());
        fsNode.getMediaNode().setVol(media.getMediaNode().getVol());
        fsNode.getMediaNode().setShowWhenStopped(media.getMediaNode().getShowWhenStopped());
        fsNode.getMediaNode().getTargetElement().setTarget(media.getMediaNode().getTargetElement().getTarget());
        fsNode.getMediaNode().getCommonTimeNode().setNodeId(media.getMediaNode().getCommonTimeNode().getNodeId());
        fsNode.getMediaNode().getCommonTimeNode().setBuildLevel(media.getMediaNode().getCommonTimeNode().getBuildLevel());
        fsNode.getMediaNode().getCommonTimeNode().setGroupId(media.getMediaNode().getCommonTimeNode().getGroupId());
        fsNode.getMediaNode().getCommonTimeNode().setAfterEffect(media.getMediaNode().getCommonTimeNode().getAfterEffect());
        fsNode.getMediaNode().getCommonTimeNode().setRestartMode(media.getMediaNode().getCommonTimeNode().getRestartMode());
        fsNode.getMediaNode().getCommonTimeNode().setEndSync(media.getMediaNode().getCommonTimeNode().getEndSync());
        fsNode.getMediaNode().getCommonTimeNode().setDisplay(media.getMediaNode().getCommonTimeNode().getDisplay());
        // The source's triggers and repeat value are passed straight into the new node's setters.
        fsNode.getMediaNode().getCommonTimeNode().getTriggersSetter().setValue(media.getMediaNode().getCommonTimeNode().getTriggers());
        fsNode.getMediaNode().getCommonTimeNode().getRepeatDuration().setValue(media.getMediaNode().getCommonTimeNode().getRepeatValue());
    }

    /**
     * For each video frame, adds a node through addVideoFrameNode unless one of the video nodes
     * kept on the main sequence matches it.
     */
    private static void addVideoNodes(IAnimationTimeLine timeLine, IShapeCollection shapes, TimeNodeList nodes, AudioLookup lookups) {
        if (shapes == null) {
            return;
        }
        final List list = ((Sequence) timeLine.getMainSequence()).getNodeData().getChildNodes();
		Iterator shapeIterator = shapes.iterator();
		try {
			while (shapeIterator.hasNext()) {
				final IShape shape = (IShape) shapeIterator.next();
				// The frame is held in a one-element array and read from inside the predicate
				// below.
				final IVideoFrame[] videoFrame = new IVideoFrame[]{TypeChecks.castTo(shape, IVideoFrame.class)};
				if (videoFrame[0] != null && !list.exists(new Predicate() {
					@Override
					public boolean invoke(Object node) {
						return matchesNode((NamedElement) node);
					}

					public boolean matchesNode(NamedElement n) {
						FullScreenMediaNode media = TypeChecks.castTo(n.getElement(), FullScreenMediaNode.class);
						if (media == null) {
							return false;
						}

						TargetShapeElement target = TypeChecks.castTo(media.getMediaNode().getTargetElement().getTarget().getElement(), TargetShapeElement.class);
						if (target == null) {
							return false;
						}
						// A kept node matches when its target shape id parses to the frame's
						// unique id.
						if (XmlNumberConverter.parseLong(target.getShapeId()) == videoFrame[0].getUniqueId()) {
							return true;
						}

						// Otherwise the result comes from the first full-screen node found in the
						// output list, compared by shape id through matchesTarget.
						for (final NamedElement n2 : nodes.getNodes()) {
							FullScreenMediaNode media2 = TypeChecks.castTo(n2.getElement(), FullScreenMediaNode.class);
							if (media2 != null) {
								return matchesTarget(media2.getMediaNode(), target.getShapeId());
							}
						}

						return false;
					}
				})) {
					addVideoFrameNode(videoFrame[0], timeLine, nodes, lookups);
				}
			}
		} finally {
			if (TypeChecks.isInstance(shapeIterator, IDisposable.class)) {
				((IDisposable) shapeIterator).dispose();
			}
		}
    }

    /**
     * Returns false at the first missing link in the chain from media behavior to shape target;
     * otherwise compares the shape id strings.
     */
    private static boolean matchesTarget(MediaBehavior video, String shapeId) {
        if (video == null) {
            return false;
        }

        TimeTargetElement prop = video.getTargetElement();
        if (prop == null) {
            return false;
        }

        if (prop.getTarget() == null) {
            return false;
        }

        TargetShapeElement target = TypeChecks.castTo(prop.getTarget().getElement(), TargetShapeElement.class);
        if (target == null) {
            return false;
        }
        return StringExtensions.equals(target.getShapeId(), shapeId);
    }

    /**
     * videoFrame must not be null. Frames without an id in lookups get no node, and the id stored
     * in the spTgt target is taken from lookups.
     */
    static void addVideoFrameNode(IVideoFrame videoFrame, IAnimationTimeLine timeLine, TimeNodeList nodes, AudioLookup lookups) {
        if (videoFrame == null) {
            throw new ArgumentNullException("videoFrame");
        }

        if (!lookups.getShapeIds().containsKey(videoFrame)) {
            return;
        }

        FullScreenMediaNode node = (FullScreenMediaNode) nodes.getAdder().getChild("video").getElement();
        node.setFullScreen(videoFrame.getFullScreenMode());
        // Play mode 2 sets the slide count to 999.
        if (((VideoFrame) videoFrame).getPlayOptions().getMode() == 2) {
            node.getMediaNode().setNumSld(999L);
        }

        // Volume 0 sets mute in addition to writing the mapped volume below.
        if (videoFrame.getVolume() == 0) {
            node.getMediaNode().setMute(true);
        }

        // The mapped play volume is scaled by 100 before it is stored.
        node.getMediaNode().setVol(VolumeConverter.mapPlayVolumeToFloat(videoFrame.getVolume()) * 100.0F);
        node.getMediaNode().setShowWhenStopped(!videoFrame.getHideAtShowing());
        // Restart mode is 0 when the video rewinds and 2 otherwise; the display value is
        // "indefinite" for looping videos and one second otherwise.
        node.getMediaNode().getCommonTimeNode().setRestartMode(videoFrame.getRewindVideo() ? (byte) 0 : (byte) 2);
        node.getMediaNode().getCommonTimeNode().setEndSync((byte) 0);
        node.getMediaNode().getCommonTimeNode().setDisplay(formatDuration(videoFrame.getPlayLoopMode() ? Float.POSITIVE_INFINITY : 1.0F));
        ((TargetShapeElement) node.getMediaNode().getTargetElement().getTargetGetter().getChild("spTgt").getElement())
                .setShapeId(XmlNumberConverter.longToString((Long) lookups.getShapeIds().get_Item(videoFrame)));
    }

    /**
     * Takes seconds and writes milliseconds, rounded half to even, as decimal text; positive
     * infinity becomes "indefinite". For example, 1.5 seconds gives 1500 milliseconds before
     * formatting.
     */
    static String formatDuration(float length) {
        if (SingleHelper.isPositiveInfinity(length)) {
            return "indefinite";
        }

        return XmlNumberConverter.toDecimalString(TypeChecks.toRadixString(MathHelper.roundToEven(length * 1000.0F), 14));
    }

    /**
     * Inverse of formatDuration: null gives NaN, "indefinite" gives positive infinity, and other
     * text is read as milliseconds, so "1500" gives 1.5.
     */
    static float parseDuration(String duration) {
        if (duration == null) {
            return Float.NaN;
        }

        if ("indefinite".equals(duration)) {
            return Float.POSITIVE_INFINITY;
        }

        return XmlNumberConverter.parseFloat(duration) / 1000.0F;
    }

    /**
     * Copies the offset's x and y into the point element that the provider returns.
     */
    static void applyOffset(ElementProvider element, PointF2 offset) {
        PointElement point = element.provideElement();
        point.setX(offset.getX());
        point.setY(offset.getY());
    }

    /**
     * Returns the common behavior of the eight behavior element kinds listed here, or null for any
     * other element; callers skip nodes that yield null.
     */
    static CommonBehavior getTargetContainer(NamedElement node) {
        CommonBehavior behavior = null;
        BaseElement element = node.getElement();
        if (TypeChecks.isOfType(element, AnimateColorBehavior.class)) {
            behavior = ((AnimateColorBehavior) element).getCommonBehavior();
        } else if (TypeChecks.isOfType(element, CommandBehavior.class)) {
            behavior = ((CommandBehavior) element).getBehavior();
        } else if (TypeChecks.isOfType(element, AnimateEffectBehavior.class)) {
            behavior = ((AnimateEffectBehavior) element).getCommonBehavior();
        } else if (TypeChecks.isOfType(element, AnimateMotionBehavior.class)) {
            behavior = ((AnimateMotionBehavior) element).getCommonBehavior();
        } else if (TypeChecks.isOfType(element, AnimateBehavior.class)) {
            behavior = ((AnimateBehavior) element).getCommonBehavior();
        } else if (TypeChecks.isOfType(element, AnimateRotationBehavior.class)) {
            behavior = ((AnimateRotationBehavior) element).getCommonBehavior();
        } else if (TypeChecks.isOfType(element, AnimateScaleBehavior.class)) {
            behavior = ((AnimateScaleBehavior) element).getBehavior();
        } else if (TypeChecks.isOfType(element, SetBehaviorElement.class)) {
            behavior = ((SetBehaviorElement) element).getBehavior();
        }

        return behavior;
    }

    /**
     * The shape must be a Shape. The id is the value from its unsupported-props holder, written as
     * decimal text by longToString; getShapeNumericId returns the same value as a number.
     */
    static String getShapeId(IShape shape) {
        return XmlNumberConverter.longToString((((Shape) shape).getPptxUnsupportedProps().getPptUnsupportedProps()));
    }

    static long getShapeNumericId(IShape shape) {
        return (((Shape) shape).getPptxUnsupportedProps().getPptUnsupportedProps());
    }

    /**
     * Returns the character offset at which the given paragraph starts, counting each paragraph's
     * text plus one separator. Empty paragraphs cannot match, so their id gives -1. For "ab", ""
     * and "cd", id 0 gives 0 and id 2 gives 4.
     */
    static int findParagraphStart(IAutoShape shape, long paragraphId) {
        int start = 0;
        int id = 0;
		Iterator paragraphIterator = shape.getTextFrame().getParagraphs().iterator();
		try {
			while (paragraphIterator.hasNext()) {
				IParagraph paragraph = (IParagraph) paragraphIterator.next();
				if (!StringExtensions.isNullOrEmpty(paragraph.getText())) {
					// Only the low 32 bits of paragraphId are compared with the running index.
					if (id == (paragraphId & 0xFFFFFFFFL)) {
						return start;
					}
					start += paragraph.getText().length();
				}
				start++;
				id++;
			}
		} finally {
			if (TypeChecks.isInstance(paragraphIterator, IDisposable.class)) {
				((IDisposable) paragraphIterator).dispose();
			}
		}

        return -1;
    }

    /**
     * Returns the offset after the given paragraph: one for the separator counted first, plus its
     * text length. Empty paragraphs can match here. For "ab", "" and "cd", id 0 gives 3, id 1
     * gives 4 and id 2 gives 7; an id past the last paragraph gives -1.
     */
    static int findParagraphEnd(IAutoShape shape, long paragraphId) {
        int end = 0;
        int id = 0;
		Iterator paragraphIterator = shape.getTextFrame().getParagraphs().iterator();
		try {
			while (paragraphIterator.hasNext()) {
				IParagraph paragraph = (IParagraph) paragraphIterator.next();
				end++;
				if (!StringExtensions.isNullOrEmpty(paragraph.getText())) {
					end = end + paragraph.getText().length();
				}
				if (id == (paragraphId & 0xFFFFFFFFL)) {
					return end;
				}
				id++;
			}
		} finally {
			if (TypeChecks.isInstance(paragraphIterator, IDisposable.class)) {
				((IDisposable) paragraphIterator).dispose();
			}
		}

        return -1;
    }

    /**
     * True only for the five names loaded in the static block.
     */
    public static boolean isValidNodeType(String name) {
        return nodeTypeNames.containsItem(name);
    }

    /**
     * Walks a time node and its children depth-first, keeping the largest node id in
     * maxNodeId[0]. The one-element array lets the recursion hand its result back to the caller.
     * Names that are not time nodes are skipped without error.
     */
    static void collectNodeIds(NamedElement node, long[] maxNodeId) {
        if (!isValidNodeType(node.getName())) {
            return;
        }

        TimeNodeBehavior behavior = getCommonTimeNode(node);
        // Node ids are compared as unsigned 32-bit values, so an id of -1 counts as 4294967295.
        maxNodeId[0] = Math.max(maxNodeId[0], (behavior.getNodeId() & 0xFFFFFFFFL));
        if (behavior.getChildList() != null && behavior.getChildList().getNodes() != null) {
            final NamedElement[] nodes = behavior.getChildList().getNodes();
            for (NamedElement child : nodes) {
                collectNodeIds(child, maxNodeId);
            }
        }
    }

    /**
     * Walks every top-level time node and returns the largest node id found, or 0 when the slide
     * has no timing or no node list. Each walk starts from the running maximum, so the result
     * covers all nodes.
     */
    static long getMaxNodeId(Slide slide) {
        long max = 0;
        SlideTimingElement timing = slide.getSlideDataStoreInternal().getTiming();
        if (timing != null && timing.getTimeNodeList() != null && timing.getTimeNodeList().getNodes() != null) {

			for (NamedElement node : timing.getTimeNodeList().getNodes()) {
				long[] maxNodeId2 = new long[]{max};
				collectNodeIds(node, maxNodeId2);
				max = maxNodeId2[0];
			}

            return max;
        }

        return max;
    }
}
