package com.ralsato.ui.tasksandrewards;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ralsato.R;
import com.ralsato.framework.model.todo.Todo;
import com.ralsato.framework.service.event.TodoEvent;
import com.ralsato.ui.SingleFragmentActivity;

public class ReviewTaskActivity extends SingleFragmentActivity implements ReviewTaskFragment.Callback {

    public static String ARG_TASK = "task";

    @Override
    protected Fragment createFragment() {
        // get task from intent
        Intent intent = getIntent();
        // A missing extra yields null, which is passed on to the fragment; an extra of another
        // type throws ClassCastException here.
        Todo theTodo = (Todo) intent.getSerializableExtra(ARG_TASK);

        return ReviewTaskFragment.newInstance(theTodo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_review_task_fragment;
    }

    @Override
    public void loading() {
        View theLoadingView = findViewById(R.id.loading_mask);
        View theFragmentView = findViewById(R.id.fragment_container);
        theLoadingView.setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so the hidden container takes no layout space while loading.
        theFragmentView.setVisibility(View.GONE);
    }

    @Override
    public void ready() {
        View theLoadingView = findViewById(R.id.loading_mask);
        View theFragmentView = findViewById(R.id.fragment_container);
        theLoadingView.setVisibility(View.GONE);
        theFragmentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDeleteComplete(TodoEvent.Delete event) {
        // A server response that is not successful still finishes the activity, after showing the
        // failure toast.
        if (!event.response.isSuccessful()) {
            Toast.makeText(this, getString(R.string.tasks_and_rewards_delete_failed), Toast.LENGTH_LONG).show();
        }
        finish();
    }

    @Override
    public void onDeleteFailed() {
        Toast.makeText(this, getString(R.string.tasks_and_rewards_delete_failed), Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onValidation(TodoEvent.Validation event) {
        // On failure the activity stays open and only shows a toast.
        if (!event.response.isSuccessful()) {
            Toast.makeText(this, getString(R.string.tasks_and_rewards_validation_failed), Toast.LENGTH_LONG).show();
        } else {
            finish();
        }
    }

}
