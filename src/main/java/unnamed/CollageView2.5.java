package unnamed;
import android.view.View;

public final class CollageView2 extends View
{
    private float touchX;
    private float touchY;

    // Divider positions between the collage cells
    private int left;
    private int top;
    private int cellX2;
    private int bottom;
    private int cellX3;
    private int cellX4;
    private int cellX5;
    private int cellY3;
    private int cellY4;
    private int cellY5;

    public boolean cropped = false;
    private boolean interactionLocked;

    private int dragStep;

    public int imageCount;
    public int gridType;

    int viewWidth, viewHeight;

    // Moves the divider chosen by dragStep to the touch point, for the current
    // image count and grid type, while the touch lies inside the allowed band.
    private void getMoveXY()
    {
        if (interactionLocked)
        {
            if (imageCount == 2)
            {
                if (gridType == 0)
                {
                    if (dragStep == 1 && isWithinTouchBand(viewWidth / 8, viewWidth - viewWidth / 8, 0, 0) ) left = (int) touchX;
                }
                else if (gridType == 1 & isWithinTouchBand(0, 0, viewHeight / 8, viewHeight - viewHeight / 8) && dragStep == 1) top = (int) touchY;

            }
            else if (imageCount == 3)
            {
                if (gridType == 0)
                {
                    if (dragStep == 1 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 2 && isWithinTouchBand(left + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                }
                else if (gridType == 1)
                {
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, viewHeight - viewHeight / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) left = (int) touchX;
                }
                else if (gridType == 2)
                {
                    if (dragStep == 1 && isWithinTouchBand(viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 2 && isWithinTouchBand(0, 0, viewHeight / 8, viewHeight - viewHeight / 8)) top = (int) touchY;
                }
                else if (gridType == 3)
                {
                    if (dragStep == 1 && isWithinTouchBand(viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 2 && isWithinTouchBand(0, 0, viewHeight / 8, viewHeight - viewHeight / 8)) top = (int) touchY;
                }
            }
            else if (imageCount == 4)
            {
                if (gridType == 0)
                {
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, viewHeight - viewHeight / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) left = (int) touchX;
                }
                else if (gridType == 1)
                {
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewHeight / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if(dragStep == 3 && isWithinTouchBand(0, 0, top + viewWidth / 8, viewWidth - viewWidth / 8)) bottom = (int) touchY;
                }
                else if (gridType == 2)
                {
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, viewHeight - viewHeight / 8) ) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0) ) left = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(left + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0) ) cellX2 = (int) touchX;
                }
                else if (gridType == 3)
                {
                    /*go for Y-axis first, and then resize X */
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewHeight / 8) ) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(viewWidth / 8, viewWidth - viewWidth / 8, 0, 0) ) left = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(0, 0, top + viewHeight / 8, viewHeight - viewHeight / 8) ) bottom = (int) touchY;
                }
                else if (gridType == 4)
                {
                    if (dragStep == 1 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 2 && isWithinTouchBand(left + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(0, 0, viewHeight / 8, viewHeight - viewHeight / 8)) top = (int) touchY;
                }
                else if (gridType == 5)
                {
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewHeight / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(0, 0, top + viewHeight / 8, viewHeight - viewHeight / 8)) bottom = (int) touchY;
                }
                else if (gridType == 6)
                {
                    if (dragStep == 1 && isWithinTouchBand(viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 2 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 3 && isWithinTouchBand(0, 0, top + viewHeight / 8, viewHeight - viewHeight / 8)) bottom = (int) touchY;
                }
                else if (gridType == 7)
                {
                    /*go for Y-axis first, and then resize X */
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, viewHeight - viewHeight / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0))  left = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(left + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0))  cellX2 = (int) touchX;
                }
                else if (gridType == 8)
                {
                    /*go for Y-axis first, and then resize X */
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, viewHeight - viewHeight / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(left + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0))  cellX2 = (int) touchX;
                }
                else if (gridType == 9)
                {
                    if (dragStep == 1 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 2 && isWithinTouchBand(left + viewWidth / 8, cellX3 - viewWidth / 8, 0, 0))  cellX2 = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(cellX2 + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0))  cellX3 = (int) touchX;
                }
                else if (gridType == 10)
                {
                    /*go for Y-axis first, and then resize X */
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewHeight / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(0, 0, top + viewHeight / 8, viewHeight - viewHeight / 8)) bottom = (int) touchY;
                    else if (dragStep == 3 && isWithinTouchBand(viewWidth / 8, viewWidth - viewWidth / 8, 0, 0))  left = (int) touchX;
                }
                else if (gridType == 11)
                {
                    if (dragStep == 1 && isWithinTouchBand(cellX2 + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 2 && isWithinTouchBand(0, 0, viewHeight / 8, viewHeight - viewHeight / 8)) top = (int) touchY;
                    else if (dragStep == 3 && isWithinTouchBand(viewWidth / 8, left - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                }
            }

            else if (imageCount == 5)
            {
                if (gridType == 0)
                {
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(left + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                    else if (dragStep == 4 && isWithinTouchBand(0, 0, top + viewHeight / 8, viewHeight - viewWidth / 8)) bottom = (int) touchY;
                }
                else if (gridType == 1)
                {
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(0, 0, top + viewHeight / 8, viewHeight - viewWidth / 8)) bottom = (int) touchY;
                    else if (dragStep == 4 && isWithinTouchBand(viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                }
                else if (gridType == 2)
                {
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(cellX2 + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(0, 0, top + viewHeight / 8, viewHeight - viewWidth / 8)) bottom = (int) touchY;
                    else if (dragStep == 4 && isWithinTouchBand(viewWidth / 8, left - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                }
                else if (gridType == 3)
                {
                    if (dragStep == 1 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 2 && isWithinTouchBand(0, 0, viewHeight / 8, viewHeight - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 3 && isWithinTouchBand(left + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                }
                else if (gridType == 4)
                {
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(left + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                    else if (dragStep == 4 && isWithinTouchBand(0, 0, top + viewHeight / 8, viewHeight - viewWidth / 8)) bottom = (int) touchY;
                }
            }
            else if (imageCount == 6)
            {
                if (gridType == 0)
                {
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(left + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                    else if (dragStep == 4 && isWithinTouchBand(0, 0, top + viewHeight / 8, viewHeight - viewWidth / 8)) bottom = (int) touchY;
                }
                else if (gridType == 1)
                {
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(0, 0, top + viewHeight / 8, viewHeight - viewWidth / 8)) bottom = (int) touchY;
                    else if (dragStep == 4 && isWithinTouchBand(left + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                    else if (dragStep == 5 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewWidth / 8)) cellY3 = (int) touchY;
                }
                else if (gridType == 2)
                {
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewHeight / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(0, 0, top + viewHeight / 8, viewHeight - viewHeight / 8)) bottom = (int) touchY;
                    else if (dragStep == 3 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 4 && isWithinTouchBand(left + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                }
                else if (gridType == 3)
                {
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(0, 0, top + viewHeight / 8, viewHeight - viewWidth / 8)) bottom = (int) touchY;
                    else if (dragStep == 3 && isWithinTouchBand(viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) left = (int) touchX;
                }
                else if (gridType == 4)
                {
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, viewHeight - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(left + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                }
                else if (gridType == 5)
                {
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewHeight / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(0, 0, bottom + viewHeight / 8, viewHeight - viewHeight / 8)) cellY3 = (int) touchY;
                    else if (dragStep == 3 && isWithinTouchBand(viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 4 && isWithinTouchBand(0, 0, top + viewHeight / 8, cellY3 - viewHeight / 8)) bottom = (int) touchY;
                }
                else if (gridType == 6)
                {
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, viewHeight - viewHeight / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(left + viewWidth / 8, cellX3 - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                    else if (dragStep == 4 && isWithinTouchBand(cellX2 + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX3 = (int) touchX;
                }
                else if (gridType == 7)
                {
                    if (dragStep == 1 && isWithinTouchBand(0, 0, bottom + viewHeight / 8, cellY3 - viewHeight / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(0, 0, viewHeight / 8, top - viewHeight / 8)) bottom = (int) touchY;
                    else if (dragStep == 4 && isWithinTouchBand(0, 0, top + viewHeight / 8, viewHeight - viewHeight / 8)) cellY3 = (int) touchY;
                }
                else if (gridType == 8)
                {
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, viewHeight - viewHeight / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(left + viewWidth / 8, cellX3 - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                    else if (dragStep == 4 && isWithinTouchBand(cellX2 + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX3 = (int) touchX;
                }
            }
            else if (imageCount == 7)
            {
                if (gridType == 0)
                {
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewHeight / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(0, 0, top + viewWidth / 8, viewHeight - viewWidth / 8)) bottom = (int) touchY;
                    else if (dragStep == 4 && isWithinTouchBand(left + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                }
                else if (gridType == 1)
                {
                    if (dragStep == 1 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 2 && isWithinTouchBand(0, 0, viewHeight / 8, viewHeight - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 3 && isWithinTouchBand(left + viewWidth / 8, cellX3 - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                    else if (dragStep == 4 && isWithinTouchBand(cellX2 + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX3 = (int) touchX;
                }
                else if (gridType == 2)
                {
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewHeight / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(0, 0, top + viewWidth / 8, viewHeight - viewWidth / 8)) bottom = (int) touchY;
                    else if (dragStep == 4 && isWithinTouchBand(left + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                }
                else if (gridType == 3)
                {
                    if (dragStep == 1 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 2 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 3 && isWithinTouchBand(left + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                    else if (dragStep == 4 && isWithinTouchBand(0, 0, top + viewWidth / 8, viewHeight - viewWidth / 8)) bottom = (int) touchY;
                }
                else if (gridType == 4)
                {
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(0, 0, top + viewWidth / 8, viewHeight - viewWidth / 8)) bottom = (int) touchY;
                    else if (dragStep == 4 && isWithinTouchBand(left + viewWidth / 8, cellX3 - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                    else if (dragStep == 5 && isWithinTouchBand(cellX2 + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX3 = (int) touchX;
                }
                else if (gridType == 5)
                {
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(cellX2 + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(0, 0, top + viewWidth / 8, viewHeight - viewWidth / 8)) bottom = (int) touchY;
                    else if (dragStep == 4 && isWithinTouchBand(viewWidth / 8, left - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                }
            }
            else if (imageCount == 8)
            {
                if (gridType == 0)
                {
                    if (dragStep == 1 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 2 && isWithinTouchBand(0, 0, cellY3 + viewWidth / 8, bottom - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 3 && isWithinTouchBand(left + viewWidth / 8, cellX3 - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                    else if (dragStep == 4 && isWithinTouchBand(0, 0, top + viewWidth / 8, viewHeight - viewWidth / 8)) bottom = (int) touchY;
                    else if (dragStep == 5 && isWithinTouchBand(0, 0, viewWidth / 8, top - viewWidth / 8)) cellY3 = (int) touchY;
                    else if (dragStep == 6 && isWithinTouchBand(cellX2 + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX3 = (int) touchX;
                }
                else if (gridType == 1)
                {
                    if (dragStep == 1 && isWithinTouchBand(viewWidth / 8, cellX3 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 2 && isWithinTouchBand(0, 0, viewWidth / 8, bottom - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 3 && isWithinTouchBand(cellX3 + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                    else if (dragStep == 4 && isWithinTouchBand(left + viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) cellX3 = (int) touchX;
                    else if (dragStep == 5 && isWithinTouchBand(0, 0, top + viewWidth / 8, viewHeight - viewHeight / 8)) bottom = (int) touchY;
                    else if (dragStep == 6 && isWithinTouchBand(viewWidth / 8, cellX3 - viewWidth / 8, 0, 0)) cellX4 = (int) touchX;
                    else if (dragStep == 7 && isWithinTouchBand(cellX3 + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX5 = (int) touchX;
                }
                else if (gridType == 2)
                {
                    if (dragStep == 1 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 2 && isWithinTouchBand(0, 0, viewWidth / 8, cellY3 - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 3 && isWithinTouchBand(0, 0, cellY3 + viewWidth / 8, viewHeight - viewWidth / 8)) bottom = (int) touchY;
                    else if (dragStep == 4 && isWithinTouchBand(0, 0, top + viewWidth / 8, bottom - viewWidth / 8)) cellY3 = (int) touchY;
                    else if (dragStep == 5 && isWithinTouchBand(left + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                    else if (dragStep == 6 && isWithinTouchBand(0, 0, viewWidth / 8, cellY3 - viewWidth / 8)) cellY4 = (int) touchY;
                    else if (dragStep == 7 && isWithinTouchBand(0, 0, cellY3 + viewWidth / 8, viewHeight - viewWidth / 8)) cellY5 = (int) touchY;
                }
                else if (gridType == 3)
                {
                    if (dragStep == 1 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 2 && isWithinTouchBand(0, 0, viewWidth / 8, bottom - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 3 && isWithinTouchBand(left + viewWidth / 8, cellX3 - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                    else if (dragStep == 4 && isWithinTouchBand(0, 0, top + viewWidth / 8, viewHeight - viewWidth / 8)) bottom = (int) touchY;
                    else if (dragStep == 5 && isWithinTouchBand(cellX2 + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX3 = (int) touchX;
                }
                else if (gridType == 4)
                {
                    if (dragStep == 1 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 2 && isWithinTouchBand(left + viewWidth / 8, cellX3 - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                    else if (dragStep == 3 && isWithinTouchBand(cellX2 + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX3 = (int) touchX;
                    else if (dragStep == 4 && isWithinTouchBand(0, 0, viewWidth / 8, viewHeight - viewWidth / 8)) top = (int) touchY;
                }
            }
            else if (imageCount == 9)
            {
                if (gridType == 0)
                {
                    if (dragStep == 1 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewHeight / 8)) top = (int) touchY;
                    else if (dragStep == 2 && isWithinTouchBand(0, 0, top + viewWidth / 8, cellY3 - viewWidth / 8)) bottom = (int) touchY;
                    else if (dragStep == 3 && isWithinTouchBand(0, 0, bottom + viewWidth / 8, viewHeight - viewWidth / 8)) cellY3 = (int) touchY;
                    else if (dragStep == 4 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 5 && isWithinTouchBand(left + viewWidth / 8, cellX3 - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                    else if (dragStep == 6 && isWithinTouchBand(cellX2 + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX3 = (int) touchX;
                }
                else if (gridType == 1)
                {
                    if (dragStep == 1 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 2 && isWithinTouchBand(0, 0, viewWidth / 8, bottom - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 3 && isWithinTouchBand(0, 0, top + viewWidth / 8, viewHeight - viewWidth / 8)) bottom = (int) touchY;
                    else if (dragStep == 4 && isWithinTouchBand(left + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                }
                else if (gridType == 2)
                {
                    if (dragStep == 1 && isWithinTouchBand(cellX2 + viewWidth / 8, cellX3 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 2 && isWithinTouchBand(0, 0, viewWidth / 8, bottom - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 3 && isWithinTouchBand(viewWidth / 8, left - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                    else if (dragStep == 4 && isWithinTouchBand(0, 0, top + viewWidth / 8, viewHeight - viewWidth / 8)) bottom = (int) touchY;
                    else if (dragStep == 5 && isWithinTouchBand(left + viewWidth / 8, cellX4 - viewWidth / 8, 0, 0)) cellX3 = (int) touchX;
                    else if (dragStep == 6 && isWithinTouchBand(cellX3 + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX4 = (int) touchX;
                }
                else if (gridType == 3)
                {
                    if (dragStep == 1 && isWithinTouchBand(cellX2 + viewWidth / 8, cellX3 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 2 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 3 && isWithinTouchBand(0, 0, top + viewWidth / 8, cellY3 - viewWidth / 8)) bottom = (int) touchY;
                    else if (dragStep == 4 && isWithinTouchBand(0, 0, bottom + viewWidth / 8, viewHeight - viewWidth / 8)) cellY3 = (int) touchY;
                    else if (dragStep == 5 && isWithinTouchBand(viewWidth / 8, left - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                    else if (dragStep == 6 && isWithinTouchBand(left + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX3 = (int) touchX;
                }
                else if (gridType == 4)
                {
                    if (dragStep == 1 && isWithinTouchBand(viewWidth / 8, cellX2 - viewWidth / 8, 0, 0)) left = (int) touchX;
                    else if (dragStep == 2 && isWithinTouchBand(0, 0, viewHeight / 8, bottom - viewWidth / 8)) top = (int) touchY;
                    else if (dragStep == 3 && isWithinTouchBand(0, 0, top + viewWidth / 8, cellY3 - viewWidth / 8)) bottom = (int) touchY;
                    else if (dragStep == 4 && isWithinTouchBand(left + viewWidth / 8, viewWidth - viewWidth / 8, 0, 0)) cellX2 = (int) touchX;
                    else if (dragStep == 5 && isWithinTouchBand(0, 0, bottom + viewWidth / 8, viewHeight - viewWidth / 8)) cellY3 = (int) touchY;
                }
            }
        }
    }

    
}
