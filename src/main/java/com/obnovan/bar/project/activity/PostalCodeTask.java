/*
 * Reads a postal-code reply and writes its code into the source or destination postal field of the
 * request form, chosen by the type echoed back in the request part.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

import app.ui.listeners.RequestFragment2;

class PostalCodeTask implements Runnable {

    final PostalCodeCallback owner;
    final Object[] args;

    PostalCodeTask(PostalCodeCallback instance , Object[] objects){
        this.owner = instance;
        this.args = objects;
    }

    @Override
    public void run() {
        Log.i("_postal_code" , args[0].toString());
        try {
            org.json.JSONObject jo = new org.json.JSONObject(args[0].toString());
            // Expects a payload shaped like {"request":{"type":"s"},"result":{"postal_code":...}};
            // any type other than the two handled leaves both fields unchanged.
            String addressType = jo.getJSONObject("request").getString("type");
            String postalCode = jo.getJSONObject("result").getString("postal_code");
            // "s" is the source address, "d" the destination address
            if ( addressType.equals("s") )
                RequestFragment2.sourcePostalInput.setText(postalCode);
            else if ( addressType.equals("d") )
                RequestFragment2.destinationPostalInput.setText(postalCode);
        } catch (org.json.JSONException e) {
            // A missing key or malformed JSON lands here and is only logged, so the postal fields
            // keep their previous text.
            Log.i("_catch" , "catch");
            e.printStackTrace();
        }
    }
}
