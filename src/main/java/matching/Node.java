package matching;

/**
 * A node of a mask: it matches one character and points on to the node after it.
 */
public abstract class Node {
    private final Node parent;

    protected Node(Node parent) {
        this.parent = parent;
    }

    public Node getParent() {
        return parent;
    }

    public Node getNext() {
        return parent;
    }

    public abstract Match match(char c);

    /**
     * What the node gives when no character is typed; null when it gives nothing.
     */
    public Match matchMismatch() {
        return null;
    }
}
