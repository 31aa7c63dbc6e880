/*
 * Callback for a menu action click, given an integer id and attached data.
 */
package com.wy.imui.component.action;

public interface PopActionClickListener {

	void onActionClick(int id, Object data);
}
