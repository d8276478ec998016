/*
 * Carries the single id in the reply to ApiService.signup, or zero if unset.
 */
package com.rentera.arakantune.data.response;

public class ResponseID {

    private int id;

    public int getId() {
        return id;
    }
}
