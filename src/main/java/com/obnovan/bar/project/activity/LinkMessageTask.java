/*
 * Runnable that turns one link payload, args[0] read as a JSON string, into a link dialog with the
 * message, button text and URL, shown through the owning activity's customDialogs.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

class LinkMessageTask implements Runnable {
    
    final WithLinkListener owner;
    final Object[] args;
    
    LinkMessageTask(final WithLinkListener owner, final Object[] args){
        
        this.owner = owner;
        this.args = args;
        
    }
    
    @Override
    public void run(){

        Log.i("_link", args[0].toString());
        try {
            // Malformed JSON, or any missing key including the unused type, throws JSONException,
            // so no dialog appears and only the catch logs run.
            JSONObject jsonObject = new JSONObject(args[0].toString());

            //the type is read but not used
            jsonObject.getInt("type");
            String message = jsonObject.getString("message");
            String url = jsonObject.getString("link");
            String btnText = jsonObject.getString("btn_text");
            owner.navigation.customDialogs.showLinkDialog(message,btnText,url);
        } catch (JSONException e) {
            Log.i("_catch","catch");
            e.printStackTrace();
        }
    }
}
