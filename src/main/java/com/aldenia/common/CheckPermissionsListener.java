/*
 * Callbacks for a permission request: granted, or denied with a list of permission names.
 */
package com.aldenia.common;

import java.util.List;

/**
 * The answer to BaseActivity.requestPermissions.
 */
public interface CheckPermissionsListener {

    void onGranted();

    void onDenied(List<String> permissions);
}
