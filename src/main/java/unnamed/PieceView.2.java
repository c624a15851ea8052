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
 * 自定义 View，按不同模板把多个拼块区域拼接绘制。
 */
public final class PieceView extends View {

    public Bitmap sourceBitmap;

    /** 拼块绘制完成后叠加在最上层的边框位图 */
    private Bitmap frameBitmap;

    private float scaleX;

    /** 拼块数量 */
    private int pieceCount = 9;

    /** 每个拼块对应的 Matrix */
    private Matrix[] pieceMatrices = null;

    /** 每个拼块的外形路径，用于计算包围盒和 Region */
    private Path[] piecePaths = null;

    /** 按边框宽度内缩后的路径，实际用于填充绘制 */
    private Path[] insetPaths = null;

    /** 每个拼块外形路径的包围盒 */
    private RectF[] pieceBounds = null;

    /** 每个拼块外形路径对应的 Region */
    private Region[] pieceRegions = null;

    /** 每个拼块填充时使用的 Paint */
    private Paint[] piecePaints = null;

    /** 为 true 时下次绘制会为各拼块重新设置位图，之后置为 false */
    public boolean firstDraw = true;

    private float pressX;
    private float pressY;

    private float endX;
    private float dragX;

    /** 每个拼块对应的位图，以拼块下标为键 */
    public HashMap<Integer, Bitmap> pieceBitmaps = new HashMap<>();

    /** 边框宽度（像素），用于内缩拼块路径 */
    public float borderWidth = BackgroundPresets.spacing;

    private int viewWidth;
    private int viewHeight;

    /** 模板 A：左侧四边形、底部三角形、右侧四边形，三者交于中心 */
    private void drawSplitA(Canvas canvas) {
        // ---- 计算前 3 个拼块的外形路径与内缩路径 ----
        piecePaths[0].reset();
        piecePaths[0].moveTo(0, 0);
        piecePaths[0].lineTo(0, viewHeight);
        piecePaths[0].lineTo(viewWidth / 2 , viewHeight / 2);
        piecePaths[0].lineTo(viewWidth / 2 , 0);
        piecePaths[0].lineTo(0, 0);
        piecePaths[0].close();

        insetPaths[0].reset();
        insetPaths[0].moveTo(0 + borderWidth, 0 + borderWidth);
        insetPaths[0].lineTo(0 + borderWidth, viewHeight - (borderWidth + borderWidth / 2));
        insetPaths[0].lineTo(viewWidth / 2 - borderWidth / 2, viewHeight / 2 - borderWidth / 2);
        insetPaths[0].lineTo(viewWidth / 2 - borderWidth / 2, 0 + borderWidth);
        insetPaths[0].lineTo(0 + borderWidth, 0 + borderWidth);
        insetPaths[0].close();

        piecePaths[1].reset();
        piecePaths[1].moveTo(0, viewHeight);
        piecePaths[1].lineTo(viewWidth / 2, viewHeight / 2);
        piecePaths[1].lineTo(viewWidth, viewHeight);
        piecePaths[1].lineTo(0, viewHeight);
        piecePaths[1].close();

        insetPaths[1].reset();
        insetPaths[1].moveTo(0 + borderWidth + borderWidth / 2, viewHeight - borderWidth);
        insetPaths[1].lineTo(viewWidth / 2, viewHeight / 2 + borderWidth / 4);
        insetPaths[1].lineTo(viewWidth - (borderWidth + borderWidth / 2), viewHeight - borderWidth);
        insetPaths[1].lineTo(0 + borderWidth + borderWidth / 2, viewHeight - borderWidth);
        insetPaths[1].close();

        piecePaths[2].reset();
        piecePaths[2].moveTo(viewWidth, viewHeight);
        piecePaths[2].lineTo(viewWidth / 2, viewHeight / 2);
        piecePaths[2].lineTo(viewWidth / 2, 0);
        piecePaths[2].lineTo(viewWidth, 0);
        piecePaths[2].lineTo(viewWidth, viewHeight);
        piecePaths[2].close();

        insetPaths[2].reset();
        insetPaths[2].moveTo(viewWidth - borderWidth, viewHeight - (borderWidth + borderWidth / 2));
        insetPaths[2].lineTo(viewWidth / 2 + borderWidth / 2, viewHeight / 2 - borderWidth / 2);
        insetPaths[2].lineTo(viewWidth / 2 + borderWidth / 2, 0 + borderWidth);
        insetPaths[2].lineTo(viewWidth - borderWidth, 0 + borderWidth);
        insetPaths[2].lineTo(viewWidth - borderWidth, viewHeight - (borderWidth + borderWidth / 2));
        insetPaths[2].close();

        // ---- 计算每个拼块的包围盒和 Region ----
        for (int i = 0; i < pieceCount; i++) {
            piecePaths[i].computeBounds(pieceBounds[i], true);
            pieceRegions[i].set((int)pieceBounds[i].left, (int)pieceBounds[i].top,
                    (int)pieceBounds[i].right, (int)pieceBounds[i].bottom);
            pieceRegions[i].setPath(piecePaths[i], pieceRegions[i]);
        }

        // ---- 首次绘制：为每个拼块设置位图 ----
        if (firstDraw) {
            for (int i = 0; i < pieceCount; i++) {
                fitBitmapToCell(pieceMatrices[i], pieceBounds[i], pieceBitmaps.get(i), piecePaints[i]);
            }
            firstDraw = false;
        }

        // ---- 用各拼块的 Paint 填充内缩路径，最后叠加边框位图 ----
        for (int i = 0; i < pieceCount; i++) {
            canvas.drawPath(insetPaths[i], piecePaints[i]);
        }
        drawCells(piecePaths, insetPaths, 3);

        canvas.drawBitmap(frameBitmap, 0, 0, null);
    }

