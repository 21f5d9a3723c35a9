/*
 * Static helpers that position and show small image bubbles over the keyboard. The static window
 * field holds the bubble shown last, so dismissPopup can close it. Dismissing the first bubble
 * arms the showExpressionSettingPop flag and asks for the second bubble. For the IME service
 * context, the second bubble appears only while the flag is armed and clears the flag as it shows.
 * calculatePopWindowPos returns screen coordinates that centre a content view on an anchor, below
 * it when it fits and above otherwise.
 */
package com.draviria.universal.inputmethod.input.widiget.popwindows;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.draviria.universal.inputmethod.R;
import com.draviria.universal.inputmethod.input.MainInputIME;

import common.support.widget.RelativePopupWindow;

import ime.keyboard.model.Environment2;

import app.common.ScreenUtils;
import app.common.Logger2;
import app.common.DeviceUtils;
import app.common.DisplayUtils;

import java.util.logging.Logger;

public class PopWindowsUtils {

	private static final Logger logger = Logger.getLogger(PopWindowsUtils.class.getSimpleName());

	/**
	 * Both show methods overwrite this with the bubble they create, and dismissPopup clears it
	 * after closing it.
	 */
	public static PopupWindow window = null;
	/**
	 *  @param anchor 锚点视图
	 *  @param contentView 浮动窗口内填充的视图
	 */
	public static int[] calculatePopWindowPos(final View anchor, final View contentView) {
		// Result as x then y, in screen coordinates.
		final int windowPos[] = new int[2];
		final int anchorLoc[] = new int[2];
		// 获取锚点View在屏幕上的左上角坐标位置
		anchor.getLocationOnScreen(anchorLoc);

		final int anchorHeight = anchor.getHeight();

		final int anchorWidth = anchor.getWidth();

        int[] screenSize = DeviceUtils.getRealScreenSize(anchor.getContext());
        int allScreenHeight = screenSize[1];
        Logger2.logWithTag2("BaiduVoice","screenAllHeight:" + allScreenHeight + ";screenAllWidth:" + screenSize[0]);
		int screenHeight = DisplayUtils.screenHeightPx;
		int screenWidth = DisplayUtils.screenWidthPx;
		//导航栏的高度
        int navBarHeight = allScreenHeight - screenHeight;
		Logger2.logWithTag2("BaiduVoice","screenHeight:" + screenHeight + ";screenWidth:" + screenWidth);

		// Measured without constraints so the content's natural size is known before the window is
		// shown.
		contentView.measure(View.MeasureSpec.UNSPECIFIED,
				View.MeasureSpec.UNSPECIFIED);
		// 此时可以获取到contentView的实际高度了
		final int contentViewHeight = contentView.getMeasuredHeight();
		final int contentViewWidth = contentView.getMeasuredWidth();

		Logger2.logWithTag2("BaiduVoice","contentViewHeight:" + contentViewHeight + ";contentViewWidth:" + contentViewWidth);

		// The bubble goes above when the space below the anchor is smaller than the content. For
		// example, screen height 2000, anchor top 1700 and anchor height 200 leave 100 px, so 300
		// px of content goes on top.
		final boolean onTop = (screenHeight - anchorLoc[1] - anchorHeight) < contentViewHeight;

		int xOffset = 0;

		// Only content narrower than the anchor gets this offset, which is half the width
		// difference and negative: content 100 and anchor 300 give -100, so x ends at anchorX +
		// 150 - 50 - 100 + 10.
		if (contentViewWidth < anchorWidth){

			xOffset = (contentViewWidth - anchorWidth) / 2;
		}

		// anchorLoc[0] + (anchorWidth / 2 - contentViewWidth / 2) + xOffset 表示气泡以锚点View为中轴居中对齐，
		windowPos[0] = anchorLoc[0] + (anchorWidth / 2) - (contentViewWidth / 2) + xOffset + 10;
		if (onTop) {
			windowPos[1] = anchorLoc[1] - contentViewHeight - anchor.getTop()- anchor.getBottom()-navBarHeight;
		} else {
			windowPos[1] = anchorLoc[1] + anchorHeight;
		}
		return windowPos;
	}

	/**
	 * Dismiss errors are swallowed, and the field is cleared only when the window was showing.
	 */
	public static void dismissPopup() {
		try {
			if (window != null && window.isShowing()) {
				window.dismiss();
				window = null;
			}
		} catch (Exception e) {

		}
	}


	@SuppressLint("NewApi")
	/**
	 * 气泡样式1
	 */
	public static void showExpressionIntroductionPop(final Context context, View anchor) {

		ImageView imageView = new ImageView(context);
		imageView.setImageResource(R.mipmap.ic_jianpan_biaoqing_pop);
		RelativePopupWindow window = new RelativePopupWindow(context, imageView, -2, -2, false);
		// Tapping the image closes the bubble, which fires the dismiss listener set below.
		imageView.setOnClickListener(v -> {
			if (window.isShowing()) {
				window.dismiss();
			}
		});
		// This listener is replaced by the one below before the window can be dismissed; the one
		// below triggers the follow-up setting popup.
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				showExpressionSettingPop = true;
				PopWindowsUtils.showExpressionSettingPop(context, anchor);
			}
		});

		if (anchor != null) {
			int popWidth = ScreenUtils.pxToPxRounded(120);
			// Shifted right of the anchor by half the display width minus the scaled 120 px bubble
			// width.
			window.showAsDropDown(anchor, Environment2.getInstance().getDisplayWidth() / 2 - popWidth, 0);
		}
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				logger.info("onDismiss");
				showExpressionSettingPop = true;
				PopWindowsUtils.showExpressionSettingPop(context, anchor);
			}
		});
		PopWindowsUtils.window = window;
	}


	@SuppressLint("NewApi")
	/**
	 * 气泡样式2
	 */
	public static void showTipBottomPopupWindow(final Context context, View anchor) {
	}


	@SuppressLint("NewApi")
	public static void showTipGoldOnePopupWindow(final Context context, View anchor) {
	}


	/**
	 * Armed when the first bubble is dismissed and cleared as soon as the second bubble is shown.
	 */
	private static boolean showExpressionSettingPop = false;
	@SuppressLint("NewApi")
	public static void showExpressionSettingPop(final Context context, View anchor) {
		// For the IME service, the bubble is skipped unless the flag is armed, the input view is
		// shown and the candidate container is not on screen; any other context skips these
		// checks.
		if (context instanceof MainInputIME) {

			MainInputIME inputService = (MainInputIME) context;
			if (!showExpressionSettingPop || !inputService.isInputViewShown()) {
				return;
			}

			RelativeLayout candidateContainer = inputService.candidateContainer;
			if (candidateContainer != null && candidateContainer.isShown()) {
				return;
			}
		}
		// Cleared before showing, so later calls with the IME context do nothing until the first
		// bubble re-arms it.
		showExpressionSettingPop = false;
		ImageView imageView = new ImageView(context);
		imageView.setImageResource(R.mipmap.ic_jianpan_biaoqing_pop2);
		RelativePopupWindow window = new RelativePopupWindow(context, imageView, -2, -2, false);
		imageView.setOnClickListener(v -> window.dismiss());

		if (anchor != null) {
			int popWidth = ScreenUtils.pxToPxRounded(8);
			// The vertical offset comes from Environment2, with a small scaled horizontal shift.
			window.showAsDropDown(anchor, popWidth, Environment2.getInstance().getVerticalOffset());
		}
		PopWindowsUtils.window = window;
	}
}
