/*
 * Sends sign-up and login credentials to a remote panel and reports the outcome to an
 * ErrorListener. signUp uses a Retrofit client from AppUtils.buildRetrofit with a Gson JsonObject
 * body, while login posts an org.json body through AndroidNetworking. Both calls run
 * asynchronously and return before the reply arrives. Success goes to onSignUp or
 * onLoginValidated. Failures go to onConnectionError, mostly with the generic something_went_wrong
 * string, but a 401 on login shows the server's own message.
 */
package app.presenter;

import android.content.Context;

import app.ui.ErrorListener;
import app.util.AppConstants;
import app.util.AppUtils;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valtavo.vpnthreesixfive.R;
import com.valtavo.vpnthreesixfive.model.callbacks.SignUpCallback;
import com.valtavo.vpnthreesixfive.model.callbacks.validateLoginPanelCallback;
import com.valtavo.vpnthreesixfive.model.webrequest.RetrofitPost;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LoginHelper {

    public ErrorListener view;
    public String errorMessage = "";
    public Context context;

    public LoginHelper(ErrorListener view, Context context){
        this.view = view;
        this.context = context;
    }

    /**
     * Sends the credentials as a JSON body. The outcome reaches the view through onSignUp or
     * onConnectionError.
     */
    public void signUp(String emailorPhone,String password) throws IOException {
        // When buildRetrofit returns null, no request is made and only the loader is hidden, so
        // the view receives no callback at all.
        Retrofit retrofit = AppUtils.buildRetrofit(context);
        if(retrofit != null) {
            RetrofitPost retrofitPost = retrofit.create(RetrofitPost.class);
            JsonObject requestParams = new JsonObject();
            requestParams.addProperty("email",emailorPhone);
            requestParams.addProperty("password",password);
            Call<SignUpCallback> call = retrofitPost.validateSignUpPanel(requestParams);
            // The callback is declared without a type argument, so onResponse must cast
            // response.body() to SignUpCallback itself.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    view.onConnectionError(context.getResources().getString(R.string.something_went_wrong));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // Only these branches reach the view. An unsuccessful response with a body and
                    // a code other than 404, 301 or 302 calls neither onSignUp nor onConnectionError.
                    if (response.isSuccessful())
                    {
                        SignUpCallback signUpCallback = (SignUpCallback) response.body();
                        view.onSignUp(signUpCallback);

                    } else  if (response.code() == 404 || response.code() == 301 || response.code() == 302) {
                        view.onConnectionError(context.getResources().getString(R.string.something_went_wrong));

                    } else if(response.body() == null) {
                        view.onConnectionError(context.getResources().getString(R.string.something_went_wrong));
                    }
                }
            });
        }else {
            AppUtils.hideLoader();
        }
    }

    /**
     * Posts email and password as a JSON body with high priority and no Authorization header, then
     * hands the parsed reply to onLoginValidated.
     */
    public void login(String emailorPhone,String password){
        try {
            JSONObject jObjectLogin = new JSONObject();
            jObjectLogin.put("email", emailorPhone);
            jObjectLogin.put("password", password);
            AndroidNetworking.post(AppConstants.baseUrl +"client-v1/login")
                    .addJSONObjectBody(jObjectLogin)
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onError(ANError error) {
                            // On a 401 the error body is parsed as JSON and its "message" string
                            // is shown. If that body is not JSON or lacks "message", the
                            // JSONException is caught and control falls through to the generic
                            // text below.
                            if (error.getErrorCode() == 401) {
                                try {
                                    JSONObject jObject = new JSONObject(error.getErrorBody());
                                    String message = jObject.getString("message");
                                    view.onConnectionError(message);
                                    // The return keeps the generic message below from also being
                                    // sent after the server's message.
                                    return;
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            view.onConnectionError(context.getResources().getString(R.string.something_went_wrong));
                        }

                        @Override
                        public void onResponse(JSONObject response) {
                            // Gson maps the reply text to validateLoginPanelCallback. An exception
                            // from parsing or from onLoginValidated itself is caught here and
                            // reported as the generic error.
                            try{
                                Gson parser = new Gson();
                                validateLoginPanelCallback loginCallback = parser.fromJson(response.toString(),validateLoginPanelCallback.class);
                                view.onLoginValidated(loginCallback);

                            }catch (Exception e){
                                e.printStackTrace();
                                view.onConnectionError(context.getResources().getString(R.string.something_went_wrong));
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            view.onConnectionError(context.getResources().getString(R.string.something_went_wrong));
        }
    }
}
