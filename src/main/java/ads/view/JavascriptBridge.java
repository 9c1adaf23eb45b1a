/*
 * Exposes performAction to JavaScript in a WebView and forwards each tag to the listener given at
 * construction, which must be non-null; calls arrive on the WebView's bridge thread.
 */
package ads.view;

import android.util.Log;
import android.webkit.JavascriptInterface;

public class JavascriptBridge {

    private ActionListener listener;

    public interface ActionListener {
        void onActionClicked(String tag);
    }

    public JavascriptBridge(ActionListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void performAction(String tag) {
        Log.d("JavascriptBridge", "actionClicked(" + tag + ")");
        listener.onActionClicked(tag);
    }
}
