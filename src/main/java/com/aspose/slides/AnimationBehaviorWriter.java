/*
 * Translates animation target data in both directions between binary timing records and the
 * element model behind TimeTargetElement. writeEffect reads a slide-target or visual-target atom
 * and selects the matching branch on the element: slide, sound, or shape with an optional OLE
 * chart or text range. It uses AnimationImportContext to resolve sounds and known shape ids. The
 * three public write*Target methods go the other way: each creates a SpecialSettingsRecord, and
 * writeTarget and writeShapeTarget add at most one target atom to it, chosen by the element name's
 * position in TARGET_KEYS. Shape ids become record ids through the context's audio map, and
 * findShape looks up the live shape to pick element types and paragraph bounds.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.odf.BlipEmbed;
import com.aspose.slides.internal.odf.IndexRange;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.TargetShapeElement;
import com.aspose.slides.internal.odf.TextElement;
import com.aspose.slides.internal.odf.TimeTargetElement;
import com.aspose.slides.internal.odf.TypeLevelElement;
import com.aspose.slides.internal.lang.NameIndex;
import com.aspose.slides.internal.lang.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.IntegerUtil;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;

import java.util.Iterator;

/*package*/
class AnimationBehaviorWriter {

    /**
     * Names of target branches; writeTarget and writeShapeTarget switch on a name's position here,
     * so their case numbers (0 slide, 1 sound, 2 shape, 3 background, 4 text, 5 graphic, 6 OLE
     * chart, 7 char range, 8 paragraph range) depend on this order and must change with it.
     */
    private final static NameIndex TARGET_KEYS = new NameIndex("sldTgt", "sndTgt", "spTgt", "bg", "txEl", "graphicEl", "oleChartEl", "charRg", "pRg");

    /**
     * Import entry point: a null record leaves the element untouched, record type 11003 is handled
     * as a visual-target behavior and 11009 as a slide target; any other type throws
     * NotImplementedException.
     */
    public static void writeEffect(final TimeTargetElement animEffect, final com.aspose.slides.internal.records5.FixedRecord timing, final AnimationImportContext context) {
        if (timing == null)
            return;

        switch (timing.getHeader().getRecordType()) {
            case 11003:
                writeBehavior(animEffect, timing, context);
                break;
            case 11009:
                writeSlideTarget(animEffect, timing);
                break;
            default:
                throw new NotImplementedException();
        }
    }

    private static void writeSlideTarget(final TimeTargetElement animEffect, final com.aspose.slides.internal.records5.FixedRecord timing) {
        // A record of the slide-target type that is not a SlideTargetAtom throws; otherwise only
        // the slide branch is selected, as a slide target carries no further data here.
        final com.aspose.slides.internal.records5.SlideTargetAtom slideTimeTarget = com.aspose.slides.internal.lang.TypeChecks.asType(timing, com.aspose.slides.internal.records5.SlideTargetAtom.class);
        if (slideTimeTarget == null)
            throw new InvalidOperationException();

        animEffect.getTargetGetter().select("sldTgt");
    }

    private static void writeBehavior(final TimeTargetElement animEffect, final com.aspose.slides.internal.records5.FixedRecord timing, final AnimationImportContext context) {
        // Each of the three helpers called below checks the atom's runtime type and returns false
        // without touching the element when it does not match, so they can be called
        // unconditionally in sequence; their results are ignored.
        final com.aspose.slides.internal.records5.VisualTargetAtom threePartBehavior = com.aspose.slides.internal.lang.TypeChecks.asType(timing, com.aspose.slides.internal.records5.VisualTargetAtom.class);
        if (threePartBehavior == null)
            throw new InvalidOperationException();

        //sound target
        writeSound(animEffect, threePartBehavior, context);

        //ole chart target
        writeOleChartTarget(animEffect, threePartBehavior, context);

        //text target
        writeTextTarget(animEffect, threePartBehavior, context);
    }

