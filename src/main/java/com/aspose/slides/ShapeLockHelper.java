/*
 * Translates shape lock settings to and from a flag record that sits in a record's extension map
 * under key 127. applyShapeLocks reads that record when a shape is loaded, keeps it on the lock
 * and sets the lock's properties from it. collectLockFlags goes the other way: it writes each lock
 * property into a flag record and adds that record to the extensions. setShapeLockFlags chooses
 * the lock by shape type and passes it to collectLockFlags. Each property uses a value bit n and a
 * gate bit n+16, and the record kept at load time is reused on save, so bits this code never sets
 * are carried through.
 */
package com.aspose.slides;

class ShapeLockHelper {
    /**
     * Takes the lock from the shape held as the loader handler's data. If the data container has
     * no color scheme record, or that record lacks key 127, the lock is left as it is. The type
     * branches below are tried in order, and the first one that matches returns. A lock that
     * implements more than one of these interfaces therefore gets only the settings of the first
     * matching branch.
     */
    public static void applyShapeLocks(ShapeBlobLoader shapeBlobLoader) {
        BaseShapeLock baseShapeLock = com.aspose.slides.internal.runtime.TypeChecks.cast(((IShape) shapeBlobLoader.getHandler().getData()).getShapeLock(), BaseShapeLock.class);
        com.aspose.slides.internal.records5.ColorSchemeRecord colorSchemeRecord = shapeBlobLoader.getDataContainer().getColorScheme();
        // property 127 holds the shape's lock flags
        if (colorSchemeRecord != null && colorSchemeRecord.getExtensions().containsKey(127)) {
            com.aspose.slides.internal.records5.PathFlags pathFlags = (com.aspose.slides.internal.records5.PathFlags) colorSchemeRecord.getExtensions().get(127);
            // Keeps the loaded record on the lock, so collectLockFlags later reuses this same
            // object on save instead of starting from a new one.
            baseShapeLock.flagsHolder().set(pathFlags);
            // These four calls run for every lock type, before the type-specific branches. Index 5
            // is always cleared. Indexes 1, 4 and 0 come from value bits 5, 6 and 0, gated by bits
            // 21, 22 and 16.
            baseShapeLock.setLockFlag((byte) 5, false);
            // A value is true only when both its gate bit and its value bit are set. For example,
            // bit 21 set with bit 5 set gives true. If bit 21 is clear, the result is false
            // whatever bit 5 holds.
            baseShapeLock.setLockFlag((byte) 1, !pathFlags.isFlag21() ? false : pathFlags.isFlag5());
            baseShapeLock.setLockFlag((byte) 4, !pathFlags.isFlag22() ? false : pathFlags.isFlag6());
            baseShapeLock.setLockFlag((byte) 0, !pathFlags.isFlag16() ? false : pathFlags.isFlag0());
            IGroupShapeLock groupShapeLock = com.aspose.slides.internal.runtime.TypeChecks.cast(baseShapeLock, IGroupShapeLock.class);
            if (groupShapeLock != null) {
                // Group locks read the pairs 23/7 for aspect ratio, 24/8 for rotation and 25/9 for
                // ungrouping. These are the same pairs collectLockFlags writes for a group lock.
                groupShapeLock.setAspectRatioLocked(!pathFlags.isFlag23() ? false : pathFlags.isFlag7());
                groupShapeLock.setRotationLocked(!pathFlags.isFlag24() ? false : pathFlags.isFlag8());
                groupShapeLock.setUngroupingLocked(!pathFlags.isFlag25() ? false : pathFlags.isFlag9());
                return;
            }
            IAutoShapeLock autoShapeLock = com.aspose.slides.internal.runtime.TypeChecks.cast(baseShapeLock, IAutoShapeLock.class);
            if (autoShapeLock != null) {
                autoShapeLock.setAdjustHandlesLocked(!pathFlags.isFlag17() ? false : pathFlags.isFlag1());
                // Arrowheads and shape type are not read from the record; they are always reset to
                // false. collectLockFlags writes no bits for either, so the record cannot carry
                // them.
                autoShapeLock.setArrowheadsLocked(false);
                autoShapeLock.setAspectRatioLocked(!pathFlags.isFlag23() ? false : pathFlags.isFlag7());
                autoShapeLock.setShapeTypeLocked(false);
                autoShapeLock.setEditPointsLocked(!pathFlags.isFlag19() ? false : pathFlags.isFlag3());
                autoShapeLock.setRotateLocked(!pathFlags.isFlag24() ? false : pathFlags.isFlag8());
                autoShapeLock.setTextLocked(!pathFlags.isFlag18() ? false : pathFlags.isFlag2());
                return;
            }
            IPictureFrameLock pictureFrameLock = com.aspose.slides.internal.runtime.TypeChecks.cast(baseShapeLock, IPictureFrameLock.class);
            if (pictureFrameLock != null) {
                pictureFrameLock.setAdjustHandlesLocked(!pathFlags.isFlag17() ? false : pathFlags.isFlag1());
                pictureFrameLock.setArrowheadsLocked(false);
                pictureFrameLock.setAspectRatioLocked(!pathFlags.isFlag23() ? false : pathFlags.isFlag7());
                // Crop uses the pair 20/4, which only the picture frame branch reads and writes.
                pictureFrameLock.setCropLocked(!pathFlags.isFlag20() ? false : pathFlags.isFlag4());
                pictureFrameLock.setEditPointsLocked(!pathFlags.isFlag19() ? false : pathFlags.isFlag3());
                pictureFrameLock.setRotationLocked(!pathFlags.isFlag24() ? false : pathFlags.isFlag8());
                pictureFrameLock.setShapeTypeLocked(false);
                return;
            }
            IGraphicalObjectLock graphicalObjectLock = com.aspose.slides.internal.runtime.TypeChecks.cast(baseShapeLock, IGraphicalObjectLock.class);
            if (graphicalObjectLock != null) {
                graphicalObjectLock.setAspectRatioLocked(!pathFlags.isFlag23() ? false : pathFlags.isFlag7());
                // Drilldown has no bit pair, so loading through this path always clears it.
                graphicalObjectLock.setDrilldownLocked(false);
                return;
            }
            IConnectorLock connectorLock = com.aspose.slides.internal.runtime.TypeChecks.cast(baseShapeLock, IConnectorLock.class);
            if (connectorLock != null) {
                // This is the last branch, so no return follows. A lock that matches none of the
                // five interfaces keeps only the flag-holder record and the four indexed flags set
                // above.
                connectorLock.setAdjustHandlesLocked(!pathFlags.isFlag17() ? false : pathFlags.isFlag1());
                connectorLock.setArrowheadsLocked(false);
                connectorLock.setAspectRatioLocked(!pathFlags.isFlag23() ? false : pathFlags.isFlag7());
                connectorLock.setEditPointsLocked(!pathFlags.isFlag19() ? false : pathFlags.isFlag3());
                connectorLock.setRotateLocked(!pathFlags.isFlag24() ? false : pathFlags.isFlag8());
                connectorLock.setShapeTypeLocked(false);
            }
        }
    }

