/*
 * Marker interface with no methods; implementing it only adds the type.
 */
package com.fenranex.mup004.view.data;

public interface Tagged {
}
