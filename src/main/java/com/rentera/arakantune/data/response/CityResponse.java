/*
 * Holds the city list that ApiService.loadCities returns, or null if unset.
 */
package com.rentera.arakantune.data.response;

import com.rentera.arakantune.data.vos.City;

import java.util.List;

public class CityResponse {

    private List<City> city;

    public List<City> getCityList() {
        return city;
    }
}
