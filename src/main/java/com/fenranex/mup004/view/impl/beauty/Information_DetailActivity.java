/*
 * Gives the detail page a default route when the caller supplies only an id.
 */
package com.fenranex.mup004.view.impl.beauty;

import android.os.Bundle;

/**
 * Detail page of an article or post: the H5 page of the route in "Param", shown as HtmlActivity
 * shows it (ShareDialog shares it as an article). A caller that passes only the post's "id" gets
 * the article route of that id.
 */
public class Information_DetailActivity extends HtmlActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The default is written before super.onCreate runs, so the base activity starts with the
        // same Param a caller could have passed. For example, id "42" gives
        // "#/infodetail/InfoID=42", and a missing id gives "...InfoID=null".
        if (getIntent().getStringExtra("Param") == null) {
            getIntent().putExtra("Param", "#/infodetail/InfoID=" + getIntent().getStringExtra("id"));
        }
        super.onCreate(savedInstanceState);
    }
}
