package unnamed;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.View;

import java.util.HashMap;

/**
 *
 * custom view to display selected photo grid and selected photos
 *
 */
public final class PieceView extends View {

    public Bitmap outputBitmap;
    private Bitmap frameBitmap;                         // frame drawn over the pieces
    private int borderColorIndex;
    private int gridGap;
    private int backgroundColor;
    private int padding;
    private int pieceCount = 9;                         // default is nine pieces
    public boolean firstDraw = true;                    // bitmaps still have to be fitted into the cells
    private int viewWidth, viewHeight;                  // view width and height

    private Matrix[] pieceMatrices = null;              // pieces display matrix arrays for each cell
    private Path[] piecePaths = null;                   // paths for all cells
    private Path[] insetPaths = null;                   // inset cell paths
    private RectF[] pieceBounds = null;                 // boundary for each cell
    private Region[] pieceRegions = null;               // region for all paths
    private Paint[] piecePaints = null;                 // paints for all cells

    private HashMap<Integer, Bitmap> pieceBitmaps = new HashMap<>();      // bitmaps for pieces
    public float borderWidth = BackgroundPresets.spacing;               // border width

    /**
     *
     * wide layout
     *
     */
    private void drawWideLayout(Canvas canvas) {

        // setup wide layout piece drawing paths

        // piece 1, upper left
        piecePaths[0].reset();
        piecePaths[0].moveTo(0, 0);
        piecePaths[0].lineTo(viewWidth - viewWidth / 4, 0);
        piecePaths[0].lineTo(viewWidth / 4, viewHeight / 2);
        piecePaths[0].lineTo(0, viewHeight / 2);
        piecePaths[0].lineTo(0, 0);
        piecePaths[0].close();

        // inset path 1
        insetPaths[0].reset();
        insetPaths[0].moveTo(0 + borderWidth, 0 + borderWidth);
        insetPaths[0].lineTo(viewWidth - viewWidth / 4 - borderWidth, 0 + borderWidth);
        insetPaths[0].lineTo(viewWidth / 4 - borderWidth, viewHeight / 2 - borderWidth / 2f);
        insetPaths[0].lineTo(0 + borderWidth, viewHeight / 2 - borderWidth / 2f);
        insetPaths[0].lineTo(0 + borderWidth, 0 + borderWidth);
        insetPaths[0].close();


        // piece 2, lower left
        piecePaths[1].reset();
        piecePaths[1].moveTo(0, viewHeight);
        piecePaths[1].lineTo(0, viewHeight / 2);
        piecePaths[1].lineTo(viewWidth - viewWidth / 4, viewHeight / 2);
        piecePaths[1].lineTo(viewWidth / 4, viewHeight);
        piecePaths[1].lineTo(0, viewHeight);
        piecePaths[1].close();

        // inset path 2
        insetPaths[1].reset();
        insetPaths[1].moveTo(0 + borderWidth, viewHeight - borderWidth);
        insetPaths[1].lineTo(0 + borderWidth, viewHeight / 2 + borderWidth / 2f);
        insetPaths[1].lineTo(viewWidth - viewWidth / 4 - borderWidth, viewHeight / 2 + borderWidth / 2f);
        insetPaths[1].lineTo(viewWidth / 4 - borderWidth, viewHeight - borderWidth);
        insetPaths[1].lineTo(0 + borderWidth, viewHeight - borderWidth);
        insetPaths[1].close();


        // piece 3, upper right
        piecePaths[2].reset();
        piecePaths[2].moveTo(viewWidth, 0);
        piecePaths[2].lineTo(viewWidth, viewHeight / 2);
        piecePaths[2].lineTo(viewWidth / 4, viewHeight / 2);
        piecePaths[2].lineTo(viewWidth - viewWidth / 4, 0);
        piecePaths[2].lineTo(viewWidth, 0);
        piecePaths[2].close();
        // inset path 3
        insetPaths[2].reset();
        insetPaths[2].moveTo(viewWidth - borderWidth, 0 + borderWidth);
        insetPaths[2].lineTo(viewWidth - borderWidth, viewHeight / 2 - borderWidth / 2f);
        insetPaths[2].lineTo(viewWidth / 4 + borderWidth, viewHeight / 2 - borderWidth / 2f);
        insetPaths[2].lineTo(viewWidth - viewWidth / 4 + borderWidth, 0 + borderWidth);
        insetPaths[2].lineTo(viewWidth - borderWidth, 0 + borderWidth);
        insetPaths[2].close();


        // piece 4, lower right
        piecePaths[3].reset();
        piecePaths[3].moveTo(viewWidth, viewHeight);
        piecePaths[3].lineTo(viewWidth / 4, viewHeight);
        piecePaths[3].lineTo(viewWidth - viewWidth / 4, viewHeight / 2);
        piecePaths[3].lineTo(viewWidth, viewHeight / 2);
        piecePaths[3].lineTo(viewWidth, viewHeight);
        piecePaths[3].close();
        // inset path 4
        insetPaths[3].reset();
        insetPaths[3].moveTo(viewWidth - borderWidth, viewHeight - borderWidth);
        insetPaths[3].lineTo(viewWidth / 4 + borderWidth, viewHeight - borderWidth);
        insetPaths[3].lineTo(viewWidth - viewWidth / 4 + borderWidth, viewHeight / 2 + borderWidth / 2f);
        insetPaths[3].lineTo(viewWidth - borderWidth, viewHeight / 2 + borderWidth / 2f);
        insetPaths[3].lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
        insetPaths[3].close();

        // check paths region
        for (int i = 0; i < pieceCount; i++) {
            piecePaths[i].computeBounds(pieceBounds[i], true);
            pieceRegions[i].set((int) pieceBounds[i].left, (int) pieceBounds[i].top,
                    (int) pieceBounds[i].right, (int) pieceBounds[i].bottom);
            pieceRegions[i].setPath(piecePaths[i], pieceRegions[i]);
        }

        // fill pieces' cell
        if (firstDraw) {
            for (int i = 0; i < pieceCount; i++) {
                // fit bitmap into cell
                fitBitmapToCell(pieceMatrices[i], pieceBounds[i], pieceBitmaps.get(i), piecePaints[i]);
            }
            firstDraw = false;
        }

        // display pieces
        for (int i = 0; i < pieceCount; i++) {
            canvas.drawPath(insetPaths[i], piecePaints[i]);
        }

        // draw overlay cells
        drawCells(piecePaths, insetPaths, 4);

        // draw frame
        canvas.drawBitmap(frameBitmap, 0, 0, null);

    }

