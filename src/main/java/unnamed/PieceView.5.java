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
 * Renders tiled bitmap pieces with configurable masks
 */
public final class PieceView extends View {

    // View dimensions used to lay out the pieces
    private int viewWidth;
    private int viewHeight;

    // Number of pieces handled by the drawing loops
    private int pieceCount = 9;


    // Array of matrices for reusable transformations
    private Matrix[] pieceMatrices = null;

    // Arrays of paths to store the outline of the pieces
    private Path[] piecePaths = null;
    private Path[] insetPaths = null;

    // Arrays of floating-point RectFs to reuse dimensions of piece bounds
    private RectF[] pieceBounds = null;

    // Regions covering each piece
    private Region[] pieceRegions = null;

    // Array of paints used to draw each piece
    private Paint[] piecePaints = null;


    // Whether the bitmaps still have to be fitted into their piece cells
    public boolean firstDraw = true;


    // Hash map to store bitmaps for each piece
    private HashMap<Integer, Bitmap> pieceBitmaps = new HashMap<>();

    // Source bitmap
    public Bitmap sourceBitmap;

    // Frame bitmap drawn on top of the pieces
    private Bitmap frameBitmap;


    // Width of the border between pieces
    public float borderWidth = Defaults.spacing;

    // Background colour
    private int backgroundColor = Defaults.savedColor;


