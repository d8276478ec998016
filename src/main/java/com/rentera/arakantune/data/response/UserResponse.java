/*
 * Holds the users in the reply to ApiService.login, or null if unset.
 */
package com.rentera.arakantune.data.response;

import com.rentera.arakantune.data.vos.User;

import java.util.List;

public class UserResponse {

    private List<User> user;

    public List<User> getUserList() {
        return user;
    }
}
