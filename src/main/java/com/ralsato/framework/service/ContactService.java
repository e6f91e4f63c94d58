/*
 * Wraps ContactApi for the contact list, emergency contacts, contact edits, pending friend
 * requests and invitations. Each call runs on the IO scheduler and delivers on the main thread,
 * but error handling differs. contacts and acceptInvite log errors and pass them on, and the two
 * emergency calls wrap both outcomes in ContactEvent objects. Add, update and delete contact and
 * the two pending reads turn failures into an error BaseResponse, so they end with onNext instead
 * of onError.
 */
package com.ralsato.framework.service;

import com.ralsato.framework.api.ContactApi;
import com.ralsato.framework.api.model.BaseResponse;
import com.ralsato.framework.model.contact.Contact;
import com.ralsato.framework.model.contact.PendingFriend;
import com.ralsato.framework.model.contact.PendingInvites;
import com.ralsato.framework.model.contact.UpdateEmergency;
import com.ralsato.framework.service.event.ContactEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.ResponseBody;

import timber.log.Timber;

@Singleton
public class ContactService {
    private final ContactApi contactApi;

    @Inject
    public ContactService(ContactApi contactApi) {
        this.contactApi = contactApi;
    }

    public Observable<List<Contact>> contacts() {
        // Emits the bare list, not an envelope, so a failure ends the stream with onError after
        // logging.
        return contactApi.getContacts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Timber::e);
    }

    public Observable<ContactEvent.GetEmergencyContact> getEmergencyContact() {
        // The API returns the emergency data without an envelope, so a success is paired with
        // SUCCESS. A failure gives an event with a parsed error and null data.
        return contactApi.getEmergencyContacts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(contactEmergency -> new ContactEvent.GetEmergencyContact(BaseResponse.Companion.getSUCCESS(), contactEmergency))
                .onErrorReturn(error -> new ContactEvent.GetEmergencyContact(BaseResponse.Companion.tryParsingApiError(error), null));
    }

    public Observable<ContactEvent.UpdateEmergencyContact> updateEmergencyContact(int deviceId, UpdateEmergency body) {
        // The event constructor takes the envelope the API returns, and a failure builds the same
        // event type from tryParsingApiError.
        return contactApi.updateEmergencyContact(deviceId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ContactEvent.UpdateEmergencyContact::new)
                .onErrorReturn(error -> new ContactEvent.UpdateEmergencyContact(BaseResponse.Companion.tryParsingApiError(error)));
    }

    public Observable<BaseResponse<Void>> addContact(Contact contact) {
        return contactApi.addContact(contact)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(BaseResponse.Companion::tryParsingApiError);
    }

    public Observable<BaseResponse<Void>> updateContact(int contactId, Contact contact) {
        // The path id comes from the argument and is not read from the contact object.
        return contactApi.updateContact(contactId, contact)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(BaseResponse.Companion::tryParsingApiError);
    }

    public Observable<BaseResponse<Void>> deleteContact(int contactId) {
        return contactApi.deleteContact(contactId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(BaseResponse.Companion::tryParsingApiError);
    }

    public Observable<BaseResponse<PendingFriend>> getPendingFriend(int requestId) {
        return contactApi.getPendingFriend(requestId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(BaseResponse.Companion::tryParsingApiError);
    }

    public Observable<BaseResponse<PendingInvites>> getPendingInvitations() {
        return contactApi.getPendingInvitations()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(BaseResponse.Companion::tryParsingApiError);
    }

    public Observable<ResponseBody> acceptInvite(int invitationId, int whiteLabelId) {
        // The white-label id is the only body field, and the invitation id goes as a separate
        // argument.
        Map<String, Object> body = new HashMap<>();
        body.put("whiteLabelId", whiteLabelId);
        // The answer is a raw ResponseBody, which is left for the subscriber to read.
        return contactApi.acceptInvite(invitationId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Timber::e);
    }
}
