/*
 * Holds a picture's anchor as two corner cells, each with an offset inside its cell, plus a follow
 * flag and an optional hyperlink. It is built from eight raw numbers or copied from a POI
 * ClientAnchor, and every part can be changed afterwards through the setters.
 */
package com.garrira.office.excel.modules.picture.model;

import org.apache.poi.ss.usermodel.ClientAnchor;

/**
 * Where a picture sits: two cell corners with their offsets (EMU), whether it moves with its
 * cells, and its hyperlink.
 */
public class PictureRange {

    /**
     * (col1, row1) with dx1/dy1 gives the first corner and (col2, row2) with dx2/dy2 the second,
     * in the same order as the ClientAnchor getters they are copied from.
     */
    private int dx1;
    private int dy1;
    private int dx2;
    private int dy2;
    private int col1;
    private int row1;
    private int col2;
    private int row2;

    /**
     * 1: the picture moves with its cells; 0: it is placed absolutely.
     */
    public int follow;

    /**
     * Null until setLink is called.
     */
    private String link;

    public PictureRange(int dx1, int dy1, int dx2, int dy2, int col1, int row1, int col2, int row2) {
        this.dx1 = dx1;
        this.dy1 = dy1;
        this.dx2 = dx2;
        this.dy2 = dy2;
        this.col1 = col1;
        this.row1 = row1;
        this.col2 = col2;
        this.row2 = row2;
    }

    /**
     * Copies the anchor's eight values once; later changes to the anchor are not seen here, and
     * follow starts at 0 and link at null.
     */
    public PictureRange(ClientAnchor anchor) {
        this(anchor.getDx1(), anchor.getDy1(), anchor.getDx2(), anchor.getDy2(),
                anchor.getCol1(), anchor.getRow1(), anchor.getCol2(), anchor.getRow2());
    }

    public int getDx1() {
        return dx1;
    }

    public void setDx1(int dx1) {
        this.dx1 = dx1;
    }

    public int getDy1() {
        return dy1;
    }

    public void setDy1(int dy1) {
        this.dy1 = dy1;
    }

    public int getDx2() {
        return dx2;
    }

    public void setDx2(int dx2) {
        this.dx2 = dx2;
    }

    public int getDy2() {
        return dy2;
    }

    public void setDy2(int dy2) {
        this.dy2 = dy2;
    }

    public int getCol1() {
        return col1;
    }

    public void setCol1(int col1) {
        this.col1 = col1;
    }

    public int getRow1() {
        return row1;
    }

    public void setRow1(int row1) {
        this.row1 = row1;
    }

    public int getCol2() {
        return col2;
    }

    public void setCol2(int col2) {
        this.col2 = col2;
    }

    public int getRow2() {
        return row2;
    }

    public void setRow2(int row2) {
        this.row2 = row2;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
