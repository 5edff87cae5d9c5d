/*
 * Lets the user rename a playlist and open delete and reorder action sheets for it, passing
 * results between screens through local broadcasts. onCreate reads the playlist model and a caller
 * tag from the intent extras, fills the name field, wires the two action-sheet rows and registers
 * one receiver under three actions, which onDestroy removes. The save item is enabled only while
 * the trimmed name is non-empty, and saving broadcasts the edited model only when the title
 * changed. A delete result is forwarded to the left menu or the playlist detail screen, chosen by
 * the caller tag, and then the activity finishes; a reorder result runs a database reorder and
 * broadcasts when it succeeds.
 */
package com.telnorel.musisnow.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.interfaces.HDBackRefillListener;
import com.telnorel.musisnow.model.HDParamDefault;
import com.telnorel.musisnow.model.HDPlaylistModel;
import com.telnorel.musisnow.ui.dialog.DeletePlaylistDialog;
import com.telnorel.musisnow.ui.dialog.ReorderTitleDialog;
import com.telnorel.musisnow.utils.ActionSheetHelper;

import java.util.List;

public class PlaylistEditActivity extends HDappsActionActivity {
    private MenuItem miSave;
    private String key;
    private HDPlaylistModel mHdPlaylistModel;
    private String mCallFrom;
    private EditText etPlaylistName;
    private FrameLayout ripDeletePlaylist;
    private FrameLayout ripReorderPlaylist;
    DeletePlaylistDialog mActionSheetPlaylistDelete;
    ReorderTitleDialog mActionSheetPlaylistReorder;
    @Override
    public void onDestroy() {
        // Removes every registration of the receiver made in onCreate, so broadcasts sent after
        // the activity is gone no longer reach it.
        LocalBroadcastManager.getInstance(getBaseContext()).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playlist_edit_activity);
        // The starting intent must carry extras holding "EditHDPlaylistModel" and "CallFrom"; if
        // they are missing, these reads or the setText below throw.
        Bundle mBundle = getIntent().getExtras();
        mHdPlaylistModel = mBundle.getParcelable("EditHDPlaylistModel");
        mCallFrom = mBundle.getString("CallFrom");
        etPlaylistName = findViewById(R.id.etPlaylistName);
        etPlaylistName.setText(mHdPlaylistModel.getTitle());
        // Places the cursor after the prefilled name rather than at its start.
        etPlaylistName.setSelection(etPlaylistName.getText().length());
        etPlaylistName.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // miSave stays null until onCreateOptionsMenu runs, so edits made before then skip
                // this check; a name of only spaces, such as "   ", trims to length 0 and disables
                // save.
                if (miSave != null) miSave.setEnabled((editable.toString().trim().length()) > 0);
            }
        });


        ripDeletePlaylist = findViewById(R.id.ripDeletePlaylist);
        ripDeletePlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is created once and reused, and the isAdded check keeps a second tap
                // from showing it again while it is still attached.
                if (mActionSheetPlaylistDelete == null) mActionSheetPlaylistDelete = new DeletePlaylistDialog();
                if (mActionSheetPlaylistDelete.isAdded()) return;
                Bundle mBundle = new Bundle();
                // The sender name is the same action this activity registers for below, and the
                // receiver reads the deleted id from "PlaylistID" on that action.
                mBundle.putString("SenderName", HDParamDefault.PlaylistDeleteListener_PlaylistEdit);
                mBundle.putLong("DeletePlaylistId", mHdPlaylistModel.getId());
                mActionSheetPlaylistDelete.setArguments(mBundle);
                ActionSheetHelper.showActionSheet(PlaylistEditActivity.this, mActionSheetPlaylistDelete);
            }
        });

        ripReorderPlaylist = findViewById(R.id.ripReorderPlaylist);
        ripReorderPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mActionSheetPlaylistReorder == null) mActionSheetPlaylistReorder = new ReorderTitleDialog();
                if (mActionSheetPlaylistReorder.isAdded()) return;
                Bundle mBundle = new Bundle();
                mBundle.putLong("ReorderPlaylistId", mHdPlaylistModel.getId());
                mActionSheetPlaylistReorder.setArguments(mBundle);
                ActionSheetHelper.showActionSheet(PlaylistEditActivity.this, mActionSheetPlaylistReorder);
            }
        });

        // One receiver is registered once per action, and onReceive branches on the action string
        // to tell the cases apart.
        LocalBroadcastManager.getInstance(getBaseContext()).registerReceiver(mMessageReceiver, new IntentFilter(HDParamDefault.PlaylistDeleteListener_PlaylistEdit));
        LocalBroadcastManager.getInstance(getBaseContext()).registerReceiver(mMessageReceiver, new IntentFilter(HDParamDefault.PlaylistReorderListener_PlaylistEdit));
        LocalBroadcastManager.getInstance(getBaseContext()).registerReceiver(mMessageReceiver, new IntentFilter(HDParamDefault.PlaylistDeleteListener_LeftMenu));
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.playlist_edit_menu, menu);
        // The save item is kept so the name watcher can enable or disable it later.
        miSave = menu.findItem(R.id.playlist_save);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.playlist_save) {
            String newName = etPlaylistName.getText().toString();
            // The raw text is compared without trimming, so a name that differs only by
            // surrounding spaces counts as changed and is saved with them; an unchanged name sends
            // nothing, but the screen still closes.
            if (!newName.equals(mHdPlaylistModel.getTitle())) {
                mHdPlaylistModel.setTitle(newName);
                Intent intent = new Intent(HDParamDefault.PlaylistEditListener_LeftMenu);
                intent.putExtra("PlaylistModel", mHdPlaylistModel);
                LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
            }
            onBackPressed();
            return true;
        } else {
            // Any other menu item closes the screen without saving.
            onBackPressed();
            return true;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context mContext, Intent intent) {
            if (intent.getAction().compareTo(HDParamDefault.PlaylistDeleteListener_PlaylistEdit) == 0) {
                // Defaults to -1 when the extra is absent, and that value is forwarded unchanged.
                long DeletePlaylistId = intent.getLongExtra("PlaylistID", -1);
                Intent intent2;
                // mCallFrom must not be null here; exactly "LeftMenu" routes to the left-menu
                // delete action, and any other value routes to the playlist detail screen.
                if (mCallFrom.equals("LeftMenu"))
                    intent2 = new Intent(HDParamDefault.PlaylistDeleteListener_LeftMenu);
                else
                    intent2 = new Intent(HDParamDefault.PlaylistDeleteListener_PlaylistDetail);
                intent2.putExtra("PlaylistID", DeletePlaylistId);
                LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent2);
                // The playlist has been deleted, so the edit screen closes right after forwarding
                // the id.
                finish();
            } else if (intent.getAction().compareTo(HDParamDefault.PlaylistReorderListener_PlaylistEdit) == 0) {
                final long ReorderPlaylistId = intent.getLongExtra("PlaylistID", -1);
                // The reorder runs through the database with a callback; on error nothing is
                // broadcast and no toast appears, and on success the detail action is sent with no
                // extras while this screen stays open.
                HDMainApplication.getInstance().getDatabase().reorderTracksInPlaylist(ReorderPlaylistId, new HDBackRefillListener() {
                    @Override
                    public void onComplete(Error error, List<Object> items) {
                        if (error != null) return;
                        Intent intent = new Intent(HDParamDefault.PlaylistReorderListener_PlaylistDetail);
                        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
                        Toast.makeText(getBaseContext(), getString(R.string.reorder_successfully), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    };

}
