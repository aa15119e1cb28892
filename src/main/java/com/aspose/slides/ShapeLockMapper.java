/*
 * Copies shape lock settings between lock objects and the XML lock elements for five shape kinds:
 * group, auto shape, picture frame, graphical object frame and connector. Each apply method reads
 * the element's boolean attributes into the lock and keeps the element's extension list in the
 * lock's extension-list holder. Each save method creates a new element through its factory, fills
 * it from the lock and attaches that stored extension list again, so extensions survive a load and
 * save. Each apply and save pair covers the same set of lock properties.
 */
package com.aspose.slides;

import com.aspose.slides.internal.drawingml.ConnectorLocks;
import com.aspose.slides.internal.odf.ExtensionListBase;
import com.aspose.slides.internal.odf.GraphicalObjectFrameLocking;
import com.aspose.slides.internal.odf.GroupLocks;
import com.aspose.slides.internal.odf.PictureLocks;
import com.aspose.slides.internal.odf.ShapeLockingElementData;

class ShapeLockMapper {
    /**
     * A null element returns at once, leaving the lock's properties and stored extension list as
     * they were.
     */
    public static void applyGroupShapeLockData(IGroupShapeLock groupShapeLock, GroupLocks extLst) {
        if (extLst == null) {
            return;
        }
        // The extension list is stored before the attributes are copied. saveGroupShapeLockData
        // reads it back from the holder and attaches it to the new element.
        applyBaseLockData(groupShapeLock, extLst.getExtLst());
        groupShapeLock.setAspectRatioLocked(extLst.isNoChangeAspect());
        groupShapeLock.setGroupingLocked(extLst.isNoGrouping());
        groupShapeLock.setPositionLocked(extLst.isNoMove());
        groupShapeLock.setRotationLocked(extLst.isNoRotate());
        groupShapeLock.setSelectLocked(extLst.isNoSelect());
        groupShapeLock.setSizeLocked(extLst.isNoResize());
        groupShapeLock.setUngroupingLocked(extLst.isNoUngrouping());
    }

    /**
     * Copies all eleven attributes of the auto shape lock element. A null element leaves the lock
     * unchanged.
     */
    public static void applyAutoShapeLockData(IAutoShapeLock autoShapeLock, ShapeLockingElementData extLst) {
        if (extLst == null) {
            return;
        }
        applyBaseLockData(autoShapeLock, extLst.getExtLst());
        autoShapeLock.setAdjustHandlesLocked(extLst.isNoAdjustHandles());
        autoShapeLock.setArrowheadsLocked(extLst.isNoChangeArrowheads());
        autoShapeLock.setAspectRatioLocked(extLst.isNoChangeAspect());
        autoShapeLock.setShapeTypeLocked(extLst.isNoChangeShapeType());
        autoShapeLock.setEditPointsLocked(extLst.isNoEditPoints());
        autoShapeLock.setGroupingLocked(extLst.isNoGrouping());
        autoShapeLock.setPositionLocked(extLst.isNoMove());
        autoShapeLock.setSizeLocked(extLst.isNoResize());
        autoShapeLock.setRotateLocked(extLst.isNoRotation());
        autoShapeLock.setSelectLocked(extLst.isNoSelect());
        autoShapeLock.setTextLocked(extLst.isNoTextEdit());
    }

    /**
     * Same as the other apply methods, with the extra crop attribute that only picture frames
     * have.
     */
    public static void applyPictureFrameLockData(IPictureFrameLock pictureFrameLock, PictureLocks extLst) {
        if (extLst == null) {
            return;
        }
        applyBaseLockData(pictureFrameLock, extLst.getExtLst());
        pictureFrameLock.setAdjustHandlesLocked(extLst.getNoAdjustHandles());
        pictureFrameLock.setArrowheadsLocked(extLst.getNoChangeArrowheads());
        pictureFrameLock.setAspectRatioLocked(extLst.getNoChangeAspect());
        pictureFrameLock.setCropLocked(extLst.getNoCrop());
        pictureFrameLock.setEditPointsLocked(extLst.getNoEditPoints());
        pictureFrameLock.setGroupingLocked(extLst.getNoGrp());
        pictureFrameLock.setPositionLocked(extLst.getNoMove());
        pictureFrameLock.setRotationLocked(extLst.getNoRot());
        pictureFrameLock.setSelectLocked(extLst.getNoSelect());
        pictureFrameLock.setShapeTypeLocked(extLst.getNoChangeShapeType());
        pictureFrameLock.setSizeLocked(extLst.getNoResize());
    }

