package com.fenranex.mup004.tracking;

import android.app.Activity;

import com.h5.test.demo.R;

/**
 * Static helpers that call overridePendingTransition on the given Activity. Call one right after
 * startActivity or finish for the override to apply to that transition.
 */
public class ActivityTransitions {

	public static void animateSlideIn(Activity activity) {
		// The first argument is the entering resource and the second is the exiting one, so
		// swapping them changes which side of the transition each applies to.
		activity.overridePendingTransition(R.dimen.abc_button_inset_vertical_material,
				R.dimen.abc_button_padding_horizontal_material);
	}

	public static void animateSlideOut(Activity activity) {
		activity.overridePendingTransition(R.dimen.abc_action_bar_subtitle_bottom_margin_material,
				R.dimen.abc_action_bar_subtitle_top_margin_material);
	}

	public static void animateFadeIn(Activity activity) {
		activity.overridePendingTransition(R.dimen.abc_floating_window_z,
				R.dimen.abc_list_item_padding_horizontal_material);
	}

	public static void animateFadeOut(Activity activity) {
		activity.overridePendingTransition(R.dimen.abc_edit_text_inset_horizontal_material,
				R.dimen.abc_edit_text_inset_top_material);
	}

	/**
	 * animateZoomIn and animateZoomInAlt pass identical resource pairs. Editing one does not
	 * change the other, so keep them in step if both should behave the same.
	 */
	public static void animateZoomIn(Activity activity) {
		activity.overridePendingTransition(R.dimen.abc_action_button_min_height_material,
				R.dimen.abc_action_button_min_width_material);
	}

	public static void animateZoomInAlt(Activity activity) {
		activity.overridePendingTransition(R.dimen.abc_action_button_min_height_material,
				R.dimen.abc_action_button_min_width_material);
	}

	public static void animateScaleIn(Activity activity) {
		activity.overridePendingTransition(R.dimen.abc_button_inset_horizontal_material,
				R.dimen.abc_button_padding_vertical_material);
	}

	/**
	 * Uses the same exit resource as animateScaleIn, so only the enter side differs between the
	 * two.
	 */
	public static void animateScaleOut(Activity activity) {
		activity.overridePendingTransition(R.dimen.abc_control_padding_material,
				R.dimen.abc_button_padding_vertical_material);
	}

	public static void animateTitleSwap(Activity activity) {
		activity.overridePendingTransition(R.dimen.abc_text_size_subtitle_material_toolbar,
				R.dimen.abc_text_size_title_material);
	}

	public static void animateTextFade(Activity activity) {
		activity.overridePendingTransition(R.dimen.abc_text_size_title_material,
				R.dimen.abc_text_size_subhead_material);
	}

	public static void animateDialogClose(Activity activity) {
		activity.overridePendingTransition(R.dimen.abc_action_button_min_width_overflow_material,
				R.dimen.abc_alert_dialog_button_bar_height);
	}

}
