/*
 * Fetches the server list for the selected service with a JSON POST to the smartersvpn addon
 * endpoint under AppConstants.baseUrl, and hands the raw response text to a MaxConnectionListener.
 * fetchServers starts an AsyncTask: onPreExecute reports loading on, and doInBackground sends the
 * request with credentials read from the loginPrefs preferences. onPostExecute then reports
 * loading off and delivers the body, or null on any failure. setCallback must be called before
 * fetchServers, because both ends of the task use the callback without a null check.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import app.ui.MaxConnectionListener;

import com.valtavo.vpnthreesixfive.model.pojo.getServicesPojo;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import managers.ServiceManager;

public class ServerListFetcher {

    public getServicesPojo services;
    public MaxConnectionListener callback;
    public Context context;
    public SharedPreferences prefs;

    public ServerListFetcher(Context context) {
        this.context = context;
        // The selected service is read from ServiceManager once, when the fetcher is constructed.
        this.services = ServiceManager.getInstance().getSelectedService();
        // loginPrefs supplies the bearer token, service id and user id that are read again for
        // every request.
        prefs = context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
    }


    public void setCallback(MaxConnectionListener callback) {
        this.callback = callback;
    }

    /**
     * Each call starts a new task; AsyncTask.execute must be called on the main thread, where
     * onPreExecute then runs.
     */
    public void fetchServers() {
        String url = AppConstants.baseUrl + "client-v1/addon-modules/smartersvpn";
        try {
            new ServerFetchTask().execute(url);
        } catch (Exception ex) {
        }

    }

    public class ServerFetchTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {
            callback.onLoadingChanged(true);
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... urls) {
            return fetchServerList(urls);
        }

        @Override
        public void onPostExecute(String result) {
            deliverResult(result);
        }

        public String fetchServerList(String... urls) {
            try {
                StringBuilder buffer = new StringBuilder();
                URL url = new URL(urls[0]);
                // Missing preferences become empty strings, so the request is still sent, for
                // example with the header "Bearer ".
                String bearerToken = prefs.getString("bearer_token", "");
                String serviceId = prefs.getString("service_id", "");
                String activeUserId = prefs.getString("active_user_id", "");

                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setDoOutput(true);

                con.setRequestProperty("Content-Type", "application/json");
                con.setRequestProperty("smarterapi", "mobile");
                con.setRequestProperty("Authorization", "Bearer " + bearerToken);
                con.setRequestProperty("Accept", "application/json");

                JSONObject jsonParam = new JSONObject();
                jsonParam.put("action", "getServers");
                jsonParam.put("serviceid", serviceId);
                jsonParam.put("userid", activeUserId);

                OutputStreamWriter out = new OutputStreamWriter(con.getOutputStream());
                out.write(jsonParam.toString());
                out.flush();
                // Reading the response code sends the request and waits for the status. A 4xx or
                // 5xx status makes getInputStream throw, which ends in a null result.
                con.getResponseCode();

                InputStream inputStream = new BufferedInputStream(con.getInputStream());
                Reader reader = new BufferedReader(new InputStreamReader(inputStream));
                char[] chunk = new char[1024];
                int charRead;
                // Reads up to 1024 characters per pass until read reports end of stream; bytes are
                // decoded with the platform default charset.
                while ((charRead = reader.read(chunk, 0, 1024)) > 0) {
                    buffer.append(chunk, 0, charRead);
                }

                return buffer.toString();
            } catch (Exception e) {
                e.printStackTrace();
                // deliverResult passes this null to the listener as the failure signal.
                return null;
            }
        }

        /**
         * Loading is switched off before the result is delivered, so the listener sees loading end
         * first.
         */
        public void deliverResult(String result) {
            callback.onLoadingChanged(false);
            callback.onServerListReceived(result);
            super.onPostExecute(result);
        }
    }
}