    /**
     * Graphical object frames carry six attributes, including drilldown, which has no counterpart
     * in ShapeLockHelper's bit pairs.
     */
    public static void applyGraphicalObjectLockData(IGraphicalObjectLock graphicalObjectLock, GraphicalObjectFrameLocking extLst) {
        if (extLst == null) {
            return;
        }
        applyBaseLockData(graphicalObjectLock, extLst.getExtLst());
        graphicalObjectLock.setAspectRatioLocked(extLst.getNoChangeAspect());
        graphicalObjectLock.setDrilldownLocked(extLst.getNoDrilldown());
        graphicalObjectLock.setGroupingLocked(extLst.getNoGroup());
        graphicalObjectLock.setPositionLocked(extLst.getNoMove());
        graphicalObjectLock.setSelectLocked(extLst.getNoSelect());
        graphicalObjectLock.setSizeLocked(extLst.getNoResize());
    }

    public static void applyConnectorLockData(IConnectorLock connectorLock, ConnectorLocks extLst) {
        if (extLst == null) {
            return;
        }
        applyBaseLockData(connectorLock, extLst.getExtLst());
        connectorLock.setAdjustHandlesLocked(extLst.isNoAdjustHandles());
        connectorLock.setArrowheadsLocked(extLst.isNoChangeArrowheads());
        connectorLock.setAspectRatioLocked(extLst.isNoChangeAspect());
        connectorLock.setEditPointsLocked(extLst.isNoEditPoints());
        connectorLock.setGroupingLocked(extLst.isNoGrouping());
        // For connectors, the position setting goes through setPositionMove rather than
        // setPositionLocked.
        connectorLock.setPositionMove(extLst.isNoMove());
        connectorLock.setRotateLocked(extLst.isNoRotate());
        connectorLock.setSelectLocked(extLst.isNoSelect());
        connectorLock.setShapeTypeLocked(extLst.isNoChangeShapeType());
        connectorLock.setSizeLocked(extLst.isNoResize());
    }

    /**
     * The cast requires every lock passed here to be a BaseShapeLock or a subclass of it; any
     * other IBaseShapeLock ends in a ClassCastException.
     */
    private static void applyBaseLockData(IBaseShapeLock baseShapeLock, ExtensionListBase extLst) {
        ((BaseShapeLock) baseShapeLock).extListHolder().set(extLst);
    }

    /**
     * Nothing is written when the lock is null, or when it has no locks and no stored extension
     * list. Otherwise the factory creates the element, but the attributes are filled only when
     * some lock is on. A lock-free shape that carries extensions therefore gets an element holding
     * just its extension list.
     */
    public static void saveGroupShapeLockData(GroupShapeLock groupShapeLock, GroupLocks.GroupLocksFactory factory) {
        if (groupShapeLock == null) {
            return;
        }
        ExtensionListBase extensionListBase = groupShapeLock.extListHolder().get();
        if (groupShapeLock.getNoLocks() && extensionListBase == null) {
            return;
        }
        GroupLocks groupLocks = factory.create();
        if (!groupShapeLock.getNoLocks()) {
            groupLocks.setNoChangeAspect(groupShapeLock.getAspectRatioLocked());
            groupLocks.setNoGrouping(groupShapeLock.getGroupingLocked());
            groupLocks.setNoMove(groupShapeLock.getPositionLocked());
            groupLocks.setNoRotate(groupShapeLock.getRotationLocked());
            groupLocks.setNoSelect(groupShapeLock.getSelectLocked());
            groupLocks.setNoResize(groupShapeLock.getSizeLocked());
            groupLocks.setNoUngrouping(groupShapeLock.getUngroupingLocked());
        }
        // The stored list is passed in every case that reaches this point, even when it is null
        // and only the attributes were filled.
        groupLocks.getExtLstSetter().apply(extensionListBase);
    }

    /**
     * Follows the same skip rules as saveGroupShapeLockData and writes the eleven attributes that
     * applyAutoShapeLockData reads.
     */
    public static void saveAutoShapeLockData(AutoShapeLock autoShapeLock, ShapeLockingElementData.Getter factory) {
        if (autoShapeLock == null) {
            return;
        }
        ExtensionListBase extensionListBase = autoShapeLock.extListHolder().get();
        if (autoShapeLock.getNoLocks() && extensionListBase == null) {
            return;
        }
        ShapeLockingElementData shapeLocking = factory.create();
        if (!autoShapeLock.getNoLocks()) {
            shapeLocking.setNoAdjustHandles(autoShapeLock.getAdjustHandlesLocked());
            shapeLocking.setNoChangeArrowheads(autoShapeLock.getArrowheadsLocked());
            shapeLocking.setNoChangeAspect(autoShapeLock.getAspectRatioLocked());
            shapeLocking.setNoChangeShapeType(autoShapeLock.getShapeTypeLocked());
            shapeLocking.setNoEditPoints(autoShapeLock.getEditPointsLocked());
            shapeLocking.setNoGrouping(autoShapeLock.getGroupingLocked());
            shapeLocking.setNoMove(autoShapeLock.getPositionLocked());
            shapeLocking.setNoResize(autoShapeLock.getSizeLocked());
            shapeLocking.setNoRotation(autoShapeLock.getRotateLocked());
            shapeLocking.setNoSelect(autoShapeLock.getSelectLocked());
            shapeLocking.setNoTextEdit(autoShapeLock.getTextLocked());
        }
        shapeLocking.getExtLstSetter().apply(extensionListBase);
    }

