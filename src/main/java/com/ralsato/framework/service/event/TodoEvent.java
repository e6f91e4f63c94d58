/*
 * Wrappers that tell apart the outcomes of task calls by class: the task list of every device, a
 * deletion, and an approval or rejection.
 */
package com.ralsato.framework.service.event;

import com.ralsato.framework.api.model.BaseResponse;
import com.ralsato.framework.model.todo.TodoDevices;

public class TodoEvent {

    public static class GetTodos {
        public final BaseResponse<TodoDevices> todoReply;

        public GetTodos(BaseResponse<TodoDevices> todoReply) {
            this.todoReply = todoReply;
        }
    }

    public static class Delete {
        /**
         * Wildcard payload, so callers read only isSuccessful and the message, never the data.
         */
        public final BaseResponse<?> response;

        public Delete(BaseResponse<?> response) {
            this.response = response;
        }
    }

    public static class Validation {
        public final BaseResponse<?> response;

        public Validation(BaseResponse<?> response) {
            this.response = response;
        }
    }
}
