package app.ids;

/**
 * Holds a label together with a count.
 */
public final class TaggedValue {
    public final String label;
    public final int count;
    /**
     * Both values are stored as given; neither is checked or copied here.
     */
    public TaggedValue(String label, int count) {
        this.label = label;
        this.count = count;
    }
}
