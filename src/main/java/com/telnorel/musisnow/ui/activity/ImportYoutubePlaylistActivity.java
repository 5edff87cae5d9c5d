/*
 * Turns a pasted or shared YouTube link into an action: checkLink sorts the text into playlist,
 * video or invalid, and process rewrites the host, cuts out the ID and then either opens
 * OnlinePlaylistDetailActivity with a playlist ID or looks up a video. process runs from onCreate
 * when a link comes in the intent extras, and again each time the Next menu item is tapped, using
 * the text field's contents. A video lookup stores its tracks in listTrack and attaches the
 * floating player with this activity. playTrack then plays listTrack. The progress view is shown
 * on the playlist and video paths and hidden again by showError.
 */
package com.telnorel.musisnow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.telnorel.musisnow.R;
import com.telnorel.musisnow.api.Exception.NetworkException;
import com.telnorel.musisnow.api.HDYTSearchDataParser;
import com.telnorel.musisnow.databinding.ActivityImportYoutubePlaylistBinding;
import com.telnorel.musisnow.interfaces.PlayVideoInterface;
import com.telnorel.musisnow.model.HDTrackModel;
import com.telnorel.musisnow.model.RequestType;
import com.telnorel.musisnow.utils.FirebaseUtils;
import com.telnorel.musisnow.utils.HDappsDataServiceHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public class ImportYoutubePlaylistActivity extends HDappsActionActivity implements PlayVideoInterface {

    private ActivityImportYoutubePlaylistBinding binding;
    /**
     * Mode codes returned by checkLink and compared in process; INVALID is the fallback for
     * anything unrecognised.
     */
    private final int PLAYLIST = 1;
    private final int VIDEO = 2;
    private final int INVALID = 0;
    private ArrayList<HDTrackModel> listTrack;

    /**
     * Handed to the video lookup parser in process.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_youtube, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.btnNext:
                // Re-runs the whole classification on whatever the user typed or edited in the
                // link field.
                process(binding.edtLink.getText().toString());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImportYoutubePlaylistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Hidden up front so that only the playlist and video paths in process make it visible.
        binding.progessView.setVisibility(View.INVISIBLE);
        // The playlist extra is checked first, so if both extras are present the notification link
        // is ignored.
        if (getIntent().hasExtra("youtube_playlist_link")) {
            FirebaseUtils.getInstance().trackScreen("Import_Link_Open_From_Youtube");
            process(getIntent().getStringExtra("youtube_playlist_link"));
        }else if(getIntent().hasExtra("notification_link")) {
            FirebaseUtils.getInstance().trackScreen("Import_Link_Open_From_NOTIFICATION");
            process(getIntent().getStringExtra("notification_link"));
        }else {
            FirebaseUtils.getInstance().trackScreen("Import_Link_Open_In_App");
        }
        LinearLayout bgAddLink = binding.bgAddLink;
        binding.tvAddLink.setOnClickListener(view -> {
            // Toggles only between VISIBLE and GONE; a panel in any other state is left as it is.
            if (bgAddLink.getVisibility() == View.VISIBLE) {
                bgAddLink.setVisibility(View.GONE);
            } else if (bgAddLink.getVisibility() == View.GONE) {
                bgAddLink.setVisibility(View.VISIBLE);
            }
        });
        LinearLayout bgWatchLink = binding.bgWatchLink;
        binding.tvWatchLink.setOnClickListener(view -> {
            if (bgWatchLink.getVisibility() == View.VISIBLE) {
                bgWatchLink.setVisibility(View.GONE);
            } else if (bgWatchLink.getVisibility() == View.GONE) {
                bgWatchLink.setVisibility(View.VISIBLE);
            }
        });
    }

    private int checkLink(String data) {
        if (data == null) {
            return INVALID;
        }
        String[] arr = data.split(" ");
        if (arr.length > 1) {
            return INVALID;
        }
        // Matched by substring, so "music.youtube.com/playlist?list=" and
        // "m.youtube.com/playlist?list=" are also classed as playlists.
        if (data.contains("youtube.com/playlist?list=")) {
            return PLAYLIST;
        } else if (data.contains("https://youtu.be/")) {
            return VIDEO;
        } else if (data.contains("youtube.com/watch?v")) {
            return VIDEO;
        } else {
            return INVALID;
        }
    }

    private void process(String data) {
        // Echoes the incoming link into the field so the Next menu item can resubmit it.
        binding.edtLink.setText(data);
        int mode = checkLink(data);
        if (mode != INVALID) {
            if (data.contains("music.youtube")) {
                data = data.replace("music.youtube", "youtube");
            }
            if (data.contains("m.youtube")) {
                data = data.replace("m.youtube", "youtube");
            }
        }

        if (mode == PLAYLIST) {
            FirebaseUtils.getInstance().trackScreen("Import_Playlist_Youtube_Success");
            binding.progessView.setVisibility(View.VISIBLE);
            String playlistId = data.replace("https://www.youtube.com/playlist?list=", "").trim();
            if (playlistId.contains("youtube")) {
                playlistId = data.replace("https://youtube.com/playlist?list=", "").trim();
            }
            String[] temp = playlistId.split("&");
            if (temp.length > 1) {
                playlistId = temp[0];
            }
            String[] arr = playlistId.split(" ");
            if (arr.length > 1) {
                showError(getResources().getString(R.string.no_result_found));
                return;
            }
            Intent intent = new Intent(this, OnlinePlaylistDetailActivity.class);
            intent.putExtra("KIND_PLAYLIST_ID", playlistId);
            intent.putExtra("KIND_PLAYLIST_NAME", "Youtube playlist");
            intent.putExtra("from_youtube", true);
            startActivity(intent);
            // Closed once the detail screen is launched, so going back does not return to the
            // import form.
            finish();
        } else if (mode == VIDEO) {
            FirebaseUtils.getInstance().trackScreen("Play_Video_Youtube_Success");
            // Without overlay permission it only requests it and returns without a lookup; the
            // link stays in the field for a later retry via Next.
            if (!isSystemAlertPermissionGranted()) {
                requestOverlayPermission();
                return;
            }
            binding.progessView.setVisibility(View.VISIBLE);
            String videoId = data.replace("https://youtu.be/", "").trim();
            if (videoId.contains("youtube")) {
                videoId = data.replace("https://www.youtube.com/watch?v=", "").trim();
                if (videoId.contains("youtube")) {
                    videoId = data.replace("https://youtube.com/watch?v=", "").trim();
                }
            }
            String[] temp = videoId.split("[&?]");
            if (temp.length > 1) {
                videoId = temp[0];
            }
            String[] arr = videoId.split(" ");
            if (arr.length > 1) {
                showError(getResources().getString(R.string.no_result_found));
                return;
            }
            HDYTSearchDataParser rapidMp3YTSearchDataParser = new HDYTSearchDataParser(HDMainApplication.getInstance().getApplicationContext(), compositeDisposable);
            rapidMp3YTSearchDataParser.request(videoId, RequestType.VIDEO, (e, tracks) -> {
                if (e != null) {
                    if (e instanceof NetworkException) {
                        showError(getResources().getString(R.string.no_internet_network));
                    } else {
                        if (tracks == null) {
                            showError(getResources().getString(R.string.no_result_found));
                        }
                    }
                    return;
                }
                // An empty result is shown as no result found.
                if (tracks.size() == 0) {
                    showError(getResources().getString(R.string.no_result_found));
                    return;
                }
                // The cast requires the parser to return an ArrayList.
                listTrack = (ArrayList<HDTrackModel>) tracks;
                // The floating player gets this activity as its PlayVideoInterface; nothing is
                // shown if no floating player exists.
                if (HDappsDataServiceHelper.get().getFloatPlayer() != null) {
                    HDappsDataServiceHelper.get().getFloatPlayer().addFloatingViewToWindow(this);
                }
            });
        } else {
            Toast.makeText(this, "Link address is not valid", Toast.LENGTH_SHORT).show();
        }
    }

    private void showError(String msg) {
        binding.progessView.setVisibility(View.INVISIBLE);
        // Uses the application context for the toast rather than this activity.
        Toast.makeText(HDMainApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the import screen on pause only while overlay permission is granted; without it
        // the activity stays so the user can come back to it.
        if (isSystemAlertPermissionGranted()) {
            finish();
        }
    }

    @Override
    public void playTrack() {
        // Finishes first and then plays listTrack from its first item; listTrack is only set by a
        // successful video lookup in process.
        finish();
        HDappsDataServiceHelper.get().playTracks(listTrack, 0, false, "Youtube");
    }
}
