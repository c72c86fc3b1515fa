package app.model;

/**
 * Model for a menu item shown by the menu adapter.
 */

public class
MenuItem2 {
    public String title;
    public String imageUrl;

    /**
     * The menu adapter uses iconRes for rows 0 and 1 and imageUrl for later rows.
     */
    public int iconRes;


    public String link;

    public String getTitle() {
        return title;
    }


}
