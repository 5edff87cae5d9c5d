/*
 * Callback handing over an HDappsTrinhQuanLy instance once initialization succeeds.
 */
package com.telnorel.musisnow.interfaces;

public interface HDappsInitChoiLi {
    void onInitSuccess(HDappsTrinhQuanLy HDappsTrinhQuanLy);
}
