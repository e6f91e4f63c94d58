/*
 * Retrofit endpoints for the user's contacts, per-device emergency contacts, pending friend
 * requests and invitations. Reply shapes differ: the two list reads parse bare bodies, most writes
 * use the BaseResponse envelope, and accepting an invitation returns the raw body.
 */
package com.ralsato.framework.api;

import com.ralsato.framework.api.model.BaseResponse;
import com.ralsato.framework.model.contact.Contact;
import com.ralsato.framework.model.contact.ContactEmergency;
import com.ralsato.framework.model.contact.PendingFriend;
import com.ralsato.framework.model.contact.PendingInvites;
import com.ralsato.framework.model.contact.UpdateEmergency;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface ContactApi {

    @GET("contacts")
    Observable<List<Contact>> getContacts();

    @GET("emergencycontacts")
    Observable<ContactEmergency> getEmergencyContacts();

    /**
     * The emergency contact is set per device, using the device id in the path.
     */
    @PUT("devices/{deviceId}/emergencycontact")
    Observable<BaseResponse<Void>> updateEmergencyContact(@Path("deviceId") int deviceId, @Body UpdateEmergency body);

    @POST("contacts")
    Observable<BaseResponse<Void>> addContact(@Body Contact contact);

    /**
     * Update and delete address the contact by id in the path; addContact posts the contact
     * without one.
     */
    @PUT("contacts/{contactId}")
    Observable<BaseResponse<Void>> updateContact(@Path("contactId") int contactId, @Body Contact contact);

    @DELETE("contacts/{contactId}")
    Observable<BaseResponse<Void>> deleteContact(@Path("contactId") int contactId);

    @GET("contacts/pending/{requestId}")
    Observable<BaseResponse<PendingFriend>> getPendingFriend(@Path("requestId") int requestId);

    @GET("invitations")
    Observable<BaseResponse<PendingInvites>> getPendingInvitations();

    /**
     * Returns a raw ResponseBody, so the reply is not parsed as JSON here.
     */
    @POST("invitations/{invitationId}/accept")
    Observable<ResponseBody> acceptInvite(@Path("invitationId") int invitationId, @Body Map<String, Object> body);
}
