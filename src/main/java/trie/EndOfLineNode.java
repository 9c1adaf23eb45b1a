/*
 * Acts as a terminal node with no parent that never matches: match returns null for every
 * character, and toString prints "EOL".
 */
package trie;

import matching.Match;
import matching.Node;

public final class EndOfLineNode extends Node {

    public EndOfLineNode() {
        super(null);
    }

    @Override
    public Match match(char c) {
        return null;
    }

    @Override
    public String toString() {
        return "EOL";
    }
}
