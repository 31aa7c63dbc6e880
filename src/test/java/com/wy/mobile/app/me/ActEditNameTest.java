/*
 * Opens the name editor from settings and walks it through local refusals, input limits, a name
 * already taken on the server and a successful rename. The rename is checked against the server
 * profile and AppData. submit types a name and taps confirm, and toasts are read through MeUser.
 */
package com.wy.mobile.app.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.wy.mobile.R;
import com.wy.mobile.app.me.activity.ActEditName;
import com.wy.mobile.app.me.activity.ActMeSetting;
import com.wy.mobile.common.AppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Editing my name, with the checks the screen and the server make.
 */
@RunWith(RobolectricTestRunner.class)
public class ActEditNameTest {

    private static void submit(ActEditName screen, String name) throws Exception {
        ((EditText) screen.findViewById(R.id.et_name)).setText(name);
        MeUser.tap(screen.findViewById(R.id.tv_ok));
    }

    @Test
    public void nameIsCheckedThenChanged() throws Exception {
        MeUser other = MeUser.signUp(), me = MeUser.signUp();
        other.rename("taken_" + other.id());
        ActMeSetting settings = me.settings();
        MeUser.tap(settings.findViewById(R.id.ll_name));
        ActEditName screen = MeUser.follow(settings);
        EditText field = screen.findViewById(R.id.et_name);
        // The field opens holding the current name.
        assertEquals(me.name(), field.getText().toString());

        // An all-digit name is refused locally, and resubmitting the unchanged name reports that
        // nothing changed.
        submit(screen, "20240101");
        assertEquals("不能输入纯数字", MeUser.toast());
        submit(screen, me.name());
        assertEquals("没有任何修改", MeUser.toast());
        // This text with a space and a "!" leaves the field empty, so the filter drops the whole
        // input here rather than just the bad characters.
        field.setText("no spaces!");
        assertEquals("only letters, digits, CJK, _ and - get in", "", field.getText().toString());
        // Twenty CJK characters are cut to 16: each counts two of 32 units.
        field.setText("名字名字名字名字名字名字名字名字名字名字");
        assertEquals("32 units: a CJK character counts two", 16, field.getText().length());
        field.setText("");
        // Appending one character at a time also stops at 32, so the limit holds for typed input
        // and not only for replaced text.
        for (int i = 0; i < 40; i++) field.append("a");
        assertEquals("typed key by key, it stops at 32", 32, field.getText().length());
        // The taken name passes the local checks. The wait ends on any toast other than the
        // previous one, and afterwards the screen must still be open and the server profile must
        // keep the old name.
        submit(screen, "taken_" + other.id());
        MeUser.await("the server refuses a taken name", () -> !"没有任何修改".equals(MeUser.toast()));
        assertFalse(screen.isFinishing());
        assertEquals(me.name(), me.profile().get("username").getAsString());

        submit(screen, "Neo_" + me.id());
        MeUser.await("renamed", () -> "用户名已修改".equals(MeUser.toast()));
        assertTrue(screen.isFinishing());
        assertEquals("Neo_" + me.id(), me.profile().get("username").getAsString());
        assertEquals("Neo_" + me.id(), AppData.INSTANCE.getUserName());
    }
}
