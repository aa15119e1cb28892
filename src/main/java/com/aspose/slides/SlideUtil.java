package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.SortedDictionary;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.text3.StringAccumulator;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

/**
 * Static helpers that search for shapes by alternative text, align shapes and collect text frames
 * from slides, masters and nested containers.
 */
public class SlideUtil {

	/**
	 * Finds a shape by its alternative text.
	 * 
	 * @param pres
	 *            Presentation.
	 * @param altText
	 *            Alternative text.
	 * @return Shape or null if not found.
	 */
	public static IShape findShape(IPresentation pres, String altText) {
		// Masters are searched before slides and the first match is returned, so a master shape
		// shadows a slide shape with the same alternative text. Layout slides are not visited by
		// this overload.
		for (int idx = 0; idx < pres.getMasters().size(); idx++) {
			IShape shape = findShape(pres.getMasters().get_Item(idx), altText);
			if (shape != null) {
				return shape;
			}
		}

		for (int idx = 0; idx < pres.getSlides().size(); idx++) {
			IShape shape = findShape(pres.getSlides().get_Item(idx), altText);
			if (shape != null) {
				return shape;
			}
		}

		return null;
	}

	/**
	 * Finds a shape by its alternative text.
	 * 
	 * @param slide
	 *            Slide, layout, or master.
	 * @param altText
	 *            Alternative text.
	 * @return Shape or null if not found.
	 */
	public static IShape findShape(IBaseSlide slide, String altText) {
		// The search also descends into group shapes, checking each shape before its children.
		return findShapeByAltText(slide.getShapes(), altText);
	}

	/**
	 * Aligns the shapes of the provided shape collection to the provided alignment
	 * type.
	 * 
	 * @param alignmentType
	 *            The type of the alignment.
	 * @param alignToSlide
	 *            True to align relative to slide, false to align relative to
	 *            shapes.
	 * @param shapes
	 *            The shapes to align.
	 */
	@Deprecated
	public static void alignShapes(int alignmentType, boolean alignToSlide, IShapeCollection shapes) {
		// An empty collection returns quietly here, while the index-based overloads throw when
		// given no indexes.
		if (shapes == null) {
			throw new ArgumentNullException("shapes");
		}

		if (shapes.size() == 0) {
			return;
		}

		int[] shapeIndexes = new int[shapes.size()];
		for (int i = 0; i < shapes.size(); i++) {
			// Indexes are looked up through indexOf, so they refer to positions in this same
			// collection.
			shapeIndexes[i] = shapes.indexOf(shapes.get_Item(i));
		}

		alignShapesAt(alignmentType, alignToSlide, shapes, shapeIndexes);
	}

	/**
	 * Aligns all shapes on the provided slide to the provided alignment type.
	 * 
	 * @param alignmentType
	 *            The type of the alignment.
	 * @param alignToSlide
	 *            True to align relative to slide, false to align relative to
	 *            shapes.
	 * @param slide
	 *            The slide containing the shapes to align.
	 */
	public static void alignShapes(int alignmentType, boolean alignToSlide, IBaseSlide slide) {
		// Every index from 0 to count-1 is selected. A slide with no shapes yields an empty array,
		// which alignShapesAt rejects with ArgumentException.
		int[] shapeIndexes = new int[slide.getShapes().size()];
		for (int i = 0; i < shapeIndexes.length; i++) {
			shapeIndexes[i] = i;
		}

		alignShapesAt(alignmentType, alignToSlide, slide.getShapes(), shapeIndexes);
	}

	/**
	 * Aligns a specified subset of shapes on the provided slide to the provided
	 * alignment type.
	 * 
	 * @param alignmentType
	 *            The type of the alignment.
	 * @param alignToSlide
	 *            True to align relative to slide, false to align relative to
	 *            shapes.
	 * @param slide
	 *            The slide containing the shapes to align.
	 * @param shapeIndexes
	 *            The shape indexes to align.
	 */
	public static void alignShapes(int alignmentType, boolean alignToSlide, IBaseSlide slide, int[] shapeIndexes) {
		alignShapesAt(alignmentType, alignToSlide, slide.getShapes(), shapeIndexes);
	}

	/**
	 * Aligns all shapes in the group shape to the provided alignment type.
	 * 
	 * @param alignmentType
	 *            The type of the alignment.
	 * @param alignToSlide
	 *            True to align relative to slide, false to align relative to
	 *            shapes.
	 * @param groupShape
	 *            The group shape containing the shapes to align.
	 */
	public static void alignShapes(int alignmentType, boolean alignToSlide, IGroupShape groupShape) {
		// Same as the slide overload: an empty group yields an empty array and an
		// ArgumentException.
		int[] shapeIndexes = new int[groupShape.getShapes().size()];
		for (int i = 0; i < shapeIndexes.length; i++) {
			shapeIndexes[i] = i;
		}

		alignShapesAt(alignmentType, alignToSlide, groupShape.getShapes(), shapeIndexes);
	}

