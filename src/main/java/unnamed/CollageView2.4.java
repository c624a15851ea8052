package unnamed;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.view.View;

import java.util.ArrayList;

/**
 * Collage view that stores the positions of the rectangles in the grid.
 * Note: (0, 0) is the top left corner, while
 * 		 (width, height) is the bottom right.
 */

public final class CollageView2 extends View
{

	public Bitmap bitmap;
	private boolean changed;
    public boolean cropped = false;
    private int left, top,bottom,cellX2,lowerY,cellX3,cellX4,cellX5,cellY3,bottomSlot;
	private  ArrayList<Path> paths = new ArrayList<Path>();
	public float borderWidth;
	int viewWidth, viewHeight;
	
	/**
	 * Builds the rectangle paths of every cell for the given layout.
	 * Neighbouring cells are separated by half a border on each side
	 * of the dividing lines.
	 * @param cells -- number of cells in the layout
	 * @param cell -- layout variant for that number of cells
	 */
	private void layoutCells(int cells, int cell){
	    paths = new ArrayList<Path>();
	    paths.clear();

	    if(cells==2){
	        if(cell==0){
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==1){
	            paths.add(createRectPath(borderWidth, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	    }
	    else if(cells==3){
	        if(cell==0){
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==1){
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==2){
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==3){
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	    }
	    else if(cells==4){
	        if(cell==0){
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==1){
	            paths.add(createRectPath(borderWidth, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(borderWidth, bottom+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==2){
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==3){
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(borderWidth, bottom+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==4){
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==5){
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(borderWidth, bottom+borderWidth/2, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==6){
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, bottom+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==7){
	            paths.add(createRectPath(borderWidth, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==8){
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, cellX2-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==9){
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, cellX3-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX3+borderWidth/2, borderWidth, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==10){
	            paths.add(createRectPath(borderWidth, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(borderWidth, bottom+borderWidth/2, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, bottom+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==11){
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, top+borderWidth/2, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	    }
	    else if(cells==5){
	        if(cell==0){
	            paths.add(createRectPath(borderWidth, borderWidth, cellX2-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, cellX2-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(borderWidth, bottom+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==1){
	            paths.add(createRectPath(borderWidth, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, cellX2-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, bottom+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==2){
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(borderWidth, bottom+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, bottom+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==3){
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, cellX2-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==4){
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, bottom+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	    }
	    else if(cells==6){
	        if(cell==0){
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, cellX2-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, bottom+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==1){
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, cellX2-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, viewWidth-borderWidth, lowerY-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, bottom+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, lowerY+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==2){
	            paths.add(createRectPath(borderWidth, borderWidth, cellX2-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, cellX2-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(borderWidth, bottom+borderWidth/2, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, bottom+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==3){
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(borderWidth, bottom+borderWidth/2, left-borderWidth/2, viewHeight-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, viewWidth-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, bottom+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==4){
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, cellX2-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==5){
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(borderWidth, bottom+borderWidth/2, left-borderWidth/2, lowerY-borderWidth/2));
	            paths.add(createRectPath(borderWidth, lowerY+borderWidth/2, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, bottom+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==6){
	            paths.add(createRectPath(borderWidth, borderWidth, cellX2-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, top+borderWidth/2, cellX3-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX3+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	        }
	        else if(cell==7){
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, bottom+borderWidth/2, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, lowerY-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, lowerY+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, viewHeight-borderWidth));
	        }
	        else if(cell==8){
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, cellX2-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, cellX3-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(cellX3+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }

	    }
	    else if(cells==7){
	        if(cell==0){
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, cellX2-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, bottom+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, bottom+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==1){
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, cellX2-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, cellX3-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(cellX3+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, top+borderWidth/2, cellX3-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX3+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==2){
	            paths.add(createRectPath(borderWidth, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, cellX2-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(borderWidth, bottom+borderWidth/2, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, bottom+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, bottom+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==3){
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, cellX2-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, cellX2-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(borderWidth, bottom+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, bottom+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==4){
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, cellX3-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(cellX3+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, cellX2-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(borderWidth, bottom+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, bottom+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==5){
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, cellX2-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, top+borderWidth/2, left-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(borderWidth, bottom+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, bottom+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	    }
	    else if(cells==8){
	        if(cell==0){
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, cellX2-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, viewWidth-borderWidth, lowerY-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, lowerY+borderWidth/2, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, cellX2-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(borderWidth, bottom+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, top+borderWidth/2, cellX3-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX3+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==1){
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, cellX2-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, cellX3-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(cellX3+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(borderWidth, bottom+borderWidth/2, cellX4-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX4+borderWidth/2, bottom+borderWidth/2, cellX5-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX5+borderWidth/2, bottom+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==2){
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, cellX2-borderWidth/2, lowerY-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, viewWidth-borderWidth, cellY3-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, lowerY+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, cellY3+borderWidth/2, viewWidth-borderWidth, bottomSlot-borderWidth));
	            paths.add(createRectPath(borderWidth, bottom+borderWidth/2, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, bottomSlot+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==3){
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, cellX2-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, cellX2-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(borderWidth, bottom+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, bottom+borderWidth/2, cellX3-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX3+borderWidth/2, bottom+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==4){
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, cellX2-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, cellX3-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(cellX3+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, top+borderWidth/2, cellX3-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX3+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	    }
	    else if(cells==9){
	        if(cell==0){
	            paths.add(createRectPath(borderWidth, borderWidth, cellX2-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(borderWidth, bottom+borderWidth/2, left-borderWidth/2, lowerY-borderWidth/2));
	            paths.add(createRectPath(borderWidth, lowerY+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, cellX3-borderWidth/2, lowerY-borderWidth/2));
	            paths.add(createRectPath(cellX3+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(cellX3+borderWidth/2, bottom+borderWidth/2, viewWidth-borderWidth, lowerY-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, lowerY+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==1){
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, cellX2-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, viewWidth-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, cellX2-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(borderWidth, bottom+borderWidth/2, left-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(left+borderWidth/2, bottom+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, bottom+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==2){
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, top+borderWidth/2, cellX3-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(cellX3+borderWidth/2, top+borderWidth/2, cellX4-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(cellX4+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, bottom+borderWidth/2, cellX3-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX3+borderWidth/2, bottom+borderWidth/2, cellX4-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX4+borderWidth/2, bottom+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==3){
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, viewWidth-borderWidth, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(borderWidth, bottom+borderWidth/2, left-borderWidth/2, lowerY-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, bottom+borderWidth/2, viewWidth-borderWidth, lowerY-borderWidth/2));
	            paths.add(createRectPath(borderWidth, lowerY+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, lowerY+borderWidth/2, cellX3-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX3+borderWidth/2, lowerY+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	        else if(cell==4){
	            paths.add(createRectPath(borderWidth, borderWidth, left-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, borderWidth, cellX2-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, borderWidth, viewWidth-borderWidth/2, top-borderWidth/2));
	            paths.add(createRectPath(borderWidth, top+borderWidth/2, left-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(left+borderWidth/2, top+borderWidth/2, cellX2-borderWidth/2, bottom-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, top+borderWidth/2, viewWidth-borderWidth, bottom-borderWidth/2));
	            paths.add(createRectPath(borderWidth, bottom+borderWidth/2, cellX2-borderWidth/2, viewHeight-borderWidth));
	            paths.add(createRectPath(cellX2+borderWidth/2, bottom+borderWidth/2, viewWidth-borderWidth, lowerY-borderWidth/2));
	            paths.add(createRectPath(cellX2+borderWidth/2, lowerY+borderWidth/2, viewWidth-borderWidth, viewHeight-borderWidth));
	        }
	    }
	}
	// Creates a blank white bitmap of the view's size.
	private Bitmap createBlankBitmap(){
	    Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(bitmap);
	    canvas.drawColor(android.graphics.Color.WHITE);
	    return bitmap;
	}

	 
}