    /**
     * Uses the shape and color scheme record held by the node, and picks the lock interface that
     * matches the shape's type before calling collectLockFlags. A shape of none of the listed
     * types gets no flag record written.
     */
    public static void setShapeLockFlags(AnimationNode animationNode) {
        Shape shape = animationNode.getShape();
        com.aspose.slides.internal.records5.ColorSchemeRecord colorSchemeRecord = animationNode.getColorScheme();
        if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(shape, IGroupShape.class)) {
            collectLockFlags(((IGroupShape) shape).getShapeLock(), colorSchemeRecord);
        } else if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(shape, IAutoShape.class)) {
            collectLockFlags(((IAutoShape) shape).getShapeLock(), colorSchemeRecord);
        } else if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(shape, IPictureFrame.class)) {
            collectLockFlags(((IPictureFrame) shape).getShapeLock(), colorSchemeRecord);
        } else if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(shape, IGraphicalObject.class)) {
            collectLockFlags(((IGraphicalObject) shape).getShapeLock(), colorSchemeRecord);
        } else if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(shape, IConnector.class)) {
            collectLockFlags(((IConnector) shape).getShapeLock(), colorSchemeRecord);
        } else if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(shape, ISmartArt.class)) {
            com.aspose.slides.internal.records5.PathFlags smartArtFlags = collectLockFlags(((IGraphicalObject) shape).getShapeLock(), colorSchemeRecord);
            // When collectLockFlags wrote nothing, a new flag record is added to the extensions so
            // that the gate bits below are still stored.
            if (smartArtFlags == null) {
                smartArtFlags = new com.aspose.slides.internal.records5.PathFlags();
                colorSchemeRecord.getExtensions().add(smartArtFlags);
            }
            // Gates 16 through 24 are set, but their value bits are left untouched. Each gated
            // property therefore reads back as whatever value bit is already in the record. Gate
            // 25 is not set here.
            smartArtFlags.setFlag24(true);
            smartArtFlags.setFlag23(true);
            smartArtFlags.setFlag22(true);
            smartArtFlags.setFlag21(true);
            smartArtFlags.setFlag20(true);
            smartArtFlags.setFlag19(true);
            smartArtFlags.setFlag18(true);
            smartArtFlags.setFlag17(true);
            smartArtFlags.setFlag16(true);
        }
    }

    /**
     * Returns the flag record it added to the extensions, or null when the lock is null or there
     * is nothing to write. For each property the lock type supports, the gate bit is set to true
     * and the value bit to the lock's current state. An unlocked property is thus written as gate
     * set, value clear, rather than being left out.
     */
    public static com.aspose.slides.internal.records5.PathFlags collectLockFlags(IBaseShapeLock iBaseShapeLock, com.aspose.slides.internal.records5.ColorSchemeRecord colorSchemeRecord) {
        com.aspose.slides.internal.records5.PathFlags pathFlags;
        if (iBaseShapeLock == null) {
            return null;
        }
        // Reuses the record stored by applyShapeLocks when there is one. Bits kept from loading
        // stay unless the branches below overwrite them.
        com.aspose.slides.internal.records5.PathFlags storedFlags = ((BaseShapeLock) iBaseShapeLock).flagsHolder().get();
        if (storedFlags == null) {
            pathFlags = new com.aspose.slides.internal.records5.PathFlags();
        } else {
            pathFlags = storedFlags;
        }
        // nothing to write when the shape has no locks and no flag bits are set
        if (iBaseShapeLock.getNoLocks() && (pathFlags.getValue() & 4294967295L) == 0) {
            return null;
        }
        colorSchemeRecord.getExtensions().add(pathFlags);
        // The branch order matches applyShapeLocks, so a lock is written with the same bit pairs
        // it would be read from.
        if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(iBaseShapeLock, IGroupShapeLock.class)) {
            IGroupShapeLock iGroupShapeLock = (IGroupShapeLock) iBaseShapeLock;
            pathFlags.setFlag23(true);
            pathFlags.setFlag7(iGroupShapeLock.getAspectRatioLocked());
            pathFlags.setFlag16(true);
            pathFlags.setFlag0(iGroupShapeLock.getGroupingLocked());
            pathFlags.setFlag22(true);
            pathFlags.setFlag6(iGroupShapeLock.getPositionLocked());
            pathFlags.setFlag24(true);
            pathFlags.setFlag8(iGroupShapeLock.getRotationLocked());
            pathFlags.setFlag21(true);
            pathFlags.setFlag5(iGroupShapeLock.getSelectLocked());
            pathFlags.setFlag25(true);
            pathFlags.setFlag9(iGroupShapeLock.getUngroupingLocked());
        } else if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(iBaseShapeLock, IAutoShapeLock.class)) {
            IAutoShapeLock iAutoShapeLock = (IAutoShapeLock) iBaseShapeLock;
            pathFlags.setFlag17(true);
            pathFlags.setFlag1(iAutoShapeLock.getAdjustHandlesLocked());
            pathFlags.setFlag23(true);
            pathFlags.setFlag7(iAutoShapeLock.getAspectRatioLocked());
            pathFlags.setFlag19(true);
            pathFlags.setFlag3(iAutoShapeLock.getEditPointsLocked());
            pathFlags.setFlag16(true);
            pathFlags.setFlag0(iAutoShapeLock.getGroupingLocked());
            pathFlags.setFlag22(true);
            pathFlags.setFlag6(iAutoShapeLock.getPositionLocked());
            pathFlags.setFlag24(true);
            pathFlags.setFlag8(iAutoShapeLock.getRotateLocked());
            pathFlags.setFlag21(true);
            pathFlags.setFlag5(iAutoShapeLock.getSelectLocked());
            pathFlags.setFlag18(true);
            pathFlags.setFlag2(iAutoShapeLock.getTextLocked());
        } else if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(iBaseShapeLock, IPictureFrameLock.class)) {
            IPictureFrameLock iPictureFrameLock = (IPictureFrameLock) iBaseShapeLock;
            pathFlags.setFlag17(true);
            pathFlags.setFlag1(iPictureFrameLock.getAdjustHandlesLocked());
            pathFlags.setFlag23(true);
            pathFlags.setFlag7(iPictureFrameLock.getAspectRatioLocked());
            pathFlags.setFlag20(true);
            pathFlags.setFlag4(iPictureFrameLock.getCropLocked());
            pathFlags.setFlag19(true);
            pathFlags.setFlag3(iPictureFrameLock.getEditPointsLocked());
            pathFlags.setFlag16(true);
            pathFlags.setFlag0(iPictureFrameLock.getGroupingLocked());
            pathFlags.setFlag22(true);
            pathFlags.setFlag6(iPictureFrameLock.getPositionLocked());
            pathFlags.setFlag24(true);
            pathFlags.setFlag8(iPictureFrameLock.getRotationLocked());
            pathFlags.setFlag21(true);
            pathFlags.setFlag5(iPictureFrameLock.getSelectLocked());
        } else if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(iBaseShapeLock, IGraphicalObjectLock.class)) {
            IGraphicalObjectLock iGraphicalObjectLock = (IGraphicalObjectLock) iBaseShapeLock;
            pathFlags.setFlag23(true);
            pathFlags.setFlag7(iGraphicalObjectLock.getAspectRatioLocked());
            pathFlags.setFlag16(true);
            pathFlags.setFlag0(iGraphicalObjectLock.getGroupingLocked());
            pathFlags.setFlag22(true);
            pathFlags.setFlag6(iGraphicalObjectLock.getPositionLocked());
            pathFlags.setFlag21(true);
            pathFlags.setFlag5(iGraphicalObjectLock.getSelectLocked());
        } else if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(iBaseShapeLock, IConnectorLock.class)) {
            IConnectorLock iConnectorLock = (IConnectorLock) iBaseShapeLock;
            pathFlags.setFlag17(true);
            pathFlags.setFlag1(iConnectorLock.getAdjustHandlesLocked());
            pathFlags.setFlag23(true);
            pathFlags.setFlag7(iConnectorLock.getAspectRatioLocked());
            pathFlags.setFlag19(true);
            pathFlags.setFlag3(iConnectorLock.getEditPointsLocked());
            pathFlags.setFlag16(true);
            pathFlags.setFlag0(iConnectorLock.getGroupingLocked());
            pathFlags.setFlag22(true);
            // Connector position comes from getPositionMove, but goes into the same pair 22/6 that
            // the other lock types fill from getPositionLocked.
            pathFlags.setFlag6(iConnectorLock.getPositionMove());
            pathFlags.setFlag24(true);
            pathFlags.setFlag8(iConnectorLock.getRotateLocked());
            pathFlags.setFlag21(true);
            pathFlags.setFlag5(iConnectorLock.getSelectLocked());
        } else {
            // A lock type outside the five handled above raises an exception instead of returning
            // a partly filled record.
            throw new com.aspose.slides.exceptions.Exception();
        }
        return pathFlags;
    }
}
