/*
 * A user record as the login reply carries it. No table in the local schema holds it, and only
 * username has a getter.
 */
package com.rentera.arakantune.data.vos;

public class User {

    private int id;
    private String username;
    private String fullname;
    private String gender;
    private String phone;
    private String email;
    private int cityid;

    public String getUsername() {
        return username;
    }
}
