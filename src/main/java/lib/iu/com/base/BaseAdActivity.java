package lib.iu.com.base;

import android.widget.ProgressBar;

/**
 * Base of the ad screens that show a web page, with its progress bar.
 */
public abstract class BaseAdActivity extends BaseActivity {

    public ProgressBar progressBar;
}