    /**
     * Follows the same skip rules and writes the six attributes, including drilldown, that
     * applyGraphicalObjectLockData reads.
     */
    public static void saveGraphicalObjectLockData(GraphicalObjectLock graphicalObjectLock, GraphicalObjectFrameLocking.ExtLstGetDelegate factory) {
        if (graphicalObjectLock == null) {
            return;
        }
        ExtensionListBase extensionListBase = graphicalObjectLock.extListHolder().get();
        if (graphicalObjectLock.getNoLocks() && extensionListBase == null) {
            return;
        }
        GraphicalObjectFrameLocking frameLocking = factory.create();
        if (!graphicalObjectLock.getNoLocks()) {
            frameLocking.setNoChangeAspect(graphicalObjectLock.getAspectRatioLocked());
            frameLocking.setNoDrilldown(graphicalObjectLock.getDrilldownLocked());
            frameLocking.setNoGroup(graphicalObjectLock.getGroupingLocked());
            frameLocking.setNoMove(graphicalObjectLock.getPositionLocked());
            frameLocking.setNoSelect(graphicalObjectLock.getSelectLocked());
            frameLocking.setNoResize(graphicalObjectLock.getSizeLocked());
        }
        frameLocking.getExtLstSetter().apply(extensionListBase);
    }

    /**
     * Follows the same skip rules and writes the ten connector attributes.
     */
    public static void saveConnectorLockData(ConnectorLock connectorLock, ConnectorLocks.ConnectorLocksFactory factory) {
        if (connectorLock == null) {
            return;
        }
        ExtensionListBase extensionListBase = connectorLock.extListHolder().get();
        if (connectorLock.getNoLocks() && extensionListBase == null) {
            return;
        }
        ConnectorLocks connectorLocks = factory.create();
        if (!connectorLock.getNoLocks()) {
            connectorLocks.setNoAdjustHandles(connectorLock.getAdjustHandlesLocked());
            connectorLocks.setNoChangeArrowheads(connectorLock.getArrowheadsLocked());
            connectorLocks.setNoChangeAspect(connectorLock.getAspectRatioLocked());
            connectorLocks.setNoEditPoints(connectorLock.getEditPointsLocked());
            connectorLocks.setNoGrouping(connectorLock.getGroupingLocked());
            // Connector position is read through getPositionMove, which matches setPositionMove in
            // applyConnectorLockData.
            connectorLocks.setNoMove(connectorLock.getPositionMove());
            connectorLocks.setNoRotate(connectorLock.getRotateLocked());
            connectorLocks.setNoSelect(connectorLock.getSelectLocked());
            connectorLocks.setNoChangeShapeType(connectorLock.getShapeTypeLocked());
            connectorLocks.setNoResize(connectorLock.getSizeLocked());
        }
        connectorLocks.getExtLstSetter().apply(extensionListBase);
    }

    /**
     * Follows the same skip rules and writes the eleven picture attributes, including crop.
     */
    public static void savePictureFrameLockData(PictureFrameLock pictureFrameLock, PictureLocks.ExtLstFactory factory) {
        if (pictureFrameLock == null) {
            return;
        }
        ExtensionListBase extensionListBase = pictureFrameLock.extListHolder().get();
        if (pictureFrameLock.getNoLocks() && extensionListBase == null) {
            return;
        }
        PictureLocks pictureLocks = factory.create();
        if (!pictureFrameLock.getNoLocks()) {
            pictureLocks.setNoAdjustHandles(pictureFrameLock.getAdjustHandlesLocked());
            pictureLocks.setNoChangeArrowheads(pictureFrameLock.getArrowheadsLocked());
            pictureLocks.setNoChangeAspect(pictureFrameLock.getAspectRatioLocked());
            pictureLocks.setNoCrop(pictureFrameLock.getCropLocked());
            pictureLocks.setNoEditPoints(pictureFrameLock.getEditPointsLocked());
            pictureLocks.setNoGrp(pictureFrameLock.getGroupingLocked());
            pictureLocks.setNoMove(pictureFrameLock.getPositionLocked());
            pictureLocks.setNoRot(pictureFrameLock.getRotationLocked());
            pictureLocks.setNoSelect(pictureFrameLock.getSelectLocked());
            pictureLocks.setNoChangeShapeType(pictureFrameLock.getShapeTypeLocked());
            pictureLocks.setNoResize(pictureFrameLock.getSizeLocked());
        }
        // The extension list kept at load time goes back onto the new element, completing the
        // round trip started in applyPictureFrameLockData.
        pictureLocks.getExtLstSetter().apply(extensionListBase);
    }
}
