/*
 * Shared string constants: four numeric template codes "1" to "4", then five key names such as
 * "tempId" and "activityId".
 */
package com.aldenia.common.router;

public interface TemType {

    String TEMP_1 = "1";
    String TEMP_2 = "2";
    String TEMP_3 = "3";
    String TEMP_4 = "4";

    String TEMPLATE_H5_CONTENT = "content";
    String TEMPLATE_TEMP_ID = "tempId";
    String TEMPLATE_COUPON_ID = "TEMPLATE_COUPON_ID";
    String TEMPLATE_ANNOUNCEMENT = "TEMPLATE_ANNOUNCEMENT";
    String TEMPLATE_ACTIVITY_ID = "activityId";
}
