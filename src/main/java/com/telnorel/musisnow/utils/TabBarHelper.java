/*
 * Turns off the shifting animation on a bottom navigation view by setting its menu view's private
 * mShiftingMode field through reflection and then disabling shifting on each item. Each item's
 * checked state is set again so the item redraws. If the field is missing or cannot be accessed,
 * the exception is ignored.
 */
package com.telnorel.musisnow.utils;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Field;

public class TabBarHelper {

	public static void removeShiftMode(BottomNavigationView view) {
		// The view's first child must be a BottomNavigationMenuView, because otherwise the cast
		// throws, and that exception is not caught.
		BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
		try {
			Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
			shiftingMode.setAccessible(true);
			shiftingMode.setBoolean(menuView, false);
			// Sets the field back to inaccessible once the value has been written.
			shiftingMode.setAccessible(false);
			for (int i = 0; i < menuView.getChildCount(); i++) {
				BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
				item.setShifting(false);
				// set once again checked value, so view will be updated
				item.setChecked(item.getItemData().isChecked());
			}
		} catch (NoSuchFieldException e) {} catch (IllegalAccessException e) {}
	}
}
