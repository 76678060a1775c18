package app.scanner2;

/** One swatch of the theme colour picker: its hex string and whether it is the chosen one. */
public final class ColorItem {
    private final String color;
    private boolean selected;

    public ColorItem(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
