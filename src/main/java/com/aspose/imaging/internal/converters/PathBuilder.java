/*
 * Turns a tree of group records into one combined TransformMatrix. buildPath joins the top-level
 * children in list order. buildNode reads each item's offset code and does one of two things. For
 * the five operator codes it builds both children of a binary node and combines them with concat,
 * join, intersect, difference or union. For leaf codes it makes a matrix from a rectangle, from a
 * converted path, or as an emptied matrix. Each build call returns a matrix made during that call,
 * which its caller then changes in place, so calls share no state.
 */
package com.aspose.imaging.internal.converters;

import com.aspose.imaging.internal.geometry.RectangleConverter;
import com.aspose.imaging.internal.graphics.TransformMatrix;
import com.aspose.imaging.internal.records5.BinaryNode;
import com.aspose.imaging.internal.records5.Element2;
import com.aspose.imaging.internal.records5.Group;
import com.aspose.imaging.internal.records5.Item;
import com.aspose.imaging.internal.records5.RectRecord;
import com.aspose.imaging.internal.records5.Reference;

public class PathBuilder {
    /**
     * Starts from a default-constructed matrix and joins each built child into it in order, so an
     * empty group returns that default matrix unchanged.
     */
    public static TransformMatrix buildPath(Group group) {
        TransformMatrix result = new TransformMatrix();
        for (Item item : group.getChildren()) {
            result.join(buildNode(item));
        }
        return result;
    }

    /**
     * The offset code picks how the value is read, and the value is cast to the record type for
     * that code. A value of another type throws ClassCastException. An unknown code is not an
     * error: it takes the default branch and yields a plain default matrix.
     */
    private static TransformMatrix buildNode(Item item) {
        int type = item.getOffset();
        Element2 element = item.getValue();
        switch (type) {
            case 1:
                return buildConcat((BinaryNode) element);
            case 2:
                return buildJoin((BinaryNode) element);
            case 3:
                return buildIntersect((BinaryNode) element);
            case 4:
                return buildDifference((BinaryNode) element);
            case 5:
                return buildUnion((BinaryNode) element);
            case 268435456: // rectangle leaf
                RectRecord matrixRef = (RectRecord) element;
                return new TransformMatrix(RectangleConverter.toRectangle(matrixRef.getRect()));
            case 268435457: // path leaf
                Reference reference = (Reference) element;
                return new TransformMatrix(PathConverter.convertPath(reference.getSource()));
            // Unlike the default branch, this one calls makeEmpty, so an empty leaf gives a
            // different matrix from an unknown code.
            case 268435458: // empty leaf
                TransformMatrix result = new TransformMatrix();
                result.makeEmpty();
                return result;
            default:
                return new TransformMatrix();
        }
    }

    /**
     * getRight is the first operand and getBottom the second. The first is built, changed in place
     * by concat with the built second operand, and returned. Recursion is as deep as the tree.
     */
    private static TransformMatrix buildConcat(BinaryNode node) {
        Item left = node.getRight();
        Item right = node.getBottom();

        TransformMatrix result = buildNode(left);
        result.concat(buildNode(right));

        return result;
    }

    /**
     * Same operand order as buildConcat: the matrix built from getRight receives the join of the
     * one built from getBottom.
     */
    private static TransformMatrix buildJoin(BinaryNode node) {
        Item left = node.getRight();
        Item right = node.getBottom();

        TransformMatrix result = buildNode(left);
        result.join(buildNode(right));
        return result;
    }

    /**
     * The getRight matrix is intersected in place with the getBottom matrix, and that same object
     * is returned.
     */
    private static TransformMatrix buildIntersect(BinaryNode node) {
        Item left = node.getRight();
        Item right = node.getBottom();

        TransformMatrix result = buildNode(left);
        result.intersect(buildNode(right));
        return result;
    }


    /**
     * The getRight matrix is the receiver of difference and the getBottom matrix is its argument,
     * so swapping the two accessors would change the result.
     */
    private static TransformMatrix buildDifference(BinaryNode node) {
        Item left = node.getRight();
        Item right = node.getBottom();

        TransformMatrix result = buildNode(left);
        result.difference(buildNode(right));
        return result;
    }

    /**
     * The getRight matrix takes the union of the getBottom matrix in place.
     */
    private static TransformMatrix buildUnion(BinaryNode node) {
        Item left = node.getRight();
        Item right = node.getBottom();

        TransformMatrix result = buildNode(left);
        result.union(buildNode(right));
        return result;

    }
}