    /** 模板 B：三个三角形，顶点交替落在上边中点与下边两角 */
    private void drawSplitB(Canvas canvas) {
        // ---- 计算前 3 个拼块的外形路径与内缩路径 ----
        piecePaths[0].reset();
        piecePaths[0].moveTo(0, 0);
        piecePaths[0].lineTo(0, viewHeight);
        piecePaths[0].lineTo(viewWidth / 2 , 0);
        piecePaths[0].lineTo(0, 0);
        piecePaths[0].close();

        insetPaths[0].reset();
        insetPaths[0].moveTo(0 + borderWidth, 0 + borderWidth);
        insetPaths[0].lineTo(0 + borderWidth, viewHeight - borderWidth - borderWidth / 2);
        insetPaths[0].lineTo(viewWidth / 2 - borderWidth / 4, 0 + borderWidth);
        insetPaths[0].lineTo(0 + borderWidth, 0 + borderWidth);
        insetPaths[0].close();

        piecePaths[1].reset();
        piecePaths[1].moveTo(0, viewHeight);
        piecePaths[1].lineTo(viewWidth / 2, 0);
        piecePaths[1].lineTo(viewWidth, viewHeight);
        piecePaths[1].lineTo(0, viewHeight);
        piecePaths[1].close();

        insetPaths[1].reset();
        insetPaths[1].moveTo(0 + borderWidth + borderWidth / 2, viewHeight - borderWidth);
        insetPaths[1].lineTo(viewWidth / 2 + borderWidth / 4, 0 + borderWidth);
        insetPaths[1].lineTo(viewWidth - borderWidth - borderWidth / 2, viewHeight - borderWidth);
        insetPaths[1].lineTo(0 + borderWidth + borderWidth / 2, viewHeight - borderWidth);
        insetPaths[1].close();

        piecePaths[2].reset();
        piecePaths[2].moveTo(viewWidth, 0);
        piecePaths[2].lineTo(viewWidth / 2, 0);
        piecePaths[2].lineTo(viewWidth, viewHeight);
        piecePaths[2].lineTo(viewWidth, 0);
        piecePaths[2].close();

        insetPaths[2].reset();
        insetPaths[2].moveTo(viewWidth - borderWidth, 0 + borderWidth);
        insetPaths[2].lineTo(viewWidth / 2 + borderWidth, 0 + borderWidth);
        insetPaths[2].lineTo(viewWidth - borderWidth, viewHeight - borderWidth - borderWidth / 2);
        insetPaths[2].lineTo(viewWidth - borderWidth, 0 + borderWidth);
        insetPaths[2].close();

        // ---- 计算每个拼块的包围盒和 Region ----
        for (int i = 0; i < pieceCount; i++) {
            piecePaths[i].computeBounds(pieceBounds[i], true);
            pieceRegions[i].set((int)pieceBounds[i].left, (int)pieceBounds[i].top,
                    (int)pieceBounds[i].right, (int)pieceBounds[i].bottom);
            pieceRegions[i].setPath(piecePaths[i], pieceRegions[i]);
        }

        // ---- 首次绘制：为每个拼块设置位图 ----
        if (firstDraw) {
            for (int i = 0; i < pieceCount; i++) {
                fitBitmapToCell(pieceMatrices[i], pieceBounds[i], pieceBitmaps.get(i), piecePaints[i]);
            }
            firstDraw = false;
        }

        // ---- 用各拼块的 Paint 填充内缩路径，最后叠加边框位图 ----
        for (int i = 0; i < pieceCount; i++) {
            canvas.drawPath(insetPaths[i], piecePaints[i]);
        }
        drawCells(piecePaths, insetPaths, 3);

        canvas.drawBitmap(frameBitmap, 0, 0, null);
    }