    /**
     *
     * drawing diamond layout
     *
     */
    private void drawDiamondLayout(Canvas canvas) {
        // setup paths

        // path 1
        piecePaths[0].reset();
        piecePaths[0].moveTo(0, 0);
        piecePaths[0].lineTo(viewWidth / 2, 0);
        piecePaths[0].lineTo(0, viewHeight / 2);
        piecePaths[0].lineTo(0, 0);
        piecePaths[0].close();

        // inset path 1
        insetPaths[0].reset();
        insetPaths[0].moveTo(borderWidth, borderWidth);
        insetPaths[0].lineTo(viewWidth / 2 - borderWidth, 0 + borderWidth);
        insetPaths[0].lineTo(0 + borderWidth, viewHeight / 2 - borderWidth);
        insetPaths[0].lineTo(0 + borderWidth, 0 + borderWidth);
        insetPaths[0].close();

        // path 2
        piecePaths[1].reset();
        piecePaths[1].moveTo(0, viewHeight);
        piecePaths[1].lineTo(0, viewHeight / 2);
        piecePaths[1].lineTo(viewWidth / 2, viewHeight);
        piecePaths[1].lineTo(0, viewHeight);
        piecePaths[1].close();

        // inset path 2
        insetPaths[1].reset();
        insetPaths[1].moveTo(0 + borderWidth, viewHeight - borderWidth);
        insetPaths[1].lineTo(0 + borderWidth, viewHeight / 2 + borderWidth);
        insetPaths[1].lineTo(viewWidth / 2 - borderWidth, viewHeight - borderWidth);
        insetPaths[1].lineTo(0 + borderWidth, viewHeight - borderWidth);
        insetPaths[1].close();

        // path 3
        piecePaths[2].reset();
        piecePaths[2].moveTo(viewWidth, 0);
        piecePaths[2].lineTo(viewWidth / 2, 0);
        piecePaths[2].lineTo(viewWidth, viewHeight / 2);
        piecePaths[2].lineTo(viewWidth, 0);
        piecePaths[2].close();

        // inset path 3
        insetPaths[2].reset();
        insetPaths[2].moveTo(viewWidth - borderWidth, 0 + borderWidth);
        insetPaths[2].lineTo(viewWidth / 2 + borderWidth, 0 + borderWidth);
        insetPaths[2].lineTo(viewWidth - borderWidth, viewHeight / 2 - borderWidth);
        insetPaths[2].lineTo(viewWidth - borderWidth, 0 + borderWidth);
        insetPaths[2].close();

        // path 4
        piecePaths[3].reset();
        piecePaths[3].moveTo(viewWidth, viewHeight);
        piecePaths[3].lineTo(viewWidth, viewHeight / 2);
        piecePaths[3].lineTo(viewWidth / 2, viewHeight);
        piecePaths[3].lineTo(viewWidth, viewHeight);
        piecePaths[3].close();

        // inset path 4
        insetPaths[3].reset();
        insetPaths[3].moveTo(viewWidth - borderWidth, viewHeight - borderWidth);
        insetPaths[3].lineTo(viewWidth - borderWidth, viewHeight / 2 + borderWidth);
        insetPaths[3].lineTo(viewWidth / 2 + borderWidth, viewHeight - borderWidth);
        insetPaths[3].lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
        insetPaths[3].close();

        // path 5
        piecePaths[4].reset();
        piecePaths[4].moveTo(viewWidth / 2, 0);
        piecePaths[4].lineTo(0, viewHeight / 2);
        piecePaths[4].lineTo(viewWidth / 2, viewHeight);
        piecePaths[4].lineTo(viewWidth, viewHeight / 2);
        piecePaths[4].lineTo(viewWidth / 2, 0);
        piecePaths[4].close();

        // inset path 5
        insetPaths[4].reset();
        insetPaths[4].moveTo(viewWidth / 2 + borderWidth / 4f, 0 + borderWidth);
        insetPaths[4].lineTo(0 + borderWidth, viewHeight / 2 - borderWidth / 4f);
        insetPaths[4].lineTo(viewWidth / 2 + borderWidth / 4f, viewHeight - borderWidth);
        insetPaths[4].lineTo(viewWidth - borderWidth, viewHeight / 2 + borderWidth / 4f);
        insetPaths[4].lineTo(viewWidth / 2 + borderWidth / 4f, 0 + borderWidth);
        insetPaths[4].close();


        // check paths region
        for (int i = 0; i < pieceCount; i++) {
            piecePaths[i].computeBounds(pieceBounds[i], true);
            pieceRegions[i].set((int) pieceBounds[i].left, (int) pieceBounds[i].top,
                    (int) pieceBounds[i].right, (int) pieceBounds[i].bottom);
            pieceRegions[i].setPath(piecePaths[i], pieceRegions[i]);
        }

        // fill pieces' cell
        if (firstDraw) {
            for (int i = 0; i < pieceCount; i++) {
                // fit bitmap into cell
                fitBitmapToCell(pieceMatrices[i], pieceBounds[i], pieceBitmaps.get(i), piecePaints[i]);
            }
            firstDraw = false;
        }

        // display pieces
        for (int i = 0; i < pieceCount; i++) {
            canvas.drawPath(insetPaths[i], piecePaints[i]);
        }

        // draw overlay cells
        drawCells(piecePaths, insetPaths, 5);

        // draw frame
        canvas.drawBitmap(frameBitmap, 0, 0, null);
    }

