/*
 * Wraps a LinkedList of PathSegment with deque-style access. Builders append at the end, and
 * toAbsolute prepends to build a reversed copy. first, last and removeLast throw
 * NoSuchElementException on an empty list, as LinkedList does.
 */
package com.aspose.slides.internal.path2;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * path segment의 양방향 연결 리스트 모델.
 */
public class PathSource {
    private LinkedList<PathSegment> items = new LinkedList<PathSegment>();

    public int size() {
        return items.size();
    }

    public void clear() {
        items.clear();
    }

    public PathSegment first() {
        return items.getFirst();
    }

    public PathSegment last() {
        return items.getLast();
    }

    public void addFirst(PathSegment pa) {
        items.addFirst(pa);
    }

    public void addLast(PathSegment pa) {
        items.addLast(pa);
    }
    
    public PathSegment removeLast() {
        return items.removeLast();
    }
    
    public Iterator<PathSegment> iterator() {
        return items.iterator();
    }
    
    public Iterator<PathSegment> descendingIterator() {
        return items.descendingIterator();
    }
    
    /**
     * 경로를 역방향으로 뒤집은 새 PathSource를 반환.
     * close segment는 포함되지 않는다.
     * 
     * @return 역방향 경로
     */
    public PathSource toAbsolute() {
        PathSource result = new PathSource();
        float currentX = 0, currentY = 0;
        // Each drawing segment is prepended as one that leads back to the previous current point,
        // so the result is reversed. Cubic control points are swapped, the quad control point is
        // kept, and moveTo only updates the current point. Example: moveTo(0,0), lineTo(1,0),
        // lineTo(1,1) yields moveTo(1,1), lineTo(1,0), lineTo(0,0).
        for(PathSegment pa : items) {
            float [] points = pa.getCoords();
            switch(pa.getType()) {
                case 2:
                    currentX = points[0];
                    currentY = points[1];
                    break;
                case 4:
                    result.addFirst(PathSegment.lineTo(currentX, currentY));
                    currentX = points[0];
                    currentY = points[1];
                    break;
                case 6: 
                    result.addFirst(PathSegment.quadTo(points[0],points[1], currentX, currentY));
                    currentX = points[2];
                    currentY = points[3];
                    break;
                case 8:
                    result.addFirst(PathSegment.curveTo(points[2],points[3], points[0],points[1], currentX, currentY));
                    currentX = points[4];
                    currentY = points[5];
                    break;
                default:
                        break;
            }
        }
       // The final current point becomes the leading moveTo; an empty path yields just
       // moveTo(0,0).
       result.addFirst(PathSegment.moveTo(currentX, currentY)); //첫점
        return result;
    }
}
