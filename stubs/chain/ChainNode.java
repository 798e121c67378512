// Stand-in for a singly linked node: only the members this project calls.
package chain;

public class ChainNode {
    public ChainNode next;
}
