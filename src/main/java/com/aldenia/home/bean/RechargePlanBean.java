/*
 * Empty class with no members. Dialog declares a field of this type.
 */
package com.aldenia.home.bean;

public class RechargePlanBean {

}
