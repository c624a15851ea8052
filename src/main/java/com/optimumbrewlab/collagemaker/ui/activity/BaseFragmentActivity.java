/*
 * Hosts any BaseFragment passed as a Serializable extra. It gives the fragment its arguments from
 * a separate Bundle extra and adds it to the container only on a fresh start. The toolbar hides
 * its default title, toolBarTitle is exposed as a public field, and the Up arrow finishes the
 * activity.
 */
package com.optimumbrewlab.collagemaker.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.optimumbrewlab.collagemaker.R;

import unnamed.BaseFragment;

public class BaseFragmentActivity extends AppCompatActivity {

    // A Serializable fragment loses its arguments on the way: they travel as this Bundle extra.
    public static final String EXTRA_FRAGMENT_ARGS = "EXTRA_FRAGMENT_ARGS";

    public TextView toolBarTitle;

    /** Opens `fragment` here, with the argument "img_path" when `imagePath` isn't null. */
    public static Intent newIntent(Context context, BaseFragment fragment, String imagePath) {
        Intent intent = new Intent(context, BaseFragmentActivity.class);
        // This key must match the one onCreate reads back.
        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", fragment);
        // Without a path no argument Bundle is attached, so the fragment's arguments end up null.
        if (imagePath != null) {
            Bundle args = new Bundle();
            args.putString("img_path", imagePath);
            intent.putExtra(EXTRA_FRAGMENT_ARGS, args);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_fragment);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolBarTitle = (TextView) findViewById(R.id.toolBarTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // After a restore the fragment manager re-adds the fragment, so adding it here as well
        // would stack a duplicate.
        if (savedInstanceState == null) {
            BaseFragment fragment = (BaseFragment) getIntent().getSerializableExtra("EXTRA_FRAGMENT_SIGNUP");
            // An intent without a fragment closes the screen instead of leaving an empty
            // container.
            if (fragment == null) {
                finish();
                return;
            }
            fragment.setArguments(getIntent().getBundleExtra(EXTRA_FRAGMENT_ARGS));
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up just finishes this screen, which returns to whatever launched it.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
