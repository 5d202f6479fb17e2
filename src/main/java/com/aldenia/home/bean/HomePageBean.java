/*
 * Gson nests the home page response: data holds one fixed bar, a list of discount plans and a list
 * of mall items, each read from the key of the same name.
 */
package com.aldenia.home.bean;

import java.util.List;

/**
 * universal/getHomePage: the fixed bar, the discount plans and the mall items. A mall item is
 * turned back into JSON and read as a GoodsDetailBean, so it keeps all of that bean's fields.
 */
public class HomePageBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private FixedBarBean fixedBar;
        private List<OilCardDiscountsBean> oilCardDiscounts;
        private List<MallItemsBean> mallItems;

        public FixedBarBean getFixedBar() {
            return fixedBar;
        }

        public List<OilCardDiscountsBean> getOilCardDiscounts() {
            return oilCardDiscounts;
        }

        public List<MallItemsBean> getMallItems() {
            return mallItems;
        }

        public static class FixedBarBean {
            private String img_url;
            /**
             * An int, so a response without promotions_id gives 0.
             */
            private int promotions_id;

            public String getImg_url() {
                return img_url;
            }

            public int getPromotions_id() {
                return promotions_id;
            }
        }

        public static class OilCardDiscountsBean {
            private double discounting;
            private double save_money;
            private double top_up_per_month;
            /**
             * An int, so Gson rejects a fractional cycle count in the response rather than
             * truncating it.
             */
            private int top_up_cycle;

            public double getDiscounting() {
                return discounting;
            }

            public double getSave_money() {
                return save_money;
            }

            public double getTop_up_per_month() {
                return top_up_per_month;
            }

            public int getTop_up_cycle() {
                return top_up_cycle;
            }
        }

        /**
         * Gson serializes fields, not getters, so id, cycle_image_url, content, original_price and
         * tags still reach the JSON even though no getter exposes them. Dropping one of these
         * fields would leave it empty in the GoodsDetailBean read from that JSON.
         */
        public static class MallItemsBean {
            private int id;
            private String title;
            private String show_image_url;
            private List<String> cycle_image_url;
            private String content;
            private double sell_price;
            private double original_price;
            /**
             * Declared as GoodsDetailBean.TagsBean so the tags come out of serialization in the
             * shape GoodsDetailBean reads back.
             */
            private List<GoodsDetailBean.TagsBean> tags;

            public String getTitle() {
                return title;
            }

            public String getShow_image_url() {
                return show_image_url;
            }

            public double getSell_price() {
                return sell_price;
            }
        }
    }
}
