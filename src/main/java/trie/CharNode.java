/*
 * Matches one fixed character and reports the result as a Match built with its parent. On a hit
 * the Match carries the input character and true; on a miss, and always from matchMismatch, it
 * carries the node's own character and false.
 */
package trie;

import matching.Match;
import matching.Node;

/**
 * Character node.
 */
public final class CharNode extends Node {

    private final char character;

    public CharNode(Node parent, char character) {
        super(parent);
        this.character = character;
    }

    @Override
    public Match match(char c) {
        if (this.character == c) {
            return new Match(this.getParent(), c, true, c);
        }

        return new Match(this.getParent(), this.character, false, this.character);
    }

    @Override
    public Match matchMismatch() {
        return new Match(this.getParent(), this.character, false, this.character);
    }

    @Override
    public String toString() {
        // Recurses through getNext, so the string shows this character followed by the whole chain
        // after it.
        return "{" + this.character + "} -> " + (this.getNext() == null ? "null" : this.getNext().toString());
    }
}
