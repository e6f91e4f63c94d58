/*
 * Sends to-do requests through the to-do API on the io scheduler and delivers results on the main
 * thread. Fetch, add and update log any error and let it reach the subscriber. Delete and
 * validation fold a failure into their event, which holds the response parsed from the error, so
 * those streams end normally.
 */
package com.ralsato.framework.service;

import com.ralsato.framework.api.TodoApi;
import com.ralsato.framework.api.model.BaseResponse;
import com.ralsato.framework.model.todo.Todo;
import com.ralsato.framework.model.todo.TodoDelete;
import com.ralsato.framework.model.todo.TodoValidation;
import com.ralsato.framework.service.event.TodoEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class TodoService {
    private final TodoApi todoApi;

    @Inject
    public TodoService(TodoApi todoApi) {
        this.todoApi = todoApi;
    }

    public Observable<TodoEvent.GetTodos> get() {
        return todoApi.getTodos()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(TodoEvent.GetTodos::new)
                .doOnError(Timber::e);
    }

    public Observable<BaseResponse<Void>> addTodo(Todo todo) {
        return todoApi.addTodo(todo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Timber::e);
    }

    public Observable<BaseResponse<Void>> updateTodo(Todo todo) {
        // The id argument of the update call is taken from the to-do itself, and the whole to-do
        // goes along with it.
        return todoApi.updateTodo(todo.getId(), todo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Timber::e);
    }

    /**
     * Only the device id and the to-do id from the delete object reach the API.
     */
    public Observable<TodoEvent.Delete> deleteTodo(TodoDelete delete) {
        return todoApi.deleteTodo(delete.getDeviceId(), delete.getTodoId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(TodoEvent.Delete::new)
                .onErrorReturn(error -> new TodoEvent.Delete(BaseResponse.Companion.tryParsingApiError(error)));
    }

    /**
     * The event's single response field holds either the server response or, on failure, the
     * parsed API error.
     */
    public Observable<TodoEvent.Validation> validationTodo(int deviceId, TodoValidation validation) {
        return todoApi.validationTodo(deviceId, validation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(TodoEvent.Validation::new)
                .onErrorReturn(error -> new TodoEvent.Validation(BaseResponse.Companion.tryParsingApiError(error)));
    }
}
