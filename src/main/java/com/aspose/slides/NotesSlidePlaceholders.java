/*
 * Builds the default content of a new notes slide. It resets the shape-tree group to zero offset,
 * center, size and extent, with an empty name and alternative text. It then appends three
 * placeholders in order: slide image, notes body and slide number. Each factory makes a blank
 * autoshape in the slide's shape collection, initializes it, marks it as a placeholder and locks
 * grouping. Each factory also recomputes the shape's frame transform and returns the shape.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.Guid2;

class NotesSlidePlaceholders
{
	static void setupPlaceholders(NotesSlide nnSlide)
	{
		GroupShape shape = nnSlide.shapeTree;
		shape.getGroupTransform().setOffset(DoubleSize.ZERO.getZero());
		shape.setCenter(DoubleSize.ZERO.getZero());
		shape.setSize(DoubleSize.ZERO.getZero());
		shape.setExtent(DoubleSize.ZERO.getZero());
		// A fresh effect format bound to the shape tree replaces whatever was there.
		shape.setEffectFormat(new EffectFormat(nnSlide.shapeTree));
		shape.setAlternativeText("");
		shape.setName("");
		createSlideImagePlaceholder(nnSlide, "Slide Image Placeholder 1");
		createNotesPlaceholder(nnSlide, "Notes Placeholder 2");
		createSlideNumberPlaceholder(nnSlide, "Slide Number Placeholder 3");
	}

	static AutoShape createSlideImagePlaceholder(NotesSlide nnSlide, String name)
	{
		AutoShape ph = ((ShapeCollection)nnSlide.shapeTree.getShapes())
			.createBlankAutoShape();
		ph.initializeShape();
		ph.setAlternativeText("");
		ph.setName(name);
		// Type 14 is the placeholder type NotesSlideRenderer draws the linked slide into. Only
		// this placeholder also locks rotation and aspect ratio, and it gets no text frame.
		ph.initPlaceholder((byte)0, (byte)0, (byte)14, 0, false);
		ph.getAutoShapeLock().setGroupingLocked(true);
		ph.getAutoShapeLock().setRotateLocked(true);
		ph.getAutoShapeLock().setAspectRatioLocked(true);
		ph.updateFrameTransform();

		return ph;
	}

	static AutoShape createNotesPlaceholder(NotesSlide nnSlide, String name)
	{
		AutoShape autoShape = ((ShapeCollection)nnSlide.shapeTree.getShapes())
			.createBlankAutoShape();
		autoShape.initializeShape();
		autoShape.setAlternativeText("");
		autoShape.setName(name);
		// The notes placeholder uses type 1 and index 1, and its text frame is created empty with
		// autofit type 1.
		autoShape.initPlaceholder((byte)0, (byte)0, (byte)1, 1, false);
		autoShape.getAutoShapeLock().setGroupingLocked(true);
		autoShape.addTextFrame("");
		autoShape.getTextFrame().getTextFrameFormat().setAutofitType((byte)1);
		autoShape.updateFrameTransform();
		return autoShape;
	}

	static AutoShape createSlideNumberPlaceholder(NotesSlide nnSlide, String name)
	{
		AutoShape autoShape = ((ShapeCollection)nnSlide.shapeTree.getShapes())
			.createBlankAutoShape();
		autoShape.initializeShape();
		autoShape.setAlternativeText("");
		autoShape.setName(name);
		// The slide number placeholder uses type 5 and index 10, with 2 in the second byte where
		// the other two pass 0.
		autoShape.initPlaceholder((byte)0, (byte)2, (byte)5, 10, false);
		autoShape.getAutoShapeLock().setGroupingLocked(true);
		autoShape.addTextFrame("");
		// The default paragraphs are cleared, so the frame ends up with exactly the one paragraph
		// built below.
		autoShape.getTextFrame().getParagraphs().clear();

		Paragraph p = new Paragraph();
		Portion portion = new Portion();
		// The portion holds a slidenum field with a fixed field id, language en-US, and raw text
		// "1".
		portion.addField("slidenum");
		((Field)portion.getField()).setFieldId(new Guid2("6101C5E1-D8E9-464D-A93E-CE21651935A7"));
		portion.getPortionFormat().setLanguageId("en-US");
		portion.getPortionFormat().setSmartTagClean(false);
		portion.setRawText("1");

		p.getPortions().add(portion);

		// A second, empty en-US portion follows the field in the same paragraph.
		portion = new Portion();
		portion.getPortionFormat().setLanguageId("en-US");
		p.getPortions().add(portion);
		autoShape.getTextFrame().getParagraphs().add(p);
		autoShape.updateFrameTransform();

		return autoShape;
	}
}