    /**
     * Selects the sound branch as soon as the atom is a SoundTargetAtom, then looks the target id
     * up in the document's sounds; when no sound or no embed-id atom is found it still returns
     * true, leaving the sound branch selected without an embed id.
     */
    private static boolean writeSound(final TimeTargetElement animEffect, final com.aspose.slides.internal.records5.VisualTargetAtom threePartBehavior, final AnimationImportContext context) {

        final com.aspose.slides.internal.records5.SoundTargetAtom audioTarget =
                com.aspose.slides.internal.lang.TypeChecks.asType(
                        threePartBehavior,
                        com.aspose.slides.internal.records5.SoundTargetAtom.class);
        if (audioTarget == null)
            return false;

        final BlipEmbed sndTarget = (BlipEmbed) animEffect.getTargetGetter().select("sndTgt").getElement();

        final SlideAnimationExporter slideAnimationSlideExporter = context.getContext();

        final com.aspose.slides.internal.records5.SoundContainer audioBinding =
                slideAnimationSlideExporter.getDocument().getSounds().findById((int) audioTarget.getTargetId());
        if (audioBinding == null || audioBinding.getEmbedIdAtom() == null)
            return true;

        // The name is optional, and the sound is registered through getOrAddAudio only when it has
        // a data atom, so a sound without data is referenced but not added.
        sndTarget.setEmbedId(audioBinding.getEmbedIdAtom().getText());
        if (audioBinding.getNameAtom() != null) {
            sndTarget.setName(audioBinding.getNameAtom().getText());
        }

        if (audioBinding.getDataAtom() != null) {
            slideAnimationSlideExporter.getOrAddAudio(audioBinding);
        }
        return true;
    }

    /**
     * Handles OLE chart targets by selecting the shape branch and, beneath it, the oleChartEl
     * sub-target.
     */
    private static boolean writeOleChartTarget(final TimeTargetElement animEffect, final com.aspose.slides.internal.records5.VisualTargetAtom threePartBehavior, final AnimationImportContext context) {

        final com.aspose.slides.internal.records5.OleChartTargetAtom oleTiming = com.aspose.slides.internal.lang.TypeChecks.asType(threePartBehavior, com.aspose.slides.internal.records5.OleChartTargetAtom.class);
        if (oleTiming == null)
            return false;

        final TargetShapeElement graphicTarget = (TargetShapeElement) animEffect.getTargetGetter().select("spTgt").getElement();

        // Write the shape id if it is present in the slide.
        if (context.getShapesById().containsKey(oleTiming.getTargetId())) {
            graphicTarget.setShapeId(XmlNumberConverter.toXmlString(oleTiming.getTargetId()));
        }

        final TypeLevelElement oleTarget =
                (TypeLevelElement) graphicTarget.getTargetFactory().select("oleChartEl").getElement();
        // Data1 is the chart element type and must be 0 to 4, or toByteCode throws; data2 is the
        // level, written only when non-negative and widened as unsigned, which leaves a
        // non-negative value unchanged (3 stays 3).
        oleTarget.setType(toByteCode(oleTiming.getData1()));
        if (oleTiming.getData2() >= 0) {
            oleTarget.setLevel(oleTiming.getData2() & 0xffffffffL);
        }
        return true;
    }

    /**
     * Selects the shape branch for any ShapeTargetAtom; element type 0 stops there as a
     * whole-shape target, 6 adds a background sub-target, 2 adds a character range, and any other
     * type leaves only the shape branch.
     */
    private static boolean writeTextTarget(final TimeTargetElement animEffect, final com.aspose.slides.internal.records5.VisualTargetAtom threePartBehavior, final AnimationImportContext context) {

        final com.aspose.slides.internal.records5.ShapeTargetAtom textTiming = com.aspose.slides.internal.lang.TypeChecks.asType(threePartBehavior, com.aspose.slides.internal.records5.ShapeTargetAtom.class);
        if (textTiming == null)
            return false;

        final TargetShapeElement textTarget = (TargetShapeElement) animEffect.getTargetGetter().select("spTgt").getElement();

        // Write the shape id if it is present in the slide.
        if (context.getShapesById().containsKey(textTiming.getTargetId())) {
            textTarget.setShapeId(XmlNumberConverter.toXmlString(textTiming.getTargetId()));
        }

        if (textTiming.getElementType() != 0) {
            if (textTiming.getElementType() == 6) {
                textTarget.getTargetFactory().select("bg");
            } else if (textTiming.getElementType() == 2) {
                final TextElement textElement = (TextElement) textTarget.getTargetFactory().select("txEl").getElement();
                final IndexRange indexRange = (IndexRange) textElement.getRangeFactory().select("charRg").getElement();
                // The bounds are widened as unsigned 32-bit values, so a data field of -1 would
                // become 4294967295 rather than a negative index.
                indexRange.setStart(textTiming.getData1() & 0xffffffffL);
                indexRange.setEnd(textTiming.getData2() & 0xffffffffL);
            }
        }
        return true;
    }

