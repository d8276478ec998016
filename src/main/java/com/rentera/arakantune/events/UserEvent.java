/*
 * Groups the events for login and registration outcomes. A successful login carries the User or,
 * on the Facebook path, just a username and id, while failures and registration success carry a
 * text message. Each is a plain holder set once in its constructor.
 */
package com.rentera.arakantune.events;

import com.rentera.arakantune.data.vos.User;

public class UserEvent {

    public static class SuccessLoginEvent {

        private User user;

        public SuccessLoginEvent(User user) {
            this.user = user;
        }

        public User getUser() {
            return user;
        }
    }

    /**
     * Holds a username and numeric id instead of a User object, so subscribers get no other
     * profile fields.
     */
    public static class SuccessFacebookLoginEvent {

        private String username;
        private int id;

        public SuccessFacebookLoginEvent(String username, int id) {
            this.username = username;
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public int getId() {
            return id;
        }
    }

    public static class FailedLoginEvent {

        private String message;

        public FailedLoginEvent(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class FailedRegistrationEvent {

        private String message;

        public FailedRegistrationEvent(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Carries only a message, not the new user's id.
     */
    public static class SuccessRegisterEvent {

        private String message;

        public SuccessRegisterEvent(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
