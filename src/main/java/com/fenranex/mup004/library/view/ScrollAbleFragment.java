/*
 * Fragment that meets ScrollHelper.ScrollTarget with a no-op resetScroll and a null scroll view,
 * for subclasses to override.
 */
package com.fenranex.mup004.library.view;

import android.support.v4.app.Fragment;
import android.view.View;

public class ScrollAbleFragment extends Fragment implements ScrollHelper.ScrollTarget {
  public void resetScroll(){}

  @Override
  public View getScrollView() {
    return null;
  }
}
