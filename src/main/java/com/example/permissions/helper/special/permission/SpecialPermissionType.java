/*
 * Five kinds of special permission, distinguished by enum constant.
 */
package com.example.permissions.helper.special.permission;

public enum SpecialPermissionType {
    ACCESSIBILITY,
    NOTIFICATION_LISTENER,
    OVERLAY,
    STORAGE_MANAGER,
    USAGE_STATS
}
