/*
 * Holds the top-ten item list that ApiService.loadToptenItem returns, or null if unset.
 */
package com.rentera.arakantune.data.response;

import com.rentera.arakantune.data.vos.ToptenItem;

import java.util.List;

public class ToptenItemResponse {

    private List<ToptenItem> toptenitem;

    public List<ToptenItem> getToptenItemList() {
        return toptenitem;
    }
}
