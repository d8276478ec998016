/*
 * Holds the recommend item list that ApiService.loadRecommendItem returns, or null if unset.
 */
package com.rentera.arakantune.data.response;

import com.rentera.arakantune.data.vos.RecommendItem;

import java.util.List;

public class RecommendItemResponse {

    private List<RecommendItem> recommenditem;

    public List<RecommendItem> getRecommendItemList() {
        return recommenditem;
    }
}
