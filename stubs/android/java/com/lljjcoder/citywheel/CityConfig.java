// Stand-in for the city picker library (com.lljjcoder, served by no registry): the picker's
// settings, made with CityConfig.Builder. The header texts, colours and sizes, the list height
// (visibleItemsCount), the starting province/city/district, the selection colour (lineColor),
// the dimmed background and whether Hong Kong, Macau and Taiwan are listed (showGAT) are used;
// the wheel-only settings (cyclic, shadows, line height) are accepted and have no lists to act on.
package com.lljjcoder.citywheel;

import android.graphics.Color;

/**
 * Settings for the picker, built with CityConfig.Builder; unlike the library, the chosen wheel
 * type has no effect here, since this stub always shows province, city and district together.
 */
public class CityConfig {

    /** Province, city and district: the three lists. */
    public enum WheelType {
        /**
         * This stub has only the three-level type, whereas the library also offers province-only
         * and province-and-city pickers.
         */
        PRO_CITY_DIS
    }

    private final Builder builder;

    private CityConfig(Builder builder) {
        this.builder = builder;
    }

    public String getTitle() {
        return builder.title;
    }

    public int getTitleTextSize() {
        return builder.titleTextSize;
    }

    public int getTitleTextColor() {
        return Color.parseColor(builder.titleTextColor);
    }

    public int getTitleBackgroundColor() {
        return Color.parseColor(builder.titleBackgroundColor);
    }

    public String getConfirmText() {
        return builder.confirmText;
    }

    public int getConfirmTextColor() {
        return Color.parseColor(builder.confirmTextColor);
    }

    public int getConfirmTextSize() {
        return builder.confirmTextSize;
    }

    public String getCancelText() {
        return builder.cancelText;
    }

    public int getCancelTextColor() {
        return Color.parseColor(builder.cancelTextColor);
    }

    public int getCancelTextSize() {
        return builder.cancelTextSize;
    }

    public boolean isShowBackground() {
        return builder.showBackground;
    }

    public int getVisibleItems() {
        return builder.visibleItems;
    }

    public String getDefaultProvinceName() {
        return builder.province;
    }

    public String getDefaultCityName() {
        return builder.city;
    }

    public String getDefaultDistrict() {
        return builder.district;
    }

    public int getLineColor() {
        return Color.parseColor(builder.lineColor);
    }

    public boolean isShowGAT() {
        return builder.showGAT;
    }

    public static class Builder {
        private String title = "选择地区";
        private int titleTextSize = 18;
        private String titleTextColor = "#585858";
        private String titleBackgroundColor = "#E9E9E9";
        private String confirmText = "确定";
        private String confirmTextColor = "#0000FF";
        private int confirmTextSize = 16;
        private String cancelText = "取消";
        private String cancelTextColor = "#000000";
        private int cancelTextSize = 16;
        private boolean showBackground = true;
        private int visibleItems = 5;
        private String province = "浙江省";
        private String city = "杭州市";
        private String district = "滨江区";
        private String lineColor = "#C7C7C7";
        private boolean showGAT;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleTextSize(int size) {
            this.titleTextSize = size;
            return this;
        }

        public Builder titleTextColor(String color) {
            this.titleTextColor = color;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            this.titleBackgroundColor = color;
            return this;
        }

        /** The confirm text's colour (the library's spelling). */
        public Builder confirTextColor(String color) {
            this.confirmTextColor = color;
            return this;
        }

        public Builder confirmText(String text) {
            this.confirmText = text;
            return this;
        }

        public Builder confirmTextSize(int size) {
            this.confirmTextSize = size;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        public Builder cancelText(String text) {
            this.cancelText = text;
            return this;
        }

        public Builder cancelTextSize(int size) {
            this.cancelTextSize = size;
            return this;
        }

        /**
         * The type argument is ignored here, while the library uses it to choose how many levels
         * the picker shows.
         */
        public Builder setCityWheelType(WheelType type) {
            return this;
        }

        public Builder showBackground(boolean show) {
            this.showBackground = show;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            this.visibleItems = count;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        public Builder drawShadows(boolean draw) {
            return this;
        }

        public Builder setLineColor(String color) {
            this.lineColor = color;
            return this;
        }

        public Builder setLineHeigh(int height) {
            return this;
        }

        /** Whether Hong Kong, Macau and Taiwan are listed. */
        public Builder setShowGAT(boolean show) {
            this.showGAT = show;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
