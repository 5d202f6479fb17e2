/*
 * Empty class with no members. MyDialogFragment declares a field of this type.
 */
package com.aldenia.home.bean;

public class StandardsBean {

}
