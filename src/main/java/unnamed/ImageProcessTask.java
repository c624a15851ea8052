/*
 * Background task that runs the base task and then post-processes each image item. It can resize
 * to targetWidth×targetHeight, read width, height and flag, and read two extras. It marks each
 * item processed or not, then hands the whole list to the listener on the host activity's UI
 * thread. The flags and target size are public fields to set before the task runs.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class ImageProcessTask extends BaseImageTask {
  private static final String TAG = ImageProcessTask.class.getSimpleName();
  public ImageResultListener listener;
  public boolean parseMetadata, computeExtras;
  /**
   * -1 means no resize; both values must be set for a resize to happen.
   */
  public int targetWidth = -1, targetHeight = -1;

  public ImageProcessTask(Context appContext, List<ImageItem> imageItems, int maxParallelTasks) {
    super(appContext, imageItems, maxParallelTasks);
  }

  private ImageItem postProcessImage(ImageItem imageItem) throws ImageException {
    ImageItem convertedItem = imageItem;

    if (targetWidth != -1 && targetHeight != -1) {
      convertedItem = resizeImage(targetWidth, targetHeight, imageItem);
    }

    new StringBuilder("postProcessImage: ").append(convertedItem.name);

    // Tag reading fails quietly. For example, a non-numeric width leaves width, height and flag as
    // they were, and the item still counts as processed.
    if (parseMetadata) {
      try {
        convertedItem.width = Integer.parseInt(readWidthTag(convertedItem.filePath));
        convertedItem.height = Integer.parseInt(readHeightTag(convertedItem.filePath));
        convertedItem.flagged = readFlag(convertedItem.filePath);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    if (computeExtras) {
      convertedItem.extra1 = readExtra(convertedItem.filePath, 1);
      convertedItem.extra2 = readExtra(convertedItem.filePath, 2);
    }

    new StringBuilder("postProcessImage: ").append(convertedItem);
    return convertedItem;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final void run() {
    super.run();
    // Only an ImageException marks an item as failed; other runtime exceptions leave run.
    for (ImageItem item : items) {
      try {
        postProcessImage(item);
        item.processed = true;
      } catch (ImageException e) {
        e.printStackTrace();
        // Mark this item as failed
        item.processed = false;
      }
    }
    // A NullPointerException while posting the result is caught, and the callback is skipped.
    try {
      if (listener != null) {
        getHostActivity().runOnUiThread(new Runnable() {
          @Override
          public final void run() {
            listener.onResult((List<ImageItem>) items);
          }
        });
      }
    } catch (NullPointerException e) {
      e.printStackTrace();
    }
  }
}
