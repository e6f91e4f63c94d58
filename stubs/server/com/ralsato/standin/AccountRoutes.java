// Part of the stand-in backend (test scope): sign-in, sessions, registration, countries and the parent's own account
// (AccountApi, UserApi).
package com.ralsato.standin;

import com.google.gson.JsonObject;
import com.ralsato.standin.Http.ApiError;
import com.ralsato.standin.Http.Reply;
import com.ralsato.standin.State.Account;

import java.util.UUID;

import static com.ralsato.standin.Json.*;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void add(Http.Router r, State s) {
        r.open("POST", "api/account/login", c -> login(s, c.json()));

        r.open("POST", "api/account/email-verification", c -> {
            Account account = s.accountByEmail(str(c.json(), "email"));
            if (account == null) {
                throw ApiError.main(404, 20, "No account uses this e-mail");
            }
            return account.verified ? Reply.ok()
                    : Reply.json(obj("status", 401, "message", "The e-mail address is not verified"));
        });

        r.open("POST", "api/account/email-verification/resend", c -> {
            Account account = s.accountByEmail(str(c.json(), "email"));
            if (account == null) {
                throw ApiError.main(404, 20, "No account uses this e-mail");
            }
            if (account.verified) {
                throw ApiError.main(409, 31, "The e-mail address is already verified");
            }
            return Reply.ok();
        });

        r.open("POST", "api/account/password-reset", c -> {
            if (s.accountByEmail(str(c.json(), "email")) == null) {
                throw ApiError.main(404, 20, "No account uses this e-mail");
            }
            return Reply.ok();
        });

        r.open("POST", "api/account/token", c -> {
            State.Session session = s.sessions.refresh(str(c.json(), "refreshToken"));
            if (session == null || !s.accounts.containsKey(Integer.parseInt(session.subject))) {
                throw ApiError.main(403, 11, "Invalid or revoked refresh token");
            }
            return Reply.envelope(session(session));
        });

        r.post("api/account/logout", c -> {
            s.sessions.revoke(s.sessions.valid(c.bearer()));
            return Reply.ok();
        });

        r.open("POST", "api/account/register/gabb", c -> {
            Account account = register(s, c.json());
            if (s.gabbParentByEmail(account.email) == null) {
                State.GabbParent parent = new State.GabbParent();
                parent.gabbId = UUID.randomUUID().toString();
                parent.email = account.email;
                parent.password = account.password;
                s.gabbParents.put(parent.gabbId, parent);
            }
            return Reply.ok();
        });

        r.open("POST", "api/account/register", c -> {
            JsonObject body = c.json();
            Account account = register(s, body);
            account.countryId = num(body, "countryId");
            account.streetAddress = str(body, "streetAddress");
            account.city = str(body, "city");
            return Reply.ok();
        });

        r.open("GET", "api/countries", c -> Reply.envelope(s.countries));

        r.post("api/support/feedback", c -> {
            var parts = c.parts();
            Http.Part file = parts.get("file");
            c.account.feedback.add(obj("fileName", file == null ? null : file.fileName,
                    "size", file == null ? 0 : file.content.length,
                    "body", parts.containsKey("body") ? parts.get("body").text() : null,
                    "deviceIds", parts.containsKey("deviceIds") ? parts.get("deviceIds").text() : null,
                    "created", iso(System.currentTimeMillis())));
            return Reply.ok();
        });

        r.get("api/users/me/legacy", c -> {
            Account a = c.account;
            return Reply.json(obj("id", a.id, "firstName", a.firstName, "lastName", a.lastName, "email", a.email,
                    "phone", a.phone, "countryId", a.countryId, "streetAddress", a.streetAddress,
                    "streetAddressNumber", a.streetAddressNumber, "city", a.city, "state", a.state, "zipCode", a.zipCode));
        });

        r.get("api/users/me", c -> {
            Account a = c.account;
            return Reply.envelope(obj("id", a.id, "firstName", a.firstName, "lastName", a.lastName, "email", a.email,
                    "phone", a.phone, "address", obj("countryId", a.countryId == null ? 0 : a.countryId,
                            "streetAddress", a.streetAddress, "streetAddressNumber", a.streetAddressNumber,
                            "city", a.city, "state", a.state, "zipCode", a.zipCode)));
        });

        r.put("api/users/me", c -> {
            JsonObject body = c.json();
            Account a = c.account;
            String email = str(body, "email");
            if (email != null && !email.equalsIgnoreCase(a.email)) {
                if (!email.contains("@") || s.accountByEmail(email) != null) {
                    throw ApiError.main(409, 31, "This e-mail cannot be used");
                }
                State.GabbParent parent = s.gabbParentByEmail(a.email);
                if (parent != null) {
                    parent.email = email;
                }
                a.email = email;
            }
            a.firstName = has(body, "firstName") ? str(body, "firstName") : a.firstName;
            a.lastName = has(body, "lastName") ? str(body, "lastName") : a.lastName;
            a.phone = has(body, "phone") ? str(body, "phone") : a.phone;
            return Reply.ok();
        });

        r.delete("api/users/me", c -> {
            s.deleteAccount(c.account);
            return Reply.ok();
        });

        r.get("api/users/me/preferences", c -> Reply.json(obj("language", c.account.language, "units", c.account.units)));

        r.put("api/users/me/preferences", c -> {
            setPreferences(c.account, c.json());
            return Reply.ok();
        });

        r.get("api/users/me/prefs", c -> Reply.envelope(obj("language", c.account.language, "units", c.account.units,
                "notificationsEnabled", c.account.notificationsEnabled)));

        r.put("api/users/me/prefs", c -> {
            JsonObject body = c.json();
            setPreferences(c.account, body);
            c.account.notificationsEnabled = bool(body, "notificationsEnabled");
            return Reply.ok();
        });

        r.put("api/users/me/gcm", c -> {
            c.account.gcmToken = str(c.json(), "Gcm");
            return Reply.ok();
        });

        r.put("api/users/me/fcm", c -> {
            JsonObject body = c.json();
            c.account.fcmToken = str(body, "googleId");
            c.account.fcmPackage = str(body, "packageName");
            return Reply.ok();
        });

        r.put("api/users/me/password", c -> {
            JsonObject body = c.json();
            if (!c.account.password.equals(str(body, "oldPassword"))) {
                throw ApiError.main(400, 50, "The current password is wrong");
            }
            String password = requirePassword(str(body, "newPassword"));
            State.GabbParent parent = s.gabbParentByEmail(c.account.email);
            if (parent != null) {
                parent.password = password;
            }
            c.account.password = password;
            return Reply.ok();
        });

        r.get("api/users/{userId}/picture", c -> {
            Account account = s.accounts.get(c.id("userId"));
            if (account == null || account.photo == null) {
                throw ApiError.main(404, 20, "No picture");
            }
            return image(account.photo);
        });
    }

    /** Sign-in. The app matches the raw error body for 58 (wrong e-mail or password) and 66 (e-mail not verified). */
    private static Reply login(State s, JsonObject body) {
        Account account = s.accountByEmail(str(body, "email"));
        long now = System.currentTimeMillis();
        if (account != null && account.lockedUntil > now) {
            throw locked(account.lockedUntil);
        }
        if (account == null || !account.password.equals(str(body, "password"))) {
            if (account != null && ++account.failedLogins >= State.LOGIN_ATTEMPTS) {
                account.failedLogins = 0;
                account.lockedUntil = now + State.LOCKOUT;
                throw locked(account.lockedUntil);
            }
            throw ApiError.main(400, 58, "Wrong e-mail or password");
        }
        account.failedLogins = 0;
        if (!account.verified) {
            throw ApiError.main(400, 66, "The e-mail address is not verified");
        }
        return Reply.envelope(session(s.sessions.issue(String.valueOf(account.id))));
    }

    /** Too many failed sign-ins; the date is moved on to the first second whose text holds neither "58" nor "66". */
    private static ApiError locked(long until) {
        long at = until - until % 1000;
        while (iso(at).contains("58") || iso(at).contains("66")) {
            at += 1000;
        }
        String message = "Too many failed sign-ins, try again later";
        return new ApiError(429, obj("status", 429, "message", message,
                "error", obj("code", 61, "message", message, "nextValidRequestDate", iso(at))), message);
    }

    static JsonObject session(State.Session session) {
        return obj("accessToken", session.access, "refreshToken", session.refresh);
    }

    /** A new parent account, not verified until the link of its e-mail (/web/verify-email?email=...) is opened. */
    private static Account register(State s, JsonObject body) {
        String email = str(body, "email");
        if (email == null || !email.contains("@") || str(body, "firstName") == null) {
            throw ApiError.main(400, 30, "E-mail and first name are required");
        }
        if (s.accountByEmail(email) != null) {
            throw ApiError.main(409, 31, "An account already uses this e-mail");
        }
        Account account = new Account();
        account.id = s.newId();
        account.email = email.trim();
        account.password = requirePassword(str(body, "password"));
        account.firstName = str(body, "firstName");
        account.lastName = str(body, "lastName");
        account.phone = str(body, "phone");
        account.photo = State.base64(str(body, "photo"));
        s.accounts.put(account.id, account);
        s.primaryContact(account);
        return account;
    }

    private static String requirePassword(String password) {
        if (password == null || password.length() < 6) {
            throw ApiError.main(400, 30, "The password needs at least 6 characters");
        }
        return password;
    }

    private static void setPreferences(Account account, JsonObject body) {
        account.language = has(body, "language") ? str(body, "language") : account.language;
        account.units = has(body, "units") ? str(body, "units") : account.units;
    }

    static Reply image(byte[] picture) {
        boolean png = picture.length > 3 && picture[1] == 'P' && picture[2] == 'N' && picture[3] == 'G';
        return Reply.bytes(png ? "image/png" : "image/jpeg", picture);
    }
}
