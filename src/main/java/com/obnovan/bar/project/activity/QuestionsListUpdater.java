/*
 * Runs on the main thread after a questions event. It parses the FAQ payload and binds a new
 * QuestionAdapter over ServerResponseParser.faqs to ContactUsFragment's static list with a linear
 * layout. It then hides the loading indicator and shows the empty-state text only when no FAQs
 * came back.
 */
package com.obnovan.bar.project.activity;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.list.QuestionAdapter;
import app.ui.listeners.ContactUsFragment;

import com.obnovan.bar.project.javaClass.ServerResponseParser;

class QuestionsListUpdater implements Runnable {

    private final QuestionsListener owner;
    private final Object[] args;

    QuestionsListUpdater(QuestionsListener owner, Object[] args) {

        this.owner = owner;
        this.args = args;

    }

    @Override
    public void run() {
        Log.i("_questions", args[0].toString());
        ServerResponseParser.parseFaqs(args[0].toString());

        // A new adapter and layout manager are created on every event, replacing the previous ones
        // instead of updating them.
        ContactUsFragment.questionAdapter = new QuestionAdapter(ServerResponseParser.faqs);
        ContactUsFragment.questionList.setLayoutManager(new LinearLayoutManager(owner.navigation));
        ContactUsFragment.questionList.setAdapter(ContactUsFragment.questionAdapter);
        ContactUsFragment.questionAdapter.notifyDataSetChanged();

        // Both branches hide the loader. INVISIBLE hides the empty text but keeps its space in the
        // layout.
        if (ServerResponseParser.faqs.size() != 0) {
            ContactUsFragment.loadingIndicator.hide();
            ContactUsFragment.emptyText.setVisibility(View.INVISIBLE);
        } else {
            ContactUsFragment.loadingIndicator.hide();
            ContactUsFragment.emptyText.setVisibility(View.VISIBLE);
        }
    }
}
