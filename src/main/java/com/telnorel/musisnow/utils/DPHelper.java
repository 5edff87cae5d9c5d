package com.telnorel.musisnow.utils;

import android.content.Context;

public class DPHelper {

  /**
   * Converts dp to pixels
   */
  public static int dp2px(int dp, Context context) {
    return (int) (dp * context.getResources().getDisplayMetrics().density);
  }
}