    /**
     * Layout with four trapezoid border pieces around a centre piece
     */
    private void drawLayoutOne2(Canvas canvas) {

        // Left piece
        piecePaths[0].reset();
        // Start from top-left of view
        piecePaths[0].moveTo(0.0f, 0.0f);
        // Draw line to inner top-left corner
        piecePaths[0].lineTo(viewWidth / 4, viewHeight / 4);
        // Draw line to inner bottom-left corner
        piecePaths[0].lineTo(viewWidth / 4, viewHeight - viewHeight / 4);
        // Draw line to bottom-left of view
        piecePaths[0].lineTo(0.0f, (float) viewHeight);
        // Draw line to top-left of view
        piecePaths[0].lineTo(0.0f, 0.0f);
        // Close the path to enable fill operations
        piecePaths[0].close();
        insetPaths[0].reset();
        // borderWidth/2.0f because border spans the line we originally drew
        insetPaths[0].moveTo(0.0f + borderWidth, 0.0f + borderWidth / 2.0f + borderWidth);
        insetPaths[0].lineTo(viewWidth / 4 - borderWidth / 2.0f, viewHeight / 4 + borderWidth / 2.0f);
        insetPaths[0].lineTo(viewWidth / 4 - borderWidth / 2.0f, viewHeight - viewHeight / 4 - borderWidth / 2.0f);
        insetPaths[0].lineTo(0.0f + borderWidth, (float) viewHeight - borderWidth - borderWidth / 2.0f);
        insetPaths[0].lineTo(0.0f + borderWidth, 0.0f + borderWidth / 2.0f + borderWidth);
        insetPaths[0].close();

        // Top piece
        piecePaths[1].reset();
        // Start from top-right of view
        piecePaths[1].moveTo((float) viewWidth, 0.0f);
        // Draw line to inner top-right corner
        piecePaths[1].lineTo(viewWidth - viewWidth / 4, viewHeight / 4);
        // Draw line to inner top-left corner
        piecePaths[1].lineTo(viewWidth / 4, viewHeight / 4);
        // Draw line to top-left of view
        piecePaths[1].lineTo(0.0f, 0.0f);
        // Draw line to top-right of view
        piecePaths[1].lineTo((float) viewWidth, 0.0f);
        // Close the path to enable fill operations
        piecePaths[1].close();
        insetPaths[1].reset();
        insetPaths[1].moveTo((float) viewWidth - borderWidth - borderWidth / 2.0f, 0.0f + borderWidth);
        insetPaths[1].lineTo(viewWidth - viewWidth / 4 - borderWidth / 2.0f, viewHeight / 4 - borderWidth / 2.0f);
        insetPaths[1].lineTo(viewWidth / 4 + borderWidth / 2.0f, viewHeight / 4 - borderWidth / 2.0f);
        insetPaths[1].lineTo(0.0f + borderWidth + borderWidth / 2.0f, 0.0f + borderWidth);
        insetPaths[1].lineTo((float) viewWidth - borderWidth - borderWidth / 2.0f, 0.0f + borderWidth);
        insetPaths[1].close();

        // Right piece
        piecePaths[2].reset();
        // Start from top-right of view
        piecePaths[2].moveTo((float) viewWidth, 0.0f);
        // Draw line to inner top-right corner
        piecePaths[2].lineTo(viewWidth - viewWidth / 4, viewHeight / 4);
        // Draw line to inner bottom-right corner
        piecePaths[2].lineTo(viewWidth - viewWidth / 4, viewHeight - viewHeight / 4);
        // Draw line to bottom-right of view
        piecePaths[2].lineTo((float) viewWidth, (float) viewHeight);
        // Draw line to top-right of view
        piecePaths[2].lineTo((float) viewWidth, 0.0f);
        // Close the path to enable fill operations
        piecePaths[2].close();
        insetPaths[2].reset();
        insetPaths[2].moveTo((float) viewWidth - borderWidth, 0.0f + borderWidth / 2.0f + borderWidth);
        insetPaths[2].lineTo(viewWidth - viewWidth / 4 + borderWidth / 2.0f, viewHeight / 4 + borderWidth / 2.0f);
        insetPaths[2].lineTo(viewWidth - viewWidth / 4 + borderWidth / 2.0f, viewHeight - viewHeight / 4 - borderWidth / 2.0f);
        insetPaths[2].lineTo((float) viewWidth - borderWidth, (float) viewHeight - borderWidth - borderWidth / 2.0f);
        insetPaths[2].lineTo((float) viewWidth - borderWidth, 0.0f + borderWidth / 2.0f + borderWidth);
        insetPaths[2].close();

        // Bottom piece
        piecePaths[3].reset();
        // Start from bottom-right of view
        piecePaths[3].moveTo((float) viewWidth, (float) viewHeight);
        // Draw line to inner bottom-right corner
        piecePaths[3].lineTo(viewWidth - viewWidth / 4, viewHeight - viewHeight / 4);
        // Draw line to inner bottom-left corner
        piecePaths[3].lineTo(viewWidth / 4, viewHeight - viewHeight / 4);
        // Draw line to bottom-left of view
        piecePaths[3].lineTo(0.0f, (float) viewHeight);
        // Draw line to bottom-right of view
        piecePaths[3].lineTo((float) viewWidth, (float) viewHeight);
        // Close the path to enable fill operations
        piecePaths[3].close();
        insetPaths[3].reset();
        insetPaths[3].moveTo((float) viewWidth - borderWidth - borderWidth / 2.0f, (float) viewHeight - borderWidth);
        insetPaths[3].lineTo(viewWidth - viewWidth / 4 - borderWidth / 2.0f, viewHeight - viewHeight / 4 + borderWidth / 2.0f);
        insetPaths[3].lineTo(viewWidth / 4 + borderWidth / 2.0f, viewHeight - viewHeight / 4 + borderWidth / 2.0f);
        insetPaths[3].lineTo(0.0f + borderWidth + borderWidth / 2.0f, (float) viewHeight - borderWidth);
        insetPaths[3].lineTo((float) viewWidth - borderWidth - borderWidth / 2.0f, (float) viewHeight - borderWidth);
        insetPaths[3].close();

        // Center Piece
        piecePaths[4].reset();
        // Start from inner top-left corner
        piecePaths[4].moveTo(viewWidth / 4, viewHeight / 4);
        // Draw line to inner top-right corner
        piecePaths[4].lineTo(viewWidth - viewWidth / 4, viewHeight / 4);
        // Draw line to inner bottom-right corner
        piecePaths[4].lineTo(viewWidth - viewWidth / 4, viewHeight - viewHeight / 4);
        // Draw line to inner bottom-left corner
        piecePaths[4].lineTo(viewWidth / 4, viewHeight - viewHeight / 4);
        // Draw line to inner top-left corner
        piecePaths[4].lineTo(viewWidth / 4, viewHeight / 4);
        // Close the path to enable fill operations
        piecePaths[4].close();
        insetPaths[4].reset();
        insetPaths[4].moveTo(viewWidth / 4 + borderWidth / 2.0f, viewHeight / 4 + borderWidth / 2.0f);
        insetPaths[4].lineTo(viewWidth - viewWidth / 4 - borderWidth / 2.0f, viewHeight / 4 + borderWidth / 2.0f);
        insetPaths[4].lineTo(viewWidth - viewWidth / 4 - borderWidth / 2.0f, viewHeight - viewHeight / 4 - borderWidth / 2.0f);
        insetPaths[4].lineTo(viewWidth / 4 + borderWidth / 2.0f, viewHeight - viewHeight / 4 - borderWidth / 2.0f);
        insetPaths[4].lineTo(viewWidth / 4 + borderWidth / 2.0f, viewHeight / 4 + borderWidth / 2.0f);
        insetPaths[4].close();

        // Compute bounds and clip each region to its piece path
        for (int p = 0; p < pieceCount; p++) {
            piecePaths[p].computeBounds(pieceBounds[p], true);
            pieceRegions[p].set((int) pieceBounds[p].left, (int) pieceBounds[p].top, (int) pieceBounds[p].right, (int) pieceBounds[p].bottom);
            pieceRegions[p].setPath(piecePaths[p], pieceRegions[p]);
        }

        // Fit all the bitmaps into the piece cells - only once until firstDraw is set again
        if (firstDraw) {
            for (int p = 0; p < pieceCount; p++) {
                fitBitmapToCell(pieceMatrices[p], pieceBounds[p], pieceBitmaps.get(p), piecePaints[p]);
            }
            firstDraw = false;
        }

        // Draw each inset path with its piece's paint
        for (int p = 0; p < pieceCount; p++) {
            canvas.drawPath(insetPaths[p], piecePaints[p]);
        }
        drawCells(piecePaths, insetPaths, 5);
        canvas.drawBitmap(frameBitmap, 0, 0, null);
    }