    /**
     * Accepts only 0 to 4 and returns the same number as a byte; any other value throws
     * NotImplementedException. toIntValue is the reverse but falls back to 0 instead of throwing.
     */
    private static byte toByteCode(final int value) {
        switch (value) {
            case 2:
                return (byte) 2;
            case 0:
                return (byte) 0;
            case 3:
                return (byte) 3;
            case 4:
                return (byte) 4;
            case 1:
                return (byte) 1;
            default:
                throw new NotImplementedException();
        }
    }

    /**
     * Export entry point: a null element writes nothing; otherwise the settings record is attached
     * to the shape container before it is filled, so it stays attached even when writeTarget adds
     * no child.
     */
    public static void writeEffectTarget(final TimeTargetElement animEffect, final com.aspose.slides.internal.records5.ShapeContainer3 animationShape, final AnimationExportContext context) {
        if (animEffect == null)
            return;

        final com.aspose.slides.internal.records5.SpecialSettingsRecord targetAtom = new com.aspose.slides.internal.records5.SpecialSettingsRecord();
        animationShape.getChildren().addItem(targetAtom);
        writeTarget(animEffect, targetAtom, context);
    }

    /**
     * Unlike the other two entry points, the settings record is attached only after filling and
     * only if writeTarget added a child, so an unrecognised target leaves the container unchanged.
     */
    public static void writeOptionalTarget(final TimeTargetElement animEffect, final com.aspose.slides.internal.records5.BlipStoreContainer timingTree, final AnimationExportContext context) {
        if (animEffect == null)
            return;

        final com.aspose.slides.internal.records5.SpecialSettingsRecord targetAtom = new com.aspose.slides.internal.records5.SpecialSettingsRecord();
        writeTarget(animEffect, targetAtom, context);
        if (targetAtom.getChildren().size() > 0) {
            timingTree.getChildren().addItem(targetAtom);
        }
    }

    /**
     * Same steps as writeEffectTarget, but the settings record goes under a timing record.
     */
    public static void writeNewTarget(final TimeTargetElement animEffect, final com.aspose.slides.internal.records5.TimingRecord animationShape, final AnimationExportContext context) {
        if (animEffect == null)
            return;

        final com.aspose.slides.internal.records5.SpecialSettingsRecord targetAtom = new com.aspose.slides.internal.records5.SpecialSettingsRecord();
        animationShape.getChildren().addItem(targetAtom);
        writeTarget(animEffect, targetAtom, context);
    }

    /**
     * Adds at most one target atom for the slide, sound or shape branch. A missing element, target
     * or record throws, while an unknown branch name only passes a failure message to
     * context.setAudioEntry and adds nothing.
     */
    private static void writeTarget(final TimeTargetElement animEffect, final com.aspose.slides.internal.records5.SpecialSettingsRecord specAtom, final AnimationExportContext context) {
        if (animEffect == null || animEffect.getTarget() == null)
            throw new InvalidOperationException();

        if (specAtom == null)
            throw new InvalidOperationException();

        //get target odf element
        final NamedElement2 targetElement = animEffect.getTarget();

        //decide how to write target
        switch (TARGET_KEYS.indexOf(targetElement.getName())) {
            case 0: { //slide
                final com.aspose.slides.internal.records5.SlideTargetAtom slideTarget = new com.aspose.slides.internal.records5.SlideTargetAtom();
                specAtom.getChildren().addItem(slideTarget);
                break;
            }
            case 1: { //sound
                final com.aspose.slides.internal.records5.SoundTargetAtom audioTarget = new com.aspose.slides.internal.records5.SoundTargetAtom();
                specAtom.getChildren().addItem(audioTarget);

                final BlipEmbed sndTarget = (BlipEmbed) targetElement.getElement();
                // Sound atoms get element type 3, the same code writeShapeTarget uses for audio
                // frame shapes.
                audioTarget.setElementType(3);

                // The embed id is resolved in one of two ways: a decimal string is used directly
                // ("12" gives 12), or a string starting with rId is mapped to a numeric id through
                // the context's relationship lookup and read as unsigned; anything else throws.
                final long[] idOut = {0};
                final boolean canParse = IntegerUtil.tryParse(sndTarget.getEmbedId(), idOut);
                final long id = idOut[0];

                //try to parse id
                if (canParse) {
                    audioTarget.setTargetId(id);
                } else if (!StringUtil.isNullOrEmpty(sndTarget.getEmbedId()) && StringUtil.startsWith(sndTarget.getEmbedId(), "rId")) {
                    audioTarget.setTargetId(context.getIdByRelationship(sndTarget.getEmbedId()) & 0xffffffffL);
                } else {
                    throw new InvalidOperationException();
                }
                break;
            }
            case 2: { //shape
                // Shape targets need sub-target handling and shape-id mapping, so writeShapeTarget
                // does the work.
                final TargetShapeElement shapeTarget = (TargetShapeElement) targetElement.getElement();
                writeShapeTarget(shapeTarget, specAtom, context);
                break;
            }
            default:
                context.setAudioEntry("Writing of the animation target failed.", 1);
                break;
        }
    }

