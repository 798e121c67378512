// Stand-in for a pending-post queue node: only the members this project calls.
package queue;

public class QueueNode {
    public QueueNode next;
}
