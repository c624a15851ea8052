/*
 * Provides a screen where the user can erase, restore, lasso-crop and color-fill parts of a photo,
 * then saves the result as a PNG. Touches on the image view are mapped into bitmap coordinates and
 * drawn straight into maskBitmap, the displayed bitmap. Each finished stroke is appended to four
 * parallel history lists (paths, modes, widths, fill points), and undo moves entries to a matching
 * redo set. drawAllStrokes rebuilds maskBitmap by drawing eraseLayer and replaying that history,
 * and undo, redo and several mode changes rely on it. Flood fill and saving run in AsyncTasks that
 * share these bitmaps and lists with the touch handler.
 */
package unnamed;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.optimumbrewlab.collagemaker.R;
import com.optimumbrewlab.collagemaker.photoeditorlib.EraserActivity;
import com.optimumbrewlab.collagemaker.photoeditorlib.view.BrushView;
import com.optimumbrewlab.collagemaker.photoeditorlib.view.TouchImageView;
import com.optimumbrewlab.collagemaker.ui.activity.BaseFragmentActivity;
import com.optimumbrewlab.collagemaker.ui.fragment.ShareImgFragment;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.Vector;

/**
 * Serves as the touch listener of the image view and as the tool, option and history listener of
 * the footer fragment it creates, so slider changes, tool switches and undo/redo presses all
 * arrive here.
 */
public class EraserFragment extends Fragment implements View.OnTouchListener, EraserToolListener, EraserOptionListener, EraserHistoryListener {

    /**
     * These static fields belong to the class, so every instance shares them and they outlive the
     * fragment; onViewCreated resets brushSize and touchOffsetY but leaves bgEnabled and
     * colorTolerance as the last screen left them.
     */
    public static boolean bgEnabled = false;
    public static int colorTolerance = EraserDefaults.tolerance;
    public static int touchOffsetY = EraserDefaults.offsetY;
    public static float brushSize = 70;
    /**
     * True while a save runs; onDestroyView keeps savedBitmap alive while it is set, and
     * finishSaving clears it half a second after a save ends.
     */
    public static boolean isSaving = false;

    Bitmap patternBitmap = null; //scaled copy of the source image, used to restore erased areas
    private Bitmap eraseLayer = null; //base layer that strokes beyond the undo limit are applied to
    /**
     * Mutable bitmap shown in touchImageView; live strokes, flood fills and history replay all
     * write into it, and it has the same size as patternBitmap and eraseLayer so one set of stroke
     * coordinates fits all three.
     */
    Bitmap maskBitmap = null;
    private Canvas maskCanvas = null; //canvas for mask bitmap
    /**
     * Becomes true once any point of the current stroke lands inside the bitmap; a stroke is only
     * recorded when it is true.
     */
    private boolean isDrawAnything = false;
    private Point screenSize = null;
    private Bitmap sourceBitmap = null;
    private int screenWidth = 0;
    private float toolbarHeight;
    private int containerHeight = 0;
    private boolean isScaled = false; //whether sourceBitmap is scaled or not
    /**
     * While true, every touch goes to the image view for pan and zoom and nothing is drawn.
     */
    private boolean zoomMode;
    /**
     * 1 = brush, 2 = pattern, 4 = color fill, 7 = select
     */
    private int mode;
    private float touchX;
    private float touchY;
    private String imagePath;
    //how many points to process before enabling multi-touch
    private int maxMoveCount;
    /**
     * Whether we have allowed multi-touch after drawing at least maxMoveCount points
     */
    private boolean allowMultiTouch;
    /**
     * selectedX and selectedY hold the bitmap pixel of the last color-fill tap so a tolerance
     * change can refill from the same point; moveCount counts MOVE events in the current gesture.
     */
    private int selectedX, selectedY, moveCount;
    /**
     * whether we already have a selection
     */
    private boolean hasSelection;
    /**
     * Set when a tolerance change redoes the last fill; FloodFillTask then undoes that fill before
     * filling again.
     */
    private boolean isRefilling;
    /**
     * 1 between a handled DOWN and its UP, 0 otherwise; with 0, MOVE and UP events draw and record
     * nothing.
     */
    private int touchState;
    /**
     * Path and filled pixels of the stroke in progress; recordStroke hands both to history and
     * replaces them with new objects.
     */
    private Path currentPath;
    private Vector<Point> currentPoints;
    ArrayList<Vector<Point>> pointLists; //ArrayList of points for paths
    /**
     * stroke width in bitmap pixels for the current path
     */
    private int currentStrokeWidth;
    /**
     * erasePaths, strokeModes, strokeWidths and pointLists are parallel: index i in each describes
     * the same stroke, so every add or remove must touch all four at the same index.
     */
    ArrayList<Path> erasePaths;
    /**
     * 1 = brush, 2 = pattern, 6 = color fill, 7 = select
     */
    Vector<Integer> strokeModes;
    Vector<Integer> strokeWidths;
    /**
     * The redo lists mirror the four history lists in the same parallel order and are filled only
     * by undo.
     */
    ArrayList<Vector<Point>> redoPointLists; //ArrayList of points for redo paths
    ArrayList<Path> redoPaths;
    private Vector<Integer> redoModes;
    private Vector<Integer> redoWidths;
    /**
     * Bitmap handed to SaveImageTask; PrepareSaveTask builds it at sourceBitmap's size, even when
     * editing happened on a smaller copy.
     */
    private Bitmap savedBitmap;
    private ImageLoader imageLoader;
    private ProgressDialog progressDialog;
    private LinearLayout containerView;
    private BrushView brushView;
    private TouchImageView touchImageView;
    ProgressBar progressBar;
    private ImageView bgImageView;
    /**
     * Optional background image url; when empty the loading spinner is hidden at once.
     */
    private String bgUrl;
    EraserActivity eraserActivity;

