/*
 * Holds the category list that ApiService.loadCategories returns, or null if unset.
 */
package com.rentera.arakantune.data.response;

import com.rentera.arakantune.data.vos.Category;

import java.util.List;

public class CategoryResponse {

    private List<Category> category;

    public List<Category> getCategoryList() {
        return category;
    }
}
