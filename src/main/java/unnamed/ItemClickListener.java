package unnamed;

/**
 * Callback method to be invoked when an item has been clicked.
 */
public interface ItemClickListener {


    /**
     * Receives the clicked item. ImagePagerAdapter passes an ImageItem2.
     */
    void onItemClick(Object model);
}
