/*
 * Empty class with no fields or methods, used only as a type.
 */
package com.aldenia.home.bean;

public class VoiceBean {

}
