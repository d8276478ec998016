/*
 * Holds the top-ten list that ApiService.loadTopten returns, or null if unset.
 */
package com.rentera.arakantune.data.response;

import com.rentera.arakantune.data.vos.Topten;

import java.util.List;

public class ToptenResponse {

    private List<Topten> topten;

    public List<Topten> getToptenList() {
        return topten;
    }
}
