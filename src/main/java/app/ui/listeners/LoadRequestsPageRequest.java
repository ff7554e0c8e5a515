/*
 * A Volley string request whose form body carries the page number, taken from a static counter
 * shared with LoadsFragment2.
 */
package app.ui.listeners;

import java.util.HashMap;
import java.util.Map;

class LoadRequestsPageRequest extends com.android.volley.toolbox.StringRequest {
    final LoadsFragment2 owner;

    LoadRequestsPageRequest(LoadsFragment2 owner, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener type)
    {
        super(method, url, listener, type);
        this.owner = owner;
    }

    @Override
    protected Map<String, String> getParams()
    {
        Map<String, String> params = new HashMap<>();

        // The counter is advanced before it is sent. After the fragment resets it to 0, the first
        // request asks for page 1 and the next for page 2.
        LoadsFragment2.pageNumber ++;

        params.put("page", String.valueOf(LoadsFragment2.pageNumber));

        return params;
    }
}
