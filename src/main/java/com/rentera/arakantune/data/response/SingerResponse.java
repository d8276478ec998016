/*
 * Holds the singer list that ApiService.loadSingers returns, or null if unset.
 */
package com.rentera.arakantune.data.response;

import com.rentera.arakantune.data.vos.Singer;

import java.util.List;

public class SingerResponse {

    private List<Singer> singer;

    public List<Singer> getSingerList() {
        return singer;
    }
}
