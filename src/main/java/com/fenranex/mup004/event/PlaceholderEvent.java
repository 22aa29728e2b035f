/*
 * Declares an empty class with no fields or behavior, so its instances carry no data.
 */
package com.fenranex.mup004.event;

public class PlaceholderEvent {

}
