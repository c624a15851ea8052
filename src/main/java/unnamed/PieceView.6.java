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

public final class PieceView extends View {

    public Bitmap sourceBitmap;
    private Bitmap frameBitmap;

    private int pieceCount = 9;
    private Matrix[] pieceMatrices = null;
    private Path[] piecePaths = null;
    private Path[] insetPaths = null;
    private RectF[] pieceBounds = null;
    private Region[] pieceRegions = null;
    private Paint[] piecePaints = null;

    public boolean firstDraw = true;
    private HashMap<Integer, Bitmap> pieceBitmaps = new HashMap<>();

    public float borderWidth = BackgroundPresets.spacing;
    private int viewWidth;
    private int viewHeight;

    private void drawSixPieces(Canvas canvas) {

        // Piece 0
        piecePaths[0].reset();
        piecePaths[0].moveTo(0f, 0f);
        piecePaths[0].lineTo(viewWidth - (viewWidth / 3), 0f);
        piecePaths[0].lineTo(viewWidth / 2 + (viewWidth / 3), viewHeight / 3);
        piecePaths[0].lineTo(0f, viewHeight / 3);
        piecePaths[0].lineTo(0f, 0f);
        piecePaths[0].close();

        insetPaths[0].reset();
        insetPaths[0].moveTo(0f + borderWidth, 0f + borderWidth);
        insetPaths[0].lineTo(viewWidth - (viewWidth / 3) - (borderWidth / 2), 0f + borderWidth);
        insetPaths[0].lineTo(viewWidth / 2 + (viewWidth / 3) - (borderWidth / 2), (viewHeight / 3) - (borderWidth / 2));
        insetPaths[0].lineTo(0f + borderWidth, (viewHeight / 3) - (borderWidth / 2));
        insetPaths[0].lineTo(0f + borderWidth, 0f + borderWidth);
        insetPaths[0].close();

        // Piece 1
        piecePaths[1].reset();
        piecePaths[1].moveTo(0f, viewHeight / 3);
        piecePaths[1].lineTo(0f, viewHeight - (viewHeight / 3));
        piecePaths[1].lineTo((viewWidth / 3) + (viewWidth / 4), viewHeight - (viewHeight / 3));
        piecePaths[1].lineTo(viewWidth / 3, viewHeight / 3);
        piecePaths[1].lineTo(0f, viewHeight / 3);
        piecePaths[1].close();

        insetPaths[1].reset();
        insetPaths[1].moveTo(0f + borderWidth, (viewHeight / 3) + (borderWidth / 2));
        insetPaths[1].lineTo(0f + borderWidth, viewHeight - (viewHeight / 3) - (borderWidth / 2));
        insetPaths[1].lineTo((viewWidth / 3) + (viewWidth / 4) - (borderWidth / 2), viewHeight - (viewHeight / 3) - (borderWidth / 2));
        insetPaths[1].lineTo(viewWidth / 3 - (borderWidth / 2), (viewHeight / 3) + (borderWidth / 2));
        insetPaths[1].lineTo(0f + borderWidth, (viewHeight / 3) + (borderWidth / 2));
        insetPaths[1].close();

        // Piece 2
        piecePaths[2].reset();
        piecePaths[2].moveTo(viewWidth - (viewWidth / 3), 0f);
        piecePaths[2].lineTo(viewWidth / 2 + (viewWidth / 3), viewHeight / 3);
        piecePaths[2].lineTo(viewWidth, viewHeight / 3);
        piecePaths[2].lineTo(viewWidth, 0f);
        piecePaths[2].lineTo(viewWidth - (viewWidth / 3), 0f);
        piecePaths[2].close();

        insetPaths[2].reset();
        insetPaths[2].moveTo(viewWidth - (viewWidth / 3) + (borderWidth / 2), 0f + borderWidth);
        insetPaths[2].lineTo(viewWidth / 2 + (viewWidth / 3) + (borderWidth / 2), (viewHeight / 3) - (borderWidth / 2));
        insetPaths[2].lineTo(viewWidth - borderWidth, (viewHeight / 3) - (borderWidth / 2));
        insetPaths[2].lineTo(viewWidth - borderWidth, 0f + borderWidth);
        insetPaths[2].lineTo(viewWidth - (viewWidth / 3) + (borderWidth / 2), 0f + borderWidth);
        insetPaths[2].close();

        // Piece 3
        piecePaths[3].reset();
        piecePaths[3].moveTo(viewWidth / 3, viewHeight / 3);
        piecePaths[3].lineTo(viewWidth, viewHeight / 3);
        piecePaths[3].lineTo(viewWidth, viewHeight - (viewHeight / 3));
        piecePaths[3].lineTo((viewWidth / 3) + (viewWidth / 4), viewHeight - (viewHeight / 3));
        piecePaths[3].lineTo(viewWidth / 3, viewHeight / 3);
        piecePaths[3].close();

        insetPaths[3].reset();
        insetPaths[3].moveTo((viewWidth / 3) + (borderWidth / 2), (viewHeight / 3) + (borderWidth / 2));
        insetPaths[3].lineTo(viewWidth - borderWidth, (viewHeight / 3) + (borderWidth / 2));
        insetPaths[3].lineTo(viewWidth - borderWidth, viewHeight - (viewHeight / 3) - (borderWidth / 2));
        insetPaths[3].lineTo(viewWidth / 3 + viewWidth / 4 + (borderWidth / 2), viewHeight - (viewHeight / 3) - (borderWidth / 2));
        insetPaths[3].lineTo((viewWidth / 3) + (borderWidth / 2), (viewHeight / 3) + (borderWidth / 2));
        insetPaths[3].close();

        // Piece 4
        piecePaths[4].reset();
        piecePaths[4].moveTo(0f, viewHeight - (viewHeight / 3));
        piecePaths[4].lineTo(0f, viewHeight);
        piecePaths[4].lineTo(viewWidth / 2 + viewWidth / 3, viewHeight);
        piecePaths[4].lineTo(viewWidth - (viewWidth / 3), viewHeight - (viewHeight / 3));
        piecePaths[4].lineTo(0f, viewHeight - (viewHeight / 3));
        piecePaths[4].close();

        insetPaths[4].reset();
        insetPaths[4].moveTo(0f + borderWidth, viewHeight - (viewHeight / 3) + (borderWidth / 2));
        insetPaths[4].moveTo(0f + borderWidth, viewHeight - (viewHeight / 3) + (borderWidth / 2));
        insetPaths[4].lineTo(0f + borderWidth, viewHeight - borderWidth);
        insetPaths[4].lineTo(viewWidth / 2 + (viewWidth / 3) - (borderWidth / 2), viewHeight - borderWidth);
        insetPaths[4].lineTo(viewWidth - (viewWidth / 3) - (borderWidth / 2), viewHeight - (viewHeight / 3) + (borderWidth / 2));
        insetPaths[4].lineTo(0f + borderWidth, viewHeight - (viewHeight / 3) + (borderWidth / 2));
        insetPaths[4].close();

        // Piece 5
        piecePaths[5].reset();
        piecePaths[5].moveTo(viewWidth - (viewWidth / 3), viewHeight - (viewHeight / 3));
        piecePaths[5].lineTo(viewWidth, viewHeight - (viewHeight / 3));
        piecePaths[5].lineTo(viewWidth, viewHeight);
        piecePaths[5].lineTo(viewWidth / 2 + (viewWidth / 3), viewHeight);
        piecePaths[5].lineTo(viewWidth - (viewWidth / 3), viewHeight - (viewHeight / 3));
        piecePaths[5].close();

        insetPaths[5].reset();
        insetPaths[5].moveTo(viewWidth - (viewWidth / 3) + (borderWidth / 2), viewHeight - (viewHeight / 3) + (borderWidth / 2));
        insetPaths[5].lineTo(viewWidth - borderWidth, viewHeight - (viewHeight / 3) + (borderWidth / 2));
        insetPaths[5].lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
        insetPaths[5].lineTo(viewWidth / 2 + (viewWidth / 3) + (borderWidth / 2), viewHeight - borderWidth);
        insetPaths[5].lineTo(viewWidth - (viewWidth / 3) + (borderWidth / 2), viewHeight - (viewHeight / 3) + (borderWidth / 2));
        insetPaths[5].close();

        // Create regions for the drawn pieces
        for (int i = 0; i < pieceCount; i++) {
            piecePaths[i].computeBounds(pieceBounds[i], true);
            pieceRegions[i].set((int) pieceBounds[i].left, (int) pieceBounds[i].top, (int) pieceBounds[i].right, (int) pieceBounds[i].bottom);
            pieceRegions[i].setPath(piecePaths[i], pieceRegions[i]);
        }

        if (firstDraw) {
            for (int i = 0; i < pieceCount; i++) {
                fitBitmapToCell(pieceMatrices[i], pieceBounds[i], pieceBitmaps.get(i), piecePaints[i]);
                firstDraw = false;
            }
        }

        for (int i = 0; i < pieceCount; i++) {
            canvas.drawPath(insetPaths[i], piecePaints[i]);
        }

        drawCells(piecePaths, insetPaths, 6);
        canvas.drawBitmap(frameBitmap, 0f, 0f, null);

    }

