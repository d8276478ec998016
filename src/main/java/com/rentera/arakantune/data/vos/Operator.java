/*
 * One row of the operator table. Save maps its id and name by reflection onto columns, and
 * clearOperator deletes every operator row.
 */
package com.rentera.arakantune.data.vos;

import com.rentera.arakantune.data.db.Tune4uDbHelper;

import java.util.List;

public class Operator {

    private int id;
    private String name;

    public static void saveOperator(List<Operator> list) {
        Tune4uDbHelper.save("operator", list);
    }

    public static void clearOperator() {
        Tune4uDbHelper.clear("operator");
    }
}
