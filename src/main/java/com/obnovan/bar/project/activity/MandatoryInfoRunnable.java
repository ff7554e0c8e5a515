/*
 * Builds the profile form's field rules from a socket payload and hands them to the navigation's
 * mandatoryInfoCallback, on the UI thread. The info array is parsed first. Then form_mandatory,
 * the mandatory flags under needs and description go into a new FieldRules. The current first
 * name, last name and national code are taken from ServerResponseParser.memberProfile, with a
 * single space used for any null value.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

import app.model.FieldRules;
import app.model.MemberProfile;

import com.obnovan.bar.project.javaClass.ServerResponseParser;

class MandatoryInfoRunnable implements Runnable
{
    final MandatoryInfoListener owner;
    final Object[] arguments;

    MandatoryInfoRunnable(MandatoryInfoListener owner, Object[] arguments)
    {
        this.owner = owner;
        this.arguments = arguments;
    }

    public void run()
    {
        Log.i("_my_mandatory_info", arguments[0].toString());
        org.json.JSONObject object;

        try {
            object = new org.json.JSONObject(arguments[0].toString());

            org.json.JSONArray info = object.getJSONArray("info");

            // Runs before ServerResponseParser.memberProfile is read further down.
            ServerResponseParser.parseMemberProfile(info.toString());

            FieldRules rules = new FieldRules();

            rules.setFormMandatory(object.getBoolean("form_mandatory"));
            org.json.JSONObject needs = object.getJSONObject("needs");

            rules.setFirstNameMandatory(needs.getJSONObject("firstname").getBoolean("mandatory"));
            rules.setLastNameMandatory(needs.getJSONObject("lastname").getBoolean("mandatory"));
            // The needs key codemelli feeds the national-code flag.
            rules.setNationalCodeMandatory(needs.getJSONObject("codemelli").getBoolean("mandatory"));
            rules.setDescription(object.getString("description"));

            MemberProfile profile =  ServerResponseParser.memberProfile;

            // Each null value is replaced with a single space and logged, so the rules never carry
            // null for these three fields.
            if (profile.getFirstName() != null)
                rules.setFirstName(profile.getFirstName());
            else
            {
                rules.setFirstName(" ");
                Log.i("_regular_expression", "first name is null");
            }

            if (profile.getLastName() != null)
                rules.setLastName(profile.getLastName());
            else
            {
                rules.setLastName(" ");
                Log.i("_regular_expression", "last name is null");
            }

            if (profile.getNationalCode() != null)
                rules.setNationalCode(profile.getNationalCode());
            else
            {
                rules.setNationalCode(" ");
                Log.i("_regular_expression", "national code is null");
            }

            // Reached only when every key above was present. A JSONException anywhere skips this
            // call, so the callback never receives partly filled rules.
            owner.navigation.mandatoryInfoCallback.onMandatoryInfoReceived(rules);
        }
        catch (org.json.JSONException e)
        {
            e.printStackTrace();
        }
    }
}