    /**
     *
     * drawing skew layout
     *
     */
    private void drawSkewLayout(Canvas canvas) {
        // setup paths

        // path 1
        piecePaths[0].reset();
        piecePaths[0].moveTo(0, 0);
        piecePaths[0].lineTo(viewWidth / 2, 0);
        piecePaths[0].lineTo(viewWidth / 4, viewHeight / 2);
        piecePaths[0].lineTo(0, viewHeight / 2);
        piecePaths[0].lineTo(0, 0);
        piecePaths[0].close();

        // inset path 1
        insetPaths[0].reset();
        insetPaths[0].moveTo(borderWidth, borderWidth);
        insetPaths[0].lineTo(viewWidth / 2 - borderWidth / 2f, 0 + borderWidth);
        insetPaths[0].lineTo(viewWidth / 4 - borderWidth / 2f, viewHeight / 2 - borderWidth / 2f);
        insetPaths[0].lineTo(0 + borderWidth, viewHeight / 2 - borderWidth / 2f);
        insetPaths[0].lineTo(0 + borderWidth, 0 + borderWidth);
        insetPaths[0].close();

        // path 2
        piecePaths[1].reset();
        piecePaths[1].moveTo(0, viewHeight / 2);
        piecePaths[1].lineTo(0, viewHeight);
        piecePaths[1].lineTo(viewWidth / 2, viewHeight);
        piecePaths[1].lineTo(viewWidth / 4, viewHeight / 2);
        piecePaths[1].lineTo(0, viewHeight / 2);
        piecePaths[1].close();

        // inset path 2
        insetPaths[1].reset();
        insetPaths[1].moveTo(0 + borderWidth, viewHeight / 2 + borderWidth);
        insetPaths[1].lineTo(0 + borderWidth, viewHeight - borderWidth);
        insetPaths[1].lineTo(viewWidth / 2 - borderWidth / 2f, viewHeight - borderWidth);
        insetPaths[1].lineTo(viewWidth / 4 - borderWidth / 2f, viewHeight / 2 + borderWidth / 2f);
        insetPaths[1].lineTo(0 + borderWidth, viewHeight / 2 + borderWidth / 2f);
        insetPaths[1].close();

        // path 3
        piecePaths[2].reset();
        piecePaths[2].moveTo(viewWidth, 0);
        piecePaths[2].lineTo(viewWidth / 2, 0);
        piecePaths[2].lineTo(viewWidth / 2 + viewWidth / 4, viewHeight / 2);
        piecePaths[2].lineTo(viewWidth, viewHeight / 2);
        piecePaths[2].lineTo(viewWidth, 0);
        piecePaths[2].close();

        // inset path 3
        insetPaths[2].reset();
        insetPaths[2].moveTo(viewWidth - borderWidth, 0 + borderWidth);
        insetPaths[2].lineTo(viewWidth / 2 + borderWidth / 2f, 0 + borderWidth);
        insetPaths[2].lineTo(viewWidth / 2 + viewWidth / 4 + borderWidth / 2f, viewHeight / 2 - borderWidth / 2f);
        insetPaths[2].lineTo(viewWidth - borderWidth, viewHeight / 2 - borderWidth / 2f);
        insetPaths[2].lineTo(viewWidth - borderWidth, 0 + borderWidth);
        insetPaths[2].close();

        // path 4
        piecePaths[3].reset();
        piecePaths[3].moveTo(viewWidth / 2, viewHeight);
        piecePaths[3].lineTo(viewWidth, viewHeight);
        piecePaths[3].lineTo(viewWidth, viewHeight / 2);
        piecePaths[3].lineTo(viewWidth / 2 + viewWidth / 4, viewHeight / 2);
        piecePaths[3].lineTo(viewWidth / 2, viewHeight);
        piecePaths[3].close();

        // inset path 4
        insetPaths[3].reset();
        insetPaths[3].moveTo(viewWidth / 2 + borderWidth / 2f, viewHeight - borderWidth);
        insetPaths[3].lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
        insetPaths[3].lineTo(viewWidth - borderWidth, viewHeight / 2 + borderWidth / 2f);
        insetPaths[3].lineTo(viewWidth / 2 + viewWidth / 4 + borderWidth / 2f, viewHeight / 2 + borderWidth / 2f);
        insetPaths[3].lineTo(viewWidth / 2 + borderWidth / 2f, viewHeight - borderWidth);
        insetPaths[3].close();

        // path 5
        piecePaths[4].reset();
        piecePaths[4].moveTo(viewWidth / 4, viewHeight / 2);
        piecePaths[4].lineTo(viewWidth / 2, 0);
        piecePaths[4].lineTo(viewWidth / 2 + viewWidth / 4, viewHeight / 2);
        piecePaths[4].lineTo(viewWidth / 2, viewHeight);
        piecePaths[4].lineTo(viewWidth / 4, viewHeight / 2);
        piecePaths[4].close();

        // inset path 5
        insetPaths[4].reset();
        insetPaths[4].moveTo(viewWidth / 4 + borderWidth / 4f, viewHeight / 2 + borderWidth / 4f);
        insetPaths[4].lineTo(viewWidth / 2 + borderWidth / 6f, 0 + borderWidth);
        insetPaths[4].lineTo(viewWidth / 2 + viewWidth / 4 - borderWidth / 4f, viewHeight / 2 + borderWidth / 4f);
        insetPaths[4].lineTo(viewWidth / 2 + borderWidth / 6f, viewHeight - borderWidth);
        insetPaths[4].lineTo(viewWidth / 4 + borderWidth / 4f, viewHeight / 2 + borderWidth / 4f);
        insetPaths[4].close();


        // check paths region
        for (int i = 0; i < pieceCount; i++) {
            piecePaths[i].computeBounds(pieceBounds[i], true);
            pieceRegions[i].set((int) pieceBounds[i].left, (int) pieceBounds[i].top,
                    (int) pieceBounds[i].right, (int) pieceBounds[i].bottom);
            pieceRegions[i].setPath(piecePaths[i], pieceRegions[i]);
        }

        // fill pieces' cell
        if (firstDraw) {
            for (int i = 0; i < pieceCount; i++) {
                // fit bitmap into cell
                fitBitmapToCell(pieceMatrices[i], pieceBounds[i], pieceBitmaps.get(i), piecePaints[i]);
            }
            firstDraw = false;
        }

        // display pieces
        for (int i = 0; i < pieceCount; i++) {
            canvas.drawPath(insetPaths[i], piecePaints[i]);
        }

        // draw overlay cells
        drawCells(piecePaths, insetPaths, 5);

        // draw frame
        canvas.drawBitmap(frameBitmap, 0, 0, null);
    }

