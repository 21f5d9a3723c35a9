/*
 * Static checks on the focused editor's EditorInfo and InputConnection: option bits, current text,
 * a package's permission, numeric-like input classes, and which chat app is in front. Each app
 * check pairs a package-name match with hasSendAction, so the same app can test false in a field
 * whose action is Search.
 */
package app.input.ui;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;

import common.support.base.BaseApp;

public class EditorInfoUtils {
    public static boolean hasImeOption(EditorInfo editorInfo, int i) {
        if (editorInfo == null) {
            return false;
        }
        // True only when every bit of the mask is set. A zero mask is true for any non-null
        // editor.
        return (editorInfo.imeOptions & i) == i;
    }

    public static String getEditorText(InputConnection inputConnection) {
        ExtractedText extractedText;
        if (inputConnection == null || (extractedText = inputConnection.getExtractedText(new ExtractedTextRequest(), 0)) == null || extractedText.text == null) {
            return null;
        }
        return extractedText.text.toString();
    }

    public static boolean hasPermission(String str, String str2) {
        // str is the package name and str2 the permission. 0 is PackageManager.PERMISSION_GRANTED.
        return BaseApp.getAppContext().getPackageManager().checkPermission(str2, str) == 0;
    }

    public static boolean isFacebook(EditorInfo editorInfo) {
        return editorInfo != null && "com.facebook.katana".equals(editorInfo.packageName) && hasSendAction(editorInfo);
    }

    public static boolean isDingTalk(EditorInfo editorInfo) {
        return editorInfo != null && "com.alibaba.android.rimet".equals(editorInfo.packageName) && hasSendAction(editorInfo);
    }

    public static boolean isChineseApp(EditorInfo editorInfo) {
        return isWeChat(editorInfo) || isQQ(editorInfo) || isDingTalk(editorInfo);
    }

    public static boolean isQQ(EditorInfo editorInfo) {
        return editorInfo != null && ("com.tencent.mobileqq".equals(editorInfo.packageName) && hasSendAction(editorInfo));
    }

    public static boolean isWeChatOrQQ(EditorInfo editorInfo) {
        return isWeChat(editorInfo) || isQQ(editorInfo);
    }

    public static boolean isWeChat(EditorInfo editorInfo) {
        return editorInfo != null && "com.tencent.mm".equals(editorInfo.packageName) && hasSendAction(editorInfo);
    }

    public static boolean isMessenger(EditorInfo editorInfo) {
        return editorInfo != null && "com.facebook.orca".equals(editorInfo.packageName) && hasSendAction(editorInfo);
    }

    public static boolean isNotChatApp(EditorInfo editorInfo) {
        // This is the exact complement of isChineseApp, so apps covered only by the other checks
        // here still count as not chat apps.
        return (isQQ(editorInfo) || isWeChat(editorInfo) || isDingTalk(editorInfo)) ? false : true;
    }

    public static boolean isSpecialInputType(EditorInfo editorInfo) {
        if (editorInfo == null) {
            return false;
        }
        // The mask 0xf keeps the input-type class. 2, 3 and 4 are the number, phone and date/time
        // classes.
        int inputTypeClass = editorInfo.inputType & 0xf;
        return inputTypeClass == 2 || inputTypeClass == 3 || inputTypeClass == 4;
    }

    private static boolean hasSendAction(EditorInfo editorInfo) {
        // The mask keeps the low eight action bits and one high flag bit. If that flag bit is set,
        // the value matches none of the cases and the result is true. Action 4 (Send) and unlisted
        // actions such as 0 give true, while 2 (Go), 3 (Search) and 6 (Done) give false.
        int i = editorInfo.imeOptions & 1073742079;
        if (i == 2) {
            return false;
        }
        if (i == 3) {
            return false;
        }
        if (i != 4) {
            if (i == 5) {
                // For action 5 (Next), the result is true only when the input type's flag bits
                // equal exactly 131072, the multi-line text flag, with no other flag set.
                return (editorInfo.inputType & 0xfff000) == 131072;
            }
            return i != 6;
        }
        return true;
    }

    public static boolean isTelegram(EditorInfo editorInfo) {
        return editorInfo != null && ("org.telegram.messenger".equals(editorInfo.packageName) || "org.telegram.messenger.web".equals(editorInfo.packageName)) && hasSendAction(editorInfo);
    }

    public static boolean isWhatsApp(EditorInfo editorInfo) {
        return editorInfo != null && "com.whatsapp".equals(editorInfo.packageName) && hasSendAction(editorInfo);
    }
}
