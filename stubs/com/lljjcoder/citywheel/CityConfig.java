/* Stand-in for the lljjcoder city picker (liji.library.dev:citypickerview, not served by any registry):
   how the picker looks and which province and city it starts on. */
package com.lljjcoder.citywheel;

public class CityConfig {

    /**
     * This stub has only PRO_CITY; the library's enum also has a province-only type and a
     * province-city-district type, and its picker shows one wheel per level.
     */
    public enum WheelType {
        PRO_CITY
    }

    String title = "选择地区";
    String titleBackgroundColor = "#E9E9E9";
    String titleTextColor = "#585858";
    int titleTextSize = 18;
    String cancelText = "取消";
    String cancelTextColor = "#000000";
    int customItemLayout;
    int customItemTextViewId;
    String defaultProvince;
    String defaultCity;

    public String getTitle() {
        return title;
    }

    public String getTitleBackgroundColor() {
        return titleBackgroundColor;
    }

    public String getTitleTextColor() {
        return titleTextColor;
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    public String getCancelText() {
        return cancelText;
    }

    public String getCancelTextColor() {
        return cancelTextColor;
    }

    public int getCustomItemLayout() {
        return customItemLayout;
    }

    public int getCustomItemTextViewId() {
        return customItemTextViewId;
    }

    public String getDefaultProvinceName() {
        return defaultProvince;
    }

    public String getDefaultCityName() {
        return defaultCity;
    }

    /** Options of the wheel picker; the list-dialog stand-in keeps the ones it can show. */
    public static class Builder {

        private final CityConfig config = new CityConfig();

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            config.titleBackgroundColor = color;
            return this;
        }

        public Builder titleTextColor(String color) {
            config.titleTextColor = color;
            return this;
        }

        public Builder titleTextSize(int size) {
            config.titleTextSize = size;
            return this;
        }

        public Builder cancelText(String text) {
            config.cancelText = text;
            return this;
        }

        public Builder cancelTextColor(String color) {
            config.cancelTextColor = color;
            return this;
        }

        /**
         * This and the setters down to setLineHeigh drop their argument here, since the stub's
         * list dialogs have no wheels or confirm button; the library's wheel picker applies these
         * sizes, texts, colours, item counts, cyclic wheels and divider lines.
         */
        public Builder cancelTextSize(int size) {
            return this;
        }

        public Builder confirmText(String text) {
            return this;
        }

        public Builder confirTextColor(String color) {
            return this;
        }

        public Builder confirmTextSize(int size) {
            return this;
        }

        public Builder visibleItemsCount(int count) {
            return this;
        }

        /** Only province and city are picked (PRO_CITY). */
        public Builder setCityWheelType(WheelType wheelType) {
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public Builder setLineColor(String color) {
            return this;
        }

        public Builder setLineHeigh(int height) {
            return this;
        }

        public Builder setCustomItemLayout(int layoutId) {
            config.customItemLayout = layoutId;
            return this;
        }

        public Builder setCustomItemTextViewId(int textViewId) {
            config.customItemTextViewId = textViewId;
            return this;
        }

        public Builder province(String province) {
            config.defaultProvince = province;
            return this;
        }

        public Builder city(String city) {
            config.defaultCity = city;
            return this;
        }

        public CityConfig build() {
            return config;
        }
    }
}
