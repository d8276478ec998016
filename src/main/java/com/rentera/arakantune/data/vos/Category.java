/*
 * One row of the category table. Save maps its id and name by reflection onto columns, and
 * clearCategory deletes every category row.
 */
package com.rentera.arakantune.data.vos;

import com.rentera.arakantune.data.db.Tune4uDbHelper;

import java.util.List;

public class Category {

    private int id;
    private String name;

    public static void saveCategory(List<Category> list) {
        Tune4uDbHelper.save("category", list);
    }

    public static void clearCategory() {
        Tune4uDbHelper.clear("category");
    }
}
