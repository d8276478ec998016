/*
 * Tests ApiRetrofit's login, signup and Facebook-user calls against the test server. No call
 * returns its outcome: each one posts a success or failure event, which the test picks up with
 * awaitEvent by event class and then reads for the user, message or id. Several tests chain calls,
 * such as signing up and then logging in with the same credentials, so that what the first call
 * stored is checked through the second.
 */
package com.rentera.arakantune.data.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rentera.arakantune.ApiTestCase;
import com.rentera.arakantune.events.DataEvent;
import com.rentera.arakantune.events.UserEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Runs without the app's start, so that only the events of the calls made here are seen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiRetrofitTest extends ApiTestCase {

    /**
     * Logs in and waits for the success event. Gson then turns the returned user into a
     * JsonObject, so tests read fields by their serialized names ("username", "cityid", "id").
     */
    private JsonObject loggedInUser(String username, String password) throws InterruptedException {
        ApiRetrofit.getInstance().login(username, password);
        return new Gson().toJsonTree(awaitEvent(UserEvent.SuccessLoginEvent.class).getUser()).getAsJsonObject();
    }

    @Test
    public void loginGivesTheUserOrAsksToSignUp() throws Exception {
        assertEquals("aung", loggedInUser("aung", "secret").get("username").getAsString());
        // A wrong password gives no matching user, and the test expects a failed-login event that
        // asks the user to sign up.
        ApiRetrofit.getInstance().login("aung", "wrong");
        assertEquals("Please Sign Up...", awaitEvent(UserEvent.FailedLoginEvent.class).getMessage());
    }

    @Test
    public void signupRegistersANewUserWithItsCity() throws Exception {
        // The last argument is the city id; the login below checks that it was stored as "cityid"
        // 2.
        ApiRetrofit.getInstance().signup("maung", "pass", "Maung Maung", "male", "09-1", "maung@example.com", 2);
        awaitEvent(UserEvent.SuccessRegisterEvent.class);
        JsonObject user = loggedInUser("maung", "pass");
        assertEquals(2, user.get("cityid").getAsInt());
        // Reads the stored row at index id - 1, which holds only while users sit in the table in
        // id order starting at 1. A plain signup must not be stored as a Facebook user.
        assertNotEquals("facebookuser", server.table("user").get(user.get("id").getAsInt() - 1).getAsJsonObject().get("usertype").getAsString());
    }

    @Test
    public void signupFailsForATakenOrEmptyUsername() throws Exception {
        // "aung" already exists with a different password, so the test expects the "user_exist"
        // message.
        ApiRetrofit.getInstance().signup("aung", "other", "Aung", "male", "", "", 1);
        assertEquals("user_exist", awaitEvent(UserEvent.FailedRegistrationEvent.class).getMessage());
        // Drops the events recorded so far, so the next await can only match the failure from the
        // second signup.
        events.clear();
        // An empty username is refused with the message "failed".
        ApiRetrofit.getInstance().signup("", "pass", "", "", "", "", 1);
        assertEquals("failed", awaitEvent(UserEvent.FailedRegistrationEvent.class).getMessage());
    }

    @Test
    public void checkFacebookUserRegistersAndLogsIn() throws Exception {
        // An unknown Facebook user is registered. The event's id must equal the id that a later
        // plain login with the same credentials returns.
        ApiRetrofit.getInstance().checkFacebookUser("fbuser", "fbpass", "Fb User", "female", "", "fb@example.com");
        UserEvent.SuccessFacebookLoginEvent event = awaitEvent(UserEvent.SuccessFacebookLoginEvent.class);
        assertEquals("fbuser", event.getUsername());
        assertEquals(event.getId(), loggedInUser("fbuser", "fbpass").get("id").getAsInt());
        // A taken username with a different password is reported as a failed login, not as a
        // registration.
        ApiRetrofit.getInstance().checkFacebookUser("aung", "other", "Aung", "male", "", "");
        assertEquals("Please Sign Up...", awaitEvent(UserEvent.FailedLoginEvent.class).getMessage());
    }

    @Test
    public void aServerOutOfReachAsksForTheInternet() throws Exception {
        // With the server stopped, the call cannot connect, and the test expects the general error
        // event.
        server.stop();
        try {
            ApiRetrofit.getInstance().login("aung", "secret");
            assertEquals("Please turn on the internet", awaitEvent(DataEvent.OnErrorLoadedEvent.class).getMessage());
        } finally {
            // Runs even when the assertion fails, so the tests that follow still have a running
            // server.
            server = null;
            startServer();
        }
    }
}