	/**
	 * Aligns a specified subset of shapes in the group shape to the provided
	 * alignment type.
	 * 
	 * @param alignmentType
	 *            The type of the alignment.
	 * @param alignToSlide
	 *            True to align relative to slide, false to align relative to
	 *            shapes.
	 * @param groupShape
	 *            The group shape containing the shapes to align.
	 * @param shapeIndexes
	 *            The shape indexes to align.
	 */
	public static void alignShapes(int alignmentType, boolean alignToSlide, IGroupShape groupShape, int[] shapeIndexes) {
		alignShapesAt(alignmentType, alignToSlide, groupShape.getShapes(), shapeIndexes);
	}

	/**
	 * Collects text frames from all text boxes in the slide.
	 * 
	 * @param slide
	 *            The slide.
	 * @return Array of text frames.
	 */
	public static ITextFrame[] getAllTextBoxes(IBaseSlide slide) {
		// Group shapes, table cells, chart user shapes and SmartArt nodes are flattened into one
		// list, in collection order.
		List<ITextFrame> result = new List<ITextFrame>();
		collectTextFrames(slide.getShapes(), result);
		return result.toArray(new ITextFrame[0]);
	}

	/**
	 * Collects text frames from all text boxes in the presentation.
	 * 
	 * @param pres
	 *            The presentation.
	 * @param withMasters
	 *            If true, text frames on master slides are returned as well.
	 *            Otherwise only the slides are processed.
	 * @return Array of text frames.
	 */
	public static ITextFrame[] getAllTextFrames(IPresentation pres, boolean withMasters) {
		List<ITextFrame> result = new List<ITextFrame>();

		// Master frames come first, then slide frames. Layout slides are never included here.
		if (withMasters) {
			for (int i = 0; i < pres.getMasters().size(); i++) {
				collectTextFrames(pres.getMasters().get_Item(i).getShapes(), result);
			}
		}

		for (int i = 0; i < pres.getSlides().size(); i++) {
			collectTextFrames(pres.getSlides().get_Item(i).getShapes(), result);
		}
		return result.toArray(new ITextFrame[0]);
	}

	// Slide numbers are 1-based.
	static ITextFrame[] getTextFramesOfSlides(IPresentation presentation, int[] slides, boolean includingLayouts) {

		List<ITextFrame> result = new List<ITextFrame>();
		// Slide numbers become 0-based by subtracting 1. A repeated number collects the same
		// frames again, as does a layout or master shared by several requested slides.
		for (int slideIndex : slides) {
			collectTextFrames(presentation.getSlides().get_Item(slideIndex - 1).getShapes(), result);
			if (includingLayouts) {
				// For each slide the order is: slide frames, then its layout's frames, then that
				// layout's master's frames.
				collectTextFrames(presentation.getSlides().get_Item(slideIndex - 1).getLayoutSlide().getShapes(),
						result);
				collectTextFrames(
						presentation.getSlides().get_Item(slideIndex - 1).getLayoutSlide().getMasterSlide().getShapes(),
						result);
			}
		}

		return result.toArray(new ITextFrame[0]);
	}

	// Slide numbers are 1-based.
	static String getTextOfSlides(IPresentation presentation, int[] slides) {
		// Frame texts are joined with no separator, in the order of the slides array. Layouts and
		// masters are not included.
		StringAccumulator result = new StringAccumulator();
		for (int slideIndex : slides) {
			for (ITextFrame textFrame : getAllTextBoxes(presentation.getSlides().get_Item(slideIndex - 1))) {
				result.appendString(textFrame.getText());
			}
		}
		return result.toString();
	}

