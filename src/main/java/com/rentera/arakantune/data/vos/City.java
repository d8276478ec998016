/*
 * One row of the city table. Save maps its id and name by reflection onto columns, and clearCity
 * deletes every city row.
 */
package com.rentera.arakantune.data.vos;

import com.rentera.arakantune.data.db.Tune4uDbHelper;

import java.util.List;

public class City {

    private int id;
    private String name;

    public static void saveCity(List<City> list) {
        Tune4uDbHelper.save("city", list);
    }

    public static void clearCity() {
        Tune4uDbHelper.clear("city");
    }
}
