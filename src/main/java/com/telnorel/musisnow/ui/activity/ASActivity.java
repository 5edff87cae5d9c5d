package com.telnorel.musisnow.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.ui.fragment.ActionSheetFragment;
import com.telnorel.musisnow.utils.DPHelper;
import com.telnorel.musisnow.utils.HDappsDuLieuQuanTrong;

/**
 * Translucent host that ActionSheetHelper.showActionSheet opens for every action sheet and dialog fragment.
 * The fragment itself comes through HDappsDuLieuQuanTrong under the "fragment" extra; "bottom"
 * places it at the bottom as a sheet, otherwise it is centred as a dialog. The host finishes when
 * the fragment dismisses itself, on back, or on a tap on the dimmed area around it.
 */
public class ASActivity extends AppCompatActivity {
    /**
     * The fixed tag lets the restored fragment be found again after the activity is recreated.
     */
    private static final String TAG_SHEET = "action_sheet";

    private boolean mBottom;
    private Fragment mFragment;

    private final FragmentManager.FragmentLifecycleCallbacks mLifecycleCallbacks =
            new FragmentManager.FragmentLifecycleCallbacks() {
                // On rotation the fragment is detached while the activity is destroyed, so
                // isChangingConfigurations keeps the host alive. isFinishing stops a second finish
                // when the host is already closing.
                @Override
                public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
                    // A dialog fragment that dismissed itself leaves nothing to host.
                    if (f == mFragment && !isChangingConfigurations() && !isFinishing()) {
                        finish();
                    }
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBottom = getIntent().getBooleanExtra("bottom", false);
        FragmentManager fragmentManager = getSupportFragmentManager();

        // On recreation the fragment manager restores the fragment itself, so it is looked up by
        // tag rather than taken from the store again.
        if (savedInstanceState == null) {
            // The store hands an object out only once, so a missing one means there is nothing to
            // show.
            Object handed = HDappsDuLieuQuanTrong.get(getIntent().getStringExtra("fragment"));
            // This also covers a missing "fragment" extra and an object that is not a Fragment.
            if (!(handed instanceof Fragment)) {
                finish();
                return;
            }
            mFragment = (Fragment) handed;
        } else {
            mFragment = fragmentManager.findFragmentByTag(TAG_SHEET);
            if (mFragment == null) {
                finish();
                return;
            }
        }

        boolean isDialog = mFragment instanceof DialogFragment;
        FrameLayout root = new FrameLayout(this);
        FrameLayout container = new FrameLayout(this);
        // The fragment is added into this id, so the container must carry it before the
        // transaction runs.
        container.setId(R.id.asContainer);
        // Taps on the sheet itself must not reach the dimmed background behind it.
        container.setClickable(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                mBottom ? Gravity.BOTTOM : Gravity.CENTER);
        if (!mBottom) {
            // A centred dialog keeps 24 dp clear on every side. A bottom sheet spans the full
            // width with no margin.
            int margin = DPHelper.dp2px(24, this);
            params.setMargins(margin, margin, margin, margin);
        }
        root.addView(container, params);
        if (!isDialog) {
            // A dialog fragment draws its own dim and handles outside taps itself.
            root.setBackgroundColor(Color.argb(128, 0, 0, 0));
            root.setOnClickListener(v -> finish());
        }
        setContentView(root);

        // This is set on every create, because a fragment restored after recreation is a new
        // instance without the callback.
        if (mFragment instanceof ActionSheetFragment) {
            ((ActionSheetFragment) mFragment).callback = this::finish;
        }
        // False watches only fragments of this manager, not fragments nested inside the sheet.
        fragmentManager.registerFragmentLifecycleCallbacks(mLifecycleCallbacks, false);

        // The fragment is added or shown only on first create. After recreation the manager brings
        // it back itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            if (isDialog) {
                ((DialogFragment) mFragment).show(fragmentManager, TAG_SHEET);
            } else {
                fragmentManager.beginTransaction()
                        .add(R.id.asContainer, mFragment, TAG_SHEET)
                        .commit();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered here because it is registered on every create.
        getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(mLifecycleCallbacks);
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Every way out goes through here: the sheet's callback, a tap on the dim area, back, and
        // the detach callback.
        super.finish();
        // Sheets slide back down the way ActionSheetHelper brought them in; dialogs fade.
        overridePendingTransition(0, mBottom ? R.anim.actionsheet_slide_out : android.R.anim.fade_out);
    }
}
