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
	private int pieceCount = 9;
	private Matrix[] pieceMatrices = null;
	private Path[] piecePaths = null;
	private Path[] insetPaths = null;
	private RectF[] pieceBounds = null;
	private Region[] pieceRegions = null;
	private Paint[] piecePaints = null;
	public Bitmap sourceBitmap;
	private Bitmap frameBitmap;
	private float touchStartX;
	private float touchStartY;
	private int modeZoom = 2;
	private int mode = modeNone;
	public boolean firstDraw = true;
	private HashMap<Integer, Bitmap> pieceBitmaps = new HashMap<>();
	public float borderWidth = Defaults.borderWidth;
	private int viewWidth;
	private int viewHeight;

	private void drawLayoutOne(Canvas canvas) {
		piecePaths[0].reset();
		piecePaths[0].moveTo(0, 0);
		piecePaths[0].lineTo(0, viewHeight / 2 - viewHeight / 6);
		piecePaths[0].lineTo(viewWidth / 2 - viewWidth / 6, viewHeight / 2 - viewHeight / 6);
		piecePaths[0].lineTo(viewWidth / 2 - viewWidth / 6, 0);
		piecePaths[0].lineTo(0, 0);
		piecePaths[0].close();

		insetPaths[0].reset();
		insetPaths[0].moveTo(0 + borderWidth, 0 + borderWidth);
		insetPaths[0].lineTo(0 + borderWidth, viewHeight / 2 - viewHeight / 6 - borderWidth / 2);
		insetPaths[0].lineTo(viewWidth / 2 - viewWidth / 6 - borderWidth / 2, viewHeight / 2 - viewHeight / 6 - borderWidth / 2);
		insetPaths[0].lineTo(viewWidth / 2 - viewWidth / 6 - borderWidth / 2, 0 + borderWidth);
		insetPaths[0].lineTo(0 + borderWidth, 0 + borderWidth);
		insetPaths[0].close();

		piecePaths[1].reset();
		piecePaths[1].moveTo(0, viewHeight);
		piecePaths[1].lineTo(0, viewHeight / 2 - viewHeight / 6);
		piecePaths[1].lineTo(viewWidth / 2 - viewWidth / 6, viewHeight / 2 - viewHeight / 6);
		piecePaths[1].lineTo(viewWidth / 2 + viewWidth / 6, viewHeight / 2 + viewHeight / 6);
		piecePaths[1].lineTo(viewWidth / 2 + viewWidth / 6, viewHeight);
		piecePaths[1].lineTo(0, viewHeight);
		piecePaths[1].close();

		insetPaths[1].reset();
		insetPaths[1].moveTo(0 + borderWidth, viewHeight - borderWidth);
		insetPaths[1].lineTo(0 + borderWidth, viewHeight / 2 - viewHeight / 6 + borderWidth / 2);
		insetPaths[1].lineTo(viewWidth / 2 - viewWidth / 6 - borderWidth / 2, viewHeight / 2 - viewHeight / 6 + borderWidth / 2);
		insetPaths[1].lineTo(viewWidth / 2 + viewWidth / 6 - borderWidth / 2, viewHeight / 2 + viewHeight / 6 + borderWidth / 2);
		insetPaths[1].lineTo(viewWidth / 2 + viewWidth / 6 - borderWidth / 2, viewHeight - borderWidth);
		insetPaths[1].lineTo(0 + borderWidth, viewHeight - borderWidth);
		insetPaths[1].close();

		piecePaths[2].reset();
		piecePaths[2].moveTo(viewWidth, 0);
		piecePaths[2].lineTo(viewWidth / 2 - viewWidth / 6, 0);
		piecePaths[2].lineTo(viewWidth / 2 - viewWidth / 6, viewHeight / 2 - viewHeight / 6);
		piecePaths[2].lineTo(viewWidth / 2 + viewWidth / 6, viewHeight / 2 + viewHeight / 6);
		piecePaths[2].lineTo(viewWidth, viewHeight / 2 + viewHeight / 6);
		piecePaths[2].lineTo(viewWidth, 0);
		piecePaths[2].close();

		insetPaths[2].reset();
		insetPaths[2].moveTo(viewWidth - borderWidth, 0 + borderWidth);
		insetPaths[2].lineTo(viewWidth / 2 - viewWidth / 6 + borderWidth / 2, 0 + borderWidth);
		insetPaths[2].lineTo(viewWidth / 2 - viewWidth / 6 + borderWidth / 2, viewHeight / 2 - viewHeight / 6 - borderWidth / 2);
		insetPaths[2].lineTo(viewWidth / 2 + viewWidth / 6 + borderWidth / 2, viewHeight / 2 + viewHeight / 6 - borderWidth / 2);
		insetPaths[2].lineTo(viewWidth - borderWidth, viewHeight / 2 + viewHeight / 6 - borderWidth / 2);
		insetPaths[2].lineTo(viewWidth - borderWidth, 0 + borderWidth);
		insetPaths[2].close();

		piecePaths[3].reset();
		piecePaths[3].moveTo(viewWidth, viewHeight);
		piecePaths[3].lineTo(viewWidth, viewHeight / 2 + viewHeight / 6);
		piecePaths[3].lineTo(viewWidth / 2 + viewWidth / 6, viewHeight / 2 + viewHeight / 6);
		piecePaths[3].lineTo(viewWidth / 2 + viewWidth / 6, viewHeight);
		piecePaths[3].lineTo(viewWidth, viewHeight);
		piecePaths[3].close();

		insetPaths[3].reset();
		insetPaths[3].moveTo(viewWidth - borderWidth, viewHeight - borderWidth);
		insetPaths[3].lineTo(viewWidth - borderWidth, viewHeight / 2 + viewHeight / 6 + borderWidth / 2);
		insetPaths[3].lineTo(viewWidth / 2 + viewWidth / 6 + borderWidth / 2, viewHeight / 2 + viewHeight / 6 + borderWidth / 2);
		insetPaths[3].lineTo(viewWidth / 2 + viewWidth / 6 + borderWidth / 2, viewHeight - borderWidth);
		insetPaths[3].lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
		insetPaths[3].close();

		for (int p = 0;p < pieceCount;p++) {
			piecePaths[p].computeBounds(pieceBounds[p], true);
			pieceRegions[p].set((int) pieceBounds[p].left, (int) pieceBounds[p].top, (int) pieceBounds[p].right, (int) pieceBounds[p].bottom);
			pieceRegions[p].setPath(piecePaths[p], pieceRegions[p]);
		}
		if (firstDraw) {
			for (int p = 0;p < pieceCount;p++) {
				fitBitmapToCell(pieceMatrices[p], pieceBounds[p], pieceBitmaps.get(p), piecePaints[p]);
			}
			firstDraw = false;
		}
		for (int p = 0;p < pieceCount;p++) {
			canvas.drawPath(insetPaths[p], piecePaints[p]);
		}
		drawCells(piecePaths, insetPaths, 4);
		canvas.drawBitmap(frameBitmap, 0, 0, null);
	}

	private void drawLayoutTwo(Canvas canvas) {
		piecePaths[0].reset();
		piecePaths[0].moveTo(0, 0);
		piecePaths[0].lineTo(viewWidth / 2, viewHeight / 2);
		piecePaths[0].lineTo(viewWidth / 2, 0);
		piecePaths[0].lineTo(0, 0);
		piecePaths[0].close();

		insetPaths[0].reset();
		insetPaths[0].moveTo(0 + borderWidth + borderWidth / 2, 0 + borderWidth);
		insetPaths[0].lineTo(viewWidth / 2 - borderWidth / 2, viewHeight / 2 - borderWidth);
		insetPaths[0].lineTo(viewWidth / 2 - borderWidth / 2, 0 + borderWidth);
		insetPaths[0].lineTo(0 + borderWidth + borderWidth / 2, 0 + borderWidth);
		insetPaths[0].close();
		piecePaths[1].reset();

		piecePaths[1].moveTo(0, viewHeight);
		piecePaths[1].lineTo(0, 0);
		piecePaths[1].lineTo(viewWidth / 2, viewHeight / 2);
		piecePaths[1].lineTo(viewWidth / 2, viewHeight);
		piecePaths[1].lineTo(0, viewHeight);
		piecePaths[1].close();

		insetPaths[1].reset();
		insetPaths[1].moveTo(0 + borderWidth, viewHeight - borderWidth);
		insetPaths[1].lineTo(0 + borderWidth, 0 + borderWidth + borderWidth / 2);
		insetPaths[1].lineTo(viewWidth / 2 - borderWidth / 2, viewHeight / 2 + borderWidth / 2);
		insetPaths[1].lineTo(viewWidth / 2 - borderWidth / 2, viewHeight - borderWidth);
		insetPaths[1].lineTo(0 + borderWidth, viewHeight - borderWidth);
		insetPaths[1].close();

		piecePaths[2].reset();
		piecePaths[2].moveTo(viewWidth, 0);
		piecePaths[2].lineTo(viewWidth, viewHeight);
		piecePaths[2].lineTo(viewWidth / 2, viewHeight / 2);
		piecePaths[2].lineTo(viewWidth / 2, 0);
		piecePaths[2].lineTo(viewWidth, 0);
		piecePaths[2].close();

		insetPaths[2].reset();
		insetPaths[2].moveTo(viewWidth - borderWidth, 0 + borderWidth);
		insetPaths[2].lineTo(viewWidth - borderWidth, viewHeight - borderWidth - borderWidth / 2);
		insetPaths[2].lineTo(viewWidth / 2 + borderWidth / 2, viewHeight / 2 - borderWidth / 2);
		insetPaths[2].lineTo(viewWidth / 2 + borderWidth / 2, 0 + borderWidth);
		insetPaths[2].lineTo(viewWidth - borderWidth, 0 + borderWidth);
		insetPaths[2].close();
		piecePaths[3].reset();

		piecePaths[3].moveTo(viewWidth, viewHeight);
		piecePaths[3].lineTo(viewWidth / 2, viewHeight);
		piecePaths[3].lineTo(viewWidth / 2, viewHeight / 2);
		piecePaths[3].lineTo(viewWidth, viewHeight);
		piecePaths[3].close();

		insetPaths[3].reset();
		insetPaths[3].moveTo(viewWidth - borderWidth - borderWidth / 2, viewHeight - borderWidth);
		insetPaths[3].lineTo(viewWidth / 2 + borderWidth / 2, viewHeight - borderWidth);
		insetPaths[3].lineTo(viewWidth / 2 + borderWidth / 2, viewHeight / 2 + borderWidth);
		insetPaths[3].lineTo(viewWidth - borderWidth - borderWidth / 2, viewHeight - borderWidth);
		insetPaths[3].close();

		for (int p = 0;p < pieceCount;p++) {
			piecePaths[p].computeBounds(pieceBounds[p], true);
			pieceRegions[p].set((int) pieceBounds[p].left, (int) pieceBounds[p].top, (int) pieceBounds[p].right, (int) pieceBounds[p].bottom);
			pieceRegions[p].setPath(piecePaths[p], pieceRegions[p]);
		}
		if (firstDraw) {
			for (int p = 0;p < pieceCount;p++) {
				fitBitmapToCell(pieceMatrices[p], pieceBounds[p], pieceBitmaps.get(p), piecePaints[p]);
			}
			firstDraw = false;
		}
		for (int p = 0;p < pieceCount;p++) {
			canvas.drawPath(insetPaths[p], piecePaints[p]);
		}
		drawCells(piecePaths, insetPaths, 4);
		canvas.drawBitmap(frameBitmap, 0, 0, null);
	}

	private void drawLayoutThree(Canvas canvas) {
		piecePaths[0].reset();
		piecePaths[0].moveTo(0, 0);
		piecePaths[0].lineTo(0, viewHeight - viewHeight / 4);
		piecePaths[0].lineTo(viewWidth / 2, viewHeight / 4);
		piecePaths[0].lineTo(viewWidth / 2, 0);
		piecePaths[0].lineTo(0, 0);
		piecePaths[0].close();

		insetPaths[0].reset();
		insetPaths[0].moveTo(0 + borderWidth, 0 + borderWidth);
		insetPaths[0].lineTo(0 + borderWidth, viewHeight - viewHeight / 4 - borderWidth);
		insetPaths[0].lineTo(viewWidth / 2 - borderWidth / 2, viewHeight / 4 - borderWidth);
		insetPaths[0].lineTo(viewWidth / 2 - borderWidth / 2, 0 + borderWidth);
		insetPaths[0].lineTo(0 + borderWidth, 0 + borderWidth);
		insetPaths[0].close();

		piecePaths[1].reset();
		piecePaths[1].moveTo(0, viewHeight - viewHeight / 4);
		piecePaths[1].lineTo(0, viewHeight);
		piecePaths[1].lineTo(viewWidth / 2, viewHeight);
		piecePaths[1].lineTo(viewWidth / 2, viewHeight / 4);
		piecePaths[1].lineTo(0, viewHeight - viewHeight / 4);
		piecePaths[1].close();

		insetPaths[1].reset();
		insetPaths[1].moveTo(0 + borderWidth, viewHeight - viewHeight / 4 + borderWidth);
		insetPaths[1].lineTo(0 + borderWidth, viewHeight - borderWidth);
		insetPaths[1].lineTo(viewWidth / 2 - borderWidth / 2, viewHeight - borderWidth);
		insetPaths[1].lineTo(viewWidth / 2 - borderWidth / 2, viewHeight / 4 + borderWidth);
		insetPaths[1].lineTo(0 + borderWidth, viewHeight - viewHeight / 4 + borderWidth);
		insetPaths[1].close();

		piecePaths[2].reset();
		piecePaths[2].moveTo(viewWidth, 0);
		piecePaths[2].lineTo(viewWidth, viewHeight / 4);
		piecePaths[2].lineTo(viewWidth / 2, viewHeight - viewHeight / 4);
		piecePaths[2].lineTo(viewWidth / 2, 0);
		piecePaths[2].lineTo(viewWidth, 0);
		piecePaths[2].close();

		insetPaths[2].reset();
		insetPaths[2].moveTo(viewWidth - borderWidth, 0 + borderWidth);
		insetPaths[2].lineTo(viewWidth - borderWidth, viewHeight / 4 - borderWidth);
		insetPaths[2].lineTo(viewWidth / 2 + borderWidth / 2, viewHeight - viewHeight / 4 - borderWidth);
		insetPaths[2].lineTo(viewWidth / 2 + borderWidth / 2, 0 + borderWidth);
		insetPaths[2].lineTo(viewWidth - borderWidth, 0 + borderWidth);
		insetPaths[2].close();
		piecePaths[3].reset();

		piecePaths[3].moveTo(viewWidth, viewHeight);
		piecePaths[3].lineTo(viewWidth / 2, viewHeight);
		piecePaths[3].lineTo(viewWidth / 2, viewHeight - viewHeight / 4);
		piecePaths[3].lineTo(viewWidth, viewHeight / 4);
		piecePaths[3].lineTo(viewWidth, viewHeight);
		piecePaths[3].close();

		insetPaths[3].reset();
		insetPaths[3].moveTo(viewWidth - borderWidth, viewHeight - borderWidth);
		insetPaths[3].lineTo(viewWidth / 2 + borderWidth / 2, viewHeight - borderWidth);
		insetPaths[3].lineTo(viewWidth / 2 + borderWidth / 2, viewHeight - viewHeight / 4 + borderWidth);
		insetPaths[3].lineTo(viewWidth - borderWidth, viewHeight / 4 + borderWidth);
		insetPaths[3].lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
		insetPaths[3].close();

		for (int p = 0;p < pieceCount;p++) {
			piecePaths[p].computeBounds(pieceBounds[p], true);
			pieceRegions[p].set((int) pieceBounds[p].left, (int) pieceBounds[p].top, (int) pieceBounds[p].right, (int) pieceBounds[p].bottom);
			pieceRegions[p].setPath(piecePaths[p], pieceRegions[p]);
		}
		if (firstDraw) {
			for (int p = 0;p < pieceCount;p++) {
				fitBitmapToCell(pieceMatrices[p], pieceBounds[p], pieceBitmaps.get(p), piecePaints[p]);
			}
			firstDraw = false;
		}
		for (int p = 0;p < pieceCount;p++) {
			canvas.drawPath(insetPaths[p], piecePaints[p]);
		}
		drawCells(piecePaths, insetPaths, 4);
		canvas.drawBitmap(frameBitmap, 0, 0, null);
	}

	private void drawLayoutFour(Canvas canvas) {
		piecePaths[0].reset();
		piecePaths[0].moveTo(0, 0);
		piecePaths[0].lineTo(0, viewHeight / 3);
		piecePaths[0].lineTo(viewWidth / 2, viewHeight / 3);
		piecePaths[0].lineTo(viewWidth / 2, 0);
		piecePaths[0].lineTo(0, 0);
		piecePaths[0].close();

		insetPaths[0].reset();
		insetPaths[0].moveTo(0 + borderWidth, 0 + borderWidth);
		insetPaths[0].lineTo(0 + borderWidth, viewHeight / 3 - borderWidth / 2);
		insetPaths[0].lineTo(viewWidth / 2 - borderWidth / 2, viewHeight / 3 - borderWidth / 2);
		insetPaths[0].lineTo(viewWidth / 2 - borderWidth / 2, 0 + borderWidth);
		insetPaths[0].lineTo(0 + borderWidth, 0 + borderWidth);
		insetPaths[0].close();

		piecePaths[1].reset();
		piecePaths[1].moveTo(viewWidth, 0);
		piecePaths[1].lineTo(viewWidth / 2, 0);
		piecePaths[1].lineTo(viewWidth / 2, viewHeight / 3);
		piecePaths[1].lineTo(viewWidth, viewHeight / 3);
		piecePaths[1].lineTo(viewWidth, 0);
		piecePaths[1].close();

		insetPaths[1].reset();
		insetPaths[1].moveTo(viewWidth - borderWidth, 0 + borderWidth);
		insetPaths[1].lineTo(viewWidth / 2 + borderWidth / 2, 0 + borderWidth);
		insetPaths[1].lineTo(viewWidth / 2 + borderWidth / 2, viewHeight / 3 - borderWidth / 2);
		insetPaths[1].lineTo(viewWidth - borderWidth, viewHeight / 3 - borderWidth / 2);
		insetPaths[1].lineTo(viewWidth - borderWidth, 0 + borderWidth);
		insetPaths[1].close();

		piecePaths[2].reset();
		piecePaths[2].moveTo(0, viewHeight / 3);
		piecePaths[2].lineTo(0, viewHeight);
		piecePaths[2].lineTo(viewWidth, viewHeight / 3);
		piecePaths[2].lineTo(0, viewHeight / 3);
		piecePaths[2].close();

		insetPaths[2].reset();
		insetPaths[2].moveTo(0 + borderWidth, viewHeight / 3 + borderWidth);
		insetPaths[2].lineTo(0 + borderWidth, viewHeight - (borderWidth + borderWidth));
		insetPaths[2].lineTo(viewWidth - borderWidth - borderWidth / 2, viewHeight / 3 + borderWidth / 2);
		insetPaths[2].lineTo(0 + borderWidth, viewHeight / 3 + borderWidth / 2);
		insetPaths[2].close();

		piecePaths[3].reset();
		piecePaths[3].moveTo(viewWidth, viewHeight);
		piecePaths[3].lineTo(viewWidth, viewHeight / 3);
		piecePaths[3].lineTo(0, viewHeight);
		piecePaths[3].lineTo(viewWidth, viewHeight);
		piecePaths[3].close();

		insetPaths[3].reset();
		insetPaths[3].moveTo(viewWidth - borderWidth, viewHeight - borderWidth);
		insetPaths[3].lineTo(viewWidth - borderWidth, viewHeight / 3 + borderWidth);
		insetPaths[3].lineTo(0 + borderWidth, viewHeight - borderWidth);
		insetPaths[3].lineTo(viewWidth - borderWidth, viewHeight - borderWidth);
		insetPaths[3].close();

		for (int p = 0;p < pieceCount;p++) {
			piecePaths[p].computeBounds(pieceBounds[p], true);
			pieceRegions[p].set((int) pieceBounds[p].left, (int) pieceBounds[p].top, (int) pieceBounds[p].right, (int) pieceBounds[p].bottom);
			pieceRegions[p].setPath(piecePaths[p], pieceRegions[p]);
		}
		if (firstDraw) {
			for (int p = 0;p < pieceCount;p++) {
				fitBitmapToCell(pieceMatrices[p], pieceBounds[p], pieceBitmaps.get(p), piecePaints[p]);
				firstDraw = false;
			}
			firstDraw = false;
		}
		for (int p = 0;p < pieceCount;p++) {
			canvas.drawPath(insetPaths[p], piecePaints[p]);
		}
		drawCells(piecePaths, insetPaths, 4);
		canvas.drawBitmap(frameBitmap, 0, 0, null);
	}
}
