/*
 * Handles pull-to-refresh on the messages screen by asking the server for the messages again.
 */
package app.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obnovan.bar.project.activity.MasterNavigation;

class MessageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
         final MessageFragment host;

         MessageRefreshListener(MessageFragment host) {
             this.host = host;
         }

        @Override
        public void onRefresh() {
            // Set before the request goes out, so the state is already marked as a refresh when
            // the request is sent.
            MessageFragment.refreshing = true;
            MasterNavigation.socket.emit("get_my_messages", "{}");
        }
    }
