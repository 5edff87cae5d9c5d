/*
 * Lets the user keep a copy of the local library on the backup server under an email address and
 * bring it back later. mEmail is the shared state: onCreate loads it from HDSetting, login
 * replaces it, and each request keeps its own copy of it. Network calls run on Schedulers.io and
 * come back through runOnUiThread before they touch any view. Their subscriptions all go into one
 * CompositeDisposable, which onDestroy clears. Back up and restore each start with setBusy(true)
 * and end through endBusy, which turns the buttons back on and shows the outcome.
 */
package com.telnorel.musisnow.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.telnorel.musisnow.R;
import com.telnorel.musisnow.databinding.ActivityBackUpBinding;
import com.telnorel.musisnow.db.HDDatabaseParser;
import com.telnorel.musisnow.interfaces.HDBackRefillListener;
import com.telnorel.musisnow.interfaces.HDCallManager;
import com.telnorel.musisnow.model.HDPlaylistModel;
import com.telnorel.musisnow.model.UserDataBackUp;
import com.telnorel.musisnow.retrofit.RemoteConfigAPI;
import com.telnorel.musisnow.retrofit.RetrofitClient;
import com.telnorel.musisnow.utils.HDSecurityService;
import com.telnorel.musisnow.utils.HDSetting;
import com.telnorel.musisnow.utils.HDTienIch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * Backup &amp; Transfer (More tab). The user logs in with an email address, which names the account
 * on the backup server. "Back up" exports the local tracks, playlists and playlist details
 * (HDDatabaseParser) and sends them with RemoteConfigAPI.sendUserData; "Restore" fetches the
 * account's backup with getUserData and writes it into the database through HDSecurityService:
 * insertDatabase when the library is empty, mergeDatabase when it already holds songs or playlists.
 */
public class BackUpActivity extends HDappsActionActivity {
    /**
     * HDSetting key holding the logged-in address; its empty default means no account yet.
     */
    private static final String KEY_BACKUP_EMAIL = "BackupEmail";

