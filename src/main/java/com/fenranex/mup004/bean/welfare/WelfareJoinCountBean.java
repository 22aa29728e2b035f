/*
 * Pairs an id with a join count, both text and null until set. Unlike JoinCountBean, its fields
 * and accessors use lower-camel-case names such as getId rather than getID.
 */
package com.fenranex.mup004.bean.welfare;

public class WelfareJoinCountBean {

    private String id;
    private String joinCount;

    public String getId() {
        return id;
    }

    public String getJoinCount() {
        return joinCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJoinCount(String joinCount) {
        this.joinCount = joinCount;
    }
}
