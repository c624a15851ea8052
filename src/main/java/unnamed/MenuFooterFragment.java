/*
 * newInstance stores the listener, and onViewCreated wires every button and both sliders to it,
 * then selects erase as the starting tool. The slider values start from EraserFragment's static
 * brush size, offset and tolerance. Clicking a tool calls its mode setter on the listener, then
 * showTool re-marks the buttons and switches the size slider between brush size and tolerance.
 * Background and reset act on the listener without changing the marked tool.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.optimumbrewlab.collagemaker.R;

/**
 * The eraser's tool footer: erase, restore, magic erase, lasso, zoom/pan; the brush size slider
 * (the colour tolerance in magic erase) and the brush offset slider; background and reset.
 */
public class MenuFooterFragment<L extends EraserToolListener & EraserOptionListener & EraserHistoryListener>
        extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Only these buttons are dimmed and marked by showTool; the background and reset buttons are
     * left out so they are never marked.
     */
    private static final int[] TOOLS = {R.id.btnErase, R.id.btnRestore, R.id.btnMagic, R.id.btnLasso, R.id.btnZoom};

    public L listener;
    /**
     * Starts false, so the first background tap shows R.color.eraser_bg and the next passes 0.
     */
    private boolean bgShown;
    /** The size slider is the tolerance: it re-fills once it is let go, not at each step. */
    private boolean showsTolerance;
    private SeekBar seekSize;
    private TextView txtSize;

    public static <L extends EraserToolListener & EraserOptionListener & EraserHistoryListener> MenuFooterFragment<L> newInstance(L listener) {
        MenuFooterFragment<L> fragment = new MenuFooterFragment<>();
        fragment.listener = listener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.eraser_fragment_menu_footer, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (int id : TOOLS) {
            view.findViewById(id).setOnClickListener(this);
        }
        view.findViewById(R.id.btnBg).setOnClickListener(this);
        view.findViewById(R.id.btnReset).setOnClickListener(this);
        txtSize = view.findViewById(R.id.txtSize);
        seekSize = view.findViewById(R.id.seekSize);
        // Progress 0 stands for brush size 20, so brushSize 50 gives progress 30. The value is set
        // before the change listener is attached, so this first value is not reported back.
        seekSize.setProgress((int) EraserFragment.brushSize - 20);
        seekSize.setOnSeekBarChangeListener(this);
        SeekBar seekOffset = view.findViewById(R.id.seekOffset);
        // Offset progress is in pixels as it stands, with no shift.
        seekOffset.setProgress(EraserFragment.touchOffsetY);
        seekOffset.setOnSeekBarChangeListener(this);
        // Unlike the two setProgress calls above, this one runs with the listener attached, so a
        // changed brush-size progress reaches onSizeChanged with fromUser false.
        showTool(R.id.btnErase);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnErase:
                listener.setEraseMode();
                break;
            case R.id.btnRestore:
                listener.setRestoreMode();
                break;
            case R.id.btnMagic:
                listener.setPickMode();
                break;
            case R.id.btnLasso:
                listener.setSelectMode();
                break;
            case R.id.btnZoom:
                listener.setZoomMode();
                break;
            case R.id.btnBg:
                bgShown = !bgShown;
                listener.onBgChanged(bgShown ? R.color.eraser_bg : 0);
                // Returning here skips showTool, so the marked tool and the slider's meaning stay
                // as they were.
                return;
            case R.id.btnReset:
                listener.resetEraseLayer();
                return;
        }
        showTool(view.getId());
    }

    /** Marks the chosen tool; the size slider shows the tolerance in magic erase, the brush size in the others. */
    private void showTool(int toolId) {
        for (int id : TOOLS) {
            getView().findViewById(id).setAlpha(id == toolId ? 1f : 0.5f);
        }
        // Zoom leaves showsTolerance and the slider unchanged, so after magic erase and then zoom
        // the slider still shows the tolerance.
        if (toolId != R.id.btnZoom) {
            showsTolerance = toolId == R.id.btnMagic;
            txtSize.setText(showsTolerance ? R.string.eraser_tolerance : R.string.eraser_size);
            // A change made here reaches onProgressChanged with fromUser false, so the new tool's
            // value is passed to onSizeChanged even in magic erase. For example, switching to
            // magic erase with colorTolerance 30 sends 30.
            seekSize.setProgress(showsTolerance ? EraserFragment.colorTolerance : (int) EraserFragment.brushSize - 20);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.seekOffset) {
            listener.setOffsetY(progress);
        } else if (!fromUser || !showsTolerance) {
            listener.onSizeChanged(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The seekSize check keeps releases of the offset slider out, since that slider already
        // reports at each step.
        if (seekBar == seekSize && showsTolerance) {
            listener.onSizeChanged(seekBar.getProgress());
        }
    }
}
