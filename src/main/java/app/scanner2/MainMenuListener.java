package app.scanner2;

/**
 * Receives a tap on an item of the create menu: the item's group text, its title and its position.
 */
public interface MainMenuListener {
    void onItemClick(String id, String title, int position);
}
