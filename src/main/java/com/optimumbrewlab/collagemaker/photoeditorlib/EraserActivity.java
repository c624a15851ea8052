/*
 * Hosts the eraser screen. onCreate sets up the toolbar and the undo and redo buttons, then adds
 * an EraserFragment built from the intent's extras. The fragment is added only on a fresh start,
 * because after a restore the fragment manager brings it back itself. Button clicks and Save go to
 * eraserFragment, and setUndoAlpha, setRedoAlpha and updateCounts let the caller update the
 * buttons. The static EraserFragment.isSaving flag hides Save and blocks a second save while one
 * runs.
 */
package com.optimumbrewlab.collagemaker.photoeditorlib;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.optimumbrewlab.collagemaker.R;

import unnamed.EraserFragment;
import unnamed.FullScreenActivity;

/** The eraser on the photo "img_path": EraserFragment with its tool footer, undo and redo, and Save. */
public class EraserActivity extends FullScreenActivity implements View.OnClickListener {

    public EraserFragment eraserFragment;
    private Button btnUndo;
    private Button btnRedo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eraser_activity);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        btnUndo = (Button) findViewById(R.id.btnUndo);
        btnRedo = (Button) findViewById(R.id.btnRedo);
        btnUndo.setOnClickListener(this);
        btnRedo.setOnClickListener(this);
        // Shows zero steps on both buttons before any history is reported.
        updateCounts(0, 0);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.eraserContainer, EraserFragment.newInstance(getIntent().getExtras())).commit();
        }
    }

    @Override
    public void onClick(View view) {
        // Any click that isn't btnUndo counts as redo, because btnRedo is the only other view
        // given this listener.
        if (view == btnUndo) {
            eraserFragment.undo();
        } else {
            eraserFragment.redo();
        }
    }

    public void setUndoAlpha(float alpha) {
        btnUndo.setAlpha(alpha);
    }

    public void setRedoAlpha(float alpha) {
        btnRedo.setAlpha(alpha);
    }

    /** The steps that undo and redo can take. */
    public void updateCounts(int undo, int redo) {
        btnUndo.setText(getString(R.string.eraser_undo, undo));
        btnRedo.setText(getString(R.string.eraser_redo, redo));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_eraser, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // This reruns only when the menu is prepared again, so Save's visibility follows isSaving
        // as it was at the last refresh.
        menu.findItem(R.id.action_save).setVisible(!EraserFragment.isSaving);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            // Starts no second PrepareSaveTask while a save is running, and the click is consumed
            // either way.
            if (!EraserFragment.isSaving) {
                // PrepareSaveTask is an inner class of EraserFragment, so it is created on that
                // fragment instance.
                eraserFragment.new PrepareSaveTask().execute();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
