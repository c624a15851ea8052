package unnamed;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public final class CollageView2 extends View {
  public float borderWidth;
  public int cornerRadius;
  public Bitmap backgroundBitmap;
  public Bitmap canvasBitmap;
  public boolean cropped = false;
  public Paint clearPaint;
  int viewHeight;
  int viewWidth;
  int offsetX;
  int offsetY;
  private Canvas bufferCanvas;
  private float scaleFactor;
  // Divider coordinates between the collage cells
  private int left;
  private int top;
  private int bottom;
  private int cellY5;
  private int bottomSlot;
  private int cellX2;
  private int cellX3;
  private int cellY3;
  private int cellX4;
  private int lowerY;

  // Draws the background into the buffer, cuts the cells of the chosen layout out of it and draws the buffer onto the canvas
  private void drawLayout(int collageNum, int collagePos, Canvas canvas) {
    new StringBuilder("getOverlay() ->collageNum:").append(collageNum).append("\tcollagePos: ").append(collagePos);
    new StringBuilder("-> offsetX:").append(offsetX).append("\toffsetY: ").append(offsetY);
    new StringBuilder("-> screenWidth:").append(viewWidth).append("\tscreenHeight: ").append(viewHeight);

    if (!cropped) {
      loadCroppedBitmap(CollageData.source);
      cropped = true;
    }
    if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
      RectF rectF = new RectF(0, 0, viewWidth, viewHeight);

      Matrix matrix = new Matrix();
      fitToRect2(rectF, backgroundBitmap, matrix);

      bufferCanvas.drawBitmap(backgroundBitmap, matrix, null);
    } else {
      bufferCanvas.drawBitmap(backgroundBitmap, 0, 0, null);
    }
    if(collageNum == 2) {
      // 2格
      if(collagePos == 0) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 1) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      }
    } else if(collageNum == 3) {
      // 3格
      if(collagePos == 0) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 1) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 2) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 3) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      }
    } else if(collageNum == 4) {
      // 4格
      if (collagePos == 0) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if (collagePos == 1) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, bottom + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if (collagePos == 2) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 3) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, bottom + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 4) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 5) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, bottom + borderWidth / 2, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 6) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, bottom + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 7) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 8) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, cellX2 - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 9) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, cellX3 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX3 + borderWidth / 2, borderWidth, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 10) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, bottom + borderWidth / 2, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, bottom + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 11) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, top + borderWidth / 2, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      }
    } else if(collageNum == 5) {
      // 5格
      if(collagePos == 0) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, cellX2 - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, cellX2 - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, bottom + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 1) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, cellX2 - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, bottom + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 2) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, bottom + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, bottom + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 3) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, cellX2 - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 4) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, bottom + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      }
    } else if(collageNum == 6) {
      // 6格
      if(collagePos == 0) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, cellX2 - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, bottom + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 1) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, cellX2 - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, viewWidth - borderWidth, lowerY - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, bottom + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, lowerY + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 2) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, cellX2 - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, cellX2 - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, bottom + borderWidth / 2, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, bottom + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 3) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, bottom + borderWidth / 2, left - borderWidth / 2, viewHeight - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, viewWidth - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, bottom + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 4) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, cellX2 - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 5) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, bottom + borderWidth / 2, left - borderWidth / 2, lowerY - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, lowerY + borderWidth / 2, left - borderWidth / 2, viewHeight -borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, bottom + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 6) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, cellX2 - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, top + borderWidth / 2, cellX3 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX3 + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 7) {
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, bottom + borderWidth / 2, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, lowerY - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, lowerY + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth /2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 8) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, cellX2 - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, cellX3 - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX3 + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      }
    } else if(collageNum == 7) {
      // 7格
      if(collagePos == 0) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, cellX2 - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, bottom + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, bottom + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 1) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, cellX2 - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, cellX3 - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX3 + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, top + borderWidth / 2, cellX3 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX3 + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 2) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, cellX2 - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, bottom + borderWidth / 2, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, bottom + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, bottom + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 3) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, cellX2 - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, cellX2 - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, bottom + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, bottom + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 4) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, cellX3 - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX3 + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, cellX2 - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, bottom + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, bottom + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 5) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, cellX2 - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, top + borderWidth / 2, left - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, bottom + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, bottom + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      }
    } else if(collageNum == 8) {
      // 8格
      if(collagePos == 0) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, cellX2 - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, viewWidth - borderWidth, lowerY - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, lowerY + borderWidth / 2, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, cellX2 - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, bottom + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, top + borderWidth / 2, cellX3 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX3 + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 1) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, cellX2 - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, cellX3 - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX3 + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, bottom + borderWidth / 2, cellY3 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellY3 + borderWidth / 2, bottom + borderWidth / 2, cellX4 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX4 + borderWidth / 2, bottom + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 2) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, cellX2 - borderWidth / 2, lowerY - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, viewWidth - borderWidth, cellY5 - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, lowerY + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, cellY5 + borderWidth / 2, viewWidth - borderWidth, bottomSlot - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, bottom + borderWidth / 2, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, bottomSlot + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 3) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, cellX2 - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, cellX2 - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, bottom + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, bottom + borderWidth / 2, cellX3 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX3 + borderWidth / 2, bottom + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 4) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, cellX2 - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, cellX3 - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX3 + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, top + borderWidth / 2, cellX3 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX3 + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      }
    } else if(collageNum == 9) {
      // 9格
      if(collagePos == 0) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, cellX2 - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, bottom + borderWidth / 2, left - borderWidth / 2, lowerY - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, lowerY + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, cellX3 - borderWidth / 2, lowerY - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX3 + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX3 + borderWidth / 2, bottom + borderWidth / 2, viewWidth - borderWidth, lowerY - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, lowerY + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 1) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, cellX2 - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, cellX2 - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, bottom + borderWidth / 2, left - borderWidth / 2, viewHeight - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, bottom + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, bottom + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 2) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, top + borderWidth / 2, cellX3 - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX3 + borderWidth / 2, top + borderWidth / 2, cellY3 - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellY3 + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, bottom + borderWidth / 2, cellX3 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX3 + borderWidth / 2, bottom + borderWidth / 2, cellY3 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellY3 + borderWidth / 2, bottom + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 3) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, viewWidth - borderWidth, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, bottom + borderWidth / 2, left - borderWidth / 2, lowerY - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, bottom + borderWidth / 2, viewWidth - borderWidth, lowerY - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, lowerY + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, lowerY + borderWidth / 2, cellX3 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX3 + borderWidth / 2, lowerY + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      } else if(collagePos == 4) {
        bufferCanvas.drawRoundRect(new RectF(borderWidth, borderWidth, left - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, borderWidth, cellX2 - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, borderWidth, viewWidth - borderWidth / 2, top - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, top + borderWidth / 2, left - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(left + borderWidth / 2, top + borderWidth / 2, cellX2 - borderWidth / 2, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, top + borderWidth / 2, viewWidth - borderWidth, bottom - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(borderWidth, bottom + borderWidth / 2, cellX2 - borderWidth / 2, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, bottom + borderWidth / 2, viewWidth - borderWidth, lowerY - borderWidth / 2), cornerRadius, cornerRadius, clearPaint);
        bufferCanvas.drawRoundRect(new RectF(cellX2 + borderWidth / 2, lowerY + borderWidth / 2, viewWidth - borderWidth, viewHeight - borderWidth), cornerRadius, cornerRadius, clearPaint);
      }
    }
    canvas.drawBitmap(canvasBitmap, 0, 0, null);
  }
}
