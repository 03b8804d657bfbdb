/*
 * Holds one shared constant, 100, used as a permission request code.
 */
package com.common.util.android;

public class PermissionUtil {

  public static final int REQUEST_CODE_ASK_PERMISSIONS = 100;

}