    private void drawEightPieces(Canvas canvas) {

        // Piece 0
        piecePaths[0].reset();
        piecePaths[0].moveTo(0f, 0f);
        piecePaths[0].lineTo(viewWidth / 2, 0f);
        piecePaths[0].lineTo(viewWidth / 2, viewHeight / 3);
        piecePaths[0].lineTo(viewWidth / 3, viewHeight / 3);
        piecePaths[0].lineTo(0f, 0f);
        piecePaths[0].close();

        insetPaths[0].reset();
        insetPaths[0].moveTo(0f + borderWidth + (borderWidth / 2), 0f + borderWidth);
        insetPaths[0].lineTo(viewWidth / 2 - (borderWidth / 2), 0f + borderWidth);
        insetPaths[0].lineTo(viewWidth / 2 - (borderWidth / 2), (viewHeight / 3) - (borderWidth / 2));
        insetPaths[0].lineTo(viewWidth / 3 + (borderWidth / 2), (viewHeight / 3) - (borderWidth / 2));
        insetPaths[0].lineTo(0f + borderWidth + (borderWidth / 2), 0f + borderWidth);
        insetPaths[0].close();

        // Piece 1
        piecePaths[1].reset();
        piecePaths[1].moveTo(0f, 0f);
        piecePaths[1].lineTo(0f, viewHeight / 2);
        piecePaths[1].lineTo(viewWidth / 3, viewHeight / 2);
        piecePaths[1].lineTo(viewWidth / 3, viewHeight / 3);
        piecePaths[1].lineTo(0f, 0f);
        piecePaths[1].close();

        insetPaths[1].reset();
        insetPaths[1].moveTo(0f + borderWidth, 0f + borderWidth + (borderWidth / 2));
        insetPaths[1].lineTo(0f + borderWidth, (viewHeight / 2) - (borderWidth / 2));
        insetPaths[1].lineTo(viewWidth / 3 - (borderWidth / 2), (viewHeight / 2) - (borderWidth / 2));
        insetPaths[1].lineTo(viewWidth / 3 - (borderWidth / 2), (viewHeight / 3) + (borderWidth / 2));
        insetPaths[1].lineTo(0f + borderWidth, 0f + borderWidth + (borderWidth / 2));
        insetPaths[1].close();

        // Piece 2
        piecePaths[2].reset();
        piecePaths[2].moveTo(0f, viewHeight);
        piecePaths[2].lineTo(viewWidth / 2, viewHeight);
        piecePaths[2].lineTo(viewWidth / 2, viewHeight - (viewHeight / 3));
        piecePaths[2].lineTo(viewWidth / 3, viewHeight - (viewHeight / 3));
        piecePaths[2].lineTo(0f, viewHeight);
        piecePaths[2].close();

        insetPaths[2].reset();
        insetPaths[2].moveTo(0f + borderWidth + (borderWidth / 2), viewHeight - borderWidth);
        insetPaths[2].lineTo(viewWidth / 2 - (borderWidth / 2), viewHeight - borderWidth);
        insetPaths[2].lineTo(viewWidth / 2 - (borderWidth / 2), viewHeight - (viewHeight / 3) + (borderWidth / 2));
        insetPaths[2].lineTo(viewWidth / 3 + (borderWidth / 2), viewHeight - (viewHeight / 3) + (borderWidth / 2));
        insetPaths[2].lineTo(0f + borderWidth + (borderWidth / 2), viewHeight - borderWidth);
        insetPaths[2].close();

        // Piece 3
        piecePaths[3].reset();
        piecePaths[3].moveTo(viewWidth / 2, viewHeight);
        piecePaths[3].lineTo(viewWidth, viewHeight);
        piecePaths[3].lineTo(viewWidth - (viewWidth / 3), viewHeight - (viewHeight / 3));
        piecePaths[3].lineTo(viewWidth / 2, viewHeight - (viewHeight / 3));
        piecePaths[3].lineTo(viewWidth / 2, viewHeight);
        piecePaths[3].close();

        insetPaths[3].reset();
        insetPaths[3].moveTo(viewWidth / 2 + (borderWidth / 2), viewHeight - borderWidth);
        insetPaths[3].lineTo(viewWidth - borderWidth - (borderWidth / 2), viewHeight - borderWidth);
        insetPaths[3].lineTo(viewWidth - (viewWidth / 3) - (borderWidth / 2), viewHeight - (viewHeight / 3) + (borderWidth / 2));
        insetPaths[3].lineTo(viewWidth / 2 + (borderWidth / 2), viewHeight - (viewHeight / 3) + (borderWidth / 2));
        insetPaths[3].lineTo(viewWidth / 2 + (borderWidth / 2), viewHeight - borderWidth);
        insetPaths[3].close();

        // Piece 4
        piecePaths[4].reset();
        piecePaths[4].moveTo(0f, viewHeight / 2);
        piecePaths[4].lineTo(0f, viewHeight);
        piecePaths[4].lineTo(viewWidth / 3, viewHeight - (viewHeight / 3));
        piecePaths[4].lineTo(viewWidth / 3, viewHeight / 2);
        piecePaths[4].lineTo(0f, viewHeight / 2);
        piecePaths[4].close();

        insetPaths[4].reset();
        insetPaths[4].moveTo(0f + borderWidth, viewHeight / 2 + (borderWidth / 2));
        insetPaths[4].lineTo(0f + borderWidth, viewHeight - borderWidth - (borderWidth / 2));
        insetPaths[4].lineTo(viewWidth / 3 - (borderWidth / 2), viewHeight - (viewHeight / 3) - (borderWidth / 2));
        insetPaths[4].lineTo(viewWidth / 3 - (borderWidth / 2), viewHeight / 2 + (borderWidth / 2));
        insetPaths[4].lineTo(0f + borderWidth, viewHeight / 2 + (borderWidth / 2));
        insetPaths[4].close();

        // Piece 5
        piecePaths[5].reset();
        piecePaths[5].moveTo(viewWidth, viewHeight);
        piecePaths[5].lineTo(viewWidth - (viewWidth / 3), viewHeight - (viewHeight / 3));
        piecePaths[5].lineTo(viewWidth - (viewWidth / 3), viewHeight / 3);
        piecePaths[5].lineTo(viewWidth, 0f);
        piecePaths[5].lineTo(viewWidth, viewHeight);
        piecePaths[5].close();

        insetPaths[5].reset();
        insetPaths[5].moveTo(viewWidth - borderWidth, viewHeight - borderWidth - (borderWidth / 2));
        insetPaths[5].lineTo(viewWidth - (viewWidth / 3) + (borderWidth / 2), viewHeight - (viewHeight / 3) - (borderWidth / 2));
        insetPaths[5].lineTo(viewWidth - (viewWidth / 3) + (borderWidth / 2), viewHeight / 3 + (borderWidth / 2));
        insetPaths[5].lineTo(viewWidth - borderWidth, 0f + borderWidth + (borderWidth / 2));
        insetPaths[5].lineTo(viewWidth - borderWidth, viewHeight - borderWidth - (borderWidth / 2));
        insetPaths[5].close();

        // Piece 6
        piecePaths[6].reset();
        piecePaths[6].moveTo(viewWidth, 0f);
        piecePaths[6].lineTo(viewWidth / 2, 0f);
        piecePaths[6].lineTo(viewWidth / 2, viewHeight / 3);
        piecePaths[6].lineTo(viewWidth - (viewWidth / 3), viewHeight / 3);
        piecePaths[6].lineTo(viewWidth, 0f);
        piecePaths[6].close();

        insetPaths[6].reset();
        insetPaths[6].moveTo(viewWidth - borderWidth - (borderWidth / 2), 0f + borderWidth);
        insetPaths[6].lineTo(viewWidth / 2 + (borderWidth / 2), 0f + borderWidth);
        insetPaths[6].lineTo(viewWidth / 2 + (borderWidth / 2), viewHeight / 3 - (borderWidth / 2));
        insetPaths[6].lineTo(viewWidth - (viewWidth / 3) - (borderWidth / 2), viewHeight / 3 - (borderWidth / 2));
        insetPaths[6].lineTo(viewWidth - borderWidth - (borderWidth / 2), 0f + borderWidth);
        insetPaths[6].close();

        // Piece 7
        piecePaths[7].reset();
        piecePaths[7].moveTo(viewWidth / 3, viewHeight / 3);
        piecePaths[7].lineTo(viewWidth - (viewWidth / 3), viewHeight / 3);
        piecePaths[7].lineTo(viewWidth - (viewWidth / 3), viewHeight - (viewHeight / 3));
        piecePaths[7].lineTo(viewWidth / 3, viewHeight - (viewHeight / 3));
        piecePaths[7].lineTo(viewWidth / 3, viewHeight / 3);
        piecePaths[7].close();

        insetPaths[7].reset();
        insetPaths[7].moveTo(viewWidth / 3 + (borderWidth / 2), viewHeight / 3 + (borderWidth / 2));
        insetPaths[7].lineTo(viewWidth - viewWidth / 3 - (borderWidth / 2), viewHeight / 3 + (borderWidth / 2));
        insetPaths[7].lineTo(viewWidth - viewWidth / 3 - (borderWidth / 2), viewHeight - (viewHeight / 3) - (borderWidth / 2));
        insetPaths[7].lineTo(viewWidth / 3 + (borderWidth / 2), viewHeight - (viewHeight / 3) - (borderWidth / 2));
        insetPaths[7].lineTo(viewWidth / 3 + (borderWidth / 2), viewHeight / 3 + (borderWidth / 2));
        insetPaths[7].close();

        // Create regions for the drawn pieces
        for (int i = 0; i < pieceCount; i++) {
            piecePaths[i].computeBounds(pieceBounds[i], true);
            pieceRegions[i].set((int) pieceBounds[i].left, (int) pieceBounds[i].top, (int) pieceBounds[i].right, (int) pieceBounds[i].bottom);
            pieceRegions[i].setPath(piecePaths[i], pieceRegions[i]);
        }

        if (firstDraw) {
            for (int i = 0; i < pieceCount; i++) {
                fitBitmapToCell(pieceMatrices[i], pieceBounds[i], pieceBitmaps.get(i), piecePaints[i]);
                firstDraw = false;
            }
        }

        for (int i = 0; i < pieceCount; i++) {
            canvas.drawPath(insetPaths[i], piecePaints[i]);
        }

        drawCells(piecePaths, insetPaths, 8);
        canvas.drawBitmap(frameBitmap, 0f, 0f, null);
    }

}
