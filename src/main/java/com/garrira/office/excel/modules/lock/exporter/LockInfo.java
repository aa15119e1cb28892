/*
 * Holds one sheet or range lock as fastjson binds it through the setters: the locked ranges, the
 * locker, lists of user, department and group ids for each permission level, and a visitor level.
 * The two exist methods report whether any department or group list is non-empty. isCreateCopy
 * reads an unset copy flag as true.
 */
package com.garrira.office.excel.modules.lock.exporter;

/**
 * 解析sheet和range的锁定信息
 */
public class LockInfo {
    /**
     * 顶级部门的id
     */
    public static final long TOP_DEPT_ID = 1L;

    /* 注意：保证这些权限值从小到大排列。 */
    public interface PermissionLevel {
        /**
         * Lower values are more permissive. SheetRangeLock takes the minimum to pick the most
         * permissive grant and the maximum to pick the most restrictive, so any new level must
         * keep this ordering.
         */
        short editable = 0; // 可编辑
        short readOnly = 1; // 仅可查看
        short forbid = 2; // 不可见
        short empty = 10; // 空状态
    }


    public boolean isCreateCopy() {
        // A null flag, as when the JSON omits it, counts as a copy.
        if (isFromCreateCopy == null) {
            return true;
        }

        return isFromCreateCopy;
    }

    public boolean existDeptLock() {
        // True if any of the three department lists has at least one id; null and empty lists both
        // count as absent.
        return getEditableDeps() != null && getEditableDeps().length > 0 ||
                (getForbidDeps() != null && getForbidDeps().length > 0) ||
                getReadOnlyDeps() != null && getReadOnlyDeps().length > 0;
    }

    public boolean existGroupsLock() {
        // Same rule as existDeptLock, applied to the three group lists.
        return getEditableGroups() != null && getEditableGroups().length > 0 ||
                (getForbidGroups() != null && getForbidGroups().length > 0) ||
                getReadOnlyGroups() != null && getReadOnlyGroups().length > 0;
    }

    /**
     * 锁定范围，二维数组：[第几个[[启始点坐标然后是结束点坐标]]]
     */
    private String[][] ranges;
    /**
     * 锁定者ID
     */
    private long lockerId;
    /**
     * 可编辑用户id
     */
    private long[] editable;
    /**
     * 可查看用户id
     */
    private long[] readOnly;
    /**
     * 不可见用户id
     */
    private long[] forbid;

    /**
     * 可编辑部门/团队
     */
    private long[] editableDeps;
    /**
     * 可查看部门/团队
     */
    private long[] readOnlyDeps;
    /**
     * 不可见部门/团队
     */
    private long[] forbidDeps;
    /**
     * 可编辑群组
     */
    private long[] editableGroups;
    /**
     * 可查看群组
     */
    private long[] readOnlyGroups;
    /**
     * 不可见群组
     */
    private long[] forbidGroups;
    /**
     * 匿名用户权限
     */
    private short visitorPermission;
    /**
     * 数据来源
     */
    private String from;

    /**
     * Boxed so that an absent JSON value stays null and isCreateCopy can default it.
     */
    private Boolean isFromCreateCopy;

    /**
     * Each inner array holds a start and an end cell reference; the factory reads only the first
     * pair.
     */
    public String[][] getRanges() {
        return ranges;
    }

    public void setRanges(String[][] ranges) {
        this.ranges = ranges;
    }


    /**
     * Compared with the current user id; a matching locker always sees the locked sheet or range.
     */
    public long getLockerId() {
        return lockerId;
    }

    public void setLockerId(long lockerId) {
        this.lockerId = lockerId;
    }

    public long[] getEditable() {
        return editable;
    }

    public void setEditable(long[] editable) {
        this.editable = editable;
    }

    public long[] getReadOnly() {
        return readOnly;
    }

    public void setReadOnly(long[] readOnly) {
        this.readOnly = readOnly;
    }

    public long[] getForbid() {
        return forbid;
    }

    public void setForbid(long[] forbid) {
        this.forbid = forbid;
    }

    public long[] getEditableDeps() {
        return editableDeps;
    }

    public void setEditableDeps(long[] editableDeps) {
        this.editableDeps = editableDeps;
    }

    public long[] getReadOnlyDeps() {
        return readOnlyDeps;
    }

    public void setReadOnlyDeps(long[] readOnlyDeps) {
        this.readOnlyDeps = readOnlyDeps;
    }

    public long[] getForbidDeps() {
        return forbidDeps;
    }

    public void setForbidDeps(long[] forbidDeps) {
        this.forbidDeps = forbidDeps;
    }

    public long[] getEditableGroups() {
        return editableGroups;
    }

    public void setEditableGroups(long[] editableGroups) {
        this.editableGroups = editableGroups;
    }

    public long[] getReadOnlyGroups() {
        return readOnlyGroups;
    }

    public void setReadOnlyGroups(long[] readOnlyGroups) {
        this.readOnlyGroups = readOnlyGroups;
    }

    public long[] getForbidGroups() {
        return forbidGroups;
    }

    public void setForbidGroups(long[] forbidGroups) {
        this.forbidGroups = forbidGroups;
    }

    /**
     * Becomes the user's permission when no department or group grant applies and the forbid user
     * list is empty.
     */
    public short getVisitorPermission() {
        return visitorPermission;
    }

    public void setVisitorPermission(short visitorPermission) {
        this.visitorPermission = visitorPermission;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public Boolean getIsFromCreateCopy() {
        return isFromCreateCopy;
    }

    public void setIsFromCreateCopy(Boolean createCopy) {
        isFromCreateCopy = createCopy;
    }
}
