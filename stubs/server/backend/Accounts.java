// Stand-in for the store's backend server: clerk accounts (sign-in, registration, password, phone, profile).
package backend;

import static backend.StoreServer.fail;
import static backend.StoreServer.o;
import static backend.StoreServer.ok;

import backend.Model.Clerk;
import backend.StoreServer.Reply;
import backend.StoreServer.Req;

final class Accounts {
    private Accounts() {
    }

    static void register(StoreServer s) {
        s.route("POST", "/api/login/", false, Accounts::login);
        s.route("POST", "/api/login/code/", false, Accounts::loginByCode);
        s.route("GET", "/api/invitation/verify/", false, Accounts::verifyInvitation);
        s.route("POST", "/api/register/", false, Accounts::registerClerk);
        s.route("POST", "/api/user/{mobile}/password/", false, Accounts::resetPassword);
        s.route("PUT", "/api/user/{mobile}/password/", true, Accounts::changePassword);
        s.route("PUT", "/api/user/{userId}/detail/", true, Accounts::updateProfile);
        s.route("PUT", "/api/mobile/change/", true, Accounts::changeMobile);
    }

    private static Reply user(Req r, Clerk c) {
        return ok(2000, o("userId", c.id, "number", c.number, "mobile", c.mobile, "token", r.m.issueToken(c),
                "gender", c.gender, "name", c.name, "birthDay", c.birthDay, "pharmacy", r.m.store.name));
    }

    static Reply login(Req r) {
        Clerk c = r.m.clerkByMobile(r.p("username"));
        if (c == null || !c.pw.equals(Model.hash(r.p("password")))) {
            return fail(2001, "wrong phone or password");
        }
        c.regId = r.p("registration_id");
        return user(r, c);
    }

    /** The SMS code was checked by the SMS SDK on the phone; only the number reaches the server. */
    static Reply loginByCode(Req r) {
        Clerk c = r.m.clerkByMobile(r.p("mobile"));
        return c == null ? fail(2014, "no such user") : user(r, c);
    }

    static Reply verifyInvitation(Req r) {
        return r.m.store.invite.equalsIgnoreCase(r.p("code")) ? ok(2009, o("id", r.m.store.id)) : fail(2011, "wrong invitation code");
    }

    static Reply registerClerk(Req r) {
        String mobile = r.p("mobile");
        if (r.p("name").isEmpty()) {
            return fail(2016, "name missing");
        } else if (r.p("appType").isEmpty()) {
            return fail(2017, "appType missing");
        } else if (r.p("mobileType").isEmpty()) {
            return fail(2018, "mobileType missing");
        } else if (r.p("city").isEmpty()) {
            return fail(2019, "city missing");
        } else if (!Model.validPassword(r.p("password"))) {
            return fail(2022, "password missing or too weak");
        } else if (!"true".equals(r.p("allow"))) {
            return fail(2006, "agreement not accepted");
        } else if (!Model.validMobile(mobile)) {
            return fail(2004, "bad phone number");
        } else if (r.m.clerkByMobile(mobile) != null) {
            return fail(2003, "phone number taken");
        } else if (r.i("storeId", -1) != r.m.store.id) {
            return fail(2011, "unknown store");
        }
        Clerk c = new Clerk();
        c.id = r.m.nextId();
        c.store = r.m.store.id;
        c.number = r.p("code");
        c.mobile = mobile;
        c.pw = Model.hash(r.p("password"));
        readProfile(r, c);
        r.m.clerks.add(c);
        return ok(2002, null);
    }

    private static void readProfile(Req r, Clerk c) {
        c.name = r.p("name");
        c.gender = r.p("gender");
        c.birthDay = r.p("birthDay");
        c.city = r.p("city");
        c.mobileType = r.p("mobileType");
        c.appType = r.p("appType");
    }

    /** Forgotten password: the phone was verified by the SMS SDK on the device. */
    static Reply resetPassword(Req r) {
        Clerk c = r.m.clerkByMobile(r.ids.get(0));
        if (c == null) {
            return fail(2014, "no such user");
        } else if (!Model.validPassword(r.p("password"))) {
            return fail(2022, "password missing or too weak");
        }
        c.pw = Model.hash(r.p("password"));
        return ok(2023, null);
    }

    static Reply changePassword(Req r) {
        Clerk c = r.clerk;
        if (!c.mobile.equals(r.ids.get(0))) {
            return fail(2014, "not this user");
        } else if (!c.pw.equals(Model.hash(r.p("old_password")))) {
            return fail(2013, "old password wrong");
        } else if (!r.p("password").equals(r.p("password2"))) {
            return fail(2005, "passwords differ");
        } else if (!Model.validPassword(r.p("password"))) {
            return fail(2022, "password missing or too weak");
        }
        c.pw = Model.hash(r.p("password"));
        return ok(2015, null);
    }

    static Reply updateProfile(Req r) {
        if (r.id(0) != r.clerk.id) {
            return fail(2014, "not this user");
        } else if (r.p("name").isEmpty()) {
            return fail(2016, "name missing");
        }
        readProfile(r, r.clerk);
        return ok(2008, null);
    }

    /** Binds a new phone number and answers with a new token (the old one stops working). */
    static Reply changeMobile(Req r) {
        String mobile = r.p("new_mobile");
        if (!r.token.equals(r.p("token"))) {
            return fail(2024, "token differs");
        } else if (!Model.validMobile(mobile)) {
            return fail(2004, "bad phone number");
        } else if (r.m.clerkByMobile(mobile) != null) {
            return fail(2003, "phone number taken");
        }
        r.clerk.mobile = mobile;
        r.m.tokens.values().removeIf(id -> id == r.clerk.id);
        return ok(2012, r.m.issueToken(r.clerk));
    }
}
