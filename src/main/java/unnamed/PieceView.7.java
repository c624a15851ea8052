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
    public float borderWidth = BackgroundPresets.spacing;
    public boolean firstDraw = true;

    private Bitmap frameBitmap;
    private HashMap<Integer, Bitmap> pieceBitmaps = new HashMap<>();
    private int viewWidth, viewHeight;
    private int pieceCount = 9;
    private Matrix[] pieceMatrices = null;
    private Path[] piecePaths = null, insetPaths = null;
    private RectF[] pieceBounds = null;
    private Region[] pieceRegions = null;
    private Paint[] piecePaints = null;

    // Eight triangles meeting at the centre of the view, each with an inset copy drawn inside it.
    private void drawHalfWedges(Canvas canvas) {

        piecePaths[0].reset();
        piecePaths[0].moveTo(0, 0);
        piecePaths[0].lineTo(viewWidth / 2, 0);
        piecePaths[0].lineTo(viewWidth / 2, viewHeight / 2);
        piecePaths[0].lineTo(0, 0);
        piecePaths[0].close();

        insetPaths[0].reset();
        insetPaths[0].moveTo(0 + borderWidth, 0 + borderWidth/2);
        insetPaths[0].lineTo(viewWidth / 2 - borderWidth/4, 0 + borderWidth/2);
        insetPaths[0].lineTo(viewWidth / 2 - borderWidth/4, viewHeight / 2 - borderWidth / 2);
        insetPaths[0].lineTo(0 + borderWidth, 0 + borderWidth/2);
        insetPaths[0].close();

        piecePaths[1].reset();
        piecePaths[1].moveTo(viewWidth / 2, 0);
        piecePaths[1].lineTo(viewWidth / 2, viewHeight / 2);
        piecePaths[1].lineTo(viewWidth, 0);
        piecePaths[1].lineTo(viewWidth / 2, 0);
        piecePaths[1].close();

        insetPaths[1].reset();
        insetPaths[1].moveTo(viewWidth / 2 + borderWidth/4, 0 + borderWidth/2);
        insetPaths[1].lineTo(viewWidth / 2 + borderWidth/4, viewHeight / 2 - borderWidth);
        insetPaths[1].lineTo(viewWidth - borderWidth/2, 0 + borderWidth/2);
        insetPaths[1].lineTo(viewWidth / 2 + borderWidth/4, 0 + borderWidth/2);
        insetPaths[1].close();

        piecePaths[2].reset();
        piecePaths[2].moveTo(0, 0);
        piecePaths[2].lineTo(viewWidth / 2, viewHeight / 2);
        piecePaths[2].lineTo(0, viewHeight / 2);
        piecePaths[2].lineTo(0, 0);
        piecePaths[2].close();

        insetPaths[2].reset();
        insetPaths[2].moveTo(0 + borderWidth/2, 0 + borderWidth/2);
        insetPaths[2].lineTo(viewWidth / 2 - borderWidth, viewHeight / 2 - borderWidth/4);
        insetPaths[2].lineTo(0 + borderWidth/2, viewHeight / 2 - borderWidth/4);
        insetPaths[2].lineTo(0 + borderWidth/2, 0 + borderWidth/2);
        insetPaths[2].close();

        piecePaths[3].reset();
        piecePaths[3].moveTo(0, viewHeight / 2);
        piecePaths[3].lineTo(viewWidth / 2, viewHeight / 2);
        piecePaths[3].lineTo(0, viewHeight);
        piecePaths[3].lineTo(0, viewHeight / 2);
        piecePaths[3].close();

        insetPaths[3].reset();
        insetPaths[3].moveTo(0 + borderWidth/2, viewHeight / 2 + borderWidth/4);
        insetPaths[3].lineTo(viewWidth / 2 - borderWidth/2, viewHeight / 2 + borderWidth/4);
        insetPaths[3].lineTo(0 + borderWidth/2, viewHeight - borderWidth);
        insetPaths[3].lineTo(0 + borderWidth/2, viewHeight / 2 + borderWidth/4);
        insetPaths[3].close();

        piecePaths[4].reset();
        piecePaths[4].moveTo(0, viewHeight);
        piecePaths[4].lineTo(viewWidth / 2, viewHeight / 2);
        piecePaths[4].lineTo(viewWidth / 2, viewHeight);
        piecePaths[4].lineTo(0, viewHeight);
        piecePaths[4].close();

        insetPaths[4].reset();
        insetPaths[4].moveTo(0 + borderWidth/2, viewHeight - borderWidth/2);
        insetPaths[4].lineTo(viewWidth / 2 - borderWidth/4, viewHeight / 2 + borderWidth);
        insetPaths[4].lineTo(viewWidth / 2 - borderWidth/4, viewHeight - borderWidth/2);
        insetPaths[4].lineTo(0 + borderWidth/2, viewHeight - borderWidth/2);
        insetPaths[4].close();

        piecePaths[5].reset();
        piecePaths[5].moveTo(viewWidth / 2, viewHeight);
        piecePaths[5].lineTo(viewWidth / 2, viewHeight / 2);
        piecePaths[5].lineTo(viewWidth, viewHeight);
        piecePaths[5].lineTo(viewWidth / 2, viewHeight);
        piecePaths[5].close();

        insetPaths[5].reset();
        insetPaths[5].moveTo(viewWidth / 2 + borderWidth/4, viewHeight - borderWidth/2);
        insetPaths[5].lineTo(viewWidth / 2 + borderWidth/4, viewHeight / 2 + borderWidth/2);
        insetPaths[5].lineTo(viewWidth - borderWidth, viewHeight - borderWidth/2);
        insetPaths[5].lineTo(viewWidth / 2 + borderWidth/4, viewHeight - borderWidth/2);
        insetPaths[5].close();

        piecePaths[6].reset();
        piecePaths[6].moveTo(viewWidth, viewHeight);
        piecePaths[6].lineTo(viewWidth / 2, viewHeight / 2);
        piecePaths[6].lineTo(viewWidth, viewHeight / 2);
        piecePaths[6].lineTo(viewWidth, viewHeight);
        piecePaths[6].close();

        insetPaths[6].reset();
        insetPaths[6].moveTo(viewWidth - borderWidth/2, viewHeight - borderWidth/2);
        insetPaths[6].lineTo(viewWidth / 2 + borderWidth, viewHeight / 2 + borderWidth/4);
        insetPaths[6].lineTo(viewWidth - borderWidth/2, viewHeight / 2 + borderWidth/4);
        insetPaths[6].lineTo(viewWidth - borderWidth/2, viewHeight - borderWidth/2);
        insetPaths[6].close();

        piecePaths[7].reset();
        piecePaths[7].moveTo(viewWidth, viewHeight / 2);
        piecePaths[7].lineTo(viewWidth / 2, viewHeight / 2);
        piecePaths[7].lineTo(viewWidth, 0);
        piecePaths[7].lineTo(viewWidth, viewHeight / 2);
        piecePaths[7].close();

        insetPaths[7].reset();
        insetPaths[7].moveTo(viewWidth - borderWidth/2, viewHeight / 2 - borderWidth/4);
        insetPaths[7].lineTo(viewWidth / 2 + borderWidth/2, viewHeight / 2 - borderWidth/4);
        insetPaths[7].lineTo(viewWidth - borderWidth/2, 0 + borderWidth);
        insetPaths[7].lineTo(viewWidth - borderWidth/2, viewHeight / 2 - borderWidth/4);
        insetPaths[7].close();

        for (int i = 0; i < pieceCount; i++) {
            piecePaths[i].computeBounds(pieceBounds[i], true);
            pieceRegions[i].set(
                    (int) pieceBounds[i].left,
                    (int) pieceBounds[i].top,
                    (int) pieceBounds[i].right,
                    (int) pieceBounds[i].bottom
            );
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

        canvas.drawBitmap(frameBitmap, 0, 0, null);
    }

    // Corner squares of a 3x3 grid, with the edge cells stretched to meet at the centre.
    private void drawThirdWedges(Canvas canvas) {

        piecePaths[0].reset();
        piecePaths[0].moveTo(0,0); // Top left
        piecePaths[0].lineTo(viewWidth/3,0);
        piecePaths[0].lineTo(viewWidth/3,viewHeight/3);
        piecePaths[0].lineTo(0, viewHeight/3);
        piecePaths[0].lineTo(0,0);
        piecePaths[0].close();

        insetPaths[0].reset();
        insetPaths[0].moveTo(borderWidth, borderWidth);
        insetPaths[0].lineTo(viewWidth/3-borderWidth,borderWidth);
        insetPaths[0].lineTo(viewWidth/3-borderWidth,viewHeight/3-borderWidth);
        insetPaths[0].lineTo(borderWidth, viewHeight/3-borderWidth);
        insetPaths[0].lineTo(borderWidth,borderWidth);
        insetPaths[0].close();

        piecePaths[1].reset();
        piecePaths[1].moveTo(0,viewHeight/3); // Middle left
        piecePaths[1].lineTo(viewWidth/3,viewHeight/3);
        piecePaths[1].lineTo(viewWidth/2, viewHeight/2);
        piecePaths[1].lineTo(viewWidth/3,viewHeight-viewHeight/3);
        piecePaths[1].lineTo(0, viewHeight-viewHeight/3);
        piecePaths[1].lineTo(0,viewHeight/3);
        piecePaths[1].close();

        insetPaths[1].reset();
        insetPaths[1].moveTo(borderWidth, viewHeight/3+borderWidth);
        insetPaths[1].lineTo(viewWidth/3-borderWidth,viewHeight/3+borderWidth);
        insetPaths[1].lineTo(viewWidth/2-borderWidth, viewHeight/2-borderWidth/4);
        insetPaths[1].lineTo(viewWidth/3-borderWidth,viewHeight-viewHeight/3-borderWidth);
        insetPaths[1].lineTo(borderWidth, viewHeight-viewHeight/3-borderWidth);
        insetPaths[1].lineTo(borderWidth, viewHeight/3+borderWidth);
        insetPaths[1].close();

        piecePaths[2].reset();
        piecePaths[2].moveTo(0,viewHeight-viewHeight/3); // Bottom left
        piecePaths[2].lineTo(viewWidth/3,viewHeight-viewHeight/3);
        piecePaths[2].lineTo(viewWidth/3, viewHeight);
        piecePaths[2].lineTo(0,viewHeight);
        piecePaths[2].lineTo(0, viewHeight-viewHeight/3);
        piecePaths[2].close();

        insetPaths[2].reset();
        insetPaths[2].moveTo(borderWidth, viewHeight-viewHeight/3+borderWidth);
        insetPaths[2].lineTo(viewWidth/3-borderWidth,viewHeight-viewHeight/3+borderWidth);
        insetPaths[2].lineTo(viewWidth/3-borderWidth, viewHeight-borderWidth);
        insetPaths[2].lineTo(borderWidth,viewHeight-borderWidth);
        insetPaths[2].lineTo(borderWidth, viewHeight-viewHeight/3+borderWidth);
        insetPaths[2].close();

        piecePaths[3].reset();
        piecePaths[3].moveTo(viewWidth/3,0); // Top middle
        piecePaths[3].lineTo(viewWidth/3,viewHeight/3);
        piecePaths[3].lineTo(viewWidth/2, viewHeight/2);
        piecePaths[3].lineTo(viewWidth-viewWidth/3,viewHeight/3);
        piecePaths[3].lineTo(viewWidth-viewWidth/3, 0);
        piecePaths[3].lineTo(viewWidth/3, 0);
        piecePaths[3].close();

        insetPaths[3].reset();
        insetPaths[3].moveTo(viewWidth/3+borderWidth, borderWidth);
        insetPaths[3].lineTo(viewWidth/3+borderWidth,viewHeight/3-borderWidth);
        insetPaths[3].lineTo(viewWidth/2+borderWidth/4, viewHeight/2 - borderWidth);
        insetPaths[3].lineTo(viewWidth-viewWidth/3-borderWidth,viewHeight/3-borderWidth);
        insetPaths[3].lineTo(viewWidth-viewWidth/3-borderWidth, borderWidth);
        insetPaths[3].lineTo(viewWidth/3+borderWidth, borderWidth);
        insetPaths[3].close();

        piecePaths[4].reset();
        piecePaths[4].moveTo(viewWidth-viewWidth/3, 0); // Top right
        piecePaths[4].lineTo(viewWidth, 0);
        piecePaths[4].lineTo(viewWidth,viewHeight/3);
        piecePaths[4].lineTo(viewWidth-viewWidth/3, viewHeight/3);
        piecePaths[4].lineTo(viewWidth-viewWidth/3, 0);
        piecePaths[4].close();

        insetPaths[4].reset();
        insetPaths[4].moveTo(viewWidth-viewWidth/3+borderWidth, borderWidth);
        insetPaths[4].lineTo(viewWidth-borderWidth,borderWidth);
        insetPaths[4].lineTo(viewWidth-borderWidth, viewHeight/3-borderWidth);
        insetPaths[4].lineTo(viewWidth-viewWidth/3+borderWidth, viewHeight/3-borderWidth);
        insetPaths[4].lineTo(viewWidth-viewWidth/3+borderWidth, 0);
        insetPaths[4].close();

        piecePaths[5].reset();
        piecePaths[5].moveTo(viewWidth,viewHeight/3); // Middle right
        piecePaths[5].lineTo(viewWidth-viewWidth/3,viewHeight/3);
        piecePaths[5].lineTo(viewWidth/2, viewHeight/2);
        piecePaths[5].lineTo(viewWidth-viewWidth/3,viewHeight-viewHeight/3);
        piecePaths[5].lineTo(viewWidth, viewHeight-viewHeight/3);
        piecePaths[5].lineTo(viewWidth,viewHeight/3);
        piecePaths[5].close();

        insetPaths[5].reset();
        insetPaths[5].moveTo(viewWidth-borderWidth, viewHeight/3+borderWidth);
        insetPaths[5].lineTo(viewWidth-viewWidth/3+borderWidth,viewHeight/3+borderWidth);
        insetPaths[5].lineTo(viewWidth/2+borderWidth, viewHeight/2-borderWidth/4);
        insetPaths[5].lineTo(viewWidth-viewWidth/3+borderWidth,viewHeight-viewHeight/3-borderWidth);
        insetPaths[5].lineTo(viewWidth-borderWidth, viewHeight-viewHeight/3-borderWidth);
        insetPaths[5].lineTo(viewWidth-borderWidth, viewHeight/3+borderWidth);
        insetPaths[5].close();

        piecePaths[6].reset();
        piecePaths[6].moveTo(viewWidth-viewWidth/3, viewHeight-viewHeight/3); // Bottom right
        piecePaths[6].lineTo(viewWidth, viewHeight-viewHeight/3);
        piecePaths[6].lineTo(viewWidth, viewHeight);
        piecePaths[6].lineTo(viewWidth-viewWidth/3, viewHeight);
        piecePaths[6].lineTo(viewWidth-viewWidth/3, viewHeight-viewHeight/3);
        piecePaths[6].close();


        insetPaths[6].reset();
        insetPaths[6].moveTo(viewWidth-viewWidth/3+borderWidth, viewHeight-viewHeight/3+borderWidth);
        insetPaths[6].lineTo(viewWidth-borderWidth,viewHeight-viewHeight/3+borderWidth);
        insetPaths[6].lineTo(viewWidth-borderWidth, viewHeight-borderWidth);
        insetPaths[6].lineTo(viewWidth-viewWidth/3+borderWidth, viewHeight-borderWidth);
        insetPaths[6].lineTo(viewWidth-viewWidth/3+borderWidth, viewHeight-viewHeight/3+borderWidth);
        insetPaths[6].close();

        piecePaths[7].reset();
        piecePaths[7].moveTo(viewWidth-viewWidth/3,viewHeight); // Bottom middle
        piecePaths[7].lineTo(viewWidth-viewWidth/3,viewHeight-viewHeight/3);
        piecePaths[7].lineTo(viewWidth/2, viewHeight/2);
        piecePaths[7].lineTo(viewWidth/3,viewHeight-viewHeight/3);
        piecePaths[7].lineTo(viewWidth/3, viewHeight);
        piecePaths[7].lineTo(viewWidth-viewWidth/3, viewHeight);
        piecePaths[7].close();

        insetPaths[7].reset();
        insetPaths[7].moveTo(viewWidth-viewWidth/3-borderWidth, viewHeight-borderWidth);
        insetPaths[7].lineTo(viewWidth-viewWidth/3-borderWidth,viewHeight-viewHeight/3+borderWidth);
        insetPaths[7].lineTo(viewWidth/2+borderWidth/4, viewHeight/2+borderWidth);
        insetPaths[7].lineTo(viewWidth/3+borderWidth,viewHeight-viewHeight/3+borderWidth);
        insetPaths[7].lineTo(viewWidth/3+borderWidth, viewHeight-borderWidth);
        insetPaths[7].lineTo(viewWidth-viewWidth/3-borderWidth, viewHeight-borderWidth);
        insetPaths[7].close();

        for (int i = 0; i < pieceCount; i++) {
            piecePaths[i].computeBounds(pieceBounds[i], true);
            pieceRegions[i].set(
                    (int) pieceBounds[i].left,
                    (int) pieceBounds[i].top,
                    (int) pieceBounds[i].right,
                    (int) pieceBounds[i].bottom
            );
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

        canvas.drawBitmap(frameBitmap, 0, 0, null);
    }

}
