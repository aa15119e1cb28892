/*
 * Builds a lookup of TriangleEdge instances grouped by their string key. The constructor fills it
 * once by iterating the edges that ServiceProviders returns for TriangleEdge. Each edge goes
 * through addEdge, which files keyless edges under the "*" wildcard and all others under their own
 * key. A key's list is created on first use and keeps registration order, and a duplicate edge is
 * simply appended again.
 */
package com.aspose.slides.internal.edges;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.services.ServiceProviders;
import com.aspose.slides.internal.events2.TypeChecks;

import java.util.Iterator;

public class EdgeRegistry {
    private Dictionary<String, List<TriangleEdge>> edgesByKey = new Dictionary<String, List<TriangleEdge>>();

    public EdgeRegistry() {
        loadEdges();
    }

    // Edges without a key are registered under the "*" wildcard
    private void addWildcardEdge(TriangleEdge triangleEdge) {
        addEdgeForKey("*", triangleEdge);
    }

    public final void addEdge(TriangleEdge edge) {
        String key = edge.getKey();
        if (null == key) {
            addWildcardEdge(edge);
        } else {
            addEdgeForKey(key, edge);
        }
    }

    private void addEdgeForKey(String key, TriangleEdge triangleEdge) {
        // When no list comes back for the key, a new one is stored in the dictionary before the
        // edge is appended, so later edges with that key reuse it.
        List<TriangleEdge> edges = TypeChecks.asType(edgesByKey.get_Item(key), List.class);
        if (null == edges) {
            edges = new List<TriangleEdge>();
            edgesByKey.addItem(key, edges);
        }
        edges.addItem(triangleEdge);
    }

    private void loadEdges() {
        Iterator serviceDefinitions = ServiceProviders.iterate(TriangleEdge.class);
        if (null != serviceDefinitions) {
            while (serviceDefinitions.hasNext()) {
                TriangleEdge edge = (TriangleEdge) serviceDefinitions.next();
                try {
                    addEdge(edge);
                } catch (IllegalArgumentException e) {
                    // An IllegalArgumentException from registration is rethrown unchecked, so the
                    // constructor fails instead of finishing with only part of the edges loaded.
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
