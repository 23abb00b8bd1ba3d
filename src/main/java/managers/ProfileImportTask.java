/*
 * Works in two stages. doInBackground reads the config line by line, builds a VpnProfile and adds
 * it to ProfileManager, returning null on success or an error text. onPostExecute then turns that
 * result into one of the two ImportCallback calls. Only the server name is taken from the config,
 * and displayName appears only in the no-remote message.
 */
package managers;

import android.app.Activity;
import android.os.AsyncTask;

import de.blinkt.openvpn.core.ProfileManager;

import de.blinkt.openvpn.VpnProfile;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads an OpenVPN config off the UI thread and stores it in ProfileManager under profileName, so
 * ProfileManager.getInstance(context).getProfileByName(profileName) finds it, with the server of
 * its first "remote" line.
 * The config is read from configStream, or from filePath when the stream is null; one without a
 * "remote" line is refused. The callback runs on the UI thread.
 */
public class ProfileImportTask extends AsyncTask<Void, Void, String> {
    public Activity activity;
    public InputStream configStream;
    public String profileName;
    public String filePath;
    public String displayName;
    public ImportCallback callback;

    public ProfileImportTask(Activity activity, InputStream configStream, String profileName, String filePath, String displayName, ImportCallback callback) {
        this.activity = activity;
        this.configStream = configStream;
        this.profileName = profileName;
        this.filePath = filePath;
        this.displayName = displayName;
        this.callback = callback;
    }

    /**
     * Returns null when the profile is stored, else the reason it is not.
     */
    @Override
    public String doInBackground(Void... params) {
        try {
            // Uses the stream when given; with both the stream and filePath null, FileInputStream
            // throws and the catch below reports it.
            InputStream in = configStream != null ? configStream : new FileInputStream(filePath);
            // InputStreamReader uses the platform's default charset to decode the config.
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            VpnProfile profile = new VpnProfile(profileName);
            String line;
            while ((line = reader.readLine()) != null) {
                // Trims, then splits on runs of whitespace: "remote host 1194 udp" gives parts[1]
                // = "host", and a blank line gives a single "" that matches nothing.
                String[] parts = line.trim().split("\\s+");
                // The empty-name check keeps the first remote line and ignores later ones; a bare
                // "remote" or "Remote" is skipped, since equals is case-sensitive.
                if (parts[0].equals("remote") && parts.length > 1 && profile.mServerName.isEmpty()) {
                    profile.mServerName = parts[1];
                }
            }
            reader.close();
            // Without a remote line nothing goes to ProfileManager, and the failure text names
            // displayName.
            if (profile.mServerName.isEmpty()) {
                return "No remote in " + displayName;
            }
            // Reached only when a server name was found.
            ProfileManager.getInstance(activity).addProfile(profile);
            return null;
        } catch (Exception e) {
            // Any exception becomes text; one with no message gives "null", so a failure never
            // returns null and is never taken for success.
            return String.valueOf(e.getMessage());
        }
    }

    @Override
    public void onPostExecute(String error) {
        // null means success, which is why doInBackground must never return null after a failure.
        if (error == null) {
            callback.onImportSuccess();
        } else {
            callback.onImportFailed(error);
        }
    }

    /**
     * Both methods run on the UI thread from onPostExecute, so they may update views directly.
     */
    public interface ImportCallback {
        void onImportSuccess();

        void onImportFailed(String message);
    }
}