    private ActivityBackUpBinding mBinding;
    private RemoteConfigAPI mRemoteConfigAPI;
    /**
     * Holds every pending request so onDestroy can dispose them all, and their callbacks stop
     * touching this screen's views.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    // The listener of the export in progress, dropped once it answers.
    private HDBackRefillListener mExportListener;
    /**
     * The current account, or an empty string when none; it is never null, because it starts from
     * a non-null default.
     */
    private String mEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityBackUpBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.backup_tranfer);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mRemoteConfigAPI = RetrofitClient.getInstance().create(RemoteConfigAPI.class);
        // Reading the saved address means a return to this screen shows the account without asking
        // again.
        mEmail = HDSetting.getInstance().getString(KEY_BACKUP_EMAIL, "");

        mBinding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoginDialog();
            }
        });
        mBinding.backUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backUp();
            }
        });
        mBinding.restore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restore();
            }
        });
        showAccount();
    }

    @Override
    protected void onDestroy() {
        mCompositeDisposable.clear();
        super.onDestroy();
    }

    private void showLoginDialog() {
        // Prefilled with the current address, so changing the account starts from the old one.
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        input.setHint(R.string.backup_email_hint);
        input.setText(mEmail);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.backup_enter_email)
                .setView(input)
                .setPositiveButton(R.string.label_btn_login, null)
                .setNegativeButton(R.string.label_rip_cancel, null)
                .create();
        // The login button is wired after show so that a refused address keeps the dialog open.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (login(input.getText().toString())) {
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Makes the address the backup account. An empty or malformed address is refused with a
     * message and false.
     */
    public boolean login(String email) {
        // Trimming and lowercasing mean stray spaces or a change of letter case still name the
        // same account; a null address becomes empty and is refused.
        String address = email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
        if (address.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(address).matches()) {
            Toast.makeText(this, R.string.backup_invalid_email, Toast.LENGTH_SHORT).show();
            return false;
        }
        mEmail = address;
        // Persisted before the view refresh so the account survives the screen being reopened.
        HDSetting.getInstance().writeString(KEY_BACKUP_EMAIL, address);
        showAccount();
        return true;
    }

    private void showAccount() {
        // Switches between the intro panel and the account and backup panels.
        boolean loggedIn = !mEmail.isEmpty();
        mBinding.bgIntro.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        mBinding.bgEmail.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        mBinding.bgBackUp.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        mBinding.btnLogin.setText(loggedIn ? R.string.backup_change_email : R.string.label_btn_login);
        mBinding.tvEmail.setText(mEmail);
        // Cleared so the previous account's backup time is not shown while the new lookup runs.
        mBinding.tvTime.setText("");
        if (loggedIn) {
            loadLastBackUp();
        }
    }

    private String getServerKey() {
        return getString(R.string.server_key);
    }

    /** Shows when and from which device the account was last backed up. */
    private void loadLastBackUp() {
        final String email = mEmail;
        // Fetches the whole backup only to read its time and device name.
        mCompositeDisposable.add(mRemoteConfigAPI.getUserData(getServerKey(), email)
                .subscribeOn(Schedulers.io())
                .subscribe(data -> runOnUiThread(() -> {
                    // The account may have been changed while the request ran; an answer for an
                    // older address is dropped.
                    if (email.equals(mEmail)) {
                        showLastBackUp(data);
                    }
                }), error -> runOnUiThread(() -> {
                    // Only a 404 means the account has no backup; any other error leaves the line
                    // blank.
                    if (email.equals(mEmail) && isNotFound(error)) {
                        mBinding.tvTime.setText(R.string.backup_none);
                    }
                })));
    }

    private void showLastBackUp(UserDataBackUp data) {
        mBinding.tvTime.setText(getString(R.string.backup_last_time, data.getTimeBackUp(), data.getDeviceName()));
    }

    private static boolean isNotFound(Throwable error) {
        // Retrofit reports a non-2xx reply as an HttpException carrying the status code.
        return error instanceof HttpException && ((HttpException) error).code() == 404;
    }

    /**
     * All three buttons go off together, so a second backup, a restore or a change of account
     * cannot start while one is running.
     */
    private void setBusy(boolean busy) {
        mBinding.btnLogin.setEnabled(!busy);
        mBinding.backUp.setEnabled(!busy);
        mBinding.restore.setEnabled(!busy);
    }

    private void endBusy(int messageId) {
        setBusy(false);
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
    }

    private void backUp() {
        if (mEmail.isEmpty()) {
            return;
        }
        // Copied so the backup is filed under the address in use when Back up was tapped, even if
        // the account changes meanwhile.
        final String email = mEmail;
        setBusy(true);
        mExportListener = new HDBackRefillListener() {
            @Override
            public void onComplete(Error error, List<Object> result) {
                mExportListener = null;
                // An export that fails or comes back empty ends as a failed backup without sending
                // anything.
                if (error != null || result == null || result.isEmpty()) {
                    runOnUiThread(() -> endBusy(R.string.backup_failed));
                    return;
                }
                // The export object is stored in its Gson form, a one-element array whose item
                // wraps the data in "nameValuePairs" and each list in "values"; that is the form
                // HDSecurityService.insertDatabase and HDDatabaseParser.parseJsonToDatabase read.
                final UserDataBackUp data = new UserDataBackUp();
                data.setEmail(email);
                data.setDeviceName(HDTienIch.getInstance(BackUpActivity.this).getDeviceType());
                data.setJsonData(new Gson().toJson(result));
                // The time is stored as a display string in the device's default format;
                // showLastBackUp shows it as stored.
                data.setTimeBackUp(DateFormat.getDateTimeInstance().format(new Date()));
                mCompositeDisposable.add(mRemoteConfigAPI.sendUserData(getServerKey(), data)
                        .subscribeOn(Schedulers.io())
                        .subscribe(saved -> runOnUiThread(() -> {
                            // The sent object updates the last-backup line at once, with no
                            // further fetch.
                            showLastBackUp(data);
                            endBusy(R.string.backup_done);
                        }), failure -> runOnUiThread(() -> endBusy(R.string.backup_failed))));
            }
        };
        // Only starts the export; sending happens in the listener once the export answers.
        HDDatabaseParser.getInstance().parseDatabaseToJson(mExportListener);
    }

    private void restore() {
        if (mEmail.isEmpty()) {
            return;
        }
        setBusy(true);
        // A 404 here means nothing was ever backed up under this address, reported as such instead
        // of as a failure.
        mCompositeDisposable.add(mRemoteConfigAPI.getUserData(getServerKey(), mEmail)
                .subscribeOn(Schedulers.io())
                .subscribe(data -> runOnUiThread(() -> importBackUp(data)),
                        error -> runOnUiThread(() -> endBusy(isNotFound(error) ? R.string.backup_none : R.string.restore_failed))));
    }

    private void importBackUp(final UserDataBackUp data) {
        // The whole stored string goes to insertDatabase; only the unwrapped inner object goes to
        // mergeDatabase.
        final String json = data.getJsonData();
        final JSONObject content;
        try {
            // Expects a one-element array whose object holds "nameValuePairs"; a payload of any
            // other shape ends the restore as failed before anything is written.
            content = new JSONArray(json).getJSONObject(0).getJSONObject("nameValuePairs");
        } catch (JSONException | NullPointerException e) {
            endBusy(R.string.restore_failed);
            return;
        }
        final HDCallManager done = new HDCallManager() {
            @Override
            public void onComplete(Error error, String notUsed) {
                // The string argument is ignored; only the presence of an error chooses the
                // message.
                runOnUiThread(() -> endBusy(error == null ? R.string.restore_done : R.string.restore_failed));
            }
        };
        final HDSecurityService securityService = HDSecurityService.getInstance(getApplicationContext());
        // The choice between insert and merge waits for the asynchronous library check.
        checkLibraryEmpty(new LibraryCheck() {
            @Override
            public void onChecked(boolean empty) {
                if (empty) {
                    securityService.insertDatabase(json, done);
                } else {
                    securityService.mergeDatabase(content.toString(), done);
                }
            }
        });
    }

    private interface LibraryCheck {
        void onChecked(boolean empty);
    }

    /**
     * Empty means no tracks and no playlist besides My Library. A read error ends the restore as
     * failed.
     */
    private void checkLibraryEmpty(final LibraryCheck check) {
        // Tracks are read first; any track at all settles the answer as not empty without reading
        // playlists.
        HDMainApplication.getInstance().getDatabase().getAllTracks(new HDBackRefillListener() {
            @Override
            public void onComplete(Error error, List<Object> tracks) {
                if (error != null) {
                    endBusy(R.string.restore_failed);
                    return;
                }
                // A null track list counts as no tracks.
                if (tracks != null && !tracks.isEmpty()) {
                    check.onChecked(false);
                    return;
                }
                HDMainApplication.getInstance().getDatabase().getAllPlaylists(new HDBackRefillListener() {
                    @Override
                    public void onComplete(Error error, List<Object> playlists) {
                        if (error != null) {
                            endBusy(R.string.restore_failed);
                            return;
                        }
                        // With playlists My Library and Road, Road differs from the title and the
                        // result is false; with only My Library, or no playlists at all, it stays
                        // true.
                        boolean empty = true;
                        if (playlists != null) {
                            for (Object playlist : playlists) {
                                // Compared with My Library in the current language, ignoring case;
                                // each element is cast to HDPlaylistModel.
                                if (!getString(R.string.my_library).equalsIgnoreCase(((HDPlaylistModel) playlist).getTitle())) {
                                    empty = false;
                                }
                            }
                        }
                        check.onChecked(empty);
                    }
                });
            }
        });
    }
}
