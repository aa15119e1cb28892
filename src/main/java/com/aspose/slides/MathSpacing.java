/*
 * Wraps a constraint rule held in the node flags and exposes its fields. It also finds the nodes
 * the rule applies to and the nodes it refers to, and orders rules for processing. Accessors read
 * through getRule, so the flags must be constraint element data. collectAll searches by the for
 * attributes, while findAll and findFirst search by the ref attributes. compareRules sorts by an
 * operator rank and breaks ties by position among siblings.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.odf.ElementType;
import com.aspose.slides.internal.odf.PresentationNodeType;
import com.aspose.slides.ms.System.EnumExtensions;
import com.aspose.slides.ms.System.StringExtensions;

class MathSpacing extends MathNode implements Comparable {

    public final int getType() {
        return getRule().getType();
    }

    public final int getFor() {
        return getRule().getForAttr();
    }

    public final String getForName() {
        return getRule().getForName();
    }

    public final int getPtType() {
        return getRule().getPtType();
    }

    public final int getRefFor() {
        return getRule().getRefFor();
    }

    public final int getRefType() {
        return getRule().getRefType();
    }

    public final String getRefForName() {
        return getRule().getRefForName();
    }

    public final int getRefPtType() {
        return getRule().getRefPtType();
    }

    public final double getVal() {
        // Values are converted to points, except for types 23 and 0, which are returned as stored.
        double value = getRule().getVal();
        if (getType() != 23 && getType() != 0)
            value = MathUtil.toPoints(value);
        return value;
    }

    public final double getValueRaw() {
        return getRule().getFact();
    }

    public final int getOp() {
        return getRule().getOp();
    }

    public MathSpacing(com.aspose.slides.internal.odf.ConstraintElementData rule) {
    }

    /**
     * Searches from the given node using the rule's for, forName and ptType.
     */
    public final List<BoundsNode> collectAll(BoundsNode node) {
        return node.findNodes(getRule().getForAttr(), getRule().getForName(), getRule().getPtType());
    }

    /**
     * Returns null when no node matches.
     */
    public final BoundsNode findFirst(BoundsNode rootFrame) {
        List<BoundsNode> nodes = findAll(rootFrame);
        if (nodes.size() > 0)
            return nodes.get_Item(0);
        return null;
    }

    public final List<BoundsNode> findAll(BoundsNode rootFrame) {
        return rootFrame.findNodes(getRule().getRefFor(), getRule().getRefForName(), getRule().getRefPtType());
    }

    @Override
    public String toString() {
        // Fields at their default value are left out: empty names, ptType or refPtType 1, refType
        // 21, refFor 1, val 0 and op 0. A plain rule therefore prints only type and for.
        return StringExtensions.format(
                "type='{0}' for='{1}'{2}{3}{4}{5}{6}{7}{8}{9}",
                EnumExtensions.getName(ElementType.class, getType()),
                EnumExtensions.getName(com.aspose.slides.internal.odf.ForType.class, getFor()),
                (!("".equals(getForName())) ? StringExtensions.format(" forName='{0}'", getForName()) : ""),
                (getPtType() == 1 ? "" : StringExtensions.format(" ptType='{0}'",
                        EnumExtensions.getName(PresentationNodeType.class, getPtType()))),
                (getRefType() == 21 ? "" : StringExtensions.format(" refType='{0}'",
                        EnumExtensions.getName(ElementType.class, getRefType()))),
                (getRefFor() == 1 ? "" : StringExtensions.format(" refFor='{0}'",
                        EnumExtensions.getName(com.aspose.slides.internal.odf.ForType.class, getRefFor()))),
                (!("".equals(getRefForName())) ? StringExtensions.format(" refForName='{0}'", getRefForName()) : ""),
                (getRefPtType() == 1 ? "" : StringExtensions.format(" refPtType='{0}'",
                        EnumExtensions.getName(PresentationNodeType.class, getRefPtType()))),
                (getVal() != 0.0 ? StringExtensions.format(" val='{0}'", getVal()) : ""),
                (getOp() == 0 ? "" : StringExtensions.format(" op='{0}'",
                        EnumExtensions.getName(com.aspose.slides.internal.odf.OperatorType.class, getOp()))));
    }

    /**
     * Compares by rank first, then by index under the parent when the ranks tie. An op 4 rule
     * (rank 2) sorts before an op 3 rule (rank 3), and two op 0 rules at sibling indexes 1 and 4
     * compare as -1.
     */
    public final int compareRules(MathSpacing other) {
        int typeCode = rankOf(this);
        int otherTypeCode = rankOf(other);

        if (typeCode == otherTypeCode) {
            typeCode = getSubRank();
            otherTypeCode = other.getSubRank();
        }

        if (typeCode < otherTypeCode)
            return -1;

        if (typeCode == otherTypeCode)
            return 0;

        return 1;
    }

    /**
     * Custom types rank 5 whatever their op; ops 2, 4 and 3 rank 1, 2 and 3; all other ops rank 0.
     */
    private static int rankOf(MathSpacing rule) {
        if (MathUtil.isCustomType(rule.getType()))
            return 5;
        switch (rule.getOp()) {
            case 2:
                return 1;
            case 3:
                return 3;
            case 4:
                return 2;
            default:
                return 0;
        }
    }

    private int getSubRank() {
        // A rule without a parent gets sub-rank 0.
        return getParent() != null ? (getParent().getChildren().indexOf(this)) : 0;
    }

    private com.aspose.slides.internal.odf.ConstraintElementData getRule() {
        return (com.aspose.slides.internal.odf.ConstraintElementData) getFlags();
    }


    @Override
    public int compareTo(Object obj) {
        return compareRules((MathSpacing) obj);
    }
}
