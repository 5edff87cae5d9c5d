package com.telnorel.musisnow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.databinding.PlaylistCreateActivityBinding;
import com.telnorel.musisnow.model.HDParamDefault;

/**
 * Asks for the name of a new playlist. The playlist is not stored here: the name goes back by a
 * local broadcast whose action is the "SenderName" extra (PlaylistCreateListener_LeftMenu from the
 * library tab, PlaylistCreateListener_ActionSheetSongImport from the add-to-playlists sheet), with
 * the name in "PlaylistName". As in PlaylistEditActivity, Save stays disabled while the name is
 * blank, so an empty name is never sent.
 */
public class PlaylistCreateActivity extends HDappsActionActivity {
    private PlaylistCreateActivityBinding binding;
    private MenuItem miSave;
    private String senderName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PlaylistCreateActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.label_rip_create_playlist);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        senderName = getIntent().getStringExtra("SenderName");
        // A missing sender falls back to the library tab's action, so the name still has a
        // receiver.
        if (senderName == null) {
            senderName = HDParamDefault.PlaylistCreateListener_LeftMenu;
        }

        binding.etPlaylistName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // miSave is null until the menu exists; onCreateOptionsMenu sets the first enabled
                // state.
                if (miSave != null) miSave.setEnabled(editable.toString().trim().length() > 0);
            }
        });
        // The keyboard's Done bypasses the disabled Save item. It still reaches the blank check in
        // createPlaylist.
        binding.etPlaylistName.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                createPlaylist();
                return true;
            }
            return false;
        });
        binding.etPlaylistName.requestFocus();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.playlist_edit_menu, menu);
        miSave = menu.findItem(R.id.playlist_save);
        // The menu is built after onCreate, so this reflects any text already in the field.
        miSave.setEnabled(getPlaylistName().length() > 0);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.playlist_save) {
            createPlaylist();
        } else {
            // Up closes without creating anything.
            onBackPressed();
        }
        return true;
    }

    private String getPlaylistName() {
        return binding.etPlaylistName.getText().toString().trim();
    }

    /**
     * Sends the trimmed name and closes; a blank name is refused and the screen stays open.
     */
    private void createPlaylist() {
        String name = getPlaylistName();
        if (name.length() == 0) {
            return;
        }
        // Only receivers registered in this process for the senderName action get the name.
        Intent intent = new Intent(senderName);
        intent.putExtra("PlaylistName", name);
        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
        // The local broadcast is delivered later on the main thread, so closing right away does
        // not lose it.
        finish();
    }
}
