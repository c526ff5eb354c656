/*
 * Host activity for the tests: applies an AppCompat theme before super.onCreate, builds the intent
 * helper on itself, and adds one ExampleFragment into the content view on a fresh start.
 */
package su.j2e.af.example;

import android.os.Bundle;

import su.j2e.af.base.AbsBaseActivity;
import su.j2e.af.system.CommonIntentHelper;
import su.j2e.af.system.CommonIntentHelperImp;

/**
 * The library's example: an app activity with the intent helpers and one fragment.
 */
public class ExampleActivity extends AbsBaseActivity {
    CommonIntentHelper mIntentHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        super.onCreate(savedInstanceState);
        mIntentHelper = new CommonIntentHelperImp(this, this, this);
        // Skipped on restore, when the fragment manager brings the fragment back itself.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ExampleFragment()).commit();
    }
}
