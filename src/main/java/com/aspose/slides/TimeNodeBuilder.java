/*
 * Converts animation timing trees between binary PPT record containers and the TimeNodeList model,
 * in both directions. On import, applyTimeNodes and applyEffectNodes read each container's node
 * type through getNodeType, then add a matching choice to the list. Values 0 and 1 give par and
 * seq, 3 gives one or more behaviour nodes, and 4 gives audio; converters fill each node. On
 * export, buildTimeTree walks the list and appends one container per choice. Sub time nodes
 * recurse as leaf SubEffectContainers and child time nodes as ExtTimeNodeContainers.
 * TimingImportContext supplies ids and the read context on import, and AudioLookup is passed to
 * every export converter.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.InvalidOperationException;

class TimeNodeBuilder
{
	// Element names of the time node choices; the index of a name is its case in buildTimeTree.
	private static final com.aspose.slides.internal.lang.StringSwitchMap timeNodeTags = new com.aspose.slides.internal.lang.StringSwitchMap("par", "seq", "anim", "animClr", "animEffect", "animMotion", "animRot", "animScale", "set", "cmd", "audio", "video");

	/**
	 * A null array is a no-op. Any type other than 0, 1, 3 or 4, including 2, throws
	 * InvalidOperationException and stops the import partway through, with earlier nodes already
	 * added to p.
	 */
	public static void applyTimeNodes(com.aspose.slides.internal.odf.TimeNodeList p, com.aspose.slides.internal.records5.ExtTimeNodeContainer[] groups, TimingImportContext x)
	{
		if (groups == null)
			return;

		for (com.aspose.slides.internal.records5.ExtTimeNodeContainer c : groups)
		{
			int nodeType = getNodeType(c.getTimeNodeAtom(), x.getContext());
			switch (nodeType)
			{
				case 0:
					{
						// Adding the "par" name makes the list create the choice, whose value is
						// cast to ParallelTimeNode; the name string and the cast must agree.
						com.aspose.slides.internal.pptx.ParallelTimeNode par = (com.aspose.slides.internal.pptx.ParallelTimeNode)p.getItems().add("par").getValue();
						// Each imported par and seq draws the next id from x before its content is
						// imported. The sub-effect import below assigns no ids.
						par.getTimeNode().setId(x.getNextId());
						CommonTimeNodeConverter.importTimeNode(
							par.getTimeNode(), 
							par.getTimeNode().getChildList(), par.getTimeNode().getSubList(),
							c, x);

						// Since the par was just added, a node count of 1 means it is the first
						// node in p. Only that node gets restart 8, and only while its restart is
						// still unset (-1).
						if (p.getNodes().length == 1 && par.getTimeNode().getRestart() == -1)
						{
							par.getTimeNode().setRestart((byte)8);
						}
					}
					break;
				case 1:
					{
						com.aspose.slides.internal.pptx.SequenceTimeNode seq = (com.aspose.slides.internal.pptx.SequenceTimeNode)p.getItems().add("seq").getValue();
						seq.getTimeNode().setId(x.getNextId());
						CommonTimeNodeConverter.importTimeNode(
							seq.getTimeNode(), 
							seq.getTimeNode().getChildList(), seq.getTimeNode().getSubList(),
							c, x);
					}
					break;
				case 3:
					applyAnimations(p, c, x);
					break;
				case 4:
					{
						// Without a sound collection the audio container is skipped entirely, and
						// no audio node is added.
						if (x.getContext().getDocument().getSoundCollection() != null)
							AudioNodeConverter.importBehavior((com.aspose.slides.internal.pptx.AudioNode)p.getItems().add("audio").getValue(), c, x);
					}
					break;
				default:
					throw new InvalidOperationException();
			}
		}
	}

	/**
	 * Mirrors applyTimeNodes for SubEffectContainers. An empty array also returns early, no ids
	 * are taken from x, and type 3 maps to the narrower applyCommands.
	 */
	public static void applyEffectNodes(com.aspose.slides.internal.odf.TimeNodeList p, com.aspose.slides.internal.records5.SubEffectContainer[] groups, TimingImportContext x)
	{
		if (groups == null || groups.length == 0)
			return;

		for (com.aspose.slides.internal.records5.SubEffectContainer c : groups)
		{
			int nodeType = getNodeType(c.getTimeNodeAtom(), x.getContext());
			switch (nodeType)
			{
				case 0:
					{
						com.aspose.slides.internal.pptx.ParallelTimeNode par = (com.aspose.slides.internal.pptx.ParallelTimeNode)p.getItems().add("par").getValue();
						SubEffectTimeNodeConverter.importTimeNode(
							par.getTimeNode(), 
							par.getTimeNode().getChildList(), par.getTimeNode().getSubList(),
							c, x);
					}
					break;
				case 1:
					{
						com.aspose.slides.internal.pptx.SequenceTimeNode seq = (com.aspose.slides.internal.pptx.SequenceTimeNode)p.getItems().add("seq").getValue();
						SubEffectTimeNodeConverter.importTimeNode(
							seq.getTimeNode(), 
							seq.getTimeNode().getChildList(), seq.getTimeNode().getSubList(),
							c, x);
					}
					break;
				case 3:
					applyCommands(p, c, x);
					break;
				case 4:
					{
						if (x.getContext().getDocument().getSoundCollection() != null)
							AudioNodeConverter.importSubEffectBehavior((com.aspose.slides.internal.pptx.AudioNode)p.getItems().add("audio").getValue(), c, x);
					}
					break;
				default:
					throw new InvalidOperationException();
			}
		}
	}

	/**
	 * Each non-null behaviour record adds its own node, so one container can yield up to eight
	 * sibling nodes in p, always in this order. A container with none of them adds nothing.
	 */
	private static void applyAnimations(com.aspose.slides.internal.odf.TimeNodeList p, com.aspose.slides.internal.records5.ExtTimeNodeContainer c, TimingImportContext x)
	{
		if (c.getAnimate() != null)
			AnimateConverter.importBehavior((com.aspose.slides.internal.pptx.AnimateBehavior)p.getItems().add("anim").getValue(), c, x);
		if (c.getAnimateColor() != null)
			AnimateColorConverter.importBehavior((com.aspose.slides.internal.pptx.ColorBehavior)p.getItems().add("animClr").getValue(), c, x);
		if (c.getAnimateEffect() != null)
			AnimateEffectConverter.importBehavior((com.aspose.slides.internal.pptx.EffectBehavior)p.getItems().add("animEffect").getValue(), c, x);
		if (c.getAnimateMotion() != null)
			AnimateMotionConverter.importBehavior((com.aspose.slides.internal.pptx.MotionBehavior)p.getItems().add("animMotion").getValue(), c, x);
		if (c.getAnimateRotation() != null)
			AnimateRotationConverter.importBehavior((com.aspose.slides.internal.pptx.RotationBehavior)p.getItems().add("animRot").getValue(), c, x);
		if (c.getAnimateScale() != null)
			AnimateScaleConverter.importBehavior((com.aspose.slides.internal.pptx.ScaleBehavior)p.getItems().add("animScale").getValue(), c, x);
		if (c.getSetBehavior() != null)
			SetBehaviorConverter.importBehavior((com.aspose.slides.internal.pptx.SetBehavior)p.getItems().add("set").getValue(), c, x);
		if (c.getCommand() != null)
			CommandConverter.importBehavior((com.aspose.slides.internal.odf.CommandBehavior)p.getItems().add("cmd").getValue(), c, x);
	}

	/**
	 * Sub-effect containers are checked only for colour, set and command behaviours; any other
	 * behaviour record they hold is not imported.
	 */
	private static void applyCommands(com.aspose.slides.internal.odf.TimeNodeList p, com.aspose.slides.internal.records5.SubEffectContainer c, TimingImportContext x)
	{
		if (c.getAnimateColor() != null)
			AnimateColorConverter.importSubEffectBehavior((com.aspose.slides.internal.pptx.ColorBehavior)p.getItems().add("animClr").getValue(), c, x);
		if (c.getSetBehavior() != null)
			SetBehaviorConverter.importSubEffectBehavior((com.aspose.slides.internal.pptx.SetBehavior)p.getItems().add("set").getValue(), c, x);
		if (c.getCommand() != null)
			CommandConverter.importSubEffectBehavior((com.aspose.slides.internal.odf.CommandBehavior)p.getItems().add("cmd").getValue(), c, x);
	}

	// A missing atom or an atom without a type counts as a parallel node.
	private static int getNodeType(com.aspose.slides.internal.records5.TimeNodeAtom atom, PptReadContext x)
	{
		if (atom == null)
		{
			// The warning goes through the read context, and the missing atom then falls back to
			// type 0.
			x.warn("TimeNodeAtom is not exists.", 0);
            return 0;
		}
		
		if (!atom.isOption4())
			return 0;

		// The node type is the value returned by getShadowColor. buildTimeTree writes the same
		// codes on export: 0 for par, 1 for seq, 3 for behaviours and 4 for audio.
		return atom.getShadowColor();
	}

	/**
	 * Entry point for non-leaf export: no property callback and ExtTimeNodeContainer children.
	 */
	public static void buildTree(com.aspose.slides.internal.odf.TimeNodeList p, com.aspose.slides.internal.records5.ExtTimeNodeContainer f, AudioLookup lookup)
	{
		buildTimeTree(p, f, lookup, null, false);
	}

	/**
	 * A null list is a no-op. Each choice gets exactly one new container appended to f before it
	 * is filled, so container order follows list order. An index outside 0 to 11 throws after its
	 * empty container was already appended.
	 */
	public static void buildTimeTree(com.aspose.slides.internal.odf.TimeNodeList p, com.aspose.slides.internal.records5.TimeNodeContainer f, AudioLookup lookup, NodeCallback callback, boolean isLeaf)
	{
		if (p == null)
			return;

		for (com.aspose.slides.internal.pptx.TimeNodeChoice node : p.getNodes())
		{
			com.aspose.slides.internal.records5.TimeNodeContainer cont;

			// isLeaf picks the container class. Only ExtTimeNodeContainers pass the TypeChecks
			// below, so leaf-mode par and seq nodes export no child time nodes.
			if (isLeaf)
				cont = new com.aspose.slides.internal.records5.SubEffectContainer();
			else
				cont = new com.aspose.slides.internal.records5.ExtTimeNodeContainer();

			f.getChildren().addItem(cont);

			switch (timeNodeTags.indexOf(node.getName()))
			{
				case 0:
					{
						com.aspose.slides.internal.pptx.ParallelTimeNode par = (com.aspose.slides.internal.pptx.ParallelTimeNode)node.getValue();

						CommonTimeNodeConverter.exportTimeNodeAtom(par.getTimeNode(), cont, 0);
						CommonTimeNodeConverter.exportTimeNodeProperties(par.getTimeNode(), cont);
						// The callback sees the property list right after the properties are
						// written and before the parallel data and conditions. Recursive calls
						// pass null, so only nodes handled by the outermost call can trigger it.
						if (callback != null)
							callback.visit(cont.getPropertyList());
						CommonTimeNodeConverter.exportParallelData(par.getTimeNode(), cont);
						// The last number tells the converter the condition kind: 1 for start and
						// 2 for end here, and 3 and 4 for a sequence's previous and next
						// conditions.
						TimeConditionConverter.exportConditions(par.getTimeNode().getStartConditions(), cont, 1, lookup);
						TimeConditionConverter.exportConditions(par.getTimeNode().getEndConditions(), cont, 2, lookup);
						CommonTimeNodeConverter.exportTrailingRecords(par.getTimeNode(), cont);

						// Sub time nodes go into this same container as leaf SubEffectContainers,
						// before any child time nodes are appended.
						if (par.getTimeNode().getSubTimeNodes() != null)
							buildTimeTree(par.getTimeNode().getSubTimeNodes(), cont, lookup, null, true);

						if (com.aspose.slides.internal.lang.TypeChecks.is(cont, com.aspose.slides.internal.records5.ExtTimeNodeContainer.class))
							buildTree(par.getTimeNode().getChildTimeNodes(), (com.aspose.slides.internal.records5.ExtTimeNodeContainer)cont, lookup);
					}
					break;

				case 1:
					{
						com.aspose.slides.internal.pptx.SequenceTimeNode seq = (com.aspose.slides.internal.pptx.SequenceTimeNode)node.getValue();

						CommonTimeNodeConverter.exportTimeNodeAtom(seq.getTimeNode(), cont, 1);
						// A sequence gets type 1 in the atom and is also flagged sequential on it.
						cont.getTimeNodeAtom().setSequential(true);
						CommonTimeNodeConverter.exportTimeNodeProperties(seq.getTimeNode(), cont);
						// Sequence data is exported from the whole seq choice rather than its time
						// node, because the seq-specific settings belong to the choice.
						CommonTimeNodeConverter.exportSequenceData(seq, cont);
						TimeConditionConverter.exportConditions(seq.getPrevConditions(), cont, 3, lookup);
						TimeConditionConverter.exportConditions(seq.getNextConditions(), cont, 4, lookup);
						CommonTimeNodeConverter.exportTrailingRecords(seq.getTimeNode(), cont);

						if (com.aspose.slides.internal.lang.TypeChecks.is(cont, com.aspose.slides.internal.records5.ExtTimeNodeContainer.class))
							buildTree(seq.getTimeNode().getChildTimeNodes(), (com.aspose.slides.internal.records5.ExtTimeNodeContainer)cont, lookup);
					}
					break;

				case 2:
					{
						com.aspose.slides.internal.pptx.AnimateBehavior anim = (com.aspose.slides.internal.pptx.AnimateBehavior)node.getValue();

						// Cases 2 to 9 share one pattern: an atom of type 3, the properties, the
						// behaviour-specific converter, start and end conditions, then trailing
						// records. Only the cast and the converter differ, so a new behaviour case
						// must keep this step order.
						CommonTimeNodeConverter.exportTimeNodeAtom(anim.getBehavior().getTimeNode(), cont, 3);
						CommonTimeNodeConverter.exportTimeNodeProperties(anim.getBehavior().getTimeNode(), cont);
						AnimateConverter.exportBehavior(anim, cont, lookup);
						TimeConditionConverter.exportConditions(anim.getBehavior().getTimeNode().getStartConditions(), cont, 1, lookup);
						TimeConditionConverter.exportConditions(anim.getBehavior().getTimeNode().getEndConditions(), cont, 2, lookup);
						CommonTimeNodeConverter.exportTrailingRecords(anim.getBehavior().getTimeNode(), cont);
					}
					break;

				case 3:
					{
						com.aspose.slides.internal.pptx.ColorBehavior animclr = (com.aspose.slides.internal.pptx.ColorBehavior)node.getValue();

						CommonTimeNodeConverter.exportTimeNodeAtom(animclr.getBehavior().getTimeNode(), cont, 3);
						CommonTimeNodeConverter.exportTimeNodeProperties(animclr.getBehavior().getTimeNode(), cont);
						AnimateColorConverter.exportBehavior(animclr, cont, lookup);
						TimeConditionConverter.exportConditions(animclr.getBehavior().getTimeNode().getStartConditions(), cont, 1, lookup);
						TimeConditionConverter.exportConditions(animclr.getBehavior().getTimeNode().getEndConditions(), cont, 2, lookup);
						CommonTimeNodeConverter.exportTrailingRecords(animclr.getBehavior().getTimeNode(), cont);
					}
					break;

				case 4:
					{
						com.aspose.slides.internal.pptx.EffectBehavior effect = (com.aspose.slides.internal.pptx.EffectBehavior)node.getValue();

						CommonTimeNodeConverter.exportTimeNodeAtom(effect.getBehavior().getTimeNode(), cont, 3);
						CommonTimeNodeConverter.exportTimeNodeProperties(effect.getBehavior().getTimeNode(), cont);
						AnimateEffectConverter.exportBehavior(effect, cont, lookup);
						TimeConditionConverter.exportConditions(effect.getBehavior().getTimeNode().getStartConditions(), cont, 1, lookup);
						TimeConditionConverter.exportConditions(effect.getBehavior().getTimeNode().getEndConditions(), cont, 2, lookup);
						CommonTimeNodeConverter.exportTrailingRecords(effect.getBehavior().getTimeNode(), cont);
					}
					break;

				case 5:
					{
						com.aspose.slides.internal.pptx.MotionBehavior motion = (com.aspose.slides.internal.pptx.MotionBehavior)node.getValue();

						CommonTimeNodeConverter.exportTimeNodeAtom(motion.getBehavior().getTimeNode(), cont, 3);
						CommonTimeNodeConverter.exportTimeNodeProperties(motion.getBehavior().getTimeNode(), cont);
						AnimateMotionConverter.exportBehavior(motion, cont, lookup);
						TimeConditionConverter.exportConditions(motion.getBehavior().getTimeNode().getStartConditions(), cont, 1, lookup);
						TimeConditionConverter.exportConditions(motion.getBehavior().getTimeNode().getEndConditions(), cont, 2, lookup);
						CommonTimeNodeConverter.exportTrailingRecords(motion.getBehavior().getTimeNode(), cont);
					}
					break;

				case 6:
					{
						com.aspose.slides.internal.pptx.RotationBehavior rotate = (com.aspose.slides.internal.pptx.RotationBehavior)node.getValue();

						CommonTimeNodeConverter.exportTimeNodeAtom(rotate.getBehavior().getTimeNode(), cont, 3);
						CommonTimeNodeConverter.exportTimeNodeProperties(rotate.getBehavior().getTimeNode(), cont);
						AnimateRotationConverter.exportBehavior(rotate, cont, lookup);
						TimeConditionConverter.exportConditions(rotate.getBehavior().getTimeNode().getStartConditions(), cont, 1, lookup);
						TimeConditionConverter.exportConditions(rotate.getBehavior().getTimeNode().getEndConditions(), cont, 2, lookup);
						CommonTimeNodeConverter.exportTrailingRecords(rotate.getBehavior().getTimeNode(), cont);
					}
					break;

				case 7:
				{
					   com.aspose.slides.internal.pptx.ScaleBehavior scale = (com.aspose.slides.internal.pptx.ScaleBehavior)node.getValue();

					   CommonTimeNodeConverter.exportTimeNodeAtom(scale.getBehavior().getTimeNode(), cont, 3);
					   CommonTimeNodeConverter.exportTimeNodeProperties(scale.getBehavior().getTimeNode(), cont);
					   AnimateScaleConverter.exportBehavior(scale, cont, lookup);
					   TimeConditionConverter.exportConditions(scale.getBehavior().getTimeNode().getStartConditions(), cont, 1, lookup);
					   TimeConditionConverter.exportConditions(scale.getBehavior().getTimeNode().getEndConditions(), cont, 2, lookup);
					   CommonTimeNodeConverter.exportTrailingRecords(scale.getBehavior().getTimeNode(), cont);
				}
				break;

				case 8:
					{
						com.aspose.slides.internal.pptx.SetBehavior set = (com.aspose.slides.internal.pptx.SetBehavior)node.getValue();

						CommonTimeNodeConverter.exportTimeNodeAtom(set.getBehavior().getTimeNode(), cont, 3);
						CommonTimeNodeConverter.exportTimeNodeProperties(set.getBehavior().getTimeNode(), cont);
						SetBehaviorConverter.exportBehavior(set, cont, lookup);
						TimeConditionConverter.exportConditions(set.getBehavior().getTimeNode().getStartConditions(), cont, 1, lookup);
						TimeConditionConverter.exportConditions(set.getBehavior().getTimeNode().getEndConditions(), cont, 2, lookup);
						CommonTimeNodeConverter.exportTrailingRecords(set.getBehavior().getTimeNode(), cont);
					}
					break;

				case 9:
					{
						com.aspose.slides.internal.odf.CommandBehavior cmd = (com.aspose.slides.internal.odf.CommandBehavior)node.getValue();

						CommonTimeNodeConverter.exportTimeNodeAtom(cmd.getBehavior().getTimeNode(), cont, 3);
						CommonTimeNodeConverter.exportTimeNodeProperties(cmd.getBehavior().getTimeNode(), cont);
						CommandConverter.exportBehavior(cmd, cont, lookup);
						TimeConditionConverter.exportConditions(cmd.getBehavior().getTimeNode().getStartConditions(), cont, 1, lookup);
						TimeConditionConverter.exportConditions(cmd.getBehavior().getTimeNode().getEndConditions(), cont, 2, lookup);
						CommonTimeNodeConverter.exportTrailingRecords(cmd.getBehavior().getTimeNode(), cont);
					}
					break;

				case 10:
					{
						com.aspose.slides.internal.pptx.AudioNode audio = (com.aspose.slides.internal.pptx.AudioNode)node.getValue();

						// Audio uses type 4, and its media target is written through
						// MediaTargetConverter with the lookup.
						CommonTimeNodeConverter.exportTimeNodeAtom(audio.getMediaNode().getTimeNode(), cont, 4);
						CommonTimeNodeConverter.exportTimeNodeProperties(audio.getMediaNode().getTimeNode(), cont);
						MediaTargetConverter.exportTarget(audio.getMediaNode().getTarget(), cont, lookup);
						TimeConditionConverter.exportConditions(audio.getMediaNode().getTimeNode().getStartConditions(), cont, 1, lookup);
						TimeConditionConverter.exportConditions(audio.getMediaNode().getTimeNode().getEndConditions(), cont, 2, lookup);
						CommonTimeNodeConverter.exportTrailingRecords(audio.getMediaNode().getTimeNode(), cont);
					}
					break;

				case 11:
					{
						// For "video" no timing, target or conditions are written; the container
						// gets only a fresh atom carrying 4, the same value written for audio.
						com.aspose.slides.internal.records5.TimeNodeAtom atom = new com.aspose.slides.internal.records5.TimeNodeAtom();
						atom.setShadowColor(4);
						cont.getChildren().addItem(atom);
					}
					break;

				default:
					throw new InvalidOperationException();
			}
		}
	}

	/**
	 * Delegate invoked with the property list of each par container built by the outermost
	 * buildTimeTree call.
	 */
	abstract static class NodeCallback extends com.aspose.slides.ms.System.Delegate
	{
		public abstract void visit(com.aspose.slides.internal.records5.TimePropertyList node);
	}
}
