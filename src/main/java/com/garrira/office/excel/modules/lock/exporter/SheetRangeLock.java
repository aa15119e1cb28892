/*
 * Decides, for one user and one sheet, which cells the export may show. The factory parses the
 * sheet lock and each range lock. It works out the user's permission from the direct user lists
 * or, failing those, from department, group, visitor and admin rules, and sorts each range into a
 * visible or an invisible list. isVisible then answers per cell: with a sheet lock only cells
 * inside a visible range show, otherwise only cells inside an invisible range are hidden.
 * Department data is fetched once and cached on the instance for all locks of the sheet.
 */
package com.garrira.office.excel.modules.lock.exporter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.garrira.office.excel.common.logger.Logger;
import com.garrira.office.excel.framework.exporter.config.ExportConfig;
import com.garrira.office.excel.service.AdminService;
import com.garrira.office.excel.service.DeptService;
import com.garrira.office.excel.service.GroupService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.ArrayUtils;

public class SheetRangeLock {
    //不可见区域
    private List<LockRange> invisibleRangeList;
    //可见区域
    private List<LockRange> visibleRangeList;

    /*标记sheet是否被锁定*/
    private boolean sheetLock;

    /**
     * Cached department chains of the user, longest chain first, loaded on first need by
     * loadDeptGroup.
     */
    private JSONArray deptGroup;
    /**
     * Null until the first permission calculation, then reused for every later lock of this sheet.
     */
    private Boolean isAdmin = null;

    /**
     * Supplies the user id for department lookups; it is null only on the error instance, which
     * never computes permissions.
     */
    private ExportConfig exportInfo;

    private SheetRangeLock(ExportConfig exportInfo) {
        this.invisibleRangeList = new ArrayList<>();
        this.visibleRangeList = new ArrayList<>();
        this.exportInfo = exportInfo;
    }

    /**
     * Used only for the error result, which needs no config.
     */
    private SheetRangeLock() {
        this.invisibleRangeList = new ArrayList<>();
        this.visibleRangeList = new ArrayList<>();
    }


