/*
 * Wraps Activity.overridePendingTransition in named static methods, each passing a fixed pair of
 * enter and exit animation resources. The call only affects the transition that follows it, so it
 * belongs right after startActivity or finish.
 */
package com.fenranex.mup004.tracking;

import android.app.Activity;

import com.shikongmaocaizhuang.R;

public class ActivityTransitions {

	public static void animateSlideIn(Activity activity) {
		activity.overridePendingTransition(R.anim.slide_in_enter,
				R.anim.slide_in_exit);
	}

	public static void animateSlideOut(Activity activity) {
		activity.overridePendingTransition(R.anim.slide_out_enter,
				R.anim.slide_out_exit);
	}

	public static void animateFadeIn(Activity activity) {
		activity.overridePendingTransition(R.anim.fade_in_enter,
				R.anim.fade_in_exit);
	}

	public static void animateFadeOut(Activity activity) {
		activity.overridePendingTransition(R.anim.fade_out_enter,
				R.anim.fade_out_exit);
	}

	public static void animateZoomIn(Activity activity) {
		activity.overridePendingTransition(R.anim.zoom_in_enter,
				R.anim.zoom_in_exit);
	}

	/**
	 * Passes the same two resources as animateZoomIn, so the two methods produce the same
	 * transition.
	 */
	public static void animateZoomInAlt(Activity activity) {
		activity.overridePendingTransition(R.anim.zoom_in_enter,
				R.anim.zoom_in_exit);
	}

	/**
	 * animateScaleIn and animateScaleOut share the exit resource scale_exit and differ only in
	 * their enter animation.
	 */
	public static void animateScaleIn(Activity activity) {
		activity.overridePendingTransition(R.anim.scale_in_enter,
				R.anim.scale_exit);
	}

	public static void animateScaleOut(Activity activity) {
		activity.overridePendingTransition(R.anim.scale_out_enter,
				R.anim.scale_exit);
	}

	public static void animateTitleSwap(Activity activity) {
		activity.overridePendingTransition(R.anim.title_swap_enter,
				R.anim.text_fade);
	}

	/**
	 * Uses text_fade as its enter animation, the same resource animateTitleSwap uses as its exit
	 * animation.
	 */
	public static void animateTextFade(Activity activity) {
		activity.overridePendingTransition(R.anim.text_fade,
				R.anim.text_fade_exit);
	}

	public static void animateDialogClose(Activity activity) {
		activity.overridePendingTransition(R.anim.dialog_close_enter,
				R.anim.dialog_close_exit);
	}

}