    /**
     * Runs a scanline flood fill on maskBitmap from (selectedX, selectedY), making each connected
     * pixel within colorTolerance of the seed color transparent and logging each one in
     * currentPoints, so the fill can be replayed, undone and redone as a mode 6 stroke.
     */
    final class FloodFillTask extends AsyncTask<Void, Integer, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
            // A tolerance change refills from the same tap: the previous fill is taken back first
            // by copying its pixels from patternBitmap and dropping it from history, so the new
            // fill starts from the unfilled image.
            if (isRefilling) {
                int strokeIndex = erasePaths.size() - 1;

                // Only a fill on top of history is taken back; if the newest stroke is a brush or
                // lasso stroke, the refill is simply added on top of it.
                if (strokeModes.get(strokeIndex) == 6) {
                    Vector<Point> strokePoints = pointLists.get(strokeIndex);
                    for (int i = 0; i < strokePoints.size(); i++) {
                        Point tempPoint = strokePoints.get(i);
                        maskBitmap.setPixel(tempPoint.x, tempPoint.y,
                                patternBitmap.getPixel(tempPoint.x,
                                        tempPoint.y));
                    }
                    // The entry leaves all four lists at once to keep them aligned, and the footer
                    // counts are refreshed to match.
                    pointLists.remove(strokeIndex);
                    erasePaths.remove(strokeIndex);
                    strokeModes.remove(strokeIndex);
                    strokeWidths.remove(strokeIndex);
                    if (eraserActivity != null && isAdded()) {
                        eraserActivity.updateCounts(erasePaths.size(), redoPaths.size());
                    }
                }
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            //Create point
            Point point = new Point(selectedX, selectedY);

            //Get the target color to replace
            int targetColor = maskBitmap.getPixel(selectedX, selectedY);
            Bitmap maskBitmap_ = maskBitmap;
            // isSimilarColor never matches 0, so a transparent seed fills nothing; clearing
            // hasSelection also keeps onPostExecute from recording an empty fill.
            if (targetColor == 0) {
                hasSelection = false; //already transparent, nothing to fill
            } else {
                //Queue of points for processing
                Queue<Point> queue = new LinkedList<>();
                queue.add(point);

                // Matching pixels are cleared to 0 as soon as they are reached, and 0 never
                // matches, so each pixel is filled at most once and the queue drains; a point
                // queued twice fails the check on its second turn.
                while (queue.size() > 0) {
                    //Take next Point to process from queue
                    Point pt = queue.poll();

                    //If color is target color then replace it
                    if (isSimilarColor(maskBitmap_.getPixel(pt.x, pt.y), targetColor)) {
                        //Get left and right boundaries to process
                        Point rightPoint = new Point(pt.x + 1, pt.y);
                        // The left scan starts at the point itself and the right scan one pixel to
                        // its right, so together they cover the whole matching run on this row
                        // without visiting the start twice.
                        Point leftPoint = new Point(pt.x, pt.y);

                        //Process left points
                        while (leftPoint.x >= 0 &&
                                isSimilarColor(maskBitmap_.getPixel(leftPoint.x,
                                                leftPoint.y),
                                        targetColor)) {
                            maskBitmap_.setPixel(leftPoint.x, leftPoint.y, Color.TRANSPARENT);
                            currentPoints.add(new Point(leftPoint.x, leftPoint.y));
                            // A neighbour above or below is queued only when it matches, and the
                            // bounds checks keep getPixel inside the bitmap on the first and last
                            // rows.
                            if (leftPoint.y > 0 &&
                                    isSimilarColor(
                                            maskBitmap_.getPixel(leftPoint.x,
                                                    leftPoint.y - 1),
                                            targetColor)) {
                                queue.add(new Point(leftPoint.x, leftPoint.y - 1));
                            }
                            if (leftPoint.y < maskBitmap_.getHeight() - 1 &&
                                    isSimilarColor(
                                            maskBitmap_.getPixel(leftPoint.x,
                                                    leftPoint.y + 1),
                                            targetColor)) {
                                queue.add(new Point(leftPoint.x, leftPoint.y + 1));
                            }

                            leftPoint.x--;
                        }
                        //Process right points
                        while (rightPoint.x < maskBitmap_.getWidth() &&
                                isSimilarColor(
                                        maskBitmap_.getPixel(rightPoint.x,
                                                rightPoint.y),
                                        targetColor)) {
                            maskBitmap_.setPixel(rightPoint.x, rightPoint.y, Color.TRANSPARENT);
                            currentPoints.add(new Point(rightPoint.x, rightPoint.y));

                            if (rightPoint.y > 0 &&
                                    isSimilarColor(
                                            maskBitmap_.getPixel(rightPoint.x,
                                                    rightPoint.y - 1),
                                            targetColor)) {
                                queue.add(new Point(rightPoint.x, rightPoint.y - 1));
                            }
                            if (rightPoint.y < maskBitmap_.getHeight() - 1 &&
                                    isSimilarColor(
                                            maskBitmap_.getPixel(rightPoint.x,
                                                    rightPoint.y + 1),
                                            targetColor)) {
                                queue.add(new Point(rightPoint.x, rightPoint.y + 1));
                            }

                            rightPoint.x++;
                        }
                    }
                }
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... update) {
            super.onProgressUpdate(update);
        }

        @Override
        protected void onCancelled(Void result) {
            super.onCancelled(result);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // A real fill becomes a history entry and, like any new edit, clears redo; with
            // hasSelection false nothing is recorded.
            if (hasSelection) {
                recordStroke();
                clearRedo();
                if (eraserActivity != null && isAdded()){
                    eraserActivity.setUndoAlpha(1.0f);
                    eraserActivity.setRedoAlpha(0.5f);
                }
            }

            // The fill wrote to maskBitmap in the background, so the view is redrawn here on the
            // UI thread before the dialog closes.
            touchImageView.invalidate();
            dismissProgress();
        }
    }

    /**
     * customized callback for image loading.
     */
    private static class ImageLoadCallback implements ImageLoader.Callback {
        /**
         * A weak reference lets the fragment be collected while a load is pending; both outcomes
         * only hide the spinner, and do nothing once the fragment is gone.
         */
        private final WeakReference<EraserFragment> eraserFragmentWr;

        public ImageLoadCallback(EraserFragment eraserFragment) {
            this.eraserFragmentWr = new WeakReference<>(eraserFragment);
        }

