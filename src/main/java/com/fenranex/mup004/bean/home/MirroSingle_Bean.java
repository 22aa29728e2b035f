/*
 * Empty class with no members, so instances carry no data.
 */
package com.fenranex.mup004.bean.home;

public class MirroSingle_Bean {
}
