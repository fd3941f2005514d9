/*
 * Names the kinds of incoming event as plain string constants, with UNDEFINED as the catch-all
 * value.
 */
package com.renvovia.botframework.telegram.constant;

public class EventType {

    public static final String TEXT = "TEXT";
    public static final String POSTBACK = "POSTBACK";
    public static final String PHOTO = "PHOTO";
    public static final String LOCATION = "LOCATION";
    public static final String DOCUMENT = "DOCUMENT";
    public static final String UNDEFINED = "UNDEFINED";
}
