/*
 * Shows CustomMenuItem icons as a table in a popup at the bottom of a window and reports each tap
 * to one listener. A screen sets the items, then calls show with any view in its window, then
 * calls hide or lets a tap hide it. isShowing tells the two states apart and also bars
 * setMenuItems while the popup is up. Each call to show builds a fresh popup from the current
 * items and the current orientation.
 */
package info.jalletor.android.makarem.manasek;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.util.ArrayList;

/**
 * Popup menu of icons shown at the bottom of a screen when the Menu key is pressed. Each screen
 * gives it its items and receives the tapped one in MenuItemSelectedEvent.
 */
public class CustomMenu {

	public interface OnMenuItemSelectedListener {
		void MenuItemSelectedEvent(CustomMenuItem selection);
	}

	private Context mContext;
	private OnMenuItemSelectedListener mListener;
	private LayoutInflater mLayoutInflater;
	private ArrayList<CustomMenuItem> mMenuItems = new ArrayList<CustomMenuItem>();
	private PopupWindow mPopupWindow;
	/**
	 * Set by show and cleared by hide, never by the popup itself; isShowing and setMenuItems both
	 * read it.
	 */
	private boolean mIsShowing = false;
	private boolean mHideOnSelect = true;
	private int mItemsPerLineInPortraitOrientation = 3;
	private int mItemsPerLineInLandscapeOrientation = 6;

	public CustomMenu(Context context, OnMenuItemSelectedListener listener, LayoutInflater lo) {
		mContext = context;
		mListener = listener;
		mLayoutInflater = lo;
	}

	public boolean isShowing() {
		return mIsShowing;
	}

	public void setHideOnSelect(boolean doHideOnSelect) {
		mHideOnSelect = doHideOnSelect;
	}

	/**
	 * Must be at least 1, like the landscape count, because show takes each item index modulo the
	 * count and zero throws ArithmeticException.
	 */
	public void setItemsPerLineInPortraitOrientation(int count) {
		mItemsPerLineInPortraitOrientation = count;
	}

	public void setItemsPerLineInLandscapeOrientation(int count) {
		mItemsPerLineInLandscapeOrientation = count;
	}

	/**
	 * The items can't be changed while the menu is showing.
	 */
	public void setMenuItems(ArrayList<CustomMenuItem> items) throws Exception {
		if (mIsShowing) {
			throw new Exception("Menu list may not be modified while menu is displayed.");
		}
		// The caller's list is kept, not copied, so changes made to it later still reach the next
		// show.
		mMenuItems = items;
	}

	/**
	 * Builds the popup, so many items a line as the orientation allows, and shows it at the bottom
	 * of the window that holds v.
	 */
	public void show(View v) {
		mIsShowing = true;
		boolean isLandscape = mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		int itemsPerLine = isLandscape ? mItemsPerLineInLandscapeOrientation : mItemsPerLineInPortraitOrientation;
		View mView = mLayoutInflater.inflate(R.layout.custom_menu_layout, null);
		TableLayout table = (TableLayout) mView.findViewById(R.id.custom_menu_table);
		TableRow row = null;
		for (int i = 0; i < mMenuItems.size(); i++) {
			// A new row starts every itemsPerLine items: five items at three a line give rows of
			// three and two.
			if (i % itemsPerLine == 0) {
				row = new TableRow(mContext);
				table.addView(row);
			}
			// Final so the click listener below keeps this item; a tap calls the listener first
			// and only then hides the menu when mHideOnSelect is set.
			final CustomMenuItem cmi = mMenuItems.get(i);
			View itemLayout = mLayoutInflater.inflate(R.layout.custom_menu_item, null);
			ImageView icon = (ImageView) itemLayout.findViewById(R.id.custom_menu_item_icon);
			icon.setImageResource(cmi.getImageResourceId());
			icon.setContentDescription(cmi.getCaption());
			itemLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mListener.MenuItemSelectedEvent(cmi);
					if (mHideOnSelect) hide();
				}
			});
			row.addView(itemLayout);
		}
		// Full width, wrapped height, and not focusable.
		mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		mPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
	}

	public void hide() {
		mIsShowing = false;
		// Null until the first show, so hide before that only clears the flag.
		if (mPopupWindow != null) {
			mPopupWindow.dismiss();
		}
	}
}
