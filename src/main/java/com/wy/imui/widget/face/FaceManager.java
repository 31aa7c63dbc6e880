/*
 * Loads every file in the assets emoji folder as a face bitmap keyed by its bracketed file name,
 * and turns bracketed names in text into inline pictures. loadFaceFiles must run before the text
 * methods or the face grid are used, since emojiText only replaces names found in the shared
 * static list. handlerEmojiText draws the faces and keeps or moves the caret in edit fields.
 * handlerEmojiAndLinkText also marks web addresses and phone numbers with UIChatMessageLinkSpan.
 */
package com.wy.imui.widget.face;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.text.util.Linkify;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.wy.imui.IMUIManager;
import com.wy.imui.widget.UIChatMessageLinkSpan;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Faces come from the PNG files in assets/emoji: "smile.png" is written "[smile]" in a message.
 */
public class FaceManager {

    private static final String FACE_DIR = "emoji";
    /**
     * Matches one bracket pair with no brackets inside and at least one character, e.g. in
     * "[a[smile]" only "[smile]" matches, and "[]" never does.
     */
    private static final Pattern FACE_PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");
    private static final ArrayList<Emoji> emojiList = new ArrayList<>();

    public static void loadFaceFiles() {
        // The list is cleared first, so calling this again reloads the faces instead of adding
        // duplicates; the face grid reads this same list.
        emojiList.clear();
        AssetManager assets = IMUIManager.getInstance().getApp().getAssets();
        try {
            for (String file : assets.list(FACE_DIR)) {
                try (InputStream in = assets.open(FACE_DIR + "/" + file)) {
                    Bitmap icon = BitmapFactory.decodeStream(in);
                    // The filter is the file name up to its last dot, in brackets, e.g.
                    // "big.smile.png" gives "[big.smile]".
                    emojiList.add(new Emoji("[" + file.substring(0, file.lastIndexOf('.')) + "]", icon));
                }
            }
        } catch (Exception e) {
            // Any failure ends the whole loop, so faces after the failing file are not loaded
            // while those before it stay in the list.
            LogUtils.e("FaceManager", "loadFaceFiles error: " + e.getMessage());
        }
    }

    public static ArrayList<Emoji> getEmojiList() {
        return emojiList;
    }

    /**
     * Shows text with each face filter drawn as its picture. While typing the cursor stays where
     * it was; otherwise it goes to the end.
     */
    public static void handlerEmojiText(TextView textView, String text, boolean typing) {
        // The caret is read before setText replaces the text and resets it.
        int selection = textView.getSelectionStart();
        textView.setText(emojiText(textView, text));
        if (textView instanceof EditText) {
            // The saved caret is clamped to the new length, e.g. caret 10 in a new 6-character
            // text goes to 6. When not typing, or when there is no selection (-1), the caret goes
            // to the end.
            int length = textView.getText().length();
            ((EditText) textView).setSelection(typing && selection >= 0 ? Math.min(selection, length) : length);
        }
    }

    /**
     * Like handlerEmojiText, and each web address or phone number becomes a link that calls the
     * listener with the link's start in the text; without a listener links stay plain text.
     */
    public static void handlerEmojiAndLinkText(TextView textView, String text, UIChatMessageLinkSpan.OnClickListener listener) {
        SpannableString span = emojiText(textView, text);
        // Null text shows as empty with no links, and so does text without a listener.
        if (listener != null && text != null) {
            Matcher matcher = Patterns.WEB_URL.matcher(text);
            while (matcher.find()) {
                // The span stores the match start as its position, and a click passes that
                // position on.
                span.setSpan(new UIChatMessageLinkSpan(matcher.start(), matcher.group(), listener),
                        matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            matcher = Patterns.PHONE.matcher(text);
            while (matcher.find()) {
                // A phone match is skipped when it overlaps a web link already set, or when
                // Linkify's filter rejects it for having too few digits.
                if (span.getSpans(matcher.start(), matcher.end(), UIChatMessageLinkSpan.class).length == 0
                        && Linkify.sPhoneNumberMatchFilter.acceptMatch(text, matcher.start(), matcher.end())) {
                    span.setSpan(new UIChatMessageLinkSpan(matcher.start(), matcher.group(), listener),
                            matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // LinkMovementMethod is what routes taps on the spans to their onClick; it is only set
            // when links may have been added.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(span);
    }

    private static SpannableString emojiText(TextView textView, String text) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        // Faces are drawn at 1.2 times the text size, e.g. 40px text gives 48px square pictures.
        int size = (int) (textView.getTextSize() * 1.2f);
        Matcher matcher = FACE_PATTERN.matcher(span);
        while (matcher.find()) {
            // Each match is looked up by a linear search; a bracketed name with no matching face
            // stays as plain text.
            for (Emoji emoji : emojiList) {
                if (emoji.getFilter().equals(matcher.group())) {
                    BitmapDrawable drawable = new BitmapDrawable(textView.getResources(), emoji.getIcon());
                    drawable.setBounds(0, 0, size, size);
                    span.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                }
            }
        }
        return span;
    }
}
