/*
 * Plain activity whose only work is showing the activity_dr_compliance layout when created; it
 * holds no state.
 */
package dorlaza.iu.com.amlibrary.activities;

import res.LayoutRes;

import android.app.Activity;
import android.os.Bundle;

public class DRComplianceActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.activity_dr_compliance);

    }
}
