/*
 * Copies connector layout between a connector shape and a connector element, in both directions.
 * writeConnectorLayout takes connection info, start and end positions, locks, style references and
 * link data from the element into the connector. It also registers the connector with its
 * non-visual properties in the context. readConnectorLayout runs the mirror steps and fills the
 * element from the connector. Both cast the connector to Connector, so other IConnector
 * implementations fail with a cast error.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.ConnectionTarget;
import com.aspose.slides.internal.odf.ConnectorShape;
import com.aspose.slides.internal.odf.ConnectorStyled;
import com.aspose.slides.internal.odf.NonVisualConnectorProperties;

class ConnectorPropertyWriter {
    public static void writeConnectorLayout(IConnector connector, com.aspose.slides.internal.odf.ConnectorElement source, AdjustmentEntry dstContext) {
        // A null element leaves the connector untouched and registers nothing.
        if (source == null) {
            return;
        }
        ConnectorLinks builder = ((Connector) connector).getGeometry();
        ConnectionWriter.write(connector, source.getConnectionInfo(), dstContext.getValues());
        com.aspose.slides.internal.odf.ConnectorProperties cnp = source.getLayout();
        ConnectorPositioner.positionStart(connector, cnp.getStart(), dstContext);
        ConnectorPositioner.positionEnd(connector, cnp.getEnd(), dstContext);
        NonVisualConnectorProperties ci = cnp.getNonVisual();
        dstContext.getConnectorItems().addItem(connector, ci);
        ConnectorLockSerializer.applyLocks(connector.getConnectorLock(), ci.getLocks());
        ShapeStyleApplier.applyStyleReferences(connector, source.getStyleRef());
        builder.setLinkTarget(ci.getLinkTarget());
        builder.setStyleLinks(source.getStyleLinks());
    }

    /**
     * This method has no null check, so the element must be non-null.
     */
    public static void readConnectorLayout(IConnector connector, com.aspose.slides.internal.odf.ConnectorElement source, ConnectorWriteArgs dstContext) {
        ConnectorLinks builder = ((Connector) connector).getGeometry();
        if (source instanceof ConnectorStyled) {
            source.getCustomStyle().apply(builder.getLinkSource());
        } else if (source instanceof ConnectorShape) {
        }
        ConnectionWriter.read(connector, source.getConnectionInfo(), dstContext);
        com.aspose.slides.internal.odf.ConnectorProperties cnp = source.getLayout();
        ConnectorPositioner.readStartPosition(connector, cnp.getStart(), dstContext);
        ConnectorPositioner.readEndPosition(connector, cnp.getEnd(), dstContext);
        NonVisualConnectorProperties ci = cnp.getNonVisual();
        ConnectorLockSerializer.readLocks(connector.getConnectorLock(), ci.getLocksForWrite());
        // Connection targets are filled only for ends that are attached; an unattached end leaves
        // its target as it was. The shape id is read from the attached shape, which must be a
        // Shape.
        if (connector.getStartShapeConnectedTo() != null) {
            ConnectionTarget cti = ci.getStartConnection().getTarget();
            cti.setShapeId(((Shape) connector.getStartShapeConnectedTo()).getPptxUnsupportedProps().getShapeId());
            cti.setSiteIndex(connector.getStartShapeConnectionSiteIndex());
        }
        if (connector.getEndShapeConnectedTo() != null) {
            ConnectionTarget cti = ci.getEndConnection().getTarget();
            cti.setShapeId(((Shape) connector.getEndShapeConnectedTo()).getPptxUnsupportedProps().getShapeId());
            cti.setSiteIndex(connector.getEndShapeConnectionSiteIndex());
        }
        ShapeStyleApplier.captureStyleReferences(connector.getShapeStyle(), source.getStyleAnchor());
        ci.getAnchor().applyTo(builder.getLinkState());
    }
}
