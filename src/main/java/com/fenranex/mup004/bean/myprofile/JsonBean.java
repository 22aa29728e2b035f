/*
 * Read-only shape of one province with nested cities and areas; without setters, the private
 * fields can only be filled reflectively.
 */
package com.fenranex.mup004.bean.myprofile;

import java.util.List;

/**
 * One province of the asset province.json, parsed with Gson: {"name", "city": [{"name", "area":
 * [...]}]}.
 */
public class JsonBean {
    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    /**
     * The getter is named getCityList although the field is city; it returns null when the entry
     * had no city key.
     */
    public List<CityBean> getCityList() {
        return city;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
