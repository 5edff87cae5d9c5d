package com.telnorel.musisnow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.databinding.ActivityTrackEditBinding;
import com.telnorel.musisnow.model.HDTrackModel;

/**
 * Edits a track's title and artist. The track comes in the "EditHDTrackModel" extra; on Save the
 * changed track goes back in "TrackModel" by a local broadcast whose action is the "SenderName"
 * extra (TrackEditListener_AllMyMusic, _MyLibrary, _RecentlyAdd or _PlaylistDetail), and the screen
 * that opened the editor writes it to its table. Save stays disabled while the title is blank.
 */
public class BaiNhacSoanThaoActivity extends HDappsActionActivity {
    private ActivityTrackEditBinding binding;
    private HDTrackModel mHDTrackModel;
    private String senderName;
    private MenuItem miSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTrackEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.edit_song);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Without the track or the reply action there is nothing to edit and nowhere to send the
        // result, so the screen closes before any view is filled.
        mHDTrackModel = getIntent().getParcelableExtra("EditHDTrackModel");
        senderName = getIntent().getStringExtra("SenderName");
        if (mHDTrackModel == null || senderName == null) {
            finish();
            return;
        }

        binding.etTrackTitle.setText(mHDTrackModel.getTitle());
        // Puts the cursor after the existing title so typing appends to it.
        binding.etTrackTitle.setSelection(binding.etTrackTitle.getText().length());
        binding.etTrackArtist.setText(mHDTrackModel.getArtist());
        binding.etTrackTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // miSave is null until onCreateOptionsMenu runs; the menu then sets the first
                // enabled state itself, and this watcher covers later edits.
                if (miSave != null) miSave.setEnabled(editable.toString().trim().length() > 0);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.playlist_edit_menu, menu);
        miSave = menu.findItem(R.id.playlist_save);
        // The menu is built after onCreate, so this reads the title already filled from the track.
        miSave.setEnabled(binding.etTrackTitle.getText().toString().trim().length() > 0);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.playlist_save) {
            saveTrack();
        } else {
            // Up and any other item leave without sending anything.
            onBackPressed();
        }
        return true;
    }

    /**
     * Sends the track only when the title or the artist changed, then closes. A blank title keeps
     * the screen open.
     */
    private void saveTrack() {
        String title = binding.etTrackTitle.getText().toString().trim();
        String artist = binding.etTrackArtist.getText().toString().trim();
        if (title.length() == 0) {
            return;
        }
        // Both sides are compared after trimming the fields only, so stored values with outer
        // spaces count as changed; a null stored artist also counts as changed and is sent as an
        // empty string.
        if (!title.equals(mHDTrackModel.getTitle()) || !artist.equals(mHDTrackModel.getArtist())) {
            mHDTrackModel.setTitle(title);
            mHDTrackModel.setArtist(artist);
            Intent intent = new Intent(senderName);
            intent.putExtra("TrackModel", mHDTrackModel);
            // Only receivers registered in this process for the senderName action get the track.
            LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent);
        }
        finish();
    }
}