    /**
     * Rows and columns are zero-based, as CellReference gives them, and range bounds are
     * inclusive. Under a sheet lock, the method returns true at the first visible range holding
     * the cell, or false when none does. Without a sheet lock, it returns false at the first
     * invisible range holding the cell, or true when none does. Example: with invisible range
     * B2:D5 and no sheet lock, cell (2, 2) is hidden, while (2, 0) shows because firstCol 1 is
     * greater than 0.
     */
    public boolean isVisible(int i, int j) {
        if (this.isSheetLock()) {
            // sheet级别锁，只有可见区域才显示
            List<LockRange> list = this.getVisibleRangeList();
            Iterator iterator = list.iterator();

            LockRange range;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                range = (LockRange) iterator.next();
            } while (range.getFirstRow() > i || range.getLastRow() < i || range.getFirstCol() > j || range.getLastCol() < j);

            return true;
        } else {
            //范围界别锁定，不可见区域不显示
            List<LockRange> rangeList = this.getInvisibleRangeList();
            Iterator iterator = rangeList.iterator();

            LockRange range;
            do {
                if (!iterator.hasNext()) {
                    return true;
                }

                range = (LockRange) iterator.next();
            } while (range.getFirstRow() > i || range.getLastRow() < i || range.getFirstCol() > j || range.getLastCol() < j);

            return false;
        }
    }

    /**
     * Fetches the user's department chains once; later calls reuse deptGroup. Any failure here is
     * rethrown as one checked exception, which ends the factory build and leads to the error lock.
     */
    private void loadDeptGroup() throws Exception {
        if (deptGroup == null) {
            try {
                JSONArray userDepts = DeptService.getInstance().getUserDepts(exportInfo.getUserId());
                //按照部门的层级排序
                userDepts.sort((o1, o2) -> {
                    int len1 = ((JSONObject)o1).getJSONArray("departments").size();
                    int len2 = ((JSONObject)o2).getJSONArray("departments").size();
                    return len2 - len1;
                });
                Objects.requireNonNull(userDepts, "user dept is null.");
                deptGroup = userDepts;
            } catch (Exception e) {
                throw new Exception("dept-lock-exception", e);
            }
        }
    }

    /**
     * 处理顶层部门的锁信息，如果存在则直接使用这个锁信息，忽略其他的规则<br/>
     * 部门id为1的即为顶层部门
     *
     * @param lockInfo sheet或者区域的锁信息
     * @return 返回权限, 如果没有顶层部门信息则返回-1
     */
    private int getTopDeptPermission(final LockInfo lockInfo) {
        int topDeptPermission = -1;
        // Editable is checked first, so if the top department id sits in several lists, the most
        // permissive level wins; -1 means no list names it.
        if (lockInfo.getEditableDeps() != null && ArrayUtils.contains(lockInfo.getEditableDeps(), LockInfo.TOP_DEPT_ID)) {
            topDeptPermission = LockInfo.PermissionLevel.editable;
        } else if (lockInfo.getReadOnlyDeps() != null && ArrayUtils.contains(lockInfo.getReadOnlyDeps(), LockInfo.TOP_DEPT_ID)) {
            topDeptPermission = LockInfo.PermissionLevel.readOnly;
        } else if (lockInfo.getForbidDeps() != null && ArrayUtils.contains(lockInfo.getForbidDeps(), LockInfo.TOP_DEPT_ID)) {
            topDeptPermission = LockInfo.PermissionLevel.forbid;
        }
        // 直接使用顶层部门的锁信息
        return topDeptPermission;
    }

    /**
     * 取得具体两个权限值：
     * 1，直属部门权限和其他部门权限作比较，取权限最小值。
     * 2，这个最小值再与群组权限做比较，取权限最小值。 最终为用户权限。
     * 3，再根据是否是拷贝进行权限的再次修正
     */
    private int getOtherPermission(final LockInfo lockInfo) throws Exception {
        Collection<Integer> deptPermissions;
        Set<Integer> permissionSet = Sets.newHashSet();
        /* 处理部门的权限信息 */
        if (lockInfo.existDeptLock()) {
            // 如果存在顶层部门，则按照顶层部门的锁信息设置
            final int topDeptPermission = getTopDeptPermission(lockInfo);
            // A grant for the top department ends the calculation at once, ahead of the group and
            // admin rules.
            if (topDeptPermission >= 0) {
                return topDeptPermission;
            } else {
                deptPermissions = getDeptPermission(lockInfo);
                permissionSet.addAll(deptPermissions);
            }
        }

        /* 处理群组权限信息 */
        if (lockInfo.existGroupsLock()) {
            Collection<Integer> groupPermissions = getGroupPermission(lockInfo);
            permissionSet.addAll(groupPermissions);
        }
        int userPermission;
        // With no department or group grant, a non-empty forbid user list hides the lock from
        // everyone not named directly, since build only gets here for users in no user list;
        // otherwise the visitor level applies.
        if (permissionSet.size() == 0) {
            // 如果用户所在群组权限和部门权限都没有配置，取用户权限。
            if (lockInfo.getForbid() != null && lockInfo.getForbid().length > 0) {
                userPermission = LockInfo.PermissionLevel.forbid;
            } else {
                userPermission = lockInfo.getVisitorPermission();
            }
        } else {
            // 取权值小的
            userPermission = permissionSet.stream().min(Comparator.comparing(Integer::valueOf)).get();
        }

        // Resolved once per instance and reused for later locks.
        if (isAdmin == null) {
            AdminService.refresh();
            isAdmin = Boolean.FALSE;
        }
        Logger.printSvcFile("isAdmin:" + isAdmin);
        if (isAdmin) {
            // 管理员拥有可编辑权限，除非是拷贝情况下的不可见
            if (userPermission == LockInfo.PermissionLevel.forbid && lockInfo.isCreateCopy()) {
                Logger.printSvcFile("finally-userPermission:" + userPermission);
                return userPermission;
            } else {
                Logger.printSvcFile("userPermission:" + LockInfo.PermissionLevel.editable);
                return LockInfo.PermissionLevel.editable;
            }
        }
        Logger.printSvcFile("finally-userPermission:" + userPermission);
        return userPermission;
    }

    /**
     * 取用户所在部门的权限<br/>
     * 将所有权限放到map中
     */
    private Collection<Integer> getDeptPermission(final LockInfo lockInfo) throws Exception {
        Map<Integer, Integer> deptPermissionMap = new HashMap<>();
        if (lockInfo.existDeptLock()) {
            loadDeptGroup();
            JSONObject deptInfo;
            int deptSize;
            JSONArray superDept;
            // Each entry's departments array is a chain. The lock lists are matched against the id
            // of its last element, and results are grouped by the id of its first element.
            for (int i = 0; i < deptGroup.size(); i++) {
                deptInfo = deptGroup.getJSONObject(i);
                superDept = deptInfo.getJSONArray("departments");
                if (superDept.size() > 0) {
                    int permission = -1;
                    deptSize = superDept.size();
                    int mainDeptId = superDept.getJSONObject(deptSize - 1).getIntValue("id");
                    // 如果是最小部门而且已经比较过权限了，不需要再比较
                    if (deptSize == 1 && deptPermissionMap.containsKey(mainDeptId)) {
                        continue;
                    }

                    if (lockInfo.getEditableDeps() != null && ArrayUtils.contains(lockInfo.getEditableDeps(), mainDeptId)) {
                        permission = LockInfo.PermissionLevel.editable;
                    } else if (lockInfo.getReadOnlyDeps() != null && ArrayUtils.contains(lockInfo.getReadOnlyDeps(), mainDeptId)) {
                        permission = LockInfo.PermissionLevel.readOnly;
                    } else if (lockInfo.getForbidDeps() != null && ArrayUtils.contains(lockInfo.getForbidDeps(), mainDeptId)) {
                        permission = LockInfo.PermissionLevel.forbid;
                    }

                    if (permission >= 0) {
                        // 权值大小取："不可见">"可读">"可编辑"
                        int topLevel = superDept.getJSONObject(0).getIntValue("id");
                        if (deptPermissionMap.containsKey(topLevel)) {
                            // Within one top-level id, the larger and more restrictive value wins.
                            // Example: chains [10, 20] and [10, 30], with 20 editable and 30
                            // forbid, leave {10: 2}, which is forbid.
                            permission = Math.max(deptPermissionMap.get(topLevel), permission);
                        }

                        deptPermissionMap.put(topLevel, permission);
                    }
                }
            }
        }

        // One value per top-level id; getOtherPermission then takes the minimum across these and
        // the group values.
        return deptPermissionMap.values();
    }

    /**
     * 取用户所在群组权限<br/>
     * 每个群组权限都需要参与计算。
     */
    private Collection<Integer> getGroupPermission(LockInfo lockInfo) {
        Map<Long, Integer> permissionMap = new HashMap<>();
        List<Long> lockedGroups = Lists.newArrayList();
        // A null group list is treated as empty.
        lockedGroups.addAll(Arrays.stream(ArrayUtils.nullToEmpty(lockInfo.getEditableGroups())).boxed().collect(Collectors.toList()));
        lockedGroups.addAll(Arrays.stream(ArrayUtils.nullToEmpty(lockInfo.getReadOnlyGroups())).boxed().collect(Collectors.toList()));
        lockedGroups.addAll(Arrays.stream(ArrayUtils.nullToEmpty(lockInfo.getForbidGroups())).boxed().collect(Collectors.toList()));
        // Only the group ids this service returns are checked. Each matching group adds its own
        // entry, and editable takes precedence when an id appears in more than one list.
        List<Long> lockGroups = GroupService.getInstance().getGroupIds();
        if (lockGroups != null) {
            for (long groupId : lockGroups) {
                int userPermission = -1;
                if (lockInfo.getEditableGroups() != null && ArrayUtils.contains(lockInfo.getEditableGroups(), groupId)) {
                    userPermission = LockInfo.PermissionLevel.editable;
                } else if (lockInfo.getReadOnlyGroups() != null && ArrayUtils.contains(lockInfo.getReadOnlyGroups(), groupId)) {
                    userPermission = LockInfo.PermissionLevel.readOnly;
                } else if (lockInfo.getForbidGroups() != null && ArrayUtils.contains(lockInfo.getForbidGroups(), groupId)) {
                    userPermission = LockInfo.PermissionLevel.forbid;
                }
                if (userPermission >= 0) {
                    permissionMap.put(groupId, userPermission);
                }
            }
        }

        // Duplicate group ids collapse into one map entry.
        return permissionMap.values();
    }

    public boolean isSheetLock() {
        return sheetLock;
    }

    public void setSheetLock(boolean sheetLock) {
        this.sheetLock = sheetLock;
    }

    public List<LockRange> getVisibleRangeList() {
        return visibleRangeList;
    }

    public List<LockRange> getInvisibleRangeList() {
        return invisibleRangeList;
    }

    public static class Factory {
        /**
         * 构建解析错误的信息
         */
        static SheetRangeLock buildError() {
            SheetRangeLock sheetRangeLock = new SheetRangeLock();
            // Sheet lock on with an empty visible list hides every cell of the sheet.
            sheetRangeLock.setSheetLock(true);
            return sheetRangeLock;
        }

        /**
         * 构建工作表范围锁信息
         *
         * @param sheetLocks sheet锁信息，只使用第一个
         * @param rangeLocks range锁，可以有多个
         */
        public static SheetRangeLock build(List<String> sheetLocks, List<String> rangeLocks, ExportConfig exportInfo) throws Exception {
            SheetRangeLock sheetRangeLock = new SheetRangeLock(exportInfo);
            // A non-numeric user id throws NumberFormatException here, which ends the build.
            long userId = Long.parseLong(exportInfo.getUserId());

            if (sheetLocks != null && sheetLocks.size() > 0) {
                // Only the first sheet lock is read; later entries are ignored.
                String sheetLock = sheetLocks.get(0);
                LockInfo info = JSON.parseObject(sheetLock, LockInfo.class);

                long[] sheetForbid = info.getForbid();
                long[] sheetReadOnly = info.getReadOnly();
                long[] sheetEditable = info.getEditable();
                // 当前用户在不可见中则锁定；是锁定者，或在可编辑中，或在只读中则不锁定
                if (sheetForbid != null && ArrayUtils.contains(sheetForbid, userId)) {
                    sheetRangeLock.setSheetLock(true);
                } else if (info.getLockerId() == userId || (sheetEditable != null && ArrayUtils.contains(sheetEditable, userId)) || (sheetReadOnly != null && ArrayUtils.contains(sheetReadOnly, userId))) {
                    sheetRangeLock.setSheetLock(false);
                } else if (sheetRangeLock.getOtherPermission(info) == LockInfo.PermissionLevel.forbid) {
                    // sheet不可见
                    sheetRangeLock.setSheetLock(true);
                } else {
                    sheetRangeLock.setSheetLock(false);
                }
            }
            //解析每一个锁定
            if (rangeLocks != null) {
                for (String rangeLock : rangeLocks) {
                    LockInfo info = JSON.parseObject(rangeLock, LockInfo.class);
                    long[] forbid = info.getForbid();
                    long[] readOnly = info.getReadOnly();
                    long[] editable = info.getEditable();
                    String[][] ranges = info.getRanges();
                    // Only the first start/end pair of each range lock is used.
                    LockRange lockRange = new LockRange(ranges[0][0], ranges[0][1]);
                    // 用户在不可见列表中
                    if (forbid != null && ArrayUtils.contains(forbid, userId)) {
                        sheetRangeLock.getInvisibleRangeList().add(lockRange);
                        continue;
                    }
                    // 如果当前用户是锁定者，或者在可编辑/只读列表中，则可见
                    if (info.getLockerId() == userId || (editable != null && ArrayUtils.contains(editable, userId)) || (readOnly != null && ArrayUtils.contains(readOnly, userId))) {
                        sheetRangeLock.getVisibleRangeList().add(lockRange);
                        continue;
                    }
                    // This call may load departments and so can throw, which aborts the whole
                    // build.
                    int userRangePermission = sheetRangeLock.getOtherPermission(info);
                    if (userRangePermission == LockInfo.PermissionLevel.forbid) {
                        sheetRangeLock.getInvisibleRangeList().add(lockRange);
                    } else {
                        sheetRangeLock.getVisibleRangeList().add(lockRange);
                    }
                }
            }

            Logger.printSvcFile("sheetLock:" + sheetRangeLock.sheetLock);
            return sheetRangeLock;
        }
    }
}
