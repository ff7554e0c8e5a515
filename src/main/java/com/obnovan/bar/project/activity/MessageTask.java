/*
 * Parses the first event argument as process messages and shows them in the load detail fragment's
 * list, with a new adapter and a new linear layout manager each time.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obnovan.bar.project.javaClass.ServerResponseParser;

import app.ui.list.ProcessMessageAdapter;
import app.ui.listeners.LoadDetailFragment;

class MessageTask implements Runnable {
    final MessageCallback callback;
    final Object[] args;

    MessageTask(MessageCallback callback, Object[] args) {
        this.callback = callback;
        this.args = args;
    }

        @Override
        public void run() {

            Log.i("_process_message" , args[0].toString());
            // Parsing comes before the adapter is built, since the adapter takes the parser's
            // static processMessages list as it is after this call.
            ServerResponseParser.parseProcessMessages(args[0].toString());
            LoadDetailFragment.loadProcessAdapter = new ProcessMessageAdapter(ServerResponseParser.processMessages);
            LoadDetailFragment.loadProcessList.setLayoutManager(new LinearLayoutManager(callback.navigation));
            LoadDetailFragment.loadProcessList.setAdapter(LoadDetailFragment.loadProcessAdapter);
            LoadDetailFragment.loadProcessAdapter.notifyDataSetChanged();
        }
}