        @Override
        public void onSuccess() {
            EraserFragment eraserFragment = eraserFragmentWr.get();

            if (eraserFragment == null) {
                return;
            }

            eraserFragment.progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onFailure() {
            EraserFragment eraserFragment = eraserFragmentWr.get();

            if (eraserFragment == null) {
                return;
            }

            eraserFragment.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * prepares the bitmap to save in the background, then checks permissions and saves it
     */
    public final class PrepareSaveTask extends AsyncTask<Void, Void, Void> {
        /**
         * Marks the save as running and refreshes the options menu so it can reflect isSaving
         * while the bitmap is prepared.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //notify user
            EraserFragment.this.showProgress();
            isSaving = true;
            if (getActivity() != null && isAdded()){
                getActivity().supportInvalidateOptionsMenu();
            }
        }

        @Override
        protected Void doInBackground(Void... dummyParams) {
            if (maskBitmap != null) {
                try {
                    // In restore mode maskBitmap carries the green preview; replaying with saving
                    // set to true rebuilds it plain before anything is copied.
                    if (mode == 2) {
                        drawAllStrokes(true);
                    }
                    // When scaleToFit shrank the image, the edit is carried back to sourceBitmap's
                    // size: erasedArea starts opaque white and DST_OUT removes the white wherever
                    // the stretched mask is opaque, leaving white exactly where the user erased.
                    if (isScaled) {
                        try {
                            Bitmap erasedArea = Bitmap.createBitmap(sourceBitmap.getWidth(),
                                    sourceBitmap.getHeight(),
                                    sourceBitmap.getConfig());
                            Canvas erasedCanvas = new Canvas(erasedArea);
                            Paint p = new Paint();
                            p.setColor(Color.WHITE);

                            Rect maskRect = new Rect(0, 0, maskBitmap.getWidth(),
                                    maskBitmap.getHeight());
                            Rect sourceRect = new Rect(0, 0, sourceBitmap.getWidth(),
                                    sourceBitmap.getHeight());

                            erasedCanvas.drawRect(sourceRect, p);
                            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                            erasedCanvas.drawBitmap(maskBitmap, maskRect, sourceRect, p);

                            savedBitmap = null;
                            // Drawing erasedArea over the full-size source with DST_OUT then cuts
                            // the source wherever erasedArea is white, so a 1440x1080 source
                            // edited as 720x540 is still saved at 1440x1080 with the edit's shape.
                            savedBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(),
                                    sourceBitmap.getHeight(),
                                    sourceBitmap.getConfig());

                            Canvas savedCanvas = new Canvas(savedBitmap);
                            savedCanvas.drawBitmap(sourceBitmap, 0, 0, null);
                            p = new Paint();
                            p.setXfermode(new PorterDuffXfermode(
                                    PorterDuff.Mode.DST_OUT));
                            savedCanvas.drawBitmap(erasedArea, 0, 0, p);
                        } catch (Throwable t) {
                            t.printStackTrace();
                            savedBitmap = null;
                        }
                    } else {
                        // Without scaling the working bitmap already has the source size, so a
                        // mutable copy of it is saved directly.
                        savedBitmap = null;
                        savedBitmap = maskBitmap.copy(maskBitmap.getConfig(), true);
                    }
                    // Puts the green restore-mode preview back after the plain copy was taken.
                    if (mode == 2) {
                        //pasting selection back to touch listener's bitmap
                        Bitmap selection = maskBitmap.copy(maskBitmap.getConfig(), false);

                        maskCanvas.drawBitmap(patternBitmap, 0, 0, null);
                        maskCanvas.drawColor(Color.argb(150, 0, 255, 20));
                        maskCanvas.drawBitmap(selection, 0, 0, null);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Saving waits for both storage permissions; missing ones are requested under code
            // 123, and onRequestPermissionsResult then starts SaveImageTask itself.
            List<String> permissions = new ArrayList<>();

            collectMissingPermission(permissions, Manifest.permission.READ_EXTERNAL_STORAGE);
            collectMissingPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]),
                        123);
            } else {
                new SaveImageTask().execute(savedBitmap);
            }
        }
    }

    /**
     * Writes the bitmap as a PNG in the background and, on success, opens the share screen with
     * the saved path and finishes the eraser activity.
     */
    final class SaveImageTask extends AsyncTask<Bitmap, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Sets isSaving only if PrepareSaveTask has not already done so, so the menu is
            // refreshed once per save.
            if (!isSaving) {
                isSaving = true;
                if (eraserActivity != null && isAdded()){
                    eraserActivity.supportInvalidateOptionsMenu();
                }
            }
        }

        @Override
        protected String doInBackground(Bitmap... params) {
            // A null bitmap yields a null path, which onPostExecute reports with the save-error
            // snackbar.
            if (params[0] == null) {
                return null;
            }
            String fileTimeStamp = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault())
                    .format(new Date());

            // With no source path, the file name falls back to a fixed prefix followed by the
            // current day, month, year and time.
            if (imagePath == null || imagePath.length() == 0) {
                imagePath = "PIPCollage_" + fileTimeStamp;
            }

            return ImageUtils.saveImage(getActivity(), params[0], "PIPCollage",
                    ImageUtils.makeFileName(ImageUtils.baseName(imagePath)),
                    Bitmap.CompressFormat.PNG);
        }

        @Override
        protected void onPostExecute(String imgPath) {
            super.onPostExecute(imgPath);

            // finishSaving runs for both outcomes, so the dialog closes and isSaving is cleared
            // whether or not the write worked.
            finishSaving();

            if (imgPath != null && imgPath.length() > 0) {
                if (eraserActivity != null && isAdded()){
                    Intent intent = BaseFragmentActivity.newIntent(getActivity(), new ShareImgFragment(), imgPath);

                    intent.putExtra("img_path", imgPath);

                    try {
                        // Above API 21 the image view becomes a shared element for the transition
                        // into the share screen; a failure to start is only logged, and the
                        // activity is finished either way.
                        if (Build.VERSION.SDK_INT > 21) {
                            touchImageView.setTransitionName(
                                    getString(R.string.touch_view_transition));
                            Pair<View, String> imgPair = new Pair<>(touchImageView,
                                    getString(R.string.touch_view_transition));
                            Pair<View, String>[] pairs = TransitionUtils
                                    .getTransitionPairs(getActivity(), imgPair);
                            ActivityOptionsCompat transitionActivityOption
                                    = ActivityOptionsCompat
                                    .makeSceneTransitionAnimation(getActivity(),
                                            pairs);

                            startActivity(intent, transitionActivityOption.toBundle());
                        } else {
                            startActivity(intent);
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }

                    eraserActivity.finish();
                }
            } else {
                Snackbar.make(touchImageView, R.string.err_save_img, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Arguments are read in onCreate, which expects the image path under img_path.
     */
    public static EraserFragment newInstance(Bundle extras) {
        EraserFragment fragment = new EraserFragment();
        fragment.setArguments(extras);

        return fragment;
    }

    /**
     * Returns the view's current zoom, or 0 if reading it throws.
     */
    private float getZoom() {
        float scale = 0;
        try {
            scale = touchImageView.getCurrentZoom();
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return scale;
    }

    /**
     * Returns the image's offset inside the view, or (0, 0) if reading it throws; with getZoom it
     * maps screen to bitmap coordinates as bitmap = (screen - translation) / zoom.
     */
    private PointF getTranslation() {
        PointF translation = new PointF();
        try {
            translation = touchImageView.getTranslation();
        } catch (Throwable t) {
            t.printStackTrace();
            translation.set(0, 0);
        }

        return translation;
    }

    /**
     * Returns sourceBitmap shrunk to fit the editing area with its aspect ratio kept: landscape
     * images are fitted to screenWidth, others to containerHeight. For example, 1440x1080 on a
     * 720-pixel-wide screen becomes 720x540 at scale 0.5. isScaled is set only when a new bitmap
     * is made; if either target side would exceed the source, or allocation fails, sourceBitmap
     * itself is returned.
     */
    private Bitmap scaleToFit() {
        float bmpWidth = sourceBitmap.getWidth();
        float bmpHeight = sourceBitmap.getHeight();
        float canvasWidth = containerHeight;
        float canvasHeight = containerHeight;

        if (bmpWidth > bmpHeight) {
            canvasWidth = screenWidth;
            canvasHeight = screenWidth * bmpHeight / bmpWidth;
        } else {
            canvasHeight = containerHeight;
            canvasWidth = containerHeight * bmpWidth / bmpHeight;
        }

        //only scale down; never enlarge the source
        if (canvasWidth > bmpWidth || canvasHeight > bmpHeight) {
            return sourceBitmap;
        } else {
            Bitmap bmp = null;

            try {
                bmp = Bitmap.createBitmap((int) canvasWidth, (int) canvasHeight,
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmp);
                float scaleSize = canvasWidth / bmpWidth;
                Matrix scaleImageMat = new Matrix();
                // The target keeps the source's aspect ratio, so this vertical offset is zero
                // apart from the rounding of the int size.
                float centerDy = (canvasHeight - bmpHeight * scaleSize) / 2;
                scaleImageMat.postTranslate(0, centerDy);
                scaleImageMat.preScale(scaleSize, scaleSize);
                Paint p = new Paint();
                p.setFilterBitmap(true);

                canvas.drawBitmap(sourceBitmap, scaleImageMat, p);

                isScaled = true;
            } catch (OutOfMemoryError oome) {
                oome.printStackTrace();
                bmp = sourceBitmap;
            } catch (Throwable t) {
                t.printStackTrace();
                bmp = sourceBitmap;
            }

            return bmp;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.imageLoader = new DefaultImageLoader(getActivity().getApplicationContext());

        Bundle bundle = getArguments();

        new StringBuilder("bundle: ").append(bundle);

        if (bundle != null) {
            imagePath = bundle.getString("img_path");
            imagePath = imagePath != null ? imagePath.replace("file://", "") : "";

        }

        new StringBuilder("PATH_EDITED_IMG: ").append(imagePath);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.eraser_fragment_eraser, container, false);
    }

    /**
     * Binds the views, resets all editing state, loads the image and builds the working bitmaps;
     * the history lists are created before resetEraseState or any stroke can use them.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        containerView = view.findViewById(R.id.container_view);

        brushView = view.findViewById(R.id.imgBrush);
        touchImageView = view.findViewById(R.id.imgTouchView);
        progressBar = view.findViewById(R.id.progressBar);
        bgImageView = view.findViewById(R.id.bgImageView);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // screenWidth must be set before loadImage and scaleToFit run, since both size the bitmap
        // from it.
        screenWidth = dm.widthPixels;

        currentPath = new Path();
        currentPoints = new Vector<>();
        zoomMode = false;
        maxMoveCount = 20;
        erasePaths = new ArrayList<>();
        strokeModes = new Vector<>();
        strokeWidths = new Vector<>();
        touchState = 0;
        mode = 1;
        brushSize = 70;
        touchOffsetY = EraserDefaults.offsetY;
        touchX = 0;
        touchY = 0;
        pointLists = new ArrayList<>();
        redoPointLists = new ArrayList<>();
        redoPaths = new ArrayList<>();
        redoModes = new Vector<>();
        redoWidths = new Vector<>();
        eraserActivity = (EraserActivity) getActivity();

        Display display = getActivity().getWindowManager().getDefaultDisplay();

        screenSize = new Point();

        toolbarHeight = 66 * getResources().getDisplayMetrics().density;

        display.getSize(screenSize);

        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;

        if (getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        // Height left for the image: screen height minus both footers and the action bar;
        // scaleToFit fits portrait images to it.
        containerHeight = screenSize.y - DisplayUtils.getDimenPx(getActivity(),
                R.dimen.main_footer_height)
                - DisplayUtils.getDimenPx(getActivity(), R.dimen.sbmain_footer_height)
                - actionBarHeight;

        new StringBuilder("BitmapContainerHeight ").append(containerHeight);

        // When the file is missing or decoding throws, the launcher icon is used so the screen
        // still opens; a decoder that returns null without throwing leaves sourceBitmap null and
        // the activity closes below.
        if (!loadImage(imagePath)) {
            Snackbar.make(touchImageView, R.string.err_process_img, Snackbar.LENGTH_LONG).show();

            try {
                sourceBitmap = BitmapFactory
                        .decodeResource(getResources(), R.mipmap.ic_launcher);
            } catch (Throwable t) {
                t.printStackTrace();
                sourceBitmap = null;
            }
        }

        if (sourceBitmap == null) {
            Toast.makeText(getActivity(), R.string.err_process_img, Toast.LENGTH_LONG).show();
            getActivity().finish();
        } else {
            // The url could be empty.
            if (bgUrl == null || bgUrl.length() == 0) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                imageLoader.load(bgImageView, bgUrl, new ImageLoadCallback(this));
            }

            try {
                isScaled = false;
                // Bitmaps left from an earlier view of this fragment are recycled before new ones
                // replace them.
                if (patternBitmap != null) {
                    patternBitmap.recycle();
                    patternBitmap = null;
                }
                if (maskBitmap != null) {
                    maskBitmap.recycle();
                    maskBitmap = null;
                }

                maskCanvas = null;
                // patternBitmap is the scaled image, eraseLayer a mutable copy serving as the base
                // for replay, and maskBitmap a new bitmap of the same size filled from eraseLayer
                // and displayed; each is built from the one before, so the order cannot change.
                patternBitmap = scaleToFit();
                eraseLayer = patternBitmap.copy(Bitmap.Config.ARGB_8888, true);
                maskBitmap = Bitmap.createBitmap(eraseLayer.getWidth(), eraseLayer.getHeight(),
                        Bitmap.Config.ARGB_8888);
                maskCanvas = new Canvas(maskBitmap);
                maskCanvas.drawBitmap(eraseLayer, 0, 0, null);
                touchImageView.setImageBitmap(maskBitmap); //stop displaying original
            } catch (Throwable t) {
                t.printStackTrace();
                Toast.makeText(getActivity(), R.string.err_process_img, Toast.LENGTH_LONG).show();
                getActivity().finish();
            }

            touchImageView.setOnTouchListener(this);

            // The footer fragment is given this fragment as its listener, which routes its tool,
            // slider and history buttons into the callbacks below.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            MenuFooterFragment menuFooterFrag = MenuFooterFragment.newInstance(this);

            menuFooterFrag.listener = this;

            transaction.replace(R.id.menu_footer, menuFooterFrag).commit();

            // Starts with empty history and both undo and redo dimmed.
            resetEraseState();

            if (eraserActivity != null && isAdded()){
                eraserActivity.eraserFragment = this;
            }
            //initialize brush to center of screen
            updateBrush(screenSize.x / 2, screenSize.y / 2);
        }
    }

    /**
     * Passes the touch offset, position and radius (half of brushSize) to the brush indicator and
     * redraws it; failures are only logged.
     */
    private void updateBrush(float touchX, float touchY) {
        try {
            brushView.offsetY = touchOffsetY;
            brushView.touchX = touchX;
            brushView.touchY = touchY;
            brushView.radius = brushSize / 2;
            brushView.invalidate();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        dismissProgress();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // History is replayed in saving form before the bitmaps are released below.
        drawAllStrokes(true);

        // Every working bitmap is released here; onViewCreated builds new ones if the view is
        // created again.
        if (eraseLayer != null) {
            eraseLayer.recycle();
            eraseLayer = null;
        }

        if (sourceBitmap != null) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }

        if (patternBitmap != null) {
            patternBitmap.recycle();
            patternBitmap = null;
        }

        if (maskBitmap != null) {
            maskBitmap.recycle();
            maskBitmap = null;
        }

        if (savedBitmap != null && !isSaving) { //a save under way still needs it
            savedBitmap.recycle();
            savedBitmap = null;
        }
    }

    /**
     * Compares red, green and blue separately against colorTolerance and ignores alpha. With
     * tolerance 30, (100,150,200) against (120,140,230) differs by 20, 10 and 30 and matches; a
     * difference of 31 in any channel would not. The value 0 never matches, so fills stop at
     * erased pixels.
     */
    private static boolean isSimilarColor(int pcolor, int tcolor) {
        if (pcolor == 0 || tcolor == 0) {     //if point already erased then it will be treated as different color
            return false;
        }
        if (pcolor == tcolor) {
            return true;
        }
        int r = Math.abs(Color.red(pcolor) - Color.red(tcolor));
        int g = Math.abs(Color.green(pcolor) - Color.green(tcolor));
        int b = Math.abs(Color.blue(pcolor) - Color.blue(tcolor));

        return r <= colorTolerance && g <= colorTolerance && b <= colorTolerance;
    }

    /**
     * Decodes the file at a size tied to screenWidth: the height becomes screenWidth and the width
     * follows the aspect ratio, so 4000x3000 on a 1080-pixel screen is asked for at 1440x1080.
     * EXIF rotation is handed to the decoder. Returns false for a missing file or any exception.
     */
    private boolean loadImage(String imgPath) {
        boolean decodeStatus = false;
        boolean fileExists = imgPath != null && new File(imgPath).exists();

        if (fileExists) {
            try {
                BitmapDecoder decoder = new BitmapDecoder(getActivity().getApplicationContext());
                int maxSize = this.screenWidth;

                decoder.rotation = BitmapDecoder.getExifRotation(imgPath);

                //This way, we can image-size faster
                BitmapFactory.Options sizeOptions = new BitmapFactory.Options();
                // A bounds-only decode reads width and height without allocating pixels.
                sizeOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imgPath, sizeOptions);

                float maxSizeF = maxSize;

                decoder.scaleWidth = (int) ((float) sizeOptions.outWidth / sizeOptions.outHeight *
                        maxSizeF);
                decoder.scaleHeight = (int) maxSizeF;
                sourceBitmap = decoder.decodeScaledBitmap(imgPath, decoder.scaleWidth,
                        decoder.scaleHeight);
                decodeStatus = true;
            } catch (Exception e) {
            }
        }

        return decodeStatus;
    }

    /**
     * Adds the permission to the list when it is not granted. Returns false only when it is
     * missing and no rationale should be shown; the callers here use only the list.
     */
    private boolean collectMissingPermission(List<String> permissions, String permission) {
        if (ContextCompat.checkSelfPermission(getActivity(), permission)
                != PackageManager.PERMISSION_GRANTED) {

            permissions.add(permission);

            if (!shouldShowRequestPermissionRationale(permission)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case 123: {
                // If request is cancelled, the result arrays are empty.

                Map<String, Integer> perms = new HashMap<>();

                // Both permissions start as granted, so only an entry in the returned arrays can
                // mark one as denied.
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

                // Fill with results
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }

                // Saving continues only when both are granted; otherwise the user is told and the
                // saving state is cleared.
                if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    new SaveImageTask().execute(savedBitmap);
                } else {
                    Toast.makeText(getActivity(), R.string.err_permission_denied,
                            Toast.LENGTH_SHORT).show();

                    finishSaving();
                }

                return;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Empties history and redo; with no strokes left both buttons dim to 0.5 and the footer counts
     * drop to zero.
     */
    private void resetEraseState() {
        pointLists.clear();
        redoPointLists.clear();
        erasePaths.clear();
        strokeWidths.clear();
        strokeModes.clear();
        redoPaths.clear();
        redoWidths.clear();
        redoModes.clear();

        if (eraserActivity != null && isAdded()) {
            eraserActivity.setUndoAlpha(0.5f);
            eraserActivity.setRedoAlpha(0.5f);
            eraserActivity.updateCounts(erasePaths.size(), redoPaths.size());
        }
    }

    /**
     * Handles a gesture in three phases: DOWN starts a path in bitmap coordinates, MOVE extends it
     * and repaints it live in modes 1 and 2, and UP either starts a flood fill in mode 4 or
     * records the stroke. Returns false only for drawing actions it does not handle.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean isTouchHandled = true;

        touchX = event.getX();
        touchY = event.getY();

        final int action = event.getAction();

        // Drawing needs one finger, or more once the stroke has passed maxMoveCount moves; zoom
        // mode or an early second finger sends the event to the image view instead.
        if (!zoomMode && (event.getPointerCount() == 1 || allowMultiTouch)) {
            if (action == MotionEvent.ACTION_DOWN) {
                isDrawAnything = false;
                //also pass event to imageview's ontouchlistener
                touchImageView.onTouchEvent(event);
                touchState = 1;
                moveCount  = 0;
                allowMultiTouch = false;
                if (mode == 1 || mode == 2 || mode == 7) {
                    //painting will be done in onTouch although we could potentially do on onDraw
                    float fingerEventX = event.getX();
                    float fingerEventY = event.getY();

                    try {
                        //convert canvas coordinates to imagebitmap position
                        float scale = getZoom();
                        float touchEventY = fingerEventY - touchOffsetY;

                        // Starting a new stroke discards redo, as any new edit does.
                        if (redoPaths.size() > 0) {
                            clearRedo();
                        }

                        PointF translation = getTranslation();

                        // Screen to bitmap: with the finger at (300, 500), offset 100, translation
                        // (-50, 20) and zoom 2, the point is ((300+50)/2, (500-100-20)/2) = (175,
                        // 190).
                        int realBmpX = (int) ((fingerEventX - translation.x) / scale);
                        int realBmpY = (int) ((touchEventY - translation.y) / scale);

                        currentPath.moveTo(realBmpX, realBmpY);
                        // The stroke keeps its on-screen size: brushSize 70 at zoom 2 gives a
                        // 35-pixel stroke in the bitmap.
                        currentStrokeWidth = (int) (brushSize / scale);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
                // The lasso outline is kept in screen coordinates for BrushView, while currentPath
                // holds the same points in bitmap coordinates.
                if (mode == 7) {
                    brushView.selectionPath.reset();
                    brushView.selectionPath.moveTo(event.getX(), event.getY() - brushView.offsetY);
                }
                updateBrush(event.getX(), event.getY());
            } else if (action == MotionEvent.ACTION_MOVE) {
                if (touchState == 1) {
                    touchX = event.getX();
                    touchY = event.getY();

                    if (mode == 7) {
                        brushView.selectionPath.lineTo(event.getX(), event.getY() - brushView.offsetY);
                    }

                    updateBrush(touchX, touchY);

                    // Color fill acts only on UP, so MOVE draws nothing in mode 4.
                    if (mode != 4) {
                        if (maskBitmap != null) {
                            Bitmap currentState = maskBitmap;
                            float fingerEventX = touchX;
                            float fingerEventY = touchY;

                            // ======================== //
                            if (moveCount < maxMoveCount) { //adding multitouch restriction here
                                moveCount++;
                                // Once 20 moves have been seen in this stroke, further pointers no
                                // longer divert the gesture to pan and zoom.
                                if (moveCount == maxMoveCount) {
                                    allowMultiTouch = true;
                                }
                            }
                            // ======================== //

                            //convert canvas coordinates to imagebitmap position
                            int realBmpX, realBmpY;
                            float scale = getZoom();
                            float touchEventY = fingerEventY - touchOffsetY;
                            PointF translation = getTranslation();

                            realBmpX = (int) ((fingerEventX - translation.x) / scale);
                            realBmpY = (int) ((touchEventY - translation.y) / scale);

                            // A point counts only if it lies strictly inside the bitmap; a stroke
                            // with no such point is never recorded.
                            if (!isDrawAnything) {
                                if (realBmpX > 0 && realBmpX < currentState.getWidth()) {
                                    if (realBmpY > 0 && realBmpY < currentState.getHeight()) {
                                        isDrawAnything = true;
                                    }
                                }
                            }

                            currentPath.lineTo(realBmpX, realBmpY);
                        }

                        //painting will be done in onTouch although we could potentially do on onDraw
                        if (mode != 7) { //brush mode and pattern mode should allow to work with multi-touch
                            try {
                                Paint p = new Paint();

                                // Erase: SRC with a transparent color writes transparency itself
                                // rather than blending, so the stroke clears the pixels it covers.
                                if (mode == 1) {
                                    p.setStrokeWidth(currentStrokeWidth);           //default color will be erase
                                    p.setColor(Color.TRANSPARENT);
                                    p.setStyle(Paint.Style.STROKE);
                                    p.setAntiAlias(true);
                                    p.setStrokeJoin(Paint.Join.ROUND);
                                    p.setStrokeCap(Paint.Cap.ROUND);
                                    p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                                } else if (mode == 2) {
                                    p.setStrokeWidth(currentStrokeWidth);
                                    p.setStyle(Paint.Style.STROKE);
                                    p.setAntiAlias(true);
                                    p.setStrokeJoin(Paint.Join.ROUND);
                                    p.setStrokeCap(Paint.Cap.ROUND);

                                    Shader shader = new BitmapShader(patternBitmap, Shader.TileMode.REPEAT,
                                            Shader.TileMode.REPEAT);

                                    p.setColor(Color.RED);   //the shader replaces this color
                                    p.setShader(shader);
                                }

                                // The whole path so far is redrawn on every move, so the stroke
                                // stays continuous however far apart the events fall.
                                maskCanvas.drawPath(currentPath, p);
                                touchImageView.invalidate();

                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        }
                    }
                }
            } else if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP) {
                if (touchState == 1) {
                    // A color-fill tap is handled on release; the initial pixel read only feeds a
                    // log string.
                    if (mode == 4) {
                        float fingerEventX = event.getX();
                        float fingerEventY = event.getY();

                        if (maskBitmap != null) {
                            try {
                                float touchEventY = fingerEventY - brushView.offsetY;
                                int pixel = maskBitmap.getPixel((int) fingerEventX, (int) touchEventY);

                                new StringBuilder("Touch color: ")
                                        .append(String.format(getString(R.string.hex_color),
                                                pixel & 0x00FFFFFF));
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }

                            hasSelection = false;

                            int posX, posY;
                            float scale = getZoom();
                            PointF translation = getTranslation();

                            // The tap uses the same screen-to-bitmap mapping as drawing, with the
                            // brush offset; a tap outside the bitmap leaves hasSelection false and
                            // starts no fill.
                            posX = (int) ((fingerEventX - translation.x) / scale);
                            posY = (int) ((fingerEventY - brushView.offsetY - translation.y) /
                                    scale);

                            if (posX >= 0 && posX < maskBitmap.getWidth()) {
                                if (posY >= 0 && posY < maskBitmap.getHeight()) {
                                    hasSelection = true;
                                    selectedX = posX;
                                    selectedY = posY;
                                    // A fresh tap adds a new fill instead of replacing the last
                                    // one.
                                    isRefilling = false;

                                    new StringBuilder("(Calc) Bitmap Width: ").append(selectedX)
                                            .append("\t Bitmap Height: ").append(selectedY);

                                    pickColorAndFill();
                                }
                            }
                        }
                    } else if (mode != 3) {    //pattern modes and brush mode single-touch
                        if (mode == 1 || mode == 2 || mode == 7) {
                            // A tap without movement records nothing.
                            if (moveCount > 0) {
                                if (mode == 7) {
                                    brushView.selectionPath.reset();   //clear the lasso outline
                                    brushView.invalidate();

                                    // Lasso crop: the copy keeps the current image, the mask is
                                    // cleared, the closed path is filled with an opaque default
                                    // paint, and SRC_IN draws the copy only where that fill is, so
                                    // everything outside the lasso becomes transparent.
                                    if (isDrawAnything && maskBitmap != null) {
                                        try {
                                            //src image
                                            Bitmap currentState = maskBitmap;
                                            Bitmap selection = currentState.copy(maskBitmap.getConfig(), true);

                                            Canvas tempCanvas = new Canvas(selection);
                                            tempCanvas.drawBitmap(currentState, 0, 0, null);
                                            maskCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                                            Paint p = new Paint();
                                            p.setAntiAlias(true);
                                            maskCanvas.drawPath(currentPath, p);

                                            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                                            maskCanvas.drawBitmap(selection, 0, 0, p);
                                            touchImageView.invalidate();
                                        } catch (Throwable t) {
                                            t.printStackTrace();
                                        }
                                    }
                                }

                                new StringBuilder("isDrawAnything: ").append(isDrawAnything);

                                // The live drawing is already on maskBitmap, so recording only
                                // adds the stroke to history for undo and replay.
                                if (isDrawAnything) {
                                    recordStroke();
                                }
                            }
                        }
                    }
                }

                // These resets run on every release so the next gesture starts single-touch.
                allowMultiTouch = false;
                moveCount = 0;
                touchState = 0;
            } else {
                isTouchHandled = false;
            }
        } else {
            // A stroke interrupted by pan or zoom is discarded: replaying history rebuilds
            // maskBitmap without its live pixels, and the path is emptied.
            if (moveCount > 0) {
                if (mode == 1 || mode == 2) {
                    drawAllStrokes(false);
                    currentPath.reset();
                } else if (mode == 7) {
                    brushView.selectionPath.reset();
                    brushView.invalidate();
                }
                moveCount = 0;
            }
            // touchState 0 stops the rest of this gesture's MOVE and UP events from drawing.
            touchImageView.onTouchEvent(event);
            touchState = 0;
        }


        return isTouchHandled;
    }

    /**
     * One dialog is created on first use and reused after that; the user cannot cancel it.
     */
    public final void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public final void dismissProgress() {
        // Does nothing if the dialog was never created.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * One slider drives two settings: in color-fill mode it sets colorTolerance and, if a fill
     * point exists, redoes that fill with the new tolerance; in other modes it sets brushSize to
     * value + 20, so a value of 50 gives a 70-pixel brush of radius 35.
     */
    @Override
    public final void onSizeChanged(int value) {
        if (mode == 4) {
            colorTolerance = value;
            // REDRAW PRECEDING FLOODFILL POINT
            if (hasSelection) {
                isRefilling = true;
                pickColorAndFill();
            }
        } else if (mode != 3) {
            brushSize = value + 20.0f; // let's keep a minimum size

            brushView.radius = brushSize / 2;
            brushView.invalidate();
        }
    }

    /**
     * Rebuilds maskBitmap from scratch: clears it, draws eraseLayer, then replays every history
     * entry in order with the paint its mode needs. With saving false in restore mode it adds the
     * green preview and redraws the view; with saving true the bitmap stays plain and the view is
     * left alone. Exceptions are only logged.
     */
    public final void drawAllStrokes(boolean saving) {
        int strokeWidth, strokeMode;

        try {
            // Clearing first matters because drawing eraseLayer over old content would keep old
            // pixels wherever eraseLayer is transparent.
            maskCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            maskCanvas.drawBitmap(eraseLayer, 0, 0, null);

            for (int i = 0; i < erasePaths.size(); i++) {
                strokeWidth = strokeWidths.get(i);
                strokeMode = strokeModes.get(i);

                Paint p = new Paint();

                if (strokeMode == 1) {
                    p.setColor(Color.TRANSPARENT);           //default color will be erase
                    p.setStyle(Paint.Style.STROKE);
                    p.setAntiAlias(true);
                    p.setStrokeJoin(Paint.Join.ROUND);
                    p.setStrokeCap(Paint.Cap.ROUND);
                    p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                    p.setStrokeWidth(strokeWidth);
                    maskCanvas.drawPath(erasePaths.get(i), p);
                } else if (strokeMode == 2) {
                    p.setStrokeWidth(strokeWidth);
                    p.setStyle(Paint.Style.STROKE);
                    p.setAntiAlias(true);
                    p.setStrokeJoin(Paint.Join.ROUND);
                    p.setStrokeCap(Paint.Cap.ROUND);

                    Shader shader = new BitmapShader(patternBitmap, Shader.TileMode.REPEAT,
                            Shader.TileMode.REPEAT);

                    p.setColor(Color.WHITE);   //the shader replaces this color
                    p.setShader(shader);
                    maskCanvas.drawPath(erasePaths.get(i), p);
                } else if (strokeMode == 7) {
                    if (maskBitmap != null) {
                        Bitmap currentState = maskBitmap;
                        Bitmap selection = currentState.copy(maskBitmap.getConfig(), true);
                        Canvas selectionCanvas;

                        selectionCanvas = new Canvas(selection);
                        selectionCanvas.drawBitmap(currentState, 0, 0, null);
                        Canvas cropCanvas = new Canvas(maskBitmap); //note that maskBitmap will be modified both at reference and content
                        cropCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        Paint paint = new Paint();
                        cropCanvas.drawPath(erasePaths.get(i), paint);
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                        cropCanvas.drawBitmap(selection, 0, 0, paint);
                    }
                } else if (strokeMode == 6) {
                    if (maskBitmap != null) {
                        Vector<Point> strokePoints = pointLists.get(i);
                        for (int j = 0; j < strokePoints.size(); j++) {
                            Point tempPoint = strokePoints.get(j);
                            maskBitmap.setPixel(tempPoint.x, tempPoint.y, Color.TRANSPARENT);
                        }
                    }
                }
            }


            // Green preview: the current mask is copied, patternBitmap is drawn under a
            // translucent green (alpha 150 of 255), and the copy goes on top, so erased areas show
            // the original image tinted green.
            if (!saving) {
                if (mode == 2 && maskBitmap != null &&
                        patternBitmap != null) {
                    Bitmap selection = maskBitmap.copy(maskBitmap.getConfig(), false);

                    maskCanvas.drawBitmap(patternBitmap, 0, 0, null);
                    maskCanvas.drawColor(Color.argb(150, 0, 255, 20));
                    maskCanvas.drawBitmap(selection, 0, 0, null);
                }

                touchImageView.invalidate();
            }
        } catch (Throwable t){
            t.printStackTrace();
        }
    }

    @Override
    public final void onBgChanged(int imgId) {
        new StringBuilder("OnBgChangeListener() ->").append(bgEnabled);

        // Each call flips bgEnabled, whatever imgId is.
        bgEnabled = !bgEnabled;
        containerView.setBackgroundResource(imgId);
    }

    /**
     * When leaving restore mode, mode is set first so the replay sees 7 and leaves out the green
     * preview.
     */
    @Override
    public final void setSelectMode() {
        if (mode == 2) {
            mode = 7;

            drawAllStrokes(false);
        }

        zoomMode = false;
        mode = 7;
        brushView.setMode(BrushView.MODE_SELECT);
        brushView.invalidate();
    }

    /**
     * Entering restore mode puts the green preview on the current mask directly, without replaying
     * history; when already in mode 2 the preview is present and is not added again.
     */
    @Override
    public final void setRestoreMode() {
        if (maskBitmap != null && patternBitmap != null) {
            try {
                if (mode != 2) {
                    Bitmap selection = maskBitmap.copy(maskBitmap.getConfig(), false);
                    maskCanvas.drawBitmap(patternBitmap, 0, 0, null);
                    maskCanvas.drawColor(Color.argb(150, 0, 255, 20));
                    maskCanvas.drawBitmap(selection, 0, 0, null);
                }

                zoomMode = false;
                mode = 2;
                brushView.setMode(BrushView.MODE_BRUSH);
                brushView.invalidate();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * When leaving restore mode, mode is set to 1 before the replay so the green preview is left
     * out.
     */
    @Override
    public final void setEraseMode() {
        if (mode == 2) {
            mode = 1;
            drawAllStrokes(false);
        }

        zoomMode = false;
        mode = 1;
        brushView.setMode(BrushView.MODE_BRUSH);
        brushView.invalidate();
    }

    /**
     * Sets zoomMode only and keeps mode, so the next tool choice clears zoomMode and drawing
     * resumes with that tool.
     */
    @Override
    public final void setZoomMode() {
        try {
            zoomMode = true;
            brushView.setMode(BrushView.MODE_ZOOM);
            brushView.invalidate();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Switching in from another mode clears hasSelection, so a slider change does not refill an
     * older point; leaving restore mode sets mode first so the replay drops the green preview.
     */
    @Override
    public final void setPickMode() {
        if (mode != 4) {
            hasSelection = false;
        }

        if (mode == 2) {
            mode = 4;

            drawAllStrokes(false);
        }

        mode = 4;
        zoomMode = false;
        brushView.setMode(BrushView.MODE_COLOR);
        brushView.invalidate();
    }

    /**
     * Every touch Y has this offset subtracted before mapping, and the brush indicator gets the
     * same value, so the two stay aligned.
     */
    @Override
    public final void setOffsetY(int offset) {
        touchOffsetY = offset;
        brushView.offsetY = touchOffsetY;
        brushView.invalidate();
    }

    /**
     * Undoes everything: history and redo are emptied, patternBitmap is drawn onto the mask and
     * eraseLayer becomes a fresh copy of it, so later replays start from the unedited image;
     * hasSelection is cleared so a slider change cannot refill.
     */
    @Override
    public final void resetEraseLayer() {
        if (patternBitmap != null) {
            try {
                resetEraseState();

                maskCanvas.drawBitmap(patternBitmap, 0, 0, null);
                if (eraseLayer != null) {
                    eraseLayer.recycle();
                    eraseLayer = null;
                }
                eraseLayer = patternBitmap.copy(patternBitmap.getConfig(), true);
                touchImageView.invalidate();

                // invalidate selection
                hasSelection = false;
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * record an eraseStroke to history
     * at 150 strokes the oldest one is applied to eraseLayer and dropped from history
     */
    private void recordStroke() {
        new StringBuilder("undoEraseArray ").append(erasePaths.size());

        // At 150 strokes the oldest is drawn permanently into eraseLayer and then removed from all
        // four lists, so replay still gives the same image while history stays at 150.
        if (erasePaths.size() >= 150) { //keeps a limit of 150 undo's
            applyOldestStroke();
            pointLists.remove(0);
            erasePaths.remove(0);
            strokeModes.remove(0);
            strokeWidths.remove(0);
        }

        // The first stroke into an empty history lights the undo button.
        if (erasePaths.size() == 0 && eraserActivity != null && isAdded()) {
            eraserActivity.setUndoAlpha(1.0f);
            eraserActivity.setRedoAlpha(0.5f);
        }

        // Both color-fill modes are stored as 6; lasso strokes keep mode 7.
        if (mode == 1) {
            strokeModes.add(1);
        } else if (mode == 2) {
            strokeModes.add(2);
        } else if (mode == 3 || mode == 4) {
            strokeModes.add(6);
        } else if (mode == 7) {
            strokeModes.add(7);
        }

        strokeWidths.add(currentStrokeWidth);
        // The live path and point list go into history and are replaced, so the next stroke cannot
        // alter a recorded one.
        erasePaths.add(currentPath);
        currentPath = new Path();
        pointLists.add(currentPoints);
        currentPoints = new Vector<>();

        if (eraserActivity != null && isAdded()) {
            eraserActivity.updateCounts(erasePaths.size(), redoPaths.size());
        }
    }

    /**
     * apply the oldest eraseStroke to eraseLayer
     */
    private void applyOldestStroke() {
        // Draws history entry 0 into eraseLayer with the same per-mode paints as drawAllStrokes;
        // it must run before that entry leaves the lists.
        try {
            Vector<Point> strokePoints;
            Canvas historyCanvas = new Canvas(eraseLayer);

            // The loop covers index 0 only.
            for (int i = 0; i <= 0; i++) {
                int strokeWidth = strokeWidths.get(i);
                int strokeMode = strokeModes.get(i);
                Paint p = new Paint();

                if (strokeMode == 1) {
                    p.setColor(Color.TRANSPARENT);
                    p.setStyle(Paint.Style.STROKE);
                    p.setAntiAlias(true);
                    p.setStrokeJoin(Paint.Join.ROUND);
                    p.setStrokeCap(Paint.Cap.ROUND);
                    p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                    p.setStrokeWidth(strokeWidth);
                    historyCanvas.drawPath(erasePaths.get(i), p);
                } else if (strokeMode == 2) {
                    //using patterns
                    p.setStrokeWidth(strokeWidth);
                    p.setStyle(Paint.Style.STROKE);
                    p.setAntiAlias(true);
                    p.setStrokeJoin(Paint.Join.ROUND);
                    p.setStrokeCap(Paint.Cap.ROUND);

                    Shader shader = new BitmapShader(patternBitmap, Shader.TileMode.REPEAT,
                            Shader.TileMode.REPEAT);

                    p.setColor(Color.WHITE); //the shader replaces this color
                    p.setShader(shader);
                    historyCanvas.drawPath(erasePaths.get(i), p);
                } else if (strokeMode == 7) {
                    //select mode
                    Bitmap currentState = eraseLayer;
                    Bitmap selection = currentState.copy(
                            eraseLayer.getConfig(), true);
                    Canvas selectionCanvas = new Canvas(selection);
                    selectionCanvas.drawBitmap(currentState, 0, 0, null);
                    Canvas cropCanvas = new Canvas(eraseLayer); //note that eraseLayer will be modified both at reference and content
                    cropCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    Paint paint = new Paint();
                    paint.setAntiAlias(true);
                    cropCanvas.drawPath(erasePaths.get(i), paint);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    cropCanvas.drawBitmap(selection, 0, 0, paint);
                } else if (strokeMode == 6) {
                    strokePoints = pointLists.get(i);
                    for (int j = 0; j < strokePoints.size(); j++) {
                        Point tempPoint = strokePoints.get(j);
                        eraseLayer.setPixel(tempPoint.x, tempPoint.y, Color.TRANSPARENT);
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Moves the newest entry of each history list onto the redo lists, then replays what is left;
     * undo dims when its last entry goes and redo lights up. hasSelection is cleared so a
     * tolerance change cannot refill a fill that was just undone.
     */
    @Override
    public final void undo() {
        new StringBuilder("undoBtnClicked ").append(erasePaths.size());

        hasSelection = false;

        int size = erasePaths.size();

        if (size != 0) {
            if (size == 1 && eraserActivity != null && isAdded()) {
                eraserActivity.setUndoAlpha(0.5f);
            }

            // All four lists lose the same index so they stay aligned.
            redoPointLists.add(pointLists.remove(size - 1));
            redoPaths.add(erasePaths.remove(size - 1));
            redoModes.add(strokeModes.remove(size - 1));
            redoWidths.add(strokeWidths.remove(size - 1));

            if (eraserActivity != null && isAdded()) {
                eraserActivity.setRedoAlpha(1.0f);
            }

            drawAllStrokes(false);
        }

        if (eraserActivity != null && isAdded()) {
            eraserActivity.updateCounts(erasePaths.size(), redoPaths.size());
        }
    }

    /**
     * Mirror of undo: the newest redo entry returns to history and the image is replayed; with an
     * empty redo list only the counts are refreshed.
     */
    @Override
    public final void redo() {
        hasSelection = false;

        int size = redoPaths.size();

        if (size != 0) {
            // Taking the last redo entry dims the redo button.
            if (size == 1 && eraserActivity != null && isAdded()) {
                eraserActivity.setRedoAlpha(0.5f);
            }

            //if anything is redoable
            pointLists.add(redoPointLists.remove(size - 1));
            erasePaths.add(redoPaths.remove(size - 1));
            strokeModes.add(redoModes.remove(size - 1));
            strokeWidths.add(redoWidths.remove(size - 1));

            if (eraserActivity != null && isAdded()) {
                eraserActivity.setUndoAlpha(1.0f);
            }

            drawAllStrokes(false);
        }

        if (eraserActivity != null && isAdded()) {
            eraserActivity.updateCounts(erasePaths.size(), redoPaths.size());
        }
    }

    /**
     * clear the redo history
     * this is called when a new stroke is recorded
     */
    public final void clearRedo() {
        redoPointLists.clear();
        redoPaths.clear();
        redoWidths.clear();
        redoModes.clear();

        // Redo dims and the footer counts are refreshed once the lists are empty.
        if (eraserActivity != null && isAdded()) {
            eraserActivity.setRedoAlpha(0.5f);
            eraserActivity.updateCounts(erasePaths.size(), redoPaths.size());
        }
    }

    /**
     * Starts a FloodFillTask from (selectedX, selectedY). A transparent pixel normally means
     * nothing to fill, but during a refill it is transparent because of the previous fill, which
     * the task restores before reading, so the task runs anyway.
     */
    private void pickColorAndFill() {
        //Get the target color to replace
        try {
            int selectedPixel = maskBitmap
                    .getPixel(selectedX, selectedY);

            new StringBuilder("selectedPixel: ")
                    .append(String.format(getString(R.string.hex_color), selectedPixel & 0x00FFFFFF));

            if (selectedPixel == 0 && !isRefilling) {
                hasSelection = false; //already transparent, nothing to fill
            } else {
                FloodFillTask floodFillTask = new FloodFillTask();
                //executing asynctask to perform floodfill
                floodFillTask.execute();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * The dialog closes at once, but isSaving is cleared and the menu refreshed only 500 ms later,
     * through a handler on the calling thread.
     */
    private void finishSaving() {
        dismissProgress();

        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        isSaving = false;
                        if (eraserActivity != null && isAdded()){
                            eraserActivity.supportInvalidateOptionsMenu();
                        }
                    }
                },
                500);
    }
}
