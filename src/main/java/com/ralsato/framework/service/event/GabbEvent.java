/*
 * Groups seven immutable result holders for the Gabb calls, each exposing public final fields
 * fixed in its constructor. Six of them pair a wildcard-typed BaseResponse with the reply object
 * for one call: login, active plan, child devices in short and full form, child account and child
 * login. Migration carries the response alone.
 */
package com.ralsato.framework.service.event;

import com.ralsato.framework.api.model.BaseResponse;
import com.ralsato.framework.model.ActivePlanReply;
import com.ralsato.framework.model.ChildGabbId;
import com.ralsato.framework.model.ChildLoginReply;
import com.ralsato.framework.model.GabbDevices;
import com.ralsato.framework.model.GabbDevicesFull;
import com.ralsato.framework.model.GabbId;

/** Results of the Gabb ID / Gabb Cloud calls; on failure the response holds the HTTP status and the raw error body. */
public class GabbEvent {

    public static class Login {
        public final BaseResponse<?> response;
        public final GabbId gabbId;

        /**
         * Either argument may be null, since the constructor stores both as passed without checks.
         */
        public Login(BaseResponse<?> response, GabbId gabbId) {
            this.response = response;
            this.gabbId = gabbId;
        }
    }

    public static class ActivePlan {
        public final BaseResponse<?> response;
        public final ActivePlanReply activePlanReply;

        public ActivePlan(BaseResponse<?> response, ActivePlanReply activePlanReply) {
            this.response = response;
            this.activePlanReply = activePlanReply;
        }
    }

    /**
     * Holds the device list as GabbDevices; the fuller GabbDevicesFull form has its own holder
     * below.
     */
    public static class ChildDevices {
        public final BaseResponse<?> response;
        public final GabbDevices gabbDevices;

        public ChildDevices(BaseResponse<?> response, GabbDevices gabbDevices) {
            this.response = response;
            this.gabbDevices = gabbDevices;
        }
    }

    public static class ChildDevicesFull {
        public final BaseResponse<?> response;
        public final GabbDevicesFull gabbDevicesFull;

        public ChildDevicesFull(BaseResponse<?> response, GabbDevicesFull gabbDevicesFull) {
            this.response = response;
            this.gabbDevicesFull = gabbDevicesFull;
        }
    }

    public static class ChildAccount {
        public final BaseResponse<?> response;
        public final ChildGabbId childGabbId;

        public ChildAccount(BaseResponse<?> response, ChildGabbId childGabbId) {
            this.response = response;
            this.childGabbId = childGabbId;
        }
    }

    /**
     * The payload field is named childLogin but holds a ChildLoginReply, unlike ChildAccount,
     * which holds a ChildGabbId.
     */
    public static class ChildLogin {
        public final BaseResponse<?> response;
        public final ChildLoginReply childLogin;

        public ChildLogin(BaseResponse<?> response, ChildLoginReply childLogin) {
            this.response = response;
            this.childLogin = childLogin;
        }
    }

    /**
     * Carries only the response, so the outcome of this call can be read from that field alone.
     */
    public static class Migration {
        public final BaseResponse<?> response;

        public Migration(BaseResponse<?> response) {
            this.response = response;
        }
    }
}
