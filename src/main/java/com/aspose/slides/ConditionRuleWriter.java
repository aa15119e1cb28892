/*
 * Writes three kinds of build rule into a record tree under a given parent container. Each writer
 * returns quietly on null input or on a shape id that AnimationBehaviorWriter does not find
 * through idLookup, and throws InvalidOperationException when the parent is null. Otherwise it
 * appends a container whose first child is a RuleRecord (kind 1, 3 or 2, mode 1, with a shape
 * reference when a shape id is given) and whose second child is a data record. The private mappers
 * shift 1-based source codes down to 0-based values, and any unlisted code becomes 0.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.odf.BuildParagraph;
import com.aspose.slides.internal.odf.ShapeBuild;
import com.aspose.slides.internal.odf.AnimationBuildData;
import com.aspose.slides.internal.records5.ContainerRecord;
import com.aspose.slides.internal.records5.SubContainerRecord;
import com.aspose.slides.internal.records5.RuleRecord;
import com.aspose.slides.internal.records5.PaletteRecord;
import com.aspose.slides.internal.records5.DefaultRuleRecord;
import com.aspose.slides.internal.records5.BooleanRecord;
import com.aspose.slides.internal.records5.RuleGroupRecord;
import com.aspose.slides.internal.records5.LongPairRecord;

class ConditionRuleWriter {
    public static void writeFilterRule(BuildParagraph filterRule,
            ContainerRecord parentRecord, long[] groupIds, AudioLookup
            idLookup) {
        // The shape lookup runs before the parent null check, so a rule for an unknown shape is
        // skipped even when the parent is null.
        if (filterRule == null) return;
        if (filterRule.getSpid() != null) {
            if (!AnimationBehaviorWriter.containsShape(filterRule.getSpid(),
                    idLookup)) return;
        }
        if (parentRecord == null)
            throw new InvalidOperationException();
        SubContainerRecord subContainer = new SubContainerRecord();
        // The container is attached to the parent before it is filled, so the rule is its first
        // child and the palette record its second.
        parentRecord.getChildren().addItem(subContainer);
        RuleRecord rule = new RuleRecord();
        subContainer.getChildren().addItem(rule);
        rule.setGroupId(filterRule.getGroupId());
        rule.setKind(1L);
        if (filterRule.getSpid() != null)
            rule.setShapeRef(AnimationBehaviorWriter.getShapeId
                    (filterRule.getSpid(), idLookup));
        rule.setMode((byte) 1);
        rule.setFlagged((byte) (filterRule.getUiExpand() ? 1 : 0));
        PaletteRecord info = new PaletteRecord();
        subContainer.getChildren().addItem(info);
        info.getHeader().setVersion((byte) 1);
        // A build value of 0 writes 0, which is the same value mapSmallCode gives for 1 and for
        // anything above 4.
        if (filterRule.getBuild() != 0)
            info.setFirstValue(mapSmallCode(filterRule.getBuild()));
        else
            info.setFirstValue(0L);
        info.setSecondValue(filterRule.getBldLvl());
        // Two flags are stored inverted: the first byte is 1 when animBg is false, and the third
        // byte is 1 when autoUpdateAnimBg is false. Only rev is stored directly.
        info.setFirstByte((byte) (!filterRule.getAnimBg() ? 1 : 0));
        info.setSecondByte((byte) (filterRule.getRev() ? 1 : 0));
        info.setThirdByte((byte) (!filterRule.getAutoUpdateAnimBg() ? 1 :
                0));
        info.setFourthByte((byte) 0);
    }

    public static void writeCellRule(ShapeBuild cellRule, ContainerRecord
            parentRecord, AudioLookup idLookup) {
        if (cellRule == null) return;
        if (cellRule.getSpid() != null) {
            if (!AnimationBehaviorWriter.containsShape(cellRule.getSpid(),
                    idLookup)) return;
        }
        if (parentRecord == null)
            throw new InvalidOperationException();
        DefaultRuleRecord defRule = new DefaultRuleRecord();
        parentRecord.getChildren().addItem(defRule);
        RuleRecord rule = new RuleRecord();
        defRule.getChildren().addItem(rule);
        rule.setKind(3L);
        rule.setMode((byte) 1);
        if (cellRule.getSpid() != null)
            rule.setShapeRef(AnimationBehaviorWriter.getShapeId
                    (cellRule.getSpid(), idLookup));
        BooleanRecord info = new BooleanRecord();
        defRule.getChildren().addItem(info);
        // The group id is mapped through mapIndex17, so 17 becomes 16 and anything outside 1..17
        // becomes 0.
        info.setValue(mapIndex17(cellRule.getGroupId()));
    }

    public static void writeConstRule(AnimationBuildData constRule,
            ContainerRecord parentRecord, AudioLookup idLookup) {
        if (constRule == null) return;
        if (constRule.getShapeId() != null) {
            if (!AnimationBehaviorWriter.containsShape(constRule.getShapeId(),
                    idLookup)) return;
        }
        if (parentRecord == null)
            throw new InvalidOperationException();
        RuleGroupRecord group = new RuleGroupRecord();
        parentRecord.getChildren().addItem(group);
        RuleRecord rule = new RuleRecord();
        group.getChildren().addItem(rule);
        rule.setKind(2L);
        rule.setMode((byte) 1);
        if (constRule.getShapeId() != null)
            rule.setShapeRef
                    (AnimationBehaviorWriter.getShapeId(constRule.getShapeId(),
                            idLookup));
        LongPairRecord info = new LongPairRecord();
        group.getChildren().addItem(info);
        // The group id is mapped through mapIndex5, so 5 becomes 4 and anything outside 1..5
        // becomes 0.
        info.setValue(mapIndex5(constRule.getGroupId()));
    }

    /**
     * Maps 1..4 to 0..3, so 3 gives 2; all other values give 0.
     */
    private static long mapSmallCode(int src) {
        switch (src) {
            case 1:
                return 0L;
            case 2:
                return 1L;
            case 3:
                return 2L;
            case 4:
                return 3L;
            default:
                return 0L;
        }
    }

    /**
     * Maps 1..17 to 0..16 by subtracting one; all other values give 0.
     */
    private static long mapIndex17(int src) {
        switch (src) {
            case 1:
                return 0L;
            case 2:
                return 1L;
            case 3:
                return 2L;
            case 4:
                return 3L;
            case 5:
                return 4L;
            case 6:
                return 5L;
            case 7:
                return 6L;
            case 8:
                return 7L;
            case 9:
                return 8L;
            case 10:
                return 9L;
            case 11:
                return 10L;
            case 12:
                return 11L;
            case 13:
                return 12L;
            case 14:
                return 13L;
            case 15:
                return 14L;
            case 16:
                return 15L;
            case 17:
                return 16L;
            default:
                return 0L;
        }
    }

    /**
     * Maps 1..5 to 0..4 by subtracting one; all other values give 0.
     */
    private static long mapIndex5(int src) {
        switch (src) {
            case 1:
                return 0L;
            case 2:
                return 1L;
            case 3:
                return 2L;
            case 4:
                return 3L;
            case 5:
                return 4L;
            default:
                return 0L;
        }
    }
}
