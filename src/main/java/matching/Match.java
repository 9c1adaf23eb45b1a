package matching;

/**
 * The result of matching one character: the next node, the character to insert, whether the
 * typed character was taken, and the character kept as value.
 */
public final class Match {
    public final Node next;
    public final char insert;
    public final boolean pass;
    public final char value;

    public Match(Node next, char insert, boolean pass, char value) {
        this.next = next;
        this.insert = insert;
        this.pass = pass;
        this.value = value;
    }
}
