/*
 * Callback reporting an action sheet's integer result with its HDModel item and list position.
 */
package com.telnorel.musisnow.interfaces;

import com.telnorel.musisnow.model.HDModel;

public interface ActionSheetListener {
    void onActionSheetResult(int result, HDModel model, int position);
}
