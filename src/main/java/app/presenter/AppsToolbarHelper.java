/*
 * Loads account data for an app-list screen from a remote panel and hands it to an AppListView.
 * Both methods read the saved bearer token from the preferences opened in the constructor and send
 * an authorized AndroidNetworking request. They return before the reply arrives. Later, success
 * reaches onMaxConnectionLoaded or onServicesPanelLoaded, and each failure the code catches
 * reaches onConnectionError with the generic something_went_wrong string.
 */
package app.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import app.ui.AppListView;
import app.util.AppConstants;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.Gson;
import com.valtavo.vpnthreesixfive.R;
import com.valtavo.vpnthreesixfive.model.callbacks.GetMaxConnectionCallback;
import com.valtavo.vpnthreesixfive.model.callbacks.getServicesPanelCallback;
import com.valtavo.vpnthreesixfive.model.pojo.getServicesPojo;

import managers.ServiceManager;

import java.io.IOException;

import org.json.JSONObject;

public class AppsToolbarHelper {

    public AppListView view;
    public Context context;
    /**
     * Opened once under the name "loginPrefs", the same file ConnectionPresenter opens; both
     * requests read "bearer_token" from it on each call, so a token saved later is picked up.
     */
    public SharedPreferences prefs;

    public AppsToolbarHelper(AppListView view, Context context){
        this.view = view;
        this.context = context;
        prefs = context.getSharedPreferences("loginPrefs",Context.MODE_PRIVATE);
    }

    /**
     * Posts a JSON body holding the action name and the ids of the service currently selected in
     * ServiceManager, then maps the JSON reply to GetMaxConnectionCallback with Gson.
     */
    public void fetchMaxConnections() throws IOException {
        getServicesPojo service = ServiceManager.getInstance().getSelectedService();
        int userId = service.getUserId();
        int serviceId = service.getId();
        JSONObject jObjectData = new JSONObject();
        // JSONObject.put can throw JSONException; the view is then told and the return stops the
        // request from being sent.
        try {
            jObjectData.put("action", "getMaxConnections");
            jObjectData.put("serviceid", serviceId);
            jObjectData.put("userid", userId);

        } catch (Exception e) {
            e.printStackTrace();
            view.onConnectionError(context.getResources().getString(R.string.something_went_wrong));
            return;
        }
        String bearerToken = prefs.getString("bearer_token", "");
        // The tag "getMaxConnection" lets AndroidNetworking find or cancel this request by tag.
        AndroidNetworking.post(AppConstants.baseUrl + "client-v1/addon-modules/smartersvpn")
                .addHeaders("Authorization", "Bearer " + bearerToken)
                .addJSONObjectBody(jObjectData)
                .setTag("getMaxConnection")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onError(ANError error) {
                        error.getErrorCode();
                        view.onConnectionError(context.getResources().getString(R.string.something_went_wrong));
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        // A Gson parse failure, or an exception thrown by onMaxConnectionLoaded
                        // itself, is caught and reported as the generic error instead of leaving
                        // the listener.
                        try{
                            Gson parser = new Gson();
                            GetMaxConnectionCallback callback = parser.fromJson(response.toString(),GetMaxConnectionCallback.class);
                            view.onMaxConnectionLoaded(callback);
                        }catch (Exception e){
                            e.printStackTrace();
                            view.onConnectionError(context.getResources().getString(R.string.something_went_wrong));
                        }
                    }
                });
    }

    /**
     * A GET with no body; AndroidNetworking parses the reply straight into
     * getServicesPanelCallback, so there is no manual Gson step, and the parsed object goes to the
     * view as it is.
     */
    public void fetchUserServices(){
        String bearerToken = prefs.getString("bearer_token", "");
        AndroidNetworking.get(AppConstants.baseUrl +"client-v1/vpnservices")
                .addHeaders("Authorization","Bearer "+bearerToken)
                .setTag("getUserServicesPanel")
                .build()
                .getAsObject(getServicesPanelCallback.class,new ParsedRequestListener<getServicesPanelCallback>() {
                    @Override
                    public void onError(ANError anError) {
                        view.onConnectionError(context.getResources().getString(R.string.something_went_wrong));
                    }

                    @Override
                    public void onResponse(getServicesPanelCallback servicepanel) {
                        view.onServicesPanelLoaded(servicepanel);
                    }
                });
    }
}
