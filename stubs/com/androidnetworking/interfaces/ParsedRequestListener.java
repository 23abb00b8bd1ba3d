// Stand-in for Fast Android Networking's parsed answer listener (the body read by Gson into T).
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface ParsedRequestListener<T> {

    void onResponse(T response);

    void onError(ANError anError);
}
