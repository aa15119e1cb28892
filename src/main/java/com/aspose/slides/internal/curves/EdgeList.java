/*
 * Wraps a List of Edge with add, remove, sort, binary search and ordered insert, forwarding each
 * call to the inner list.
 */
package com.aspose.slides.internal.curves;

import com.aspose.slides.Collections.Generic.List;

import java.util.Comparator;

final public class EdgeList {
    private List<Edge> items;

    public final int size() {
        return items.size();
    }

    public final int getCapacity() {
        return items.getCapacity();
    }

    public final void setCapacity(int value) {
        items.setCapacity(value);
    }

    public final Edge getItem(int i) {
        return items.get_Item(i);
    }

    public final void setItem(int i, Edge value) {
        items.set_Item(i, value);
    }

    public EdgeList() {
        items = new List<Edge>();
    }

    public EdgeList(int capacity) {
        items = new List<Edge>(capacity);
    }

    public final void add(Edge item) {
        items.addItem(item);
    }

    public final void addAll(EdgeList list) {
        for (int i = 0; i < list.size(); i++)
            items.addItem(list.getItem(i));
    }

    public final void remove(Edge item) {
        items.removeItem(item);
    }


    public final void sort(Comparator<Edge> cmp) {
        items.sort(cmp);
    }

    /**
     * Binary search without a comparator, so the list must already be in the order this search
     * uses; a miss returns the bitwise complement of the insertion point.
     */
    public final int search(Edge item) {
        return items.binarySearch(item);
    }


    public final void addRange(Edge[] arr) {
        for (int i = 0; i < arr.length; i++)
            items.addItem(arr[i]);
    }

    public final void insert(int index, Edge item) {
        items.insertItem(index, item);
    }


    /**
     * Keeps order on insert: with items 1, 3, 5, inserting 4 searches to ~2, so it goes at index
     * 2; a match inserts right after the matched index.
     */
    public final void insertSorted(Edge item) {
        int index = search(item);
        if (index < 0) {
            insert(~index, item);
        } else {
            insert(index + 1, item);
        }
    }


    public final void clear() {
        items.clear();
    }
}
