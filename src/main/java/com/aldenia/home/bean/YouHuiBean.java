/*
 * Empty class; it is the element type of YouHuiAdapter's list.
 */
package com.aldenia.home.bean;

public class YouHuiBean {


}
