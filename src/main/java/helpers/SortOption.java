package helpers;

/**
 * One row of the home screen's sort and filter dialogs: its label, and whether it is the row
 * shown as chosen.
 */
public final class SortOption {
    private final String label;
    private boolean selected;

    public SortOption(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
