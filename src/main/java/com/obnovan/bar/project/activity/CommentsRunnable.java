/*
 * Runs on the UI thread: logs the first argument's text and passes that same text to
 * ServerResponseParser.parseComments. It needs at least one non-null argument.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

import com.obnovan.bar.project.javaClass.ServerResponseParser;

class CommentsRunnable implements Runnable
{
    final CommentsListener owner;
    final Object[] arguments;

    CommentsRunnable(CommentsListener owner, Object[] arguments)
    {
        this.owner = owner;
        this.arguments = arguments;
    }

    public void run()
    {
        Log.i("_comments", arguments[0].toString());

        ServerResponseParser.parseComments(arguments[0].toString());
    }
}