    /** 模板 C：左侧、上方两个三角形交于中心，右下为沿对角线的大三角形 */
    private void drawSplitC(Canvas canvas) {
        // ---- 计算前 3 个拼块的外形路径与内缩路径 ----
        piecePaths[0].reset();
        piecePaths[0].moveTo(0, 0);
        piecePaths[0].lineTo(0, viewHeight);
        piecePaths[0].lineTo(viewWidth / 2 , viewHeight / 2);
        piecePaths[0].lineTo(0, 0);
        piecePaths[0].close();

        insetPaths[0].reset();
        insetPaths[0].moveTo(borderWidth / 2 + 0, borderWidth + 0);
        insetPaths[0].lineTo(borderWidth / 2 + 0, viewHeight - borderWidth / 2);
        insetPaths[0].lineTo(viewWidth / 2 - borderWidth / 4, viewHeight / 2 - borderWidth / 6);
        insetPaths[0].lineTo(borderWidth / 2 + 0, borderWidth + 0);
        insetPaths[0].close();

        piecePaths[1].reset();
        piecePaths[1].moveTo(viewWidth, 0);
        piecePaths[1].lineTo(viewWidth / 2, viewHeight / 2);
        piecePaths[1].lineTo(0, 0);
        piecePaths[1].lineTo(viewWidth, 0);
        piecePaths[1].close();

        insetPaths[1].reset();
        insetPaths[1].moveTo(viewWidth - borderWidth, borderWidth / 2 + 0);
        insetPaths[1].lineTo(viewWidth / 2 + borderWidth / 6, viewHeight / 2 - borderWidth / 2);
        insetPaths[1].lineTo(0 + borderWidth, borderWidth / 2 + 0);
        insetPaths[1].lineTo(viewWidth - borderWidth, borderWidth / 2 + 0);
        insetPaths[1].close();

        piecePaths[2].reset();
        piecePaths[2].moveTo(viewWidth, viewHeight);
        piecePaths[2].lineTo(viewWidth, 0);
        piecePaths[2].lineTo(0, viewHeight);
        piecePaths[2].lineTo(viewWidth, viewHeight);
        piecePaths[2].close();

        insetPaths[2].reset();
        insetPaths[2].moveTo(viewWidth - borderWidth / 2, viewHeight - borderWidth / 2);
        insetPaths[2].lineTo(viewWidth - borderWidth / 2, 0 + borderWidth);
        insetPaths[2].lineTo(0 + borderWidth + borderWidth / 2, viewHeight - borderWidth / 2);
        insetPaths[2].lineTo(viewWidth - borderWidth / 2, viewHeight - borderWidth / 2);
        insetPaths[2].close();

        // ---- 计算每个拼块的包围盒和 Region ----
        for (int i = 0; i < pieceCount; i++) {
            piecePaths[i].computeBounds(pieceBounds[i], true);
            pieceRegions[i].set((int)pieceBounds[i].left, (int)pieceBounds[i].top,
                    (int)pieceBounds[i].right, (int)pieceBounds[i].bottom);
            pieceRegions[i].setPath(piecePaths[i], pieceRegions[i]);
        }

        // ---- 首次绘制：为每个拼块设置位图 ----
        if (firstDraw) {
            for (int i = 0; i < pieceCount; i++) {
                fitBitmapToCell(pieceMatrices[i], pieceBounds[i], pieceBitmaps.get(i), piecePaints[i]);
            }
            firstDraw = false;
        }

        // ---- 用各拼块的 Paint 填充内缩路径，最后叠加边框位图 ----
        for (int i = 0; i < pieceCount; i++) {
            canvas.drawPath(insetPaths[i], piecePaints[i]);
        }
        drawCells(piecePaths, insetPaths, 3);

        canvas.drawBitmap(frameBitmap, 0, 0, null);
    }

