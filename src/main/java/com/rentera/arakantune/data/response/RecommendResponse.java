/*
 * Holds the recommend list that ApiService.loadRecommend returns, or null if unset.
 */
package com.rentera.arakantune.data.response;

import com.rentera.arakantune.data.vos.Recommend;

import java.util.List;

public class RecommendResponse {

    private List<Recommend> recommend;

    public List<Recommend> getRecommendList() {
        return recommend;
    }
}
