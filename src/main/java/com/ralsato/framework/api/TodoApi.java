package com.ralsato.framework.api;

import com.ralsato.framework.api.model.BaseResponse;
import com.ralsato.framework.model.todo.Todo;
import com.ralsato.framework.model.todo.TodoDevices;
import com.ralsato.framework.model.todo.TodoValidation;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface TodoApi {

    @GET("todos")
    Observable<BaseResponse<TodoDevices>> getTodos();

    @POST("todos")
    Observable<BaseResponse<Void>> addTodo(@Body Todo todo);

    @PUT("todos/{todoId}")
    Observable<BaseResponse<Void>> updateTodo(@Path("todoId") int todoId, @Body Todo todo);

    /**
     * Unlike updateTodo, deleting needs the device id as well as the to-do id.
     */
    @DELETE("devices/{deviceId}/todos/{todoId}")
    Observable<BaseResponse<Void>> deleteTodo(@Path("deviceId") int deviceId, @Path("todoId") int todoId);

    @POST("devices/{deviceId}/todos/validations")
    Observable<BaseResponse<Void>> validationTodo(@Path("deviceId") int deviceId, @Body TodoValidation validation);
}
