// Stand-in for React Native's PermissionListener: told the permission result; true once it is done.
package com.facebook.react.modules.core;

public interface PermissionListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
