/*
 * Applies a streamed load change on the UI thread. The payload's type picks mode "insert" or
 * "update" for ServerResponseParser.parseLoads on the data array, and any other type is ignored.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

import com.obnovan.bar.project.javaClass.ServerResponseParser;

class StreamLoadRunnable implements Runnable
{
    final StreamLoadListener owner;
    final Object[] arguments;

    StreamLoadRunnable(StreamLoadListener owner, Object[] arguments)
    {
        this.owner = owner;
        this.arguments = arguments;
    }

    public void run()
    {
        Log.i("_stream_load", arguments[0].toString());

        org.json.JSONObject object;

        // Sets the parser's static context to the navigation before any parse in this run, even
        // when the payload later fails to parse.
        ServerResponseParser.appContext = owner.navigation;

        try
        {
            object = new org.json.JSONObject(arguments[0].toString());
            String type = object.getString("type");
            org.json.JSONArray data = object.getJSONArray("data");

            if (type.equals("insert"))
                ServerResponseParser.parseLoads(data.toString(), "insert");
            else if (type.equals("update"))
                ServerResponseParser.parseLoads(data.toString(), "update");
        } catch (org.json.JSONException e)
        {
            e.printStackTrace();
        }
    }
}
