package com.lanmetec.app.data.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * A province of assets/cities.json, with its cities and their areas. The picker shows each level
 * by its areaName.
 */
public class LocationEntity implements IPickerViewData {
    private String areaName;
    private List<ChildrenXX> children;

    public String getAreaName() {
        return areaName;
    }

    public List<ChildrenXX> getChildren() {
        return children;
    }

    @Override
    public String getPickerViewText() {
        return areaName;
    }

    public static class ChildrenXX implements IPickerViewData {
        private String areaName;
        private List<ChildrenX> children;

        public String getAreaName() {
            return areaName;
        }

        public List<ChildrenX> getChildren() {
            return children;
        }

        @Override
        public String getPickerViewText() {
            return areaName;
        }

        public static class ChildrenX implements IPickerViewData {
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
