package com.telnorel.musisnow.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.model.HDModel;
import com.telnorel.musisnow.ui.activity.ASActivity;

public class ActionSheetHelper {

    /**
     * Precondition: the context must be an Activity, because it is cast to set the transition.
     */
    public static void showActionSheet(Context context, Fragment fragment) {

        Intent intent = new Intent(context, ASActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Only the value returned by HDappsDuLieuQuanTrong.put travels in the intent, not the
        // fragment itself.
        intent.putExtra("fragment", HDappsDuLieuQuanTrong.put(fragment));
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.actionsheet_slide_in, R.anim.slide_up);

    }

    public static void showActionSheet(Context context, Fragment fragment, HDModel model) {

        Intent intent = new Intent(context, ASActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("fragment", HDappsDuLieuQuanTrong.put(fragment));
        intent.putExtra("model", model);
        // Only this overload sends a model and the bottom flag, and it exits with
        // actionsheet_slide_out instead of slide_up.
        intent.putExtra("bottom", true);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.actionsheet_slide_in, R.anim.actionsheet_slide_out);

    }
}
