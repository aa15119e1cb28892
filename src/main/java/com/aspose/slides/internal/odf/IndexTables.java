/*
 * Converts between a name and its index in one fixed list, backed by a single shared StringTable.
 * indexOf and nameOf both use the same table, and neither adds any fallback of its own.
 */
package com.aspose.slides.internal.odf;

/**
 * Maps names of a fixed table to their indexes and back.
 */
public class IndexTables {
    /**
     * Array order fixes each name's index, so inserting or reordering entries changes the index
     * stored for every name after that point.
     */
    private final static com.aspose.slides.internal.markup.StringTable nameTable =
            new com.aspose.slides.internal.markup.StringTable(new String[]{"alignTx", "ar", "autoTxRot", "begPts", "begSty",
                                                                           "bendPt", "bkpt", "bkPtFixedVal", "chAlign", "chDir",
                                                                           "connRout", "contDir", "ctrShpMap", "dim", "dstNode",
                                                                           "endPts", "endSty", "fallback", "flowDir", "grDir",
                                                                           "hierAlign", "horzAlign", "linDir", "lnSpAfChP",
                                                                           "lnSpAfParP", "lnSpCh", "lnSpPar", "nodeHorzAlign",
                                                                           "nodeVertAlign", "off", "parTxLTRAlign",
                                                                           "parTxRTLAlign", "pyraAcctBkgdNode", "pyraAcctPos",
                                                                           "pyraAcctTxMar", "pyraAcctTxNode", "pyraLvlNode",
                                                                           "rotPath", "rtShortDist", "secChAlign", "secLinDir",
                                                                           "shpTxLTRAlignCh", "shpTxRTLAlignCh", "spanAng",
                                                                           "srcNode", "stAng", "stBulletLvl", "stElem",
                                                                           "txAnchorHorz", "txAnchorHorzCh", "txAnchorVert",
                                                                           "txAnchorVertCh", "txBlDir", "txDir", "vertAlign"});

    /**
     * Unlike TransitionTables.indexOf, there is no contains check here, so an unlisted name gets
     * whatever StringTable.getIndex returns for it.
     */
    public static int indexOf(String name) {
        return nameTable.getIndex(name);
    }

    /**
     * No range check is made here; an out-of-range index is handled only by StringTable.getName.
     */
    public static String nameOf(int index) {
        return nameTable.getName(index);
    }
}
