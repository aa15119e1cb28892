/*
 * Handlers implementing this also receive decoded resource blocks keyed by Id.
 */
package com.aspose.imaging.internal.apstree;

interface NodeSink extends NodeHandler {

    void addResource(int resourceId, byte[] bytes);
}
