package unnamed;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import java.util.ArrayList;

public final class CollageView2 extends View {

    public Bitmap bitmap;
    public Bitmap baseBitmap;

    private boolean hasSelection;

    public boolean cropped = false;
    public ArrayList<Bitmap> bitmapList = new ArrayList<Bitmap>();
    public ArrayList<Region> regions = new ArrayList<Region>();
    public ArrayList<RectF> imageRects = new ArrayList<RectF>();
    private float touchX;
    private float touchY;
    private int dragDeltaX;
    private int dragDeltaY;

    private int left;
    private int top;
    private int cellX2;
    private int bottom;
    private int cellX3;
    private int cellX4;
    private int cellX5;
    private int lowerY;
    private int bottomSlot;
    private int lowestY;
    public int gridType;
    int viewWidth;
    int viewHeight;
    public int imageCount;

    public Bitmap backgroundBitmap;

    // Remembers the index of the image region that contains the touch point.
    private void getSwapImageRegion() {
        int i;
        for (i = 0; i < imageCount; i++) {
            if (regions.get(i).contains((int) touchX, (int) touchY)) {
                dragDeltaX = i;
                dragDeltaY = i;
            }
        }
    }

    // Selects the divider handle under the touch point for the current image count and grid layout.
    private void getTouchOfDragButton() {
        if (imageCount == 2) {
            if (gridType == 0) {
                if (isNearHandle(touchX, touchY, left, viewHeight / 2)) {
                    setMode(1);
                }
            } else if (gridType == 1) {
                if (isNearHandle(touchX, touchY, viewWidth / 2, top)) {
                    setMode(1);
                }
            }
        } else if (imageCount == 3) {
            if (gridType == 0) {
                if (isNearHandle(touchX, touchY, left, viewHeight / 2)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, cellX2, viewHeight / 2)) {
                    setMode(2);
                }
            } else if (gridType == 1) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(2);
                }
            } else if (gridType == 2) {
                if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left + (viewWidth - left) / 2, top)) {
                    setMode(2);
                }
            } else if (gridType == 3) {
                if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(2);
                }
            }
        } else if (imageCount == 4) {
            if (gridType == 0) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(2);
                }
            } else if (gridType == 1) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, (top + bottom) / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, left / 2, bottom)) {
                    setMode(3);
                }
            } else if (gridType == 2) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX2, viewHeight / 2)) {
                    setMode(3);
                }
            } else if (gridType == 3) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, viewWidth / 2, bottom)) {
                    setMode(3);
                }
            } else if (gridType == 4) {
                if (isNearHandle(touchX, touchY, left, viewHeight / 2)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, cellX2, top / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX2
                        + (viewWidth - cellX2) / 2, top)) {
                    setMode(3);
                }
            } else if (gridType == 5) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, left / 2, bottom)) {
                    setMode(3);
                }
            } else if (gridType == 6) {
                if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left
                        + (viewWidth - left) / 2, top)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, left
                        + (viewWidth - left) / 2, bottom)) {
                    setMode(3);
                }
            } else if (gridType == 7) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, top
                        + (viewHeight - top) / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX2, top
                        + (viewHeight - top) / 2)) {
                    setMode(3);
                }
            } else if (gridType == 8) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX2, top / 2)) {
                    setMode(3);
                }
            } else if (gridType == 9) {
                if (isNearHandle(touchX, touchY, left, viewHeight / 2)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, cellX2, viewHeight / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX3, viewHeight / 2)) {
                    setMode(3);
                }
            } else if (gridType == 10) {
                if (isNearHandle(touchX, touchY, viewWidth / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left / 2, bottom)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, left, bottom
                        + (viewHeight - bottom) / 2)) {
                    setMode(3);
                }
            } else if (gridType == 11) {
                if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, cellX2 / 2, top)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX2, top
                        + (viewHeight - top) / 2)) {
                    setMode(3);
                }
            }
        } else if (imageCount == 5) {
            if (gridType == 0) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, (bottom + top) / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX2, top / 2)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, cellX2
                        + (viewWidth - cellX2) / 2, bottom)) {
                    setMode(4);
                }
            } else if (gridType == 1) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, (bottom + top) / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, (left + cellX2) / 2, bottom)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, cellX2, (top + bottom) / 2)) {
                    setMode(4);
                }
            } else if (gridType == 2) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX2 / 2, bottom)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, cellX2, (bottom + viewHeight) / 2)) {
                    setMode(4);
                }
            } else if (gridType == 3) {
                if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, (left + cellX2) / 2, top)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX2, top / 2)) {
                    setMode(3);
                }
            } else if (gridType == 4) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX2, (top + bottom) / 2)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, (cellX2 + viewWidth) / 2, bottom)) {
                    setMode(4);
                }
            }
        } else if (imageCount == 6) {
            if (gridType == 0) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX2, top / 2)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, (viewWidth + left) / 2, bottom)) {
                    setMode(4);
                }
            } else if (gridType == 1) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, (left + cellX2) / 2, bottom)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, cellX2, lowerY / 2)) {
                    setMode(4);
                } else if (isNearHandle(touchX, touchY, (cellX2 + viewWidth) / 2, lowerY)) {
                    setMode(5);
                }
            } else if (gridType == 2) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left / 2, bottom)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, left, (top + bottom) / 2)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, cellX2, top / 2)) {
                    setMode(4);
                }
            } else if (gridType == 3) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left / 2, bottom)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(3);
                }
            } else if (gridType == 4) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX2, top / 2)) {
                    setMode(3);
                }
            } else if (gridType == 5) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left / 2, lowerY)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, (left + viewWidth) / 2, bottom)) {
                    setMode(4);
                }
            } else if (gridType == 6) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, (top + viewHeight) / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX2, top / 2)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, cellX3, (viewHeight + top) / 2)) {
                    setMode(4);
                }
            } else if (gridType == 7) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, bottom / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, (left + viewWidth) / 2, bottom)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, (left + viewWidth) / 2, lowerY)) {
                    setMode(4);
                }
            } else if (gridType == 8) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX2, (top + viewHeight) / 2)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, cellX3, top / 2)) {
                    setMode(4);
                }
            }
        } else if (imageCount == 7) {
            if (gridType == 0) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, (left + cellX2) / 2, bottom)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, cellX2, (top + bottom) / 2)) {
                    setMode(4);
                }
            } else if (gridType == 1) {
                if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, (left + cellX2) / 2, top)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX2, top / 2)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, cellX3, top / 2)) {
                    setMode(4);
                }
            } else if (gridType == 2) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, (top + bottom) / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, left / 2, bottom)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, cellX2, (top + bottom) / 2)) {
                    setMode(4);
                }
            } else if (gridType == 3) {
                if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX2, top / 2)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, (cellX2 + viewWidth) / 2, bottom)) {
                    setMode(4);
                }
            } else if (gridType == 4) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX2 / 2, bottom)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, cellX2, (bottom + top) / 2)) {
                    setMode(4);
                } else if (isNearHandle(touchX, touchY, cellX3, top / 2)) {
                    setMode(5);
                }
            } else if (gridType == 5) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX2 / 2, bottom)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, cellX2, (bottom + top) / 2)) {
                    setMode(4);
                }
            }
        } else if (imageCount == 8) {
            if (gridType == 0) {
                if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX2, lowerY / 2)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, cellX2 / 2, bottom)) {
                    setMode(4);
                } else if (isNearHandle(touchX, touchY, (cellX2 + viewWidth) / 2, lowerY)) {
                    setMode(5);
                } else if (isNearHandle(touchX, touchY, cellX3, (top + viewHeight) / 2)) {
                    setMode(6);
                }
            }
            if (gridType == 1) {
                if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX2, top / 2)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, cellX3, (top + bottom) / 2)) {
                    setMode(4);
                } else if (isNearHandle(touchX, touchY, cellX4 / 2, bottom)) {
                    setMode(5);
                } else if (isNearHandle(touchX, touchY, cellX4, (bottom + viewHeight) / 2)) {
                    setMode(6);
                } else if (isNearHandle(touchX, touchY, cellX5, (bottom + viewHeight) / 2)) {
                    setMode(7);
                }
            }
            if (gridType == 2) {
                if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, left / 2, bottom)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, (left + cellX2) / 2, lowerY)) {
                    setMode(4);
                } else if (isNearHandle(touchX, touchY, cellX2, bottomSlot / 2)) {
                    setMode(5);
                } else if (isNearHandle(touchX, touchY, (cellX2 + viewWidth) / 2, bottomSlot)) {
                    setMode(6);
                } else if (isNearHandle(touchX, touchY, (cellX2 + viewWidth) / 2, lowestY)) {
                    setMode(7);
                }
            }
            if (gridType == 3) {
                if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX2, top / 2)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, cellX2 / 2, bottom)) {
                    setMode(4);
                } else if (isNearHandle(touchX, touchY, cellX3, (bottom + viewHeight) / 2)) {
                    setMode(5);
                }
            }
            if (gridType == 4) {
                if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, cellX2, top / 2)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX3, top / 2)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, (cellX3 + viewWidth) / 2, top)) {
                    setMode(4);
                }
            }
        } else if (imageCount == 9) {
            if (gridType == 0) {
                if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left / 2, bottom)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, left / 2, lowerY)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, left, (top + bottom) / 2)) {
                    setMode(4);
                } else if (isNearHandle(touchX, touchY, cellX2, top / 2)) {
                    setMode(5);
                } else if (isNearHandle(touchX, touchY, cellX3, (top + bottom) / 2)) {
                    setMode(6);
                }
            } else if (gridType == 1) {
                if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, (left + cellX2) / 2, top)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, (left + cellX2) / 2, bottom)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, cellX2, top / 2)) {
                    setMode(4);
                }
            } else if (gridType == 2) {
                if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, cellX2, (top + bottom) / 2)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, (cellX2 + cellX3) / 2, bottom)) {
                    setMode(4);
                } else if (isNearHandle(touchX, touchY, cellX3, (bottom + viewHeight) / 2)) {
                    setMode(5);
                } else if (isNearHandle(touchX, touchY, cellX4, (bottom + viewHeight) / 2)) {
                    setMode(6);
                }
            } else if (gridType == 3) {
                if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, left / 2, bottom)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, cellX2 / 2, lowerY)) {
                    setMode(4);
                } else if (isNearHandle(touchX, touchY, cellX2, (lowerY + viewHeight) / 2)) {
                    setMode(5);
                } else if (isNearHandle(touchX, touchY, cellX3, (lowerY + viewHeight) / 2)) {
                    setMode(6);
                }
            } else if (gridType == 4) {
                if (isNearHandle(touchX, touchY, left, top / 2)) {
                    setMode(1);
                } else if (isNearHandle(touchX, touchY, left / 2, top)) {
                    setMode(2);
                } else if (isNearHandle(touchX, touchY, left / 2, bottom)) {
                    setMode(3);
                } else if (isNearHandle(touchX, touchY, cellX2, top / 2)) {
                    setMode(4);
                } else if (isNearHandle(touchX, touchY, (cellX2 + viewWidth) / 2, lowerY)) {
                    setMode(5);
                }
            }
        }
    }

    public final Bitmap createPaintBitmap(final Paint paint) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(viewWidth, viewHeight,
                    Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            canvas.drawPaint(paint);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public final Bitmap createDrawableBitmap(final GradientDrawable drawable)
    {
        Bitmap bitmap = null;
        try {
            drawable.setBounds(new Rect(0, 0, viewWidth, viewHeight));
            drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            bitmap = Bitmap.createBitmap(viewWidth, viewHeight,
                    Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            drawable.draw(canvas);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public final void copyBaseBitmap() {
        try {
            if (baseBitmap != null && !baseBitmap.isRecycled()) {
                backgroundBitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888,
                        true);
                postInvalidate();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // Processes the first image and uses its centered square crop as the background.
    public final void loadCroppedBitmap(final int radius) {
        try {
            final Bitmap b = BitmapProcessor.process(getContext(),
                    bitmapList.get(0), radius);
            if (b.getWidth() >= b.getHeight()) {
                backgroundBitmap = Bitmap.createBitmap(b, b.getWidth() / 2
                        - b.getHeight() / 2, 0, b.getHeight(), b.getHeight());
            } else {

                backgroundBitmap = Bitmap.createBitmap(b, 0, b.getHeight() / 2
                        - b.getWidth() / 2, b.getWidth(), b.getWidth());
            }
            cropped = true;
            postInvalidate();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
