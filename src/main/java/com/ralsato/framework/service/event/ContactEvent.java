/*
 * Immutable holders for emergency-contact results: the get result pairs the response with the
 * contact, and the update result carries the response alone.
 */
package com.ralsato.framework.service.event;

import com.ralsato.framework.api.model.BaseResponse;
import com.ralsato.framework.model.contact.ContactEmergency;

public class ContactEvent {

    public static class GetEmergencyContact {
        public final BaseResponse<?> response;
        public final ContactEmergency contactEmergency;

        public GetEmergencyContact(BaseResponse<?> response, ContactEmergency contactEmergency) {
            this.response = response;
            this.contactEmergency = contactEmergency;
        }
    }

    /**
     * Holds no contact, so the updated contact cannot be read from this event.
     */
    public static class UpdateEmergencyContact {
        public final BaseResponse<?> response;

        public UpdateEmergencyContact(BaseResponse<?> response) {
            this.response = response;
        }
    }
}
