/*
 * Volley string request that sends the given load id as the form parameter load_id, using whatever
 * method, URL and listeners the caller passes.
 */
package app.ui.listeners;

import java.util.HashMap;
import java.util.Map;

class LoadIdRequest extends com.android.volley.toolbox.StringRequest {
    private final String loadId;
    private final LoadDetailFragment2 host;

    LoadIdRequest(LoadDetailFragment2 host, int method, String url,
                  com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, String loadId) {

        super(method, url, listener, errorListener);
        this.host = host;
        this.loadId = loadId;
    }

    /**
     * Volley calls this to build the request body, and each call returns a new map with that
     * single entry.
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("load_id", loadId);
        return params;
    }
}
