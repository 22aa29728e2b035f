/*
 * Tracks the product page that was created most recently in a static field.
 */
package com.fenranex.mup004.view.impl.beauty;

import android.os.Bundle;

/**
 * Detail page of a product: the H5 page of the route in "Param", shown as HtmlActivity shows it
 * (ShareDialog shares it as a product). currentActivity is the open one, which the JS bridge
 * closes before opening another product.
 */
public class Product_DetailActivity extends HtmlActivity {

    public static Product_DetailActivity currentActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so each new product page replaces the previous reference.
        currentActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared only if it still points here, so a newer page opened before this
        // one is destroyed keeps its reference.
        if (currentActivity == this) {
            currentActivity = null;
        }
    }
}