    /** 模板 D：左下大三角形，上方与右侧两个三角形交于中心 */
    private void drawSplitD(Canvas canvas) {
        // ---- 计算前 3 个拼块的外形路径与内缩路径 ----
        piecePaths[0].reset();
        piecePaths[0].moveTo(0, 0);
        piecePaths[0].lineTo(0, viewHeight);
        piecePaths[0].lineTo(viewWidth, viewHeight);
        piecePaths[0].lineTo(0, 0);
        piecePaths[0].close();

        insetPaths[0].reset();
        insetPaths[0].moveTo(borderWidth / 2 + 0, borderWidth + 0);
        insetPaths[0].lineTo(borderWidth / 2 + 0, viewHeight - borderWidth / 2);
        insetPaths[0].lineTo(viewWidth - borderWidth - borderWidth / 6, viewHeight - borderWidth / 2);
        insetPaths[0].lineTo(borderWidth / 2 + 0, borderWidth + 0);
        insetPaths[0].close();

        piecePaths[1].reset();
        piecePaths[1].moveTo(viewWidth, 0);
        piecePaths[1].lineTo(viewWidth / 2, viewHeight / 2);
        piecePaths[1].lineTo(0, 0);
        piecePaths[1].lineTo(viewWidth, 0);
        piecePaths[1].close();

        insetPaths[1].reset();
        insetPaths[1].moveTo(viewWidth - borderWidth, borderWidth / 2 + 0);
        insetPaths[1].lineTo(viewWidth / 2 - borderWidth / 6, viewHeight / 2 - borderWidth / 2);
        insetPaths[1].lineTo(0 + borderWidth, borderWidth / 2 + 0);
        insetPaths[1].lineTo(viewWidth - borderWidth, borderWidth / 2 + 0);
        insetPaths[1].close();

        piecePaths[2].reset();
        piecePaths[2].moveTo(viewWidth, viewHeight);
        piecePaths[2].lineTo(viewWidth, 0);
        piecePaths[2].lineTo(viewWidth / 2, viewHeight / 2);
        piecePaths[2].lineTo(viewWidth, viewHeight);
        piecePaths[2].close();

        insetPaths[2].reset();
        insetPaths[2].moveTo(viewWidth - borderWidth / 2, viewHeight - borderWidth);
        insetPaths[2].lineTo(viewWidth - borderWidth / 2, 0 + borderWidth);
        insetPaths[2].lineTo(viewWidth / 2 + borderWidth / 4, viewHeight / 2 - borderWidth / 6);
        insetPaths[2].lineTo(viewWidth - borderWidth / 2, viewHeight - borderWidth);
        insetPaths[2].close();

        // ---- 计算每个拼块的包围盒和 Region ----
        for (int i = 0; i < pieceCount; i++) {
            piecePaths[i].computeBounds(pieceBounds[i], true);
            pieceRegions[i].set((int)pieceBounds[i].left, (int)pieceBounds[i].top,
                    (int)pieceBounds[i].right, (int)pieceBounds[i].bottom);
            pieceRegions[i].setPath(piecePaths[i], pieceRegions[i]);
        }

        // ---- 首次绘制：为每个拼块设置位图 ----
        if (firstDraw) {
            for (int i = 0; i < pieceCount; i++) {
                fitBitmapToCell(pieceMatrices[i], pieceBounds[i], pieceBitmaps.get(i), piecePaints[i]);
            }
            firstDraw = false;
        }

        // ---- 用各拼块的 Paint 填充内缩路径，最后叠加边框位图 ----
        for (int i = 0; i < pieceCount; i++) {
            canvas.drawPath(insetPaths[i], piecePaints[i]);
        }
        drawCells(piecePaths, insetPaths, 3);

        canvas.drawBitmap(frameBitmap, 0, 0, null);
    }