    /**
     * Scans the context's shape-id pairs (shape as key, numeric id as value) and returns the first
     * shape whose id, formatted as an XML number string, equals the given text, or null when none
     * matches. The finally block disposes the iterator when it supports IDisposable, so an early
     * return still releases it.
     */
    private static IShape findShape(final AnimationExportContext context, final String id) {
        final Iterator iterator = context.getShapeIds().iterator();
        try {
            while (iterator.hasNext()) {
                final KeyValuePair p = (KeyValuePair) iterator.next();
                if (StringUtil.areEqual(XmlNumberConverter.toXmlString((Long) p.getValue()), id))
                    return (IShape) p.getKey();
            }
            return null;
        } finally {
            if (TypeChecks.canCast(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    // special handling of shapes
    private static void writeShapeTarget(final TargetShapeElement shapeTarget, final com.aspose.slides.internal.records5.SpecialSettingsRecord specAtom, final AnimationExportContext context) {
        // Without a sub-target the whole shape is the target, written only when containsShape
        // finds its id among exported shapes. With a sub-target, each recognised kind adds one
        // atom whose target id comes from getShapeId, which throws when the shape was not
        // exported.
        if (shapeTarget == null)
            throw new InvalidOperationException();

        if (specAtom == null)
            throw new InvalidOperationException();

        if (shapeTarget.getSubTarget() == null) {
            //don't write target declared in setting rec if shape doesn't exist in exported slide
            if (containsShape(shapeTarget.getShapeId(), context)) {
                final com.aspose.slides.internal.records5.ShapeTargetAtom shapeTiming = new com.aspose.slides.internal.records5.ShapeTargetAtom();
                specAtom.getChildren().addItem(shapeTiming);

                //set type of target
                final IShape shape = findShape(context, shapeTarget.getShapeId());

                // The element type comes from the live shape found by id: 3 for an audio frame, 4
                // for a video frame, 0 otherwise.
                if (TypeChecks.isInstanceOf(shape, IAudioFrame.class)) {
                    shapeTiming.setElementType(3);
                } else if (TypeChecks.isInstanceOf(shape, IVideoFrame.class)) {
                    shapeTiming.setElementType(4);
                } else {
                    shapeTiming.setElementType(0);
                }

                shapeTiming.setTargetId(getShapeId(shapeTarget.getShapeId(), context));
                // Whole-shape, graphic-element and background atoms all carry -1 in both data
                // fields; only text and OLE chart atoms put values there.
                shapeTiming.setData1(-1);
                shapeTiming.setData2(-1);
            }
        } else {
            switch (TARGET_KEYS.indexOf(shapeTarget.getSubTarget().getName())) {
                case 5: { //graphic element
                    final com.aspose.slides.internal.records5.ShapeTargetAtom shapeTiming = new com.aspose.slides.internal.records5.ShapeTargetAtom();
                    specAtom.getChildren().addItem(shapeTiming);
                    shapeTiming.setElementType(0);
                    shapeTiming.setTargetId(getShapeId(shapeTarget.getShapeId(), context));
                    shapeTiming.setData1(-1);
                    shapeTiming.setData2(-1);
                    break;
                }
                case 6: {//ole chart element
                    // The type byte is mapped back to 0 to 4 by toIntValue (other values become
                    // 0), and the long level is narrowed to int for data2.
                    final TypeLevelElement oleElem = (TypeLevelElement) com.aspose.slides.internal.lang.TypeChecks.asType(shapeTarget.getSubTarget().getElement(), TypeLevelElement.class);
                    final com.aspose.slides.internal.records5.OleChartTargetAtom oleTarget = new com.aspose.slides.internal.records5.OleChartTargetAtom();
                    specAtom.getChildren().addItem(oleTarget);
                    oleTarget.setElementType(5);
                    oleTarget.setTargetId(getShapeId(shapeTarget.getShapeId(), context));
                    oleTarget.setData1(toIntValue(oleElem.getType()));
                    oleTarget.setData2((int) oleElem.getLevel());
                    break;
                }
                case 4: { //text element
                    // A text sub-target without a range writes no atom; with a range, the range
                    // name picks character or paragraph bounds.
                    final TextElement textElem = (TextElement) shapeTarget.getSubTarget().getElement();
                    //check type of target
                    if (textElem.getRange() == null)
                        break;

                    final IndexRange indexRange = (IndexRange) textElem.getRange().getElement();
                    switch (TARGET_KEYS.indexOf(textElem.getRange().getName())) {
                        case 7: {//char range
                            final com.aspose.slides.internal.records5.ShapeTargetAtom shapeTiming = new com.aspose.slides.internal.records5.ShapeTargetAtom();
                            specAtom.getChildren().addItem(shapeTiming);

                            shapeTiming.setElementType(2); //text target
                            shapeTiming.setTargetId(getShapeId(shapeTarget.getShapeId(), context));
                            // Character bounds are copied straight into data1 and data2, narrowed
                            // to int.
                            shapeTiming.setData1((int) indexRange.getStart());
                            shapeTiming.setData2((int) indexRange.getEnd());
                            break;
                        }
                        case 8: {//paragraph range
                            final com.aspose.slides.internal.records5.ShapeTargetAtom shapeTiming = new com.aspose.slides.internal.records5.ShapeTargetAtom();
                            specAtom.getChildren().addItem(shapeTiming);

                            shapeTiming.setElementType(2); //text target
                            shapeTiming.setTargetId(getShapeId(shapeTarget.getShapeId(), context));
                            // Paragraph bounds are not stored as given: writeCharRange converts
                            // them into character positions of the shape's text, using the shape
                            // found by id cast to IAutoShape.
                            writeCharRange(shapeTiming, (IAutoShape) findShape(context, shapeTarget.getShapeId()), indexRange.getStart(), indexRange.getEnd());
                            break;
                        }
                        default:
                            context.setAudioEntry("Writing of the animation target failed.", 1);
                            break;
                    }
                    break;
                }
                case 3: { //background
                    final com.aspose.slides.internal.records5.ShapeTargetAtom shapeTiming = new com.aspose.slides.internal.records5.ShapeTargetAtom();
                    specAtom.getChildren().addItem(shapeTiming);

                    shapeTiming.setElementType(6); //background target
                    shapeTiming.setTargetId(getShapeId(shapeTarget.getShapeId(), context));
                    shapeTiming.setData1(-1);
                    shapeTiming.setData2(-1);
                    break;
                }
                default:
                    context.setAudioEntry("Writing of the animation target failed.", 1);
                    break;
            }
        }
    }

    /**
     * Finds the character position where the paragraph at index starts and where the paragraph at
     * count ends; if either lookup gives -1, neither data field is set and the atom keeps its
     * previous values.
     */
    private static void writeCharRange(final com.aspose.slides.internal.records5.ShapeTargetAtom shapeTiming, final IAutoShape autoShape, final long index, final long count) {
        final int startCharIndex = AnimationTimingUtil.findParagraphStart(autoShape, index);
        final int endCharIndex = AnimationTimingUtil.findParagraphEnd(autoShape, count);
        if (startCharIndex == -1 || endCharIndex == -1)
            return;

        shapeTiming.setData1(startCharIndex);
        shapeTiming.setData2(endCharIndex);
    }

    private static int toIntValue(final byte val) {
        switch (val) {
            case 2:
                return 2;
            case 1:
                return 1;
            case 0:
                return 0;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * Returns whether the numeric form of shapeId is a key in the context's audio map, the same
     * map getShapeId reads; a null id counts as absent.
     */
    public static boolean containsShape(final String shapeId, final AnimationExportContext context) {
        if (shapeId == null)
            return false;

        final long id = XmlNumberConverter.parseLong(shapeId);
        return context.getAudioMap().containsKey(id);
    }


    /**
     * Returns the shape id stored in the exported shape's atom rather than the parsed input; an id
     * with no entry in the audio map throws InvalidOperationException.
     */
    public static long getShapeId(final String shapeId, final AnimationExportContext context) {
        final long id = XmlNumberConverter.parseLong(shapeId);
        if (!context.getAudioMap().containsKey(id))
            throw new InvalidOperationException();

        return ((ExportedShape) context.getAudioMap().get_Item(id)).getShapeAtom().getShapeId();
    }
}
