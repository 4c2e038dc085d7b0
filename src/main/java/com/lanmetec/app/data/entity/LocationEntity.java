/*
 * Three nested levels, province, city and area, each read from the same areaName and children
 * keys. Each level implements IPickerViewData, so a picker can show any level through
 * getPickerViewText.
 */
package com.lanmetec.app.data.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * A province of assets/cities.json, with its cities and their areas. The picker shows each level
 * by its areaName.
 */
public class LocationEntity implements IPickerViewData {
    private String areaName;
    private List<City> children;

    public String getAreaName() {
        return areaName;
    }

    public List<City> getChildren() {
        return children;
    }

    /**
     * Returns the plain name, so two entries with the same name look alike in the picker.
     */
    @Override
    public String getPickerViewText() {
        return areaName;
    }

    /**
     * A city's children are its areas. Area has no children list, so it ends the chain.
     */
    public static class City implements IPickerViewData {
        private String areaName;
        private List<Area> children;

        public String getAreaName() {
            return areaName;
        }

        public List<Area> getChildren() {
            return children;
        }

        @Override
        public String getPickerViewText() {
            return areaName;
        }

        public static class Area implements IPickerViewData {
            private String areaName;

            public String getAreaName() {
                return areaName;
            }

            @Override
            public String getPickerViewText() {
                return areaName;
            }
        }
    }
}