	/**
	 * Validates the indexes, removes duplicates and sorts them, then aligns the selected shapes as
	 * one set.
	 */
	private static void alignShapesAt(int alignmentType, boolean alignToSlide, IShapeCollection shapes,
			int[] shapeIndexes) {
		if (shapeIndexes == null) {
			throw new ArgumentNullException("shapeIndexes");
		}

		if (shapeIndexes.length == 0) {
			throw new ArgumentException("Indexes of shapes to be aligned should not be empty", "shapeIndexes");
		}

		// The dictionary serves as a sorted set, with each key equal to its value. For example,
		// {3, 1, 3} becomes {1, 3}.
		SortedDictionary<Integer, Integer> dict = new SortedDictionary<Integer, Integer>();
		for (int shapeIndex : shapeIndexes) {
			// Only negative indexes are rejected here; 0 is accepted.
			if (shapeIndex < 0) {
				throw new ArgumentException("Indexes of shapes to be aligned should be positive", "shapeIndexes");
			}

			if (!dict.containsKey(shapeIndex)) {
				dict.addItem(Integer.valueOf(shapeIndex), Integer.valueOf(shapeIndex));
			}
		}

		Integer[] uniqueShapeIndexes = new Integer[dict.size()];
		dict.getKeys().copyTo(uniqueShapeIndexes, 0);

		// Because the keys are ascending, only the last one needs a range check. For example, with
		// 4 shapes the largest allowed index is 3.
		if (uniqueShapeIndexes[uniqueShapeIndexes.length - 1] > (shapes.size() - 1)) {
			throw new ArgumentException("Indexes of shapes to be aligned should correspond to slide shape indexes",
					"shapeIndexes");
		}

		// Shapes reach the aligner in ascending index order, whatever the order of the input.
		List<IShape> shapesToAlign = new List<>(dict.getKeys().size());
		for (int i = 0; i < dict.getKeys().size(); i++) {
			shapesToAlign.addItem(shapes.get_Item(uniqueShapeIndexes[i]));
		}

		ShapeAligner.align(alignmentType, alignToSlide, shapesToAlign);
	}

	private static IShape findShapeByAltText(IShapeCollection shapes, String altText) {
		for (int idx = 0; idx < shapes.size(); idx++) {
			IShape shape = shapes.get_Item(idx);

			// Uses a culture-aware comparison. A group whose own alternative text matches is
			// returned before any of its children.
			if (StringUtil.compareCulture(shape.getAlternativeText(), altText) == 0) {
				return shape;
			}
			// This checks the concrete GroupShape class, while collectTextFrames checks the
			// IGroupShape interface.
			if (TypeChecks.isInstance(shape, GroupShape.class)) {
				IShape grouped = findShapeByAltText(((GroupShape) shape).getShapes(), altText);
				if (grouped != null) {
					return grouped;
				}
			}
		}

		return null;
	}

	private static void collectTextFrames(IShapeCollection shapes, List<ITextFrame> textFrames) {
		for (int idx = 0; idx < shapes.size(); idx++) {
			// A group contributes no frame of its own; only its children are collected,
			// recursively.
			if (TypeChecks.isInstance(shapes.get_Item(idx), IGroupShape.class)) {
				collectTextFrames(((IGroupShape) shapes.get_Item(idx)).getShapes(), textFrames);
			} else {
				// The casts are tried in turn and the first kind that matches wins: auto shape,
				// table, chart, SmartArt.
				IAutoShape autoShape = TypeChecks.tryCast(shapes.get_Item(idx), IAutoShape.class);
				if (autoShape != null) {
					ITextFrame textFrame = autoShape.getTextFrame();
					if (textFrame != null) {
						textFrames.addItem(textFrame);
					}
				} else {
					ITable table = TypeChecks.tryCast(shapes.get_Item(idx), ITable.class);

					if (table != null) {
						// Cells are visited row by row. Cells whose text frame is null are
						// skipped.
						for (int i = 0; i < table.getRows().size(); i++) {
							for (int j = 0; j < table.getColumns().size(); j++) {
								Cell cell = ((Row) table.getRows().get_Item(i)).getCellAt(j);
								if (cell.getTextFrame() != null) {
									textFrames.addItem(cell.getTextFrame());
								}
							}
						}
					} else {
						IChart chart = TypeChecks.tryCast(shapes.get_Item(idx), IChart.class);
						// A chart with no user shapes adds nothing.
						if (chart != null && chart.getUserShapes() != null) {
							collectTextFrames(chart.getUserShapes().getShapes(), textFrames);
						} else {
							ISmartArt sart = TypeChecks.tryCast(shapes.get_Item(idx), ISmartArt.class);

							if (sart != null) {
								// Every node from getAllNodes, at every depth, adds its text
								// frame.
								Iterator<ISmartArtNode> snodes = sart.getAllNodes().iterator();

								try {
									while (snodes.hasNext()) {
										textFrames.addItem(snodes.next().getTextFrame());
									}

								} finally {
									// The iterator is disposed whenever it implements IDisposable,
									// even if collecting throws.
									if (TypeChecks.canCast(snodes, IDisposable.class)) {
										((IDisposable) snodes).dispose();
									}
								}
							}
						}
					}
				}
			}
		}
	}
}