    /**
     * Layout with four L-shaped corner pieces around a centre piece
     */
    private void drawLayoutTwo2(Canvas canvas) {

        // Top-left piece
        piecePaths[0].reset();
        // Start from top-left of view
        piecePaths[0].moveTo(0.0f, 0.0f);
        // Draw line to top-centre
        piecePaths[0].lineTo(viewWidth / 2, 0.0f);
        // Draw line to inner top-centre
        piecePaths[0].lineTo(viewWidth / 2, viewHeight / 4);
        // Draw line to inner top-left corner
        piecePaths[0].lineTo(viewWidth / 4, viewHeight / 4);
        // Draw line to inner middle-left
        piecePaths[0].lineTo(viewWidth / 4, viewHeight / 2);
        // Draw line to middle-left of view
        piecePaths[0].lineTo(0.0f, viewHeight / 2);
        // Draw line to top-left of view
        piecePaths[0].lineTo(0.0f, 0.0f);
        // Close the path to enable fill operations
        piecePaths[0].close();
        insetPaths[0].reset();
        // borderWidth/2.0f because border spans the line we originally drew
        insetPaths[0].moveTo(0.0f + borderWidth, 0.0f + borderWidth);
        insetPaths[0].lineTo(viewWidth / 2 - borderWidth / 2.0f, 0.0f + borderWidth);
        insetPaths[0].lineTo(viewWidth / 2 - borderWidth / 2.0f, viewHeight / 4 - borderWidth / 2.0f);
        insetPaths[0].lineTo(viewWidth / 4 - borderWidth / 2.0f, viewHeight / 4 - borderWidth / 2.0f);
        insetPaths[0].lineTo(viewWidth / 4 - borderWidth / 2.0f, viewHeight / 2 - borderWidth / 2.0f);
        insetPaths[0].lineTo(0.0f + borderWidth, viewHeight / 2 - borderWidth / 2.0f);
        insetPaths[0].lineTo(0.0f + borderWidth, 0.0f + borderWidth);
        insetPaths[0].close();

        // Top-right piece
        piecePaths[1].reset();
        // Start from top-right of view
        piecePaths[1].moveTo((float) viewWidth, 0.0f);
        // Draw line to middle-right of view
        piecePaths[1].lineTo((float) viewWidth, viewHeight / 2);
        // Draw line to inner middle-right
        piecePaths[1].lineTo(viewWidth - viewWidth / 4, viewHeight / 2);
        // Draw line to inner top-right corner
        piecePaths[1].lineTo(viewWidth - viewWidth / 4, viewHeight / 4);
        // Draw line to inner top-centre
        piecePaths[1].lineTo(viewWidth / 2, viewHeight / 4);
        // Draw line to top-centre
        piecePaths[1].lineTo(viewWidth / 2, 0.0f);
        // Draw line to top-right of view
        piecePaths[1].lineTo((float) viewWidth, 0.0f);
        // Close the path to enable fill operations
        piecePaths[1].close();
        insetPaths[1].reset();
        insetPaths[1].moveTo((float) viewWidth - borderWidth, 0.0f + borderWidth);
        insetPaths[1].lineTo((float) viewWidth - borderWidth, viewHeight / 2 - borderWidth / 2.0f);
        insetPaths[1].lineTo(viewWidth - viewWidth / 4 + borderWidth / 2.0f, viewHeight / 2 - borderWidth / 2.0f);
        insetPaths[1].lineTo(viewWidth - viewWidth / 4 + borderWidth / 2.0f, viewHeight / 4 - borderWidth / 2.0f);
        insetPaths[1].lineTo(viewWidth / 2 + borderWidth / 2.0f, viewHeight / 4 - borderWidth / 2.0f);
        insetPaths[1].lineTo(viewWidth / 2 + borderWidth / 2.0f, 0.0f + borderWidth);
        insetPaths[1].lineTo((float) viewWidth - borderWidth, 0.0f + borderWidth);
        insetPaths[1].close();

        // Bottom-right piece
        piecePaths[2].reset();
        // Start from middle-right of view
        piecePaths[2].moveTo((float) viewWidth, viewHeight / 2);
        // Draw line to inner middle-right
        piecePaths[2].lineTo(viewWidth - viewWidth / 4, viewHeight / 2);
        // Draw line to inner bottom-right corner
        piecePaths[2].lineTo(viewWidth - viewWidth / 4, viewHeight - viewHeight / 4);
        // Draw line to inner bottom-centre
        piecePaths[2].lineTo(viewWidth / 2, viewHeight - viewHeight / 4);
        // Draw line to bottom-centre
        piecePaths[2].lineTo(viewWidth / 2, (float) viewHeight);
        // Draw line to bottom-right of view
        piecePaths[2].lineTo((float) viewWidth, (float) viewHeight);
        // Draw line to middle-right of view
        piecePaths[2].lineTo((float) viewWidth, viewHeight / 2);
        // Close the path to enable fill operations
        piecePaths[2].close();
        insetPaths[2].reset();
        insetPaths[2].moveTo((float) viewWidth - borderWidth, viewHeight / 2 + borderWidth / 2.0f);
        insetPaths[2].lineTo(viewWidth - viewWidth / 4 + borderWidth / 2.0f, viewHeight / 2 + borderWidth / 2.0f);
        insetPaths[2].lineTo(viewWidth - viewWidth / 4 + borderWidth / 2.0f, viewHeight - viewHeight / 4 + borderWidth / 2.0f);
        insetPaths[2].lineTo(viewWidth / 2 + borderWidth / 2.0f, viewHeight - viewHeight / 4 + borderWidth / 2.0f);
        insetPaths[2].lineTo(viewWidth / 2 + borderWidth / 2.0f, (float) viewHeight - borderWidth);
        insetPaths[2].lineTo((float) viewWidth - borderWidth, (float) viewHeight - borderWidth);
        insetPaths[2].lineTo((float) viewWidth - borderWidth, viewHeight / 2 + borderWidth / 2.0f);
        insetPaths[2].close();

        // Bottom-left piece
        piecePaths[3].reset();
        // Start from bottom-left of view
        piecePaths[3].moveTo(0.0f, (float) viewHeight);
        // Draw line to bottom-centre
        piecePaths[3].lineTo(viewWidth / 2, (float) viewHeight);
        // Draw line to inner bottom-centre
        piecePaths[3].lineTo(viewWidth / 2, viewHeight - viewHeight / 4);
        // Draw line to inner bottom-left corner
        piecePaths[3].lineTo(viewWidth / 4, viewHeight - viewHeight / 4);
        // Draw line to inner middle-left
        piecePaths[3].lineTo(viewWidth / 4, viewHeight / 2);
        // Draw line to middle-left of view
        piecePaths[3].lineTo(0.0f, viewHeight / 2);
        // Draw line to bottom-left of view
        piecePaths[3].lineTo(0.0f, (float) viewHeight);
        // Close the path to enable fill operations
        piecePaths[3].close();
        insetPaths[3].reset();
        insetPaths[3].moveTo(0.0f + borderWidth, (float) viewHeight - borderWidth);
        insetPaths[3].lineTo(viewWidth / 2 - borderWidth / 2.0f, (float) viewHeight - borderWidth);
        insetPaths[3].lineTo(viewWidth / 2 - borderWidth / 2.0f, viewHeight - viewHeight / 4 + borderWidth / 2.0f);
        insetPaths[3].lineTo(viewWidth / 4 - borderWidth / 2.0f, viewHeight - viewHeight / 4 + borderWidth / 2.0f);
        insetPaths[3].lineTo(viewWidth / 4 - borderWidth / 2.0f, viewHeight / 2 + borderWidth / 2.0f);
        insetPaths[3].lineTo(0.0f + borderWidth, viewHeight / 2 + borderWidth / 2.0f);
        insetPaths[3].lineTo(0.0f + borderWidth, (float) viewHeight - borderWidth);
        insetPaths[3].close();

        // Center Piece
        piecePaths[4].reset();
        // Start from inner top-left corner
        piecePaths[4].moveTo(viewWidth / 4, viewHeight / 4);
        // Draw line to inner top-right corner
        piecePaths[4].lineTo(viewWidth - viewWidth / 4, viewHeight / 4);
        // Draw line to inner bottom-right corner
        piecePaths[4].lineTo(viewWidth - viewWidth / 4, viewHeight - viewHeight / 4);
        // Draw line to inner bottom-left corner
        piecePaths[4].lineTo(viewWidth / 4, viewHeight - viewHeight / 4);
        // Draw line to inner top-left corner
        piecePaths[4].lineTo(viewWidth / 4, viewHeight / 4);
        // Close the path to enable fill operations
        piecePaths[4].close();
        insetPaths[4].reset();
        insetPaths[4].moveTo(viewWidth / 4 + borderWidth / 2.0f, viewHeight / 4 + borderWidth / 2.0f);
        insetPaths[4].lineTo(viewWidth - viewWidth / 4 - borderWidth / 2.0f, viewHeight / 4 + borderWidth / 2.0f);
        insetPaths[4].lineTo(viewWidth - viewWidth / 4 - borderWidth / 2.0f, viewHeight - viewHeight / 4 - borderWidth / 2.0f);
        insetPaths[4].lineTo(viewWidth / 4 + borderWidth / 2.0f, viewHeight - viewHeight / 4 - borderWidth / 2.0f);
        insetPaths[4].lineTo(viewWidth / 4 + borderWidth / 2.0f, viewHeight / 4 + borderWidth / 2.0f);
        insetPaths[4].close();

        // Compute bounds and clip each region to its piece path
        for (int p = 0; p < pieceCount; p++) {
            piecePaths[p].computeBounds(pieceBounds[p], true);
            pieceRegions[p].set((int) pieceBounds[p].left, (int) pieceBounds[p].top, (int) pieceBounds[p].right, (int) pieceBounds[p].bottom);
            pieceRegions[p].setPath(piecePaths[p], pieceRegions[p]);
        }

        // Fit all the bitmaps into the piece cells - only once until firstDraw is set again
        if (firstDraw) {
            for (int p = 0; p < pieceCount; p++) {
                fitBitmapToCell(pieceMatrices[p], pieceBounds[p], pieceBitmaps.get(p), piecePaints[p]);
            }
            firstDraw = false;
        }

        // Draw each inset path with its piece's paint
        for (int p = 0; p < pieceCount; p++) {
            canvas.drawPath(insetPaths[p], piecePaints[p]);
        }
        drawCells(piecePaths, insetPaths, 5);
        canvas.drawBitmap(frameBitmap, 0, 0, null);
    }