    /** 模板 E：左上矩形，右侧与下方两个五边形交于中心 */
    private void drawSplitE(Canvas canvas) {
        // ---- 计算前 3 个拼块的外形路径与内缩路径 ----
        piecePaths[0].reset();
        piecePaths[0].moveTo(0, 0);
        piecePaths[0].lineTo(0, viewHeight / 2);
        piecePaths[0].lineTo(viewWidth / 2 , viewHeight / 2);
        piecePaths[0].lineTo(viewWidth / 2 , 0);
        piecePaths[0].lineTo(0, 0);
        piecePaths[0].close();

        insetPaths[0].reset();
        insetPaths[0].moveTo(0 + borderWidth, 0 + borderWidth);
        insetPaths[0].lineTo(0 + borderWidth, viewHeight / 2 - borderWidth / 2);
        insetPaths[0].lineTo(viewWidth / 2 - borderWidth / 2, viewHeight / 2 - borderWidth / 2);
        insetPaths[0].lineTo(viewWidth / 2 - borderWidth / 2, 0 + borderWidth);
        insetPaths[0].lineTo(0 + borderWidth, 0 + borderWidth);
        insetPaths[0].close();

        piecePaths[1].reset();
        piecePaths[1].moveTo(viewWidth, viewHeight);
        piecePaths[1].lineTo(viewWidth / 2, viewHeight / 2);
        piecePaths[1].lineTo(viewWidth / 2, 0);
        piecePaths[1].lineTo(viewWidth, 0);
        piecePaths[1].lineTo(viewWidth, viewHeight);
        piecePaths[1].close();

        insetPaths[1].reset();
        insetPaths[1].moveTo(viewWidth - borderWidth, viewHeight - borderWidth - borderWidth / 2);
        insetPaths[1].lineTo(viewWidth / 2 + borderWidth / 2, viewHeight / 2 - borderWidth / 2);
        insetPaths[1].lineTo(viewWidth / 2 + borderWidth / 2, 0 + borderWidth);
        insetPaths[1].lineTo(viewWidth - borderWidth, 0 + borderWidth);
        insetPaths[1].lineTo(viewWidth - borderWidth, viewHeight - borderWidth - borderWidth / 2);
        insetPaths[1].close();

        piecePaths[2].reset();
        piecePaths[2].moveTo(viewWidth, viewHeight);
        piecePaths[2].lineTo(viewWidth / 2, viewHeight / 2);
        piecePaths[2].lineTo(0, viewHeight / 2);
        piecePaths[2].lineTo(0, viewHeight);
        piecePaths[2].lineTo(viewWidth, viewHeight);
        piecePaths[2].close();

        insetPaths[2].reset();
        insetPaths[2].moveTo(viewWidth - borderWidth - borderWidth / 2, viewHeight - borderWidth);
        insetPaths[2].lineTo(viewWidth / 2 - borderWidth / 2, viewHeight / 2 + borderWidth / 2);
        insetPaths[2].lineTo(0 + borderWidth, viewHeight / 2 + borderWidth / 2);
        insetPaths[2].lineTo(0 + borderWidth, viewHeight - borderWidth);
        insetPaths[2].lineTo(viewWidth - borderWidth - borderWidth / 2, viewHeight - borderWidth);
        insetPaths[2].close();

        // ---- 计算每个拼块的包围盒和 Region ----
        for (int i = 0; i < pieceCount; i++) {
            piecePaths[i].computeBounds(pieceBounds[i], true);
            pieceRegions[i].set((int)pieceBounds[i].left, (int)pieceBounds[i].top,
                    (int)pieceBounds[i].right, (int)pieceBounds[i].bottom);
            pieceRegions[i].setPath(piecePaths[i], pieceRegions[i]);
        }

        // ---- 首次绘制：为每个拼块设置位图 ----
        if (firstDraw) {
            for (int i = 0; i < pieceCount; i++) {
                fitBitmapToCell(pieceMatrices[i], pieceBounds[i], pieceBitmaps.get(i), piecePaints[i]);
            }
            firstDraw = false;
        }

        // ---- 用各拼块的 Paint 填充内缩路径，最后叠加边框位图 ----
        for (int i = 0; i < pieceCount; i++) {
            canvas.drawPath(insetPaths[i], piecePaints[i]);
        }
        drawCells(piecePaths, insetPaths, 3);

        canvas.drawBitmap(frameBitmap, 0, 0, null);
    }

}
