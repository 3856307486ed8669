/*
 * Gates getLocationPermission behind the fine and coarse location permissions. If both are already
 * held, it calls the activity method at once; otherwise it requests them with code 3. When that
 * result comes back through onRequestPermissionsResult, the method runs only if verifyPermissions
 * finds every entry granted. A denial or any other code does nothing.
 */
package com.soldanor.qhlgbworker.home.party;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class OrganizeLifeActivityPermissionsDispatcher {
  private static final int REQUEST_GETLOCATIONPERMISSION = 3;

  private static final String[] PERMISSION_GETLOCATIONPERMISSION = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private OrganizeLifeActivityPermissionsDispatcher() {
  }

  static void getLocationPermissionWithPermissionCheck(OrganizeLifeActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETLOCATIONPERMISSION)) {
      target.getLocationPermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETLOCATIONPERMISSION, REQUEST_GETLOCATIONPERMISSION);
    }
  }

  static void onRequestPermissionsResult(OrganizeLifeActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETLOCATIONPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.getLocationPermission();
      }
      break;
      default:
      break;
    }
  }
}