    /**
     *
     * drawing taper layout
     *
     */
    private void drawTaperLayout(Canvas canvas) {
        // setup paths

        // path 1
        piecePaths[0].reset();
        piecePaths[0].moveTo(0, 0);
        piecePaths[0].lineTo(viewWidth - viewWidth / 3, 0);
        piecePaths[0].lineTo(viewWidth / 2, viewHeight / 2);
        piecePaths[0].lineTo(0, viewHeight / 2);
        piecePaths[0].lineTo(0, 0);
        piecePaths[0].close();

        // inset path 1
        insetPaths[0].reset();
        insetPaths[0].moveTo(borderWidth, borderWidth);
        insetPaths[0].lineTo(viewWidth - viewWidth / 3 - borderWidth / 2f, 0 + borderWidth);
        insetPaths[0].lineTo(viewWidth / 2 - borderWidth / 2f, viewHeight / 2 - borderWidth / 2f);
        insetPaths[0].lineTo(0 + borderWidth, viewHeight / 2 - borderWidth / 2f);
        insetPaths[0].lineTo(0 + borderWidth, 0 + borderWidth);
        insetPaths[0].close();

        // path 2
        piecePaths[1].reset();
        piecePaths[1].moveTo(0, viewHeight / 2);
        piecePaths[1].lineTo(0, viewHeight);
        piecePaths[1].lineTo(viewWidth / 3, viewHeight);
        piecePaths[1].lineTo(viewWidth / 4, viewHeight / 2);
        piecePaths[1].lineTo(0, viewHeight / 2);
        piecePaths[1].close();

        // inset path 2
        insetPaths[1].reset();
        insetPaths[1].moveTo(0 + borderWidth, viewHeight / 2 + borderWidth / 2f);
        insetPaths[1].lineTo(0 + borderWidth, viewHeight - borderWidth);
        insetPaths[1].lineTo(viewWidth / 3 - borderWidth / 2f, viewHeight - borderWidth);
        insetPaths[1].lineTo(viewWidth / 4 - borderWidth / 2f, viewHeight / 2 + borderWidth / 2f);
        insetPaths[1].lineTo(viewWidth / 4 - borderWidth / 2f, viewHeight / 2 + borderWidth / 2f);
        insetPaths[1].lineTo(0 + borderWidth, viewHeight / 2 + borderWidth / 2f);
        insetPaths[1].close();

        // path 3
        piecePaths[2].reset();
        piecePaths[2].moveTo(viewWidth, 0);
        piecePaths[2].lineTo(viewWidth - viewWidth / 3, 0);
        piecePaths[2].lineTo(viewWidth / 2, viewHeight / 2);
        piecePaths[2].lineTo(viewWidth, viewHeight / 2);
        piecePaths[2].lineTo(viewWidth, 0);
        piecePaths[2].close();

        // inset path 3
        insetPaths[2].reset();
        insetPaths[2].moveTo(viewWidth - borderWidth, 0 + borderWidth);
        insetPaths[2].lineTo(viewWidth - viewWidth / 3 + borderWidth / 2f, 0 + borderWidth);
        insetPaths[2].lineTo(viewWidth / 2 + borderWidth / 2f, viewHeight / 2 - borderWidth / 2f);
        insetPaths[2].lineTo(viewWidth - borderWidth, viewHeight / 2 - borderWidth / 2f);
        insetPaths[2].lineTo(viewWidth - borderWidth, 0 + borderWidth);
        insetPaths[2].close();

        // path 4
        piecePaths[3].reset();
        piecePaths[3].moveTo(viewWidth, viewHeight);
        piecePaths[3].lineTo(viewWidth - viewWidth / 3, viewHeight);
        piecePaths[3].lineTo(viewWidth / 2 + viewWidth / 4, viewHeight / 2);
        piecePaths[3].lineTo(viewWidth, viewHeight / 2);
        piecePaths[3].lineTo(viewWidth, viewHeight);
        piecePaths[3].close();

        // inset path 4
        insetPaths[3].reset();
        insetPaths[3].moveTo(viewWidth - borderWidth, viewHeight - borderWidth);
        insetPaths[3].lineTo(viewWidth - viewWidth / 3 + borderWidth / 2f, viewHeight - borderWidth);
        insetPaths[3].lineTo(viewWidth / 2 + viewWidth / 4 + borderWidth / 2f, viewHeight / 2 + borderWidth / 2f);
        insetPaths[3].lineTo(viewWidth - borderWidth, viewHeight / 2 + borderWidth / 2f);
        insetPaths[3].lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
        insetPaths[3].close();

        // path 5
        piecePaths[4].reset();
        piecePaths[4].moveTo(viewWidth / 4, viewHeight / 2);
        piecePaths[4].lineTo(viewWidth / 3, viewHeight);
        piecePaths[4].lineTo(viewWidth - viewWidth / 3, viewHeight);
        piecePaths[4].lineTo(viewWidth / 2 + viewWidth / 4, viewHeight / 2);
        piecePaths[4].lineTo(viewWidth / 4, viewHeight / 2);
        piecePaths[4].close();

        // inset path 5
        insetPaths[4].reset();
        insetPaths[4].moveTo(viewWidth / 4 + borderWidth / 2f, viewHeight / 2 + borderWidth / 2f);
        insetPaths[4].lineTo(viewWidth / 3 + borderWidth / 2f, viewHeight - borderWidth);
        insetPaths[4].lineTo(viewWidth - viewWidth / 3 - borderWidth / 2f, viewHeight - borderWidth);
        insetPaths[4].lineTo(viewWidth / 2 + viewWidth / 4 - borderWidth / 2f, viewHeight / 2 + borderWidth / 2f);
        insetPaths[4].lineTo(viewWidth / 4 + borderWidth / 2f, viewHeight / 2 + borderWidth / 2f);
        insetPaths[4].close();

        // check paths region
        for (int i = 0; i < pieceCount; i++) {
            piecePaths[i].computeBounds(pieceBounds[i], true);
            pieceRegions[i].set((int) pieceBounds[i].left, (int) pieceBounds[i].top,
                    (int) pieceBounds[i].right, (int) pieceBounds[i].bottom);
            pieceRegions[i].setPath(piecePaths[i], pieceRegions[i]);
        }

        // fill pieces' cell
        if (firstDraw) {
            for (int i = 0; i < pieceCount; i++) {
                // fit bitmap into cell
                fitBitmapToCell(pieceMatrices[i], pieceBounds[i], pieceBitmaps.get(i), piecePaints[i]);
            }
            firstDraw = false;
        }

        // display pieces
        for (int i = 0; i < pieceCount; i++) {
            canvas.drawPath(insetPaths[i], piecePaints[i]);
        }

        // draw overlay cells
        drawCells(piecePaths, insetPaths, 5);

        // draw frame
        canvas.drawBitmap(frameBitmap, 0, 0, null);
    }

}
