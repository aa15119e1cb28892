/*
 * Lays out a node's children as bands stacked top to bottom, with each band advanced by sizeRate
 * times the weight of the child's sub-node named by the LayoutStep. Inside each child, the named
 * tree, target and value sub-nodes get widths and positions. fromSize decides whether widths
 * shrink or grow by weight-scaled steps, and after and step decide which side the sub-nodes sit
 * on. The done flag, cleared by reset, makes the first call also rotate shapes, write adjustments,
 * place sub-nodes, run each child's arranger and return false. Later calls only reposition the
 * children and return true.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.NullReferenceException;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringHelper;

class TreeLayoutAlgorithm extends MathFence
{
	private boolean done;

	public final boolean isDone()
	{
		return done;
	}

	@Override
	protected void reset()
	{
		done = false;
	}

	@Override
	public boolean layout(BoundsNode node)
	{
		LayoutStep step = getContext();
		int size = node.getChildren().size();

		if (size > 0)
		{
			double fullWitdth = node.getAttribute(61);
			double gap = node.getAttribute(15);
			double ratio = node.getAttribute(23);

			// Clamping keeps spaceWidth between 0 and the full width.
			if (ratio > 1.0)
				ratio = 1.0;
			else if (ratio < 0.0)
				ratio = 0.0;

			// Counts the nodes with default weight and sums the other weights.
			int count = size;
			double weightSum = 0.0;

			// Weights of 1.0 count as 1 each and other weights are summed, so count + weightSum is
			// the total weight: weights 1, 2 and 0.5 give 1 + 2.5 = 3.5. A missing tree sub-node
			// throws before any position changes.
			for (int index = 0; index < size; index++)
			{
				BoundsNode nearest = (BoundsNode)node.getChildren().get_Item(index);
				BoundsNode treeNode = findNodeByName(step.getName(), nearest.getChildren());

				if (treeNode == null)
					throw new NullReferenceException("TreeNode couldn't be empty.");

				if (treeNode.getSizeInfo().getWeight() != 1.0)
				{
					weightSum += treeNode.getSizeInfo().getWeight();

					count--;
				}
			}

			// Example: width 100 and ratio 0.25 give spaceWidth 75 and offset 25. With gap 70 and
			// a total weight of 3.5, sizeRate is 20 and delta is 75 / 7, about 10.71.
			double spaceWidth = fullWitdth - fullWitdth * ratio;
			double offset = fullWitdth - spaceWidth;
			double sizeRate = gap / (count + weightSum);
			double delta = spaceWidth / (2.0 * (count + weightSum));

			// Geometry align.
			double top = 0.0;
			double left = 0.0;
			// fromSize 1 starts at the centre of the space with a zero width; otherwise the first
			// width is the whole space.
			left += (step.getAfter() == 0) ? offset : 0.0;
			left += (step.getFromSize() == 1) ? spaceWidth / 2.0 : 0.0;
			double right = (step.getFromSize() == 1) ? 0.0 : spaceWidth;

			for (int index = 0; index < size; index++)
			{
				BoundsNode nearest = (BoundsNode)node.getChildren().get_Item(index);
				nearest.setAttribute(15, sizeRate);
				BoundsNode treeNode = findNodeByName(step.getName(), nearest.getChildren());
				BoundsNode valueNode = findNodeByName(step.getValue(), nearest.getChildren());

				if (treeNode == null)
					throw new NullReferenceException("TreeNode couldn't be empty.");

				double innerGap = delta * treeNode.getSizeInfo().getWeight();

				// Skip the first element when fromSize is 4.
				if (!(index == 0 && step.getFromSize() == 4))
				{
					// fromSize 1 widens by 2 * innerGap and moves left back by innerGap, keeping
					// the box centred. Otherwise the box narrows: with the example and weight 1,
					// right goes from 75 to about 53.57.
					right += ((step.getFromSize() == 1) ? +2 : -2) * innerGap;
					left += ((step.getFromSize() == 1) ? -1 : 1) * innerGap;
				}

				double areaLeft = 0.0;
				BoundsNode targetNode = findNodeByName(step.getTargetId(), nearest.getChildren());

				// areaLeft stays 0 only when after is 0 and a target exists; in that case left is
				// added to the tree shape's own position instead.
				areaLeft = (step.getAfter() == 1 || (step.getAfter() == 0 && targetNode == null)) ? left : areaLeft;
				nearest.getShapeNode().setPosition(areaLeft, top);

				// Rotations and adjustment writes happen only before done is set, so repeated
				// calls do not rotate shapes a second time.
				if (!done)
				{
					if (treeNode != null)
					{
						// Flip shape if need
						if (step.getFromSize() == 4)
						{
							treeNode.getShapeNode().rotate(180.0);
						}

						// Arrows adjustment.
						GeometryShape geometry = treeNode.getShapeNode().getShape();

						if (geometry.getShapeType() == 8)
						{
							if (geometry.getShapeGeometry().getAdjustValues()[0].hasValue())
								geometry.getAdjustments().get_Item(0).setRawValue(TypeChecks.castToLong((100000.0 * innerGap / MathHelper.min(sizeRate, right)), 14));
						}

						// Set position of shape.
						double areaRight = right / 2.0;

						areaRight += (step.getAfter() == 0 && targetNode != null) ? left : 0.0;
						applyNodeLayout(treeNode, right, sizeRate, areaRight);
					}

					// Covers the offset, half of the space that right leaves unused, and one
					// innerGap.
					double arrowWidth = offset + (spaceWidth - right) / 2.0 + innerGap;

					// Set arrow geometry and position.
					if (targetNode != null)
					{
						// Flip shape if need
						if (step.getFromSize() == 1)
						{
							targetNode.getShapeNode().rotate(180.0);
						}

						GeometryShape geometry = targetNode.getShapeNode().getShape();

						if (geometry.getShapeType() == 9)
						{
							int x;
							int y;

							// One of the first two adjustments gets the delta ratio and the other
							// is zeroed. Which is which swaps whenever fromSize or after changes.
							if (step.getFromSize() == 4)
							{
								x = (step.getAfter() == 0) ? 0 : 1;
								y = (step.getAfter() == 0) ? 1 : 0;
							}
							else
							{
								x = (step.getAfter() == 0) ? 1 : 0;
								y = (step.getAfter() == 0) ? 0 : 1;
							}

							geometry.getAdjustments().get_Item(y).setRawValue(TypeChecks.castToLong((100000.0 * delta / MathHelper.min(sizeRate, arrowWidth)), 14));
							geometry.getAdjustments().get_Item(x).setRawValue(0);
						}

						double areaRight = arrowWidth / 2.0;

						areaRight += (step.getAfter() == 1) ? right - delta : 0.0;
						applyNodeLayout(targetNode, arrowWidth, sizeRate, areaRight);
					}

					// Set title position.
					if (valueNode != null)
					{
						GeometryShape geometry = valueNode.getShapeNode().getShape();

						if (geometry.getShapeType() == 9)
						{
							geometry.getAdjustments().get_Item(0).setRawValue(0);
							geometry.getAdjustments().get_Item(1).setRawValue(0);
						}

						// With step 1 the width is the offset, and when after is also 1 the extra
						// term moves it to the far end of arrowWidth - innerGap.
						double width = (step.getStep() == 0) ? arrowWidth - innerGap : offset;
						double pos = width / 2.0;

						pos += (step.getAfter() == 1) ? right : 0.0;
						pos += (step.getStep() == 1 && step.getAfter() == 1) ? arrowWidth - innerGap - width : 0.0;

						applyNodeLayout(valueNode, width, sizeRate, pos);
					}
				}

				// Runs for every child, done or not: with sizeRate 20 and weights 1, 2 and 0.5,
				// the bands start at 0, 20 and 60.
				top += sizeRate * treeNode.getSizeInfo().getWeight();
			}
		}

		if (!done)
		{
			// Pass control to the arrangers for each children.
			for (BoundsNode child : node.getChildren())
			{
				child.getArranger().arrange(child);
			}

			done = true;

			return false;
		}
		else
		{
			return true;
		}
	}

	/**
	 * Writes width and height under 61 and 15, the keys layout reads as fullWitdth and gap, then
	 * writes pos under 8 and half the height under 10.
	 */
	private void applyNodeLayout(BoundsNode node, double width, double height, double pos)
	{
		node.setAttribute(61, width);
		node.setAttribute(15, height);
		node.setAttribute(8, pos);
		node.setAttribute(10, height / 2.0);
	}

	/**
	 * Returns the first direct child whose info name matches, or null when none does, including
	 * for an empty list.
	 */
	private BoundsNode findNodeByName(String name, List<BoundsNode> children)
	{
		for (BoundsNode child : children)
		{
			if (StringHelper.areEqual(child.getInfo().getName(), name))
				return child;
		}

		return null;
	}

	/**
	 * Throws ClassCastException when the options are not a LayoutStep.
	 */
	private LayoutStep getContext()
	{
		return (LayoutStep)getOptions();
	}
}
