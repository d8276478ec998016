/*
 * Holds the operator list that ApiService.loadOperator returns, or null if unset.
 */
package com.rentera.arakantune.data.response;

import com.rentera.arakantune.data.vos.Operator;

import java.util.List;

public class OperatorResponse {

    private List<Operator> operator;

    public List<Operator> getOperatorList() {
        return operator;
    }
}
