/*
 * Opens the signature editor from settings and checks the length limit and its counter, then sets
 * a signature. Next it turns recommendation on and clears the signature. Clearing goes through a
 * confirm dialog and must turn recommendation off on the server. open is the shared path from a
 * fresh settings screen to the editor.
 */
package com.wy.mobile.app.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.wy.mobile.R;
import com.wy.mobile.app.me.activity.ActEditSignature;
import com.wy.mobile.app.me.activity.ActMeSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Editing my signature; clearing it first turns recommendation off.
 */
@RunWith(RobolectricTestRunner.class)
public class ActEditSignatureTest {

    private static ActEditSignature open(MeUser me) throws Exception {
        ActMeSetting settings = me.settings();
        MeUser.tap(settings.findViewById(R.id.ll_desc));
        return MeUser.follow(settings);
    }

    @Test
    public void signatureIsLimitedSetAndCleared() throws Exception {
        MeUser me = MeUser.signUp();
        ActEditSignature screen = open(me);
        EditText field = screen.findViewById(R.id.et_desc);
        // One hundred CJK characters are set and the field keeps 90, since each counts two of 180
        // units; the counter then reads 90/90.
        field.setText("签名签名签名签名签名签名签名签名签名签名签名签名签名签名签名签名签名签名签名签名签名签名签名签名签名"
                + "签名签名签名签名签名签名签名签名签名签名签名签名签名签名签名签名签名签名签名签名签名签名签名签名签名");
        assertEquals("180 units: 90 CJK characters", 90, field.getText().length());
        assertEquals("90/90 (最多12行)", ((TextView) screen.findViewById(R.id.tv_num)).getText().toString());
        field.setText("");
        // Typed one at a time, 100 characters also stop at 90.
        for (int i = 0; i < 100; i++) field.append("签");
        assertEquals("typed key by key, it stops at 90 CJK characters", 90, field.getText().length());

        field.setText("on my way");
        MeUser.tap(screen.findViewById(R.id.tv_ok));
        MeUser.await("signature set", () -> "签名设置成功".equals(MeUser.toast()));
        assertTrue(screen.isFinishing());
        assertEquals("on my way", me.profile().get("signature").getAsString());

        ActMeSetting settings = me.settings();
        // Tapping this row turns recommendation on, confirmed on the server as user_recommend 1,
        // so clearing the signature below has something to turn off.
        MeUser.tap(settings.findViewById(R.id.ll_qun_xiang));
        MeUser.await("recommended", () -> me.settingsOnServer().get("user_recommend").getAsInt() == 1);
        MeUser.tap(settings.findViewById(R.id.ll_desc));
        ActEditSignature again = MeUser.follow(settings);
        ((EditText) again.findViewById(R.id.et_desc)).setText("");
        MeUser.tap(again.findViewById(R.id.tv_ok));
        // Clearing while recommended brings up the dialog with this tag; confirming it saves the
        // empty signature and sets user_recommend back to 0.
        MeUser.tapInDialog(again, "DialogCloseQunXiangTip", R.id.tv_ok);
        MeUser.await("signature cleared", () -> again.isFinishing());
        assertEquals("", me.profile().get("signature").getAsString());
        assertEquals(0, me.settingsOnServer().get("user_recommend").getAsInt());
    }
}