    /**
     * For 6 pieces
     */
    private void drawLayoutThree2(Canvas canvas) {

        // Top-left Piece
        piecePaths[0].reset();
        // Start from top-left of view
        piecePaths[0].moveTo(0.0f, 0.0f);
        // Draw line to one-third vertical (left)
        piecePaths[0].lineTo(0.0f, viewHeight / 3);
        // Draw line to center
        piecePaths[0].lineTo(viewWidth / 2, viewHeight / 2);
        // Draw line to top-center
        piecePaths[0].lineTo(viewWidth / 2, 0.0f);
        // Draw line to top-left of view
        piecePaths[0].lineTo(0.0f, 0.0f);
        // Close the path to enable fill operations
        piecePaths[0].close();
        insetPaths[0].reset();
        // borderWidth/2.0f because border spans the line we originally drew
        insetPaths[0].moveTo(0.0f + borderWidth, 0.0f + borderWidth);
        insetPaths[0].lineTo(0.0f + borderWidth, viewHeight / 3 - borderWidth / 2.0f);
        insetPaths[0].lineTo(viewWidth / 2 - borderWidth / 2.0f, viewHeight / 2 - borderWidth / 2.0f);
        insetPaths[0].lineTo(viewWidth / 2 - borderWidth / 2.0f, 0.0f + borderWidth);
        insetPaths[0].lineTo(0.0f + borderWidth, 0.0f + borderWidth);
        insetPaths[0].close();

        // Top-right piece
        piecePaths[1].reset();
        // Start from top-center
        piecePaths[1].moveTo(viewWidth / 2, 0.0f);
        // Draw line to center
        piecePaths[1].lineTo(viewWidth / 2, viewHeight / 2);
        // Draw line to one-third vertical (right)
        piecePaths[1].lineTo((float) viewWidth, viewHeight / 3);
        // Draw line to top-right of view
        piecePaths[1].lineTo((float) viewWidth, 0.0f);
        // Draw line to top-center
        piecePaths[1].lineTo(viewWidth / 2, 0.0f);
        // Close the path to enable fill operations
        piecePaths[1].close();
        insetPaths[1].reset();
        insetPaths[1].moveTo(viewWidth / 2 + borderWidth / 2.0f, 0.0f + borderWidth);
        insetPaths[1].lineTo(viewWidth / 2 + borderWidth / 2.0f, viewHeight / 2 - borderWidth / 2.0f);
        insetPaths[1].lineTo((float) viewWidth - borderWidth, viewHeight / 3 - borderWidth / 2.0f);
        insetPaths[1].lineTo((float) viewWidth - borderWidth, 0.0f + borderWidth);
        insetPaths[1].lineTo(viewWidth / 2 + borderWidth / 2.0f, 0.0f + borderWidth);
        insetPaths[1].close();

        // Left (Middle-Left) Piece
        piecePaths[2].reset();
        // Start from one-third vertical (left)
        piecePaths[2].moveTo(0.0f, viewHeight / 3);
        // Draw line to center
        piecePaths[2].lineTo(viewWidth / 2, viewHeight / 2);
        // Draw line to two-thirds vertical (left)
        piecePaths[2].lineTo(0.0f, viewHeight - viewHeight / 3);
        // Draw line to one-third vertical (left)
        piecePaths[2].lineTo(0.0f, viewHeight / 3);
        // Close the path to enable fill operations
        piecePaths[2].close();
        insetPaths[2].reset();
        insetPaths[2].moveTo(0.0f + borderWidth, viewHeight / 3 + borderWidth);
        insetPaths[2].lineTo(viewWidth / 2 - borderWidth, viewHeight / 2 + borderWidth / 4.0f);
        insetPaths[2].lineTo(0.0f + borderWidth, viewHeight - viewHeight / 3 - borderWidth);
        insetPaths[2].lineTo(0.0f + borderWidth, viewHeight / 3 + borderWidth);
        insetPaths[2].close();

        // Right (Middle-Right) Piece
        piecePaths[3].reset();
        // Start from center
        piecePaths[3].moveTo(viewWidth / 2, viewHeight / 2);
        // Draw line to two-thirds vertical (right)
        piecePaths[3].lineTo((float) viewWidth, viewHeight - viewHeight / 3);
        // Draw line to one-third vertical (right)
        piecePaths[3].lineTo((float) viewWidth, viewHeight / 3);
        // Draw line to center
        piecePaths[3].lineTo(viewWidth / 2, viewHeight / 2);
        // Close the path to enable fill operations
        piecePaths[3].close();
        insetPaths[3].reset();
        insetPaths[3].moveTo(viewWidth / 2 + borderWidth, viewHeight / 2 + borderWidth / 4.0f);
        insetPaths[3].lineTo((float) viewWidth - borderWidth, viewHeight - viewHeight / 3 - borderWidth);
        insetPaths[3].lineTo((float) viewWidth - borderWidth, viewHeight / 3 + borderWidth);
        insetPaths[3].lineTo(viewWidth / 2 + borderWidth, viewHeight / 2 + borderWidth / 4.0f);
        insetPaths[3].close();

        // Bottom-left Piece
        piecePaths[4].reset();
        // Start from two-thirds vertical (left)
        piecePaths[4].moveTo(0.0f, viewHeight - viewHeight / 3);
        // Draw line to bottom-left of view
        piecePaths[4].lineTo(0.0f, (float) viewHeight);
        // Draw line to bottom-center
        piecePaths[4].lineTo(viewWidth / 2, (float) viewHeight);
        // Draw line to center
        piecePaths[4].lineTo(viewWidth / 2, viewHeight / 2);
        // Draw line to two-thirds vertical (left)
        piecePaths[4].lineTo(0.0f, viewHeight - viewHeight / 3);
        // Close the path to enable fill operations
        piecePaths[4].close();
        insetPaths[4].reset();
        // borderWidth/2.0f because border spans the line we originally drew
        insetPaths[4].moveTo(0.0f + borderWidth, viewHeight - viewHeight / 3 + borderWidth / 2.0f);
        insetPaths[4].lineTo(0.0f + borderWidth, (float) viewHeight - borderWidth);
        insetPaths[4].lineTo(viewWidth / 2 - borderWidth / 2.0f, (float) viewHeight - borderWidth);
        insetPaths[4].lineTo(viewWidth / 2 - borderWidth / 2.0f, viewHeight / 2 + borderWidth);
        insetPaths[4].lineTo(0.0f + borderWidth, viewHeight - viewHeight / 3 + borderWidth / 2.0f);
        insetPaths[4].close();

        // Bottom-right Piece
        piecePaths[5].reset();
        // Start from center
        piecePaths[5].moveTo(viewWidth / 2, viewHeight / 2);
        // Draw line to bottom-center
        piecePaths[5].lineTo(viewWidth / 2, (float) viewHeight);
        // Draw line to bottom-right of view
        piecePaths[5].lineTo((float) viewWidth, (float) viewHeight);
        // Draw line to two-thirds vertical (right)
        piecePaths[5].lineTo((float) viewWidth, viewHeight - viewHeight / 3);
        // Draw line to center
        piecePaths[5].lineTo(viewWidth / 2, viewHeight / 2);
        // Close the path to enable fill operations
        piecePaths[5].close();
        insetPaths[5].reset();
        // borderWidth/2.0f because border spans the line we originally drew
        insetPaths[5].moveTo(viewWidth / 2 + borderWidth / 2.0f, viewHeight / 2 + borderWidth);
        insetPaths[5].lineTo(viewWidth / 2 + borderWidth / 2.0f, (float) viewHeight - borderWidth);
        insetPaths[5].lineTo((float) viewWidth - borderWidth, (float) viewHeight - borderWidth);
        insetPaths[5].lineTo((float) viewWidth - borderWidth, viewHeight - viewHeight / 3 + borderWidth / 2.0f);
        insetPaths[5].lineTo(viewWidth / 2 + borderWidth / 2.0f, viewHeight / 2 + borderWidth);
        insetPaths[5].close();

        // Compute bounds and clip each region to its piece path
        for (int p = 0; p < pieceCount; p++) {
            piecePaths[p].computeBounds(pieceBounds[p], true);
            pieceRegions[p].set((int) pieceBounds[p].left, (int) pieceBounds[p].top, (int) pieceBounds[p].right, (int) pieceBounds[p].bottom);
            pieceRegions[p].setPath(piecePaths[p], pieceRegions[p]);
        }

        // Fit all the bitmaps into the piece cells - only once until firstDraw is set again
        if (firstDraw) {
            for (int p = 0; p < pieceCount; p++) {
                fitBitmapToCell(pieceMatrices[p], pieceBounds[p], pieceBitmaps.get(p), piecePaints[p]);
                firstDraw = false;
            }
        }

        // Draw each inset path with its piece's paint
        for (int p = 0; p < pieceCount; p++) {
            canvas.drawPath(insetPaths[p], piecePaints[p]);
        }
        drawCells(piecePaths, insetPaths, 6);
        canvas.drawBitmap(frameBitmap, 0, 0, null);
    }

}
