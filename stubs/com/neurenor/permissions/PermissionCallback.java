/*
 * Stand-in for the permissions library (com.neurenor.permissions), which no registry serves:
 * receives the user's answer to a permission request.
 */
package com.neurenor.permissions;

import java.util.Map;

public interface PermissionCallback {
    /** Each requested permission mapped to whether it was granted. */
    void onResponseReceived(Map<String, Boolean> grants);
}
